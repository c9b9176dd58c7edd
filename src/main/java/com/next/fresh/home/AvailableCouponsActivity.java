/*
 * Shows the coupons the server offers for the amount in the "all_price" intent extra and returns
 * the one the user taps. Setup turns on the pull-to-refresh layout and starts a refresh right
 * away. Its listener sends the voucherList request, and the callback replaces the list and builds
 * a new adapter over it. Tapping a row posts a MessageEvent2 with that coupon's id and money on
 * the default EventBus, then closes the screen, so the choice reaches whichever subscriber is
 * registered. A "501" reply instead clears the stored token and opens LoginActivity.
 */
package com.next.fresh.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.fresh.Bean.MessageEvent2;
import com.next.fresh.Bean.MyCarBean;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.util.ActivityUtil;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MathUtil;
import com.next.fresh.util.RecyclerItemClickListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvailableCouponsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    /**
     * Rows shown by the adapter and read by the item click handler. A successful reply swaps in
     * the server's list object instead of copying into this one. When the server sends no list,
     * the old contents are kept.
     */
    private List<MyCarBean.DataBean.ListBean> list=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.available_coupons_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {

        TextView title= findViewById(R.id.title);
        title.setText("可用优惠券");
        // Loading starts here: setSmartRefresh ends with an automatic refresh, so no separate
        // first request is made.
        setSmartRefresh();
    }

    @OnClick(R.id.black)
    public void onClick(View view){
        switch (view.getId()){

            case R.id.black:
                finish();
                break;
        }
    }

    private void adapter() {
        // Binds each coupon's title, its money formatted through MathUtil.formatDouble, its
        // validity shown as start_time-end_time, and its background image. The "" + concatenation
        // turns a null field into the text "null" instead of failing.
        CommonAdapter commonAdapter = new CommonAdapter<MyCarBean.DataBean.ListBean>(this, R.layout.item_available_coupons_fragment, list) {
            @Override
            protected void convert(ViewHolder holder, MyCarBean.DataBean.ListBean item, int position) {

                holder.setText(R.id.title,""+item.title);
                holder.setText(R.id.price, MathUtil.formatDouble(""+item.money));
                holder.setText(R.id.time,"有效期:"+item.start_time+"-"+item.end_time);

                ImageView imageView=holder.getConvertView().findViewById(R.id.image);
                ImageLoader.bgWith(AvailableCouponsActivity.this, ""+item.image, imageView);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is rebuilt on every refresh: the tap listener is added with the first adapter only.
        boolean first = recyclerView.getAdapter() == null;
        recyclerView.setAdapter(commonAdapter);
        // Taps are caught by a touch listener on the RecyclerView, and the position indexes the
        // list field directly, so that field must still be the list the adapter was built with.
        if (first) recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Both values are sent as strings, and the screen closes right after posting, so
                // the result travels only through this event, never through an activity result.
                EventBus.getDefault().post(new MessageEvent2(""+list.get(position).id, ""+list.get(position).money));
                finish();
            }
        }));
    }
    private void setSmartRefresh() {
        // Lets the load-more gesture fire even when the rows don't fill the screen; only a refresh
        // listener is set below.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                httpVoucherList();
            }
        });
        // autoRefresh shows the refresh animation and calls onRefresh, which performs the first
        // load.
        refreshLayout.autoRefresh();
    }

    private void httpVoucherList() {

        // Read again on every refresh; if the extra is absent, null is passed to voucherList.
        String all_price=getIntent().getStringExtra("all_price");
        Http.getHttpService().voucherList(ApplicationValues.token,"1","1",all_price).enqueue(new Callback<MyCarBean>() {
            @Override
            public void onResponse(Call<MyCarBean> call, Response<MyCarBean> response) {
                // Both the refresh and load-more indicators are stopped before the body is
                // checked, so they end even for an empty body or an error code.
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                MyCarBean bean=response.body();
                if (bean!=null){
                    if (bean.data!=null){
                        Logger.json(Instance.gson.toJson(bean));
                        // Only code "200" touches the list. A missing or empty list still rebuilds
                        // the adapter and makes zanwushuju visible.
                        if (bean.code.equals("200")){
                            if (bean.data.list!=null){
                               list=bean.data.list;
                            }
                            adapter();
                            if (bean.data.list==null||bean.data.list.size()==0){
                                zanwushuju.setVisibility(View.VISIBLE);
                            }
                        }
                        if (bean.code.equals("501")){
                            // For "501", the token in the "login" preferences is blanked with a
                            // synchronous commit before ActivityUtil.exit and the start of
                            // LoginActivity, so the cleared value is written before this screen
                            // goes away.
                            SharedPreferences.Editor editor = AvailableCouponsActivity.this.getSharedPreferences("login", MODE_PRIVATE).edit();
                            editor.putString("token", "");
                            editor.commit();
                            ActivityUtil.exit();
                            startActivity(new Intent(AvailableCouponsActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyCarBean> call, Throwable t) {
                // On network failure only the indicators are stopped; the current rows stay as
                // they were.
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });


    }


}
