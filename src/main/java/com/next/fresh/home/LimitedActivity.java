/*
 * Shows a paged two-column grid of flash-sale goods, loaded from the HTTP service through a
 * pull-to-refresh layout. initEventAndData sets up the refresh listener, builds the adapter over
 * the shared limitedTime_list and opens a detail screen with the tapped item's goodsId. Each
 * refresh resets index to 1 and each load-more requests the current index. httpFlashSaleList
 * clears the list on page 1, appends the returned items and advances index only on a "200" code.
 * The adapter's stopRun is called when the activity is destroyed.
 */
package com.next.fresh.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.next.fresh.Bean.LimitedTimeBean;
import com.next.fresh.R;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.Instance;
import com.next.fresh.util.RecyclerItemClickListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 限时拼购
 *
 */

public class LimitedActivity extends BaseActivity {

    RecyclerView recyclerView_limited_time;

    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter shows new items
     * after notifyDataSetChanged.
     */
    private List<LimitedTimeBean.DataBean.ListBean> limitedTime_list = new ArrayList<>();

    private LimiteAdapter limiteAdapter;

    /**
     * Next page number to request, starting at 1; reset on refresh and incremented after each
     * successful page.
     */
    private int index = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.limited_activity;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("限时抢购");

        setSmartRefresh();

        limiteAdapter = new LimiteAdapter(this, limitedTime_list);
        recyclerView_limited_time.setLayoutManager(new GridLayoutManager(this, 2));

        recyclerView_limited_time.setAdapter(limiteAdapter);

        recyclerView_limited_time.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list the adapter renders; goodsId is sent as a string
                // by concatenating it with an empty string.
                startActivity(new Intent(LimitedActivity.this,ClassificationDetailsActivity.class).putExtra("goodsId",""+limitedTime_list.get(position).goodsId));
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

    @Override
    protected void onDestroy() {
        // The adapter's stopRun is called before super.onDestroy, while the adapter is still
        // referenced.
        limiteAdapter.stopRun();
        super.onDestroy();
    }

    /**
     * 设置下拉刷新控件
     */
    private void setSmartRefresh() {
        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                httpFlashSaleList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page, so its response will clear the list
                // before adding items.
                index = 1;
                httpFlashSaleList();
            }
        });
        // Starts the first load by going through onRefresh, which requests page 1.
        refreshLayout.autoRefresh();

    }

    private void httpFlashSaleList() {
        // The page number is sent as a string; enqueue runs the call asynchronously and Retrofit
        // on Android delivers the callbacks on the main thread.
        Http.getHttpService().flashsale(index + "").enqueue(new Callback<LimitedTimeBean>() {
            @Override
            public void onResponse(Call<LimitedTimeBean> call, Response<LimitedTimeBean> response) {
                // Both spinners are stopped whichever gesture started the request; the null check
                // covers the field being cleared by unbind.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                LimitedTimeBean bean = response.body();
                if (bean == null) {
                    return;
                }
                // Example: index 1 clears the grid, page 1 items are appended and index becomes 2,
                // so a following load-more requests page 2 and extends the list.
                if (index == 1) {
                    limitedTime_list.clear();
                    limiteAdapter.notifyDataSetChanged();
                }
                Logger.json(Instance.gson.toJson(bean));
                // Any code other than "200" leaves index unchanged, so the next load-more asks for
                // the same page again.
                if (bean.code.equals("200")) {
                    index++;

                    if (bean.data != null && bean.data.list != null) {
                        limitedTime_list.addAll(bean.data.list);
                        limiteAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<LimitedTimeBean> call, Throwable t) {
                // On failure only the spinners stop; the list and index stay as they were.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

}
