/*
 * Shows the user's coupons in a pull-to-refresh list. onCreateView binds the views and sets up the
 * refresh layout, whose autoRefresh triggers loadCoupons at once. The callback stores the returned
 * list, builds a new adapter over it and toggles the empty view. Each load replaces the list and
 * the adapter rather than notifying the old one.
 */
package com.next.fresh.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.next.fresh.Bean.MyCarBean;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseFragment;
import com.next.fresh.util.ImageLoader;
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

public class AvailableCouponsFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.available_coupons_fragment, null);
        // Binding must come before setSmartRefresh, which uses refreshLayout; the returned
        // Unbinder is not kept.
        ButterKnife.bind(this, view);
        setSmartRefresh();
        return view;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    /**
     * Starts empty; loadCoupons swaps in the list object from the response, and the next adapter
     * reads that reference.
     */
    private List<MyCarBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * Builds a new adapter over the current list and sets it with a new LinearLayoutManager; it
     * runs after each successful load, so the adapter always holds the latest list.
     */
    private void adapter() {
        CommonAdapter commonAdapter = new CommonAdapter<MyCarBean.DataBean.ListBean>(getActivity(), R.layout.item_available_coupons_fragment, list) {
            @Override
            protected void convert(ViewHolder holder, MyCarBean.DataBean.ListBean listBean, int position) {
                // The "" prefix turns a null title or image into the text "null" instead of
                // throwing.
                holder.setText(R.id.title, "" + listBean.title);
                holder.setText(R.id.price, MathUtil.formatDouble("" + listBean.money));
                // The validity period is start_time and end_time joined by "-" exactly as the
                // server sends them.
                holder.setText(R.id.time, "有效期:" + listBean.start_time + "-" + listBean.end_time);
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.bgWith(getActivity(), "" + listBean.image, image);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(commonAdapter);
    }

    private void setSmartRefresh() {
        // Load-more is allowed even when the content is short, but only a refresh listener is set,
        // so every request goes through loadCoupons.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadCoupons();
            }
        });
        // autoRefresh starts the first load as soon as the view is created; later loads come from
        // the user pulling down.
        refreshLayout.autoRefresh();
    }

    private void loadCoupons() {
        // Sends the token with the fixed arguments "2", "1" and ""; no paging state is kept, so
        // each call repeats the same query.
        Http.getHttpService().voucherList(ApplicationValues.token,"2","1","").enqueue(new Callback<MyCarBean>() {
            @Override
            public void onResponse(Call<MyCarBean> call, Response<MyCarBean> response) {
                // Both spinners are stopped before the body is checked, so they also end on a null
                // body or null data.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MyCarBean bean = response.body();
                if (bean == null || bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // A null list keeps the previous list in place, while the empty view below
                    // still appears because it checks the response list.
                    if (bean.data.list != null) {
                        list = bean.data.list;
                    }
                    adapter();
                    // The empty view shows for an empty load and hides again for a later non-empty one.
                    if (bean.data.list == null || bean.data.list.size() == 0) {
                        zanwushuju.setVisibility(View.VISIBLE);
                    } else {
                        zanwushuju.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show("" + bean.msg);
                }
            }

            @Override
            public void onFailure(Call<MyCarBean> call, Throwable e) {
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
