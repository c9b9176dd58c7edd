/*
 * Lists the messages of one category, chosen by the "type" extra, in a paged pull-to-refresh list.
 * initEventAndData picks the title and one of two row layouts from that type, then setSmartRefresh
 * starts an automatic refresh. Refresh resets the page counter index to 1. Each reply to page 1
 * clears the shared list; each successful page appends the rows, advances index and tells the
 * adapter, so the list keeps its scroll position. A 501 result logs the user out.
 */
package com.next.fresh.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.fresh.Bean.MessageDetailsBean;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.util.ActivityUtil;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MyRoundLayout;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Both adapters wrap this same list object, so rows are added to it and the adapter is told
     * rather than the list being replaced.
     */
    private List<MessageDetailsBean.DataBean.ListBean> list = new ArrayList<>();

    private String type = "";
    /**
     * Next page to request, starting at 1; only a 200 response advances it.
     */
    private int index = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.message_details_activity;
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getStringExtra("type");
        TextView title = findViewById(R.id.title);
        // Types "0", "2" and "3" share the plain text row, and "1" uses the logistics row with an
        // image. Any other value sets no title and no adapter, though refresh still runs.
        if (type.equals("0")) {
            title.setText("系统推送");
            adapter();
        }
        if (type.equals("1")) {
            title.setText("物流消息");
            wuliu_adapter();
        }
        if (type.equals("2")) {
            title.setText("邀请通知");
            adapter();
        }
        if (type.equals("3")) {
            title.setText("优惠券");
            adapter();
        }
        // Called after the adapter is set, since autoRefresh inside it starts the first load.
        setSmartRefresh();
    }

    @OnClick({R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    private void adapter() {
        CommonAdapter commonAdapter = new CommonAdapter<MessageDetailsBean.DataBean.ListBean>(MessageDetailsActivity.this, R.layout.item_message_details_activity, list) {
            @Override
            protected void convert(ViewHolder holder, MessageDetailsBean.DataBean.ListBean data, int position) {
                holder.setText(R.id.title, data.title + "");
                holder.setText(R.id.details, data.message + "");
                holder.setText(R.id.time, data.time + "");
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(MessageDetailsActivity.this));
        recyclerView.setAdapter(commonAdapter);
    }

    private void wuliu_adapter() {
        CommonAdapter commonAdapter = new CommonAdapter<MessageDetailsBean.DataBean.ListBean>(MessageDetailsActivity.this, R.layout.item_message_details_wuliu, list) {
            @Override
            protected void convert(ViewHolder holder, MessageDetailsBean.DataBean.ListBean data, int position) {
                holder.setText(R.id.time, data.time + "");
                holder.setText(R.id.title, data.title + "");
                holder.setText(R.id.goods_name, data.goods_name + "");
                // The order number is shown after a fixed label, and a null order_sn would show as
                // "null".
                holder.setText(R.id.order_sn, "订单编号：" + data.order_sn);
                ImageView imageView = holder.getConvertView().findViewById(R.id.image);
                MyRoundLayout mrl = holder.getConvertView().findViewById(R.id.round_mrl1);
                // Only the two left corners get a radius of 15; the right corners stay square.
                mrl.setDrawTopLeft(15);
                mrl.setDrawBottomLeft(15);
                mrl.setDrawBottomRight(0);
                mrl.setDrawTopRight(0);
                ImageLoader.defaultWith(MessageDetailsActivity.this, data.goods_image + "", imageView);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(MessageDetailsActivity.this));
        recyclerView.setAdapter(commonAdapter);
    }

    private void httpMessageList() {
        // Sends the token, the category type and the current page number as a string.
        Http.getHttpService().messageDetail(ApplicationValues.token, type, index + "").enqueue(new Callback<MessageDetailsBean>() {
            @Override
            public void onResponse(Call<MessageDetailsBean> call, Response<MessageDetailsBean> response) {
                // Both the refresh and the load-more spinners are stopped on every response,
                // whichever one started the call.
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                MessageDetailsBean bean = response.body();
                if (bean == null) return;
                // Clearing only on page 1 makes a refresh replace the rows while later pages
                // append. Refresh sets index to 1, the reply clears the list, adds page 1 and
                // makes index 2, and the next load more fetches page 2 and appends it.
                if (index == 1) {
                    list.clear();
                    if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // The counter advances even when the page is empty, so each further load more
                    // asks for the next page number.
                    index++;
                    if (bean.data != null && bean.data.list != null) {
                        if (type.equals("0")) {
                            list.addAll(bean.data.list);
                            // The adapter set in initEventAndData for this type redraws the rows
                            // and keeps the scroll position.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        if (type.equals("1")) {
                            list.addAll(bean.data.list);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        if (type.equals("2")) {
                            list.addAll(bean.data.list);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        if (type.equals("3")) {
                            list.addAll(bean.data.list);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
                // 501: clear the saved token and go back to login
                if (bean.code.equals("501")) {
                    SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(MessageDetailsActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<MessageDetailsBean> call, Throwable t) {
                // On failure index is left as it was, so the next load more or refresh asks for
                // the same page again.
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void setSmartRefresh() {
        // Load more stays enabled even when the rows do not fill the screen, so a short first page
        // does not stop further paging.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                httpMessageList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes the reply clear the list and start again from
                // page 1.
                index = 1;
                httpMessageList();
            }
        });
        refreshLayout.autoRefresh();
    }
}
