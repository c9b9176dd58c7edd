/*
 * Shows the bookable goods page by page in a two-column grid. SmartRefreshLayout drives the
 * loading: autoRefresh on start and every pull-down set index to 1, every pull-up asks for the
 * page held in index, and httpBookList sends that page to book_list. The reply clears the list
 * when index is 1, appends data.list and advances index on "200", then redraws. A tap opens
 * ClassificationDetailsActivity for that item's goodsId.
 */
package com.next.fresh.home;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.fresh.Bean.YuDingBean;
import com.next.fresh.R;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MathUtil;
import com.next.fresh.util.RecyclerItemClickListener;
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

/**
 *
 * 预定商品
 *
 */

public class YuDingActivity extends BaseActivity {

    RecyclerView recyclerView_yuding;

    SmartRefreshLayout refreshLayout;

    /**
     * Shared by the adapter and the click listener, so a position in the grid indexes straight
     * into it.
     */
    private List<YuDingBean.DataBean.ListBean> yudingList = new ArrayList<>();

    private CommonAdapter<YuDingBean.DataBean.ListBean> adapter;

    /**
     * Next page to request; reset to 1 on pull-to-refresh, advanced after a "200" reply.
     */
    private int index = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.yuding_activity;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("预定商品");

        // The refresh started here replies later on the main thread, by which time the adapter
        // below is set.
        setSmartRefresh();

        adapter = new CommonAdapter<YuDingBean.DataBean.ListBean>(this, R.layout.item_yuding_list, yudingList) {
            @Override
            protected void convert(ViewHolder holder, YuDingBean.DataBean.ListBean item, int position) {
                TextView tv_price = holder.getConvertView().findViewById(R.id.tv_price);
                // OR-ing keeps the paint's other flags and adds the strike-through, so the market
                // price shows crossed out.
                tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tv_price.setText("¥" + MathUtil.formatDouble(item.market_price));
                holder.setText(R.id.name, item.name + "");
                holder.setText(R.id.flashPrice, "¥" + MathUtil.formatDouble(item.price));
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.cornerWith(YuDingActivity.this, item.image + "", image);
            }
        };
        recyclerView_yuding.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_yuding.setAdapter(adapter);

        recyclerView_yuding.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // goodsId is joined to "" so the extra is put as a String.
                startActivity(new Intent(YuDingActivity.this, ClassificationDetailsActivity.class).putExtra("goodsId", "" + yudingList.get(position).goodsId));
            }
        }));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.black) {
            finish();
        }

    }

    @Override
    protected void onViewCreated() {
    }

    /**
     * 设置下拉刷新控件
     */
    private void setSmartRefresh() {
        // Lets the user pull up for page 2 even when page 1 does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                httpBookList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                httpBookList();
            }
        });
        refreshLayout.autoRefresh();

    }

    private void httpBookList() {
        Http.getHttpService().book_list(index + "").enqueue(new Callback<YuDingBean>() {
            @Override
            public void onResponse(Call<YuDingBean> call, Response<YuDingBean> response) {
                // The binding nulls refreshLayout on unbind, so a reply arriving after that skips
                // the spinner calls.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                YuDingBean bean = response.body();
                // The clear depends only on index, so a refresh whose reply is not "200" leaves
                // the list empty. Example: pages 1 and 2 loaded gives index 3; a pull-down sets
                // index to 1, the reply clears the list, adds page 1, and index becomes 2.
                if (index == 1) {
                    yudingList.clear();
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // index moves only on "200", so a failed pull-up asks for the same page again
                    // next time.
                    index++;
                    yudingList.addAll(bean.data.list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<YuDingBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

}
