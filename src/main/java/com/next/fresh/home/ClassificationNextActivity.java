/*
 * Shows a paged two-column grid of goods for the category whose goodsId came in the launching
 * Intent, with sort toggles for sales count and price. The sort and page state live in the sale,
 * price and index fields. setSmartRefresh starts a refresh, right_class_http fetches a page into
 * right_list, and right() rebuilds the grid adapter from that list. Taps on a grid image open a
 * goods or a package detail screen, chosen by the item's tag.
 */
package com.next.fresh.home;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.fresh.Bean.RightClassBean;
import com.next.fresh.R;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MathUtil;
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
import retrofit2.Callback;
import retrofit2.Response;

public class ClassificationNextActivity extends BaseActivity {

    @Override
    protected void onViewCreated() {

    }

    /**
     * These views are assigned from outside this class. The binding class fills them by id, so
     * they must exist before initEventAndData runs.
     */
    SmartRefreshLayout refreshLayout;
    ImageView image_sale;
    ImageView image_price;
    RecyclerView lvFenleiRight; //右侧列表
    //商品瀑布
    private CommonAdapter<RightClassBean.DataBean.ListBean> adapter2;
    /**
     * Holds every page loaded so far. The adapter built in right() reads this same list.
     */
    private List<RightClassBean.DataBean.ListBean> right_list = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        // The first load happens through the refresh listener's auto-refresh, with sale and price
        // both empty.
        setSmartRefresh();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.classification_next_activity;
    }

    /**
     * The clicks on black, search, xiaoliang and price all come here through the binding class's
     * listeners, and this method tells them apart by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.search://搜索
                Intent intent = new Intent(ClassificationNextActivity.this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.xiaoliang:
                // The selected flag is the sales sort's up/down state. Tapping while unselected
                // sets selected, sale "2" and the redup icon. Tapping again sets sale "1" and
                // reddown. Price is cleared each time, so only one sort is active.
                if(image_sale.isSelected()){
                    image_sale.setBackgroundResource(R.mipmap.reddown);
                    image_price.setBackgroundResource(R.mipmap.hui_up_down);
                    image_sale.setSelected(false);
                    sale = "1";
                    price = "";
                    setSmartRefresh();
                } else {
                    image_sale.setBackgroundResource(R.mipmap.redup);
                    image_price.setBackgroundResource(R.mipmap.hui_up_down);
                    image_sale.setSelected(true);
                    sale = "2";
                    price = "";
                    setSmartRefresh();
                }
                break;
            case R.id.price:
                // Price works the other way round from sales: going from unselected to selected
                // sends price "1", and the next tap sends "2". Sale is cleared, and each tap
                // reloads from page 1.
                if(image_price.isSelected()){
                    image_price.setBackgroundResource(R.mipmap.reddown);
                    image_sale.setBackgroundResource(R.mipmap.hui_up_down);
                    image_price.setSelected(false);
                    sale = "";
                    price = "2";
                    setSmartRefresh();
                } else {
                    image_price.setBackgroundResource(R.mipmap.redup);
                    image_sale.setBackgroundResource(R.mipmap.hui_up_down);
                    image_price.setSelected(true);
                    sale = "";
                    price = "1";
                    setSmartRefresh();
                }
                break;
        }
    }


    /**
     * The first call builds a CommonAdapter over right_list, with a grid of 2 columns; later calls
     * only tell it that right_list has changed, so the grid keeps its scroll position.
     */
    private void right() {
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
            return;
        }
        //宝贝详情
        adapter2 = new CommonAdapter<RightClassBean.DataBean.ListBean>(ClassificationNextActivity.this, R.layout.item_class_next, right_list) {
            @Override
            protected void convert(ViewHolder holder, RightClassBean.DataBean.ListBean item, int position) {
                holder.setText(R.id.name, "" + item.name);
                ImageView imageView = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.cornerWith(ClassificationNextActivity.this, "" + item.image, imageView);

                TextView tv_price = holder.getConvertView().findViewById(R.id.tv_price);
                // Adding the strike-through flag makes tv_price show the crossed-out market
                // price.
                tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线价
                holder.setText(R.id.flashPrice, "¥" + MathUtil.formatDouble(""+ item.price));
                // If market_price is empty, tv_price shows nothing.
                if(!item.market_price.equals("")){
                    tv_price.setText("¥" + MathUtil.formatDouble(""+ item.market_price));
                } else {
                    tv_price.setText("");
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag 1 opens ClassificationDetailsActivity and tag 2 opens
                        // MenuDetailsActivity, both with the item id as a String extra. Any other
                        // tag does nothing.
                        if(item.tag == 1) {//商品
                            startActivity(new Intent(ClassificationNextActivity.this, ClassificationDetailsActivity.class).putExtra("goodsId", "" + item.id));
                        }
                        if(item.tag == 2) {//套餐
                            startActivity(new Intent(ClassificationNextActivity.this, MenuDetailsActivity.class).putExtra("goodsId", "" + item.id));
                        }
                    }
                });
            }
        };

        //对列表和瀑布流设置适配器
        lvFenleiRight.setLayoutManager(new GridLayoutManager(ClassificationNextActivity.this, 2));
        lvFenleiRight.setAdapter(adapter2);
    }


    /**
     * Sort parameters sent with each request. An empty string means that sort is off.
     */
    private String sale = "";//销量排序
    private String price = "";//价格排序

    private void right_class_http() {
        // The request sends this activity's own goodsId extra, the current page index as text,
        // both sort values and an empty last argument.
        Http.getHttpService().getGoodsList(getIntent().getStringExtra("goodsId"), "" + index, sale, price, "").enqueue(new Callback<RightClassBean>() {
            @Override
            public void onResponse(Call<RightClassBean> call, Response<RightClassBean> response) {
                // Both refresh and load-more indicators are finished before the body is examined,
                // so the spinner stops even on an empty response.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                RightClassBean bean = response.body();
                if (bean != null) {
                    if (bean.data == null) {
                        return;
                    }
                    // Page 1 replaces the list. For example, a refresh sets index 1, so right_list
                    // is cleared here, page 1 is added and index becomes 2. The next load-more
                    // then asks for "2".
                    if (index == 1) {
                        right_list.clear();
                    }
                    Logger.json(Instance.gson.toJson(bean));
                    // The page number only moves forward when code is "200". Any other code shows
                    // msg in a toast, leaves index as it was and shows the list as it now is.
                    if (bean.code.equals("200")) {
                        index++;
                        if (bean.data != null && bean.data.list != null) {
                            right_list.addAll(bean.data.list);
                        }
                        right();
                    } else {
                        ToastUtil.show("" + bean.msg);
                        right();
                    }
                }
            }

            @Override
            public void onFailure(Call<RightClassBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The next page to request, starting at 1. Only onRefresh resets it.
     */
    private int index = 1;

    /**
     * Called on start and after every sort change. It re-registers the listener and calls
     * autoRefresh, which runs onRefresh and so resets index before fetching.
     */
    private void setSmartRefresh() {
        // Lets load-more trigger even when the loaded items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                right_class_http();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                right_class_http();
            }
        });
        refreshLayout.autoRefresh();
    }
}
