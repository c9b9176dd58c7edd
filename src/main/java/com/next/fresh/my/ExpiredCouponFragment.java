/*
 * Lists the user's coupons from one fixed voucherList query, with no paging, showing each one's
 * amount, title and validity range. The views are bound in onCreateView. setSmartRefresh then
 * starts an automatic refresh, and loadCoupons fetches the data. Each "200" reply swaps in the
 * server's list, builds a new adapter over it and toggles the empty-state view.
 */
package com.next.fresh.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.next.fresh.Bean.MyCarBean;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseFragment;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MathUtil;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpiredCouponFragment extends BaseFragment {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout zanwushuju;

    /**
     * Replaced by the server's list on each successful refresh, so it is not the same object
     * across refreshes.
     */
    private List<MyCarBean.DataBean.ListBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.expired_coupon_fragment, null);
        // Must run before setSmartRefresh, which uses refreshLayout at once.
        ButterKnife.bind(this, view);
        setSmartRefresh();
        return view;
    }

    private void adapter() {
        // A new adapter is built on every successful refresh over whatever list holds at that
        // moment, and it replaces the earlier one on the RecyclerView.
        CommonAdapter adapter = new CommonAdapter<MyCarBean.DataBean.ListBean>(getActivity(), R.layout.item_expired_coupon_fragment, list) {
            @Override
            protected void convert(ViewHolder holder, final MyCarBean.DataBean.ListBean item, final int position) {

                // money is turned into a string before formatting. The validity line joins
                // start_time and end_time with a hyphen.
                holder.setText(R.id.price, MathUtil.formatDouble(item.money+""));
                holder.setText(R.id.title, ""+item.title);
                holder.setText(R.id.time, "有效期:" + item.start_time + "-" + item.end_time);

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

    }

    private void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Only a refresh listener is set, so the single request below serves every refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadCoupons();
            }
        });
        // Runs once, when the view is created, and starts the first fetch.
        refreshLayout.autoRefresh();//首次进入触发自动刷新
    }

    //获取过期优惠券列表
    private void loadCoupons() {
        // Every call sends the same fixed arguments, so a refresh always asks for the same query.
        Http.getHttpService().voucherList(ApplicationValues.token,"2","2","")
                .enqueue(new Callback<MyCarBean>() {
                    @Override
                    public void onResponse(Call<MyCarBean> call, Response<MyCarBean> response) {
                        if (refreshLayout!=null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                        MyCarBean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        // A reply with no data returns here. The refresh indicator has already
                        // finished, and the old rows and empty view stay as they were.
                        if (bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            if (bean.data.list!=null) {
                                // A null list keeps the earlier list, and the adapter below is
                                // then rebuilt over those earlier rows.
                                list = bean.data.list;
                            }
                            adapter();
                            // The empty view shows for an empty refresh and hides again for a
                            // later non-empty one.
                            if(bean.data.list == null || bean.data.list.size() == 0){
                                zanwushuju.setVisibility(View.VISIBLE);
                            }else{
                                zanwushuju.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.show(""+bean.msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<MyCarBean> call, Throwable t) {
                        if (refreshLayout!=null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }

}
