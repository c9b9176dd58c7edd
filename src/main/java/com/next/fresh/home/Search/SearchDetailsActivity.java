/*
 * Shows the goods found for a search keyword in a two-column grid, with pull-to-refresh and
 * load-more. The keyword comes in through the Intent extra "search", and the page number index
 * starts at 1. onRefresh resets index to 1 and refetches. onLoadMore refetches with the current
 * index. A successful response advances index, adds its goods to right_list and refreshes the
 * grid.
 * Tapping an item opens ClassificationDetailsActivity with that item's id.
 */
package com.next.fresh.home.Search;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.next.fresh.Bean.RightClassBean;
import com.next.fresh.R;
import com.next.fresh.home.ClassificationDetailsActivity;
import com.next.fresh.home.SearchActivity;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MathUtil;
import com.next.fresh.util.RecyclerItemClickListener;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchDetailsActivity extends BaseActivity {
    RecyclerView recyclerView_limited_time;
    SmartRefreshLayout refreshLayout;
    TextView search_tv;
    LinearLayout zanwushuju;


    /**
     * Holds the goods currently shown. Page 1 replaces it; later pages are added after it.
     */
    private List<RightClassBean.DataBean.ListBean> right_list = new ArrayList<>();

    /**
     * Page number sent to the server. It goes up by one after each response with code "200".
     */
    private int index = 1;
    private String search = "";

    @Override
    protected int getLayoutId() {
        return R.layout.search_details_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // Must be read before the first request, because the request sends this value as its keyword.
        search = getIntent().getStringExtra("search");
        search_tv.setText(search);

        // Ends with autoRefresh, which fires onRefresh and so a request for page 1.
        setSmartRefresh();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.gogo:
                finish();
                break;
            // Opens the search screen and keeps this one in the back stack.
            case R.id.tv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            // Opens the search screen and closes this one, so going back skips these results.
            case R.id.linear_search:
                startActivity(new Intent(this, SearchActivity.class));
                finish();
                break;
        }
    }


    /**
     * Builds the adapter over right_list on the first response that carries a list; later responses
     * only tell it that right_list changed, so the grid keeps its scroll position.
     */
    private void showGoods() {
        if (recyclerView_limited_time.getAdapter() != null) {
            recyclerView_limited_time.getAdapter().notifyDataSetChanged();
            return;
        }
        CommonAdapter adapter;
        adapter = new CommonAdapter<RightClassBean.DataBean.ListBean>(this, R.layout.item_limited_time, right_list) {

            @Override
            protected void convert(ViewHolder holder, RightClassBean.DataBean.ListBean bean, final int position) {
                TextView tv_price = holder.getConvertView().findViewById(R.id.tv_price);
                // Strike-through marks tv_price as the old market price, next to the sale price in
                // flashPrice.
                tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中间加横线
                holder.setText(R.id.name, bean.name + "");

                holder.setText(R.id.flashPrice, "¥" + MathUtil.formatDouble(bean.price + ""));

                // An empty market_price shows no old price.
                if (!bean.market_price.equals("")) {
                    tv_price.setText("¥" + MathUtil.formatDouble(bean.market_price + ""));
                } else {
                    tv_price.setText("");
                }

                ImageView imgUrl = holder.getConvertView().findViewById(R.id.imgUrl);
                ImageLoader.cornerWith(SearchDetailsActivity.this, bean.image + "", imgUrl);
            }
        };
        recyclerView_limited_time.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_limited_time.setAdapter(adapter);
        recyclerView_limited_time.addOnItemTouchListener(new RecyclerItemClickListener(this, new
                RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Reads the right_list field at click time, so position indexes the goods
                        // shown.
                        startActivity(new Intent(SearchDetailsActivity.this, ClassificationDetailsActivity.class)
                                .putExtra("goodsId", "" + right_list.get(position).id));


                    }
                }));
    }

    private void setSmartRefresh() {
        // Allows load-more to trigger even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                index = 1;
                httpGoodsList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                httpGoodsList();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void httpGoodsList() {

        // Only the page number and the keyword vary; the other three arguments are always sent
        // empty.
        Http.getHttpService().getGoodsList("", index + "", "", "", search)

                .enqueue(new retrofit2.Callback<RightClassBean>() {
                    @Override
                    public void onResponse(Call<RightClassBean> call, Response<RightClassBean> response) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();

                        RightClassBean bean = response.body();
                        if (bean != null) {
                            // A body with no data leaves the list and the empty-state view
                            // unchanged.
                            if (bean.data == null) return;
                            // Page 1 means a refresh, so old results are dropped before the new
                            // ones are shown.
                            if (index == 1) right_list.clear();
                            Logger.json(Instance.gson.toJson(bean));
                            if (bean.code.equals("200")) {
                                // index only advances on success, so a failed page is fetched
                                // again on the next load-more.
                                ++index;
                                if (bean.data.list != null) {
                                    right_list.addAll(bean.data.list);
                                    showGoods();
                                }
                                // Shows the zanwushuju view when the list is empty, for example
                                // when page 1 returns no goods.
                                if (right_list.size() < 1) {
                                    zanwushuju.setVisibility(View.VISIBLE);
                                } else {
                                    zanwushuju.setVisibility(View.GONE);
                                }

                            } else {
                                ToastUtil.show(bean.msg + "");
                                showGoods();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RightClassBean> call, Throwable t) {
                        // On network failure only the refresh and load-more indicators are
                        // stopped; the list and index stay as they were.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }


}
