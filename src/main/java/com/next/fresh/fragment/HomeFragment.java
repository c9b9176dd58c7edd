/*
 * Builds the home screen: onCreateView fires independent Retrofit requests for categories, banner
 * ads, the app version, red packets, preorder goods and flash-sale goods, and each callback fills
 * a list field and then builds a new grid adapter over it. Pull-to-refresh and load-more drive the
 * hot-goods list through the shared page counter `index`. Three callbacks (categories, banners,
 * version) each call classification(), so the category grid is rebuilt from whatever
 * classification_list holds at that moment. A banner tap first asks the server whether the goods
 * exist and opens the detail page only on success. Most callbacks also end the refresh and
 * load-more animations on refreshLayout, whichever request started them.
 */
package com.next.fresh.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.fresh.Bean.BanBenHaoBean;
import com.next.fresh.Bean.BannerBean;
import com.next.fresh.Bean.Bean2;
import com.next.fresh.Bean.HomeBean;
import com.next.fresh.Bean.HotBean;
import com.next.fresh.Bean.LimitedTimeBean;
import com.next.fresh.Bean.RedpaperBean;
import com.next.fresh.Bean.YuDingBean;
import com.next.fresh.R;
import com.next.fresh.home.ClassificationActivity;
import com.next.fresh.home.ClassificationDetailsActivity;
import com.next.fresh.home.LimitedActivity;
import com.next.fresh.home.MessageActivity;
import com.next.fresh.home.SearchActivity;
import com.next.fresh.home.YuDingActivity;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseFragment;
import com.next.fresh.util.GlideImageLoader;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MathUtil;
import com.next.fresh.util.MyDialog;
import com.next.fresh.util.PackageUtil;
import com.next.fresh.util.RecyclerItemClickListener;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound by ButterKnife in onCreateView. The list fields are read by adapters and tap
 * listeners built in the helper methods below; most callbacks replace a list field with the
 * response's list instead of filling the old one.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.menu_img)
    ImageView menu_img;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Not bound by ButterKnife; dialog() assigns it from the red-packet dialog's own layout, so it
     * is null until that dialog has been built.
     */
    RecyclerView recyclerView_hongbao;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xianshiRecyler)
    RecyclerView xianshiRecyler;
    @BindView(R.id.yudingRecyler)
    RecyclerView yudingRecyler;
    @BindView(R.id.remen_recycle)
    RecyclerView remen_recycle;
    /**
     * Banner image URLs, cleared and refilled from each successful ad response in the same order
     * as the ad list, and passed to the banner as both its images and its titles.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Replaced as a whole by the category response; the grid adapter and its tap listener both
     * index into it by position.
     */
    private List<HomeBean.DataBean.ClassListBean> classification_list = new ArrayList<>();
    private List<RedpaperBean.DataBean.ListBean> hongbao_list = new ArrayList<>();
    /**
     * Page number of the hot-list requests; each successful hot-list response increments it and
     * refresh resets it to 1. The limited-time request is sent once, with page 1.
     */
    private int index = 1;
    /**
     * Lines up by position with `images`, because both come from the same ad list in the same
     * order; a banner tap at position p reads entry p here.
     */
    private List<BannerBean.DataBean.AdListBean> adListBeans = new ArrayList<>();
    /**
     * Empty until the category response supplies classList2; sent as the "classId" extra when the
     * menu image is tapped.
     */
    private String menu_id = "";
    /**
     * Holds at most three items, because the flash-sale response is cut to its first three
     * entries.
     */
    private List<LimitedTimeBean.DataBean.ListBean> xianshiList = new ArrayList<>();
    private List<YuDingBean.DataBean.ListBean> yudingList = new ArrayList<>();
    private List<HotBean.DataBean.ListBean> remenList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.homefragment, container, false);
        // Binding must happen before any request is sent, because every callback touches the bound
        // views.
        ButterKnife.bind(this, inflate);
        // The requests inside this block use getActivity() for dialogs, image loading and
        // navigation, so they are sent only while the fragment is attached.
        if (getActivity() != null) {
            homeclass_http();
            setSmartRefresh();
            banbenhao_http();
            // The flag is app-wide and is set only after the red-packet dialog has actually been
            // shown. While it stays false, each new creation of this view asks for red packets
            // again.
            if (!ApplicationValues.redPacketShown) {
                dialog_http();
            }
            setBanner_http();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // An ad whose goodsId is empty or "0" is not tied to goods, so a tap on it
                    // does nothing.
                    if (adListBeans.get(position).goodsId.equals("") || adListBeans.get(position).goodsId.equals("0")) {

                    } else {
                        // The detail page is not opened directly: goodsExists_http opens it only
                        // if the server answers "200" for this id.
                        goodsExists_http(adListBeans.get(position).goodsId + "");
                    }
                }
            });
        }
        // Called before any data arrives, so the hot grid gets its adapter while remenList is
        // still empty; remenhttp, run by the auto-refresh, builds it again once items arrive.
        remenAdapter();
        // The preorder and flash-sale sections are requested only here; onRefresh does not reload
        // them.
        yuding_http();
        xianshi_http();
        return inflate;
    }

    /**
     * The menu image sends the classId from the category response together with setSelectItem 0,
     * while taps on grid items send only their own classId.
     */
    @OnClick({R.id.Message, R.id.search, R.id.menu_img, R.id.xianshi_img, R.id.yuding_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.menu_img:
                startActivity(new Intent(getActivity(), ClassificationActivity.class)
                        .putExtra("classId",menu_id).putExtra("setSelectItem",0));
                break;
            case R.id.xianshi_img:
                startActivity(new Intent(getActivity(), LimitedActivity.class));
                break;
            case R.id.yuding_img:
                startActivity(new Intent(getActivity(), YuDingActivity.class));
                break;
        }
    }

    //分类菜单
    private void classification() {
        // Callbacks can arrive after the fragment has been detached. getActivity() is then null
        // and no adapter can be built, so the grid keeps its old adapter.
        if (getActivity() == null) {
            return;
        }
        // The adapter wraps the list object held at this moment. Because callbacks replace the
        // field with a new list, a fresh adapter is needed to show the new data.
        CommonAdapter<HomeBean.DataBean.ClassListBean> commonAdapter = new CommonAdapter<HomeBean.DataBean.ClassListBean>(getActivity(), R.layout.item_home_classification, classification_list) {
            @Override
            protected void convert(ViewHolder holder, final HomeBean.DataBean.ClassListBean classListBean, int position) {
                TextView title = holder.getConvertView().findViewById(R.id.title);
                // The title is read by position from classification_list, while the image comes
                // from the bound item. Both come from the same list the adapter was built over.
                title.setText(classification_list.get(position).name);
                RoundedImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.defaultWith(getActivity(), classListBean.imgUrl + "", image);
            }
        };
        // Four columns of categories.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The grid is rebuilt on every reply: the tap listener is added with the first adapter only.
        boolean first = recyclerView.getAdapter() == null;
        recyclerView.setAdapter(commonAdapter);
        if (first) recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in the field at tap time, so after a later reply the
                // listener reads the newest list.
                startActivity(new Intent(getActivity(), ClassificationActivity.class)
                        .putExtra("classId", classification_list.get(position).classId + ""));
            }
        }));
    }

    //限时购适配器
    private void xianshiAdapter() {
        if (getActivity() == null) {
            return;
        }
        CommonAdapter<LimitedTimeBean.DataBean.ListBean> commonAdapter = new CommonAdapter<LimitedTimeBean.DataBean.ListBean>(getActivity(), R.layout.item_xianshi, xianshiList) {
            @Override
            protected void convert(ViewHolder holder, LimitedTimeBean.DataBean.ListBean item, int position) {
                ImageView img = holder.getConvertView().findViewById(R.id.img);
                TextView tv_price = holder.getConvertView().findViewById(R.id.tv_price);
                // The flag is OR'd into the existing paint flags, so the other flags stay set. The
                // struck-through text is the regular price, and the flash price is shown beside
                // it.
                tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                tv_price.setText("¥" + MathUtil.formatDouble(item.goodsPrice + ""));
                holder.setText(R.id.flashPrice, "¥" + MathUtil.formatDouble(item.flashPrice + ""));
                ImageLoader.cornerWith(getActivity(), item.imgUrl + "", img);
            }
        };
        // Three columns, matching the three-item cap applied when the response is read.
        xianshiRecyler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        boolean first = xianshiRecyler.getAdapter() == null;
        xianshiRecyler.setAdapter(commonAdapter);
        // Added only with the first adapter. The listener reads xianshiList at tap time, so it
        // still matches after the field is replaced.
        if (first) xianshiRecyler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class)
                        .putExtra("goodsId", xianshiList.get(position).goodsId + ""));
            }
        }));

    }

    //预定商品适配器
    private void yudingAdapter() {
        if (getActivity() == null) {
            return;
        }
        CommonAdapter<YuDingBean.DataBean.ListBean> commonAdapter = new CommonAdapter<YuDingBean.DataBean.ListBean>(getActivity(), R.layout.item_yuding, yudingList) {
            @Override
            protected void convert(ViewHolder holder, YuDingBean.DataBean.ListBean item, int position) {
                TextView tv_price = holder.getConvertView().findViewById(R.id.tv_price);
                tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                // market_price is shown struck through as the old price, and `price` below is the
                // current one.
                tv_price.setText("¥" + MathUtil.formatDouble(item.market_price));
                holder.setText(R.id.name, item.name + "");
                holder.setText(R.id.flashPrice, "¥" + MathUtil.formatDouble(item.price));
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.defaultWith(getActivity(), item.image + "", image);
            }
        };
        yudingRecyler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        boolean first = yudingRecyler.getAdapter() == null;
        yudingRecyler.setAdapter(commonAdapter);
        if (first) yudingRecyler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class)
                        .putExtra("goodsId", yudingList.get(position).goodsId + ""));
            }
        }));

    }

    //热门商品
    private void remenAdapter() {

        if (getActivity() == null) {
            return;
        }
        // Unlike the other sections, remenList is always the same object, cleared and appended to
        // in place. Pages therefore add up in it across load-more calls.
        CommonAdapter<HotBean.DataBean.ListBean> commonAdapter = new CommonAdapter<HotBean.DataBean.ListBean>(getActivity(), R.layout.item_remen, remenList) {
            @Override
            protected void convert(ViewHolder holder, HotBean.DataBean.ListBean item, int position) {
                TextView tv_price = holder.getConvertView().findViewById(R.id.tv_price);
                tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.defaultWith(getActivity(), item.image + "", image);
                TextView name = holder.getConvertView().findViewById(R.id.name);
                holder.setText(R.id.flashPrice, "¥" + MathUtil.formatDouble(item.price));
                tv_price.setText("¥" + MathUtil.formatDouble(item.market_price));
                name.setText(item.name + "");
            }

        };
        // Two columns for hot goods.
        remen_recycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        boolean first = remen_recycle.getAdapter() == null;
        remen_recycle.setAdapter(commonAdapter);
        if (first) remen_recycle.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class)
                        .putExtra("goodsId", remenList.get(position).id + ""));
            }
        }));


    }

    //限时购
    private void xianshi_http() {
        // Sends the current shared page counter as a string; this callback never changes the
        // counter.
        Http.getHttpService().flashsale(index + "").enqueue(new Callback<LimitedTimeBean>() {
            @Override
            public void onResponse(Call<LimitedTimeBean> call, Response<LimitedTimeBean> response) {
                // The callback ends the refresh and load-more animations even though this request
                // is not sent by the refresh listener.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                LimitedTimeBean body = response.body();
                if (body == null) {
                    return;
                }
                // This empties the list the field currently holds; when the response carries a
                // list, the field is then pointed at that list instead.
                if (index == 1) {
                    xianshiList.clear();
                }

                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if (body.data != null && body.data.list != null) {
                        // For example, a five-item response gives subList(0, 3): the first three
                        // items, still backed by the response's own list.
                        if (body.data.list.size() > 3) {
                            xianshiList = body.data.list.subList(0, 3);
                        } else {
                            xianshiList = body.data.list;
                        }
                        xianshiAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<LimitedTimeBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    //热门推荐列表
    private void remenhttp() {
        // Paging example: refresh sets index to 1; a "200" reply clears remenList, moves index to
        // 2 and appends page 1. The next load-more then requests "2", appends it and moves index
        // to 3.
        Http.getHttpService().commend_list(index + "").enqueue(new Callback<HotBean>() {
            @Override
            public void onResponse(Call<HotBean> call, Response<HotBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                HotBean body = response.body();
                if (body == null) {
                    return;
                }
                // Checked before the increment below, so only a first-page reply wipes the
                // accumulated items.
                if (index == 1) {
                    remenList.clear();
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    // Advances on any "200" reply, even one without a list. A failure or a
                    // non-"200" code leaves index unchanged, so the next load-more asks for the
                    // same page again.
                    index++;
                    if (body.data != null && body.data.list != null) {
                        remenList.addAll(body.data.list);
                        // Builds a new adapter over the whole accumulated list after every page
                        // instead of notifying the existing one.
                        remenAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<HotBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void dialog() {
        // The dialog's content is inflated without a parent and handed to MyDialog. The list view
        // inside it is looked up from this layout, not from the fragment.
        View layout = View.inflate(getActivity(), R.layout.dialog_item, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, layout, R.style.DialogTheme);
        recyclerView_hongbao = layout.findViewById(R.id.recyclerView);
        ImageView guanbi = layout.findViewById(R.id.guanbi);
        // The close icon and the button below both only dismiss the dialog; neither sends a
        // request.
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        Button button = layout.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // Wraps hongbao_list as it stands when the dialog is built, which is the list the response
        // just supplied.
        CommonAdapter<RedpaperBean.DataBean.ListBean> commonAdapter = new CommonAdapter<RedpaperBean.DataBean.ListBean>(getActivity(), R.layout.item_hongbao, hongbao_list) {
            @Override
            protected void convert(ViewHolder holder, RedpaperBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.price, listBean.money + "");
                holder.setText(R.id.title, listBean.title + "");
                // Shows the validity label followed by the start and end times joined by "至", both
                // taken as the server sends them.
                holder.setText(R.id.time, "有效期:" + listBean.start_time + "至" + listBean.end_time);
                TextView limit = holder.getConvertView().findViewById(R.id.limit);
                // The exact string "0.00" means no spending threshold and shows "无门槛". Any other
                // value, such as "50.00", shows "满50.00可用", which means usable once spending
                // reaches that amount.
                if (listBean.limit.equals("0.00")) {
                    limit.setText("无门槛");
                } else {
                    limit.setText("满" + listBean.limit + "可用");
                }
            }
        };
        recyclerView_hongbao.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_hongbao.setAdapter(commonAdapter);
        builder.show();

    }

    private void dialog_http() {
        // The red-packet request carries the token stored in ApplicationValues.
        Http.getHttpService().redpaper(ApplicationValues.token).enqueue(new Callback<RedpaperBean>() {
            @Override
            public void onResponse(Call<RedpaperBean> call, Response<RedpaperBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                RedpaperBean body = response.body();
                if (body == null || body.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if (body.data.list != null) {
                        // The field is replaced here, but dialog() builds its adapter over
                        // whatever hongbao_list holds when dialog() runs, so this assignment has
                        // to come first.
                        hongbao_list = body.data.list;
                        // The dialog appears only when is_firstlogin is 0. Any other value leaves
                        // redPacketShown false, so a later creation of the view asks again.
                        if (body.data.is_firstlogin == 0) {
                            dialog();
                            ApplicationValues.redPacketShown = true;
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<RedpaperBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * `id` is final so the callback can pass the same id on to the detail page.
     */
    private void goodsExists_http(final String id) {
        Http.getHttpService().goods_exists(id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                Bean2 body = response.body();
                // With no data object the reply is dropped before its code is checked, so no error
                // message is shown in that case.
                if (body == null || body.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));

                // Only code "200" opens the detail page, unless the user has left the screen by then;
                // any other code shows the server's message instead.
                if (body.code.equals("200")) {
                    if (getActivity() != null) {
                        startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class)
                                .putExtra("goodsId", id));
                    }
                } else {
                    ToastUtil.show(body.msg + "");
                }

            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void yuding_http() {
        // The preorder list is always requested as page "1".
        Http.getHttpService().book_list("1").enqueue(new Callback<YuDingBean>() {
            @Override
            public void onResponse(Call<YuDingBean> call, Response<YuDingBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                YuDingBean body = response.body();
                if (body == null || body.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));

                if (body.code.equals("200")) {
                    // A "200" response without a list leaves the section as it is.
                    if (body.data.list != null) {
                        // Only the first three preorder items are kept, to fit the three-column
                        // grid.
                        if (body.data.list.size() > 3) {
                            yudingList = body.data.list.subList(0, 3);
                        } else {
                            yudingList = body.data.list;
                        }
                        yudingAdapter();
                    }
                } else {
                    // A non-"200" code shows the server's message; appending "" turns a null
                    // message into the text "null".
                    ToastUtil.show(body.msg + "");
                }

            }

            @Override
            public void onFailure(Call<YuDingBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Without an attached activity the request is not sent at all, so neither the grid nor the
     * menu image changes.
     */
    private void homeclass_http() {
        if (getActivity() == null) {
            return;
        }


        Http.getHttpService().homeGoodsClass().enqueue(new Callback<HomeBean>() {
            @Override
            public void onResponse(Call<HomeBean> call, Response<HomeBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                HomeBean body = response.body();
                if (body == null || body.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if (body.data.classList != null) {
                        // A missing classList keeps the previous list, and classification() below
                        // rebuilds the grid from it anyway.
                        classification_list = body.data.classList;
                    }

                    // classList2 is a single entry that supplies the menu image and the classId
                    // used when that image is tapped.
                    if (body.data.classList2 != null && body.data.classList2.imgUrl != null) {
                        if (getActivity() != null) {
                            ImageLoader.cornerWith2(getActivity(), body.data.classList2.imgUrl, menu_img);
                        }
                        menu_id = body.data.classList2.classId + "";
                    }
                    // Runs on every "200" reply, whether or not classList came back.
                    classification();

                }
            }


            @Override
            public void onFailure(Call<HomeBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });


    }

    private void setSmartRefresh() {
        // Lets load-more fire even when the content does not fill the screen, so further hot-goods
        // pages can still be requested.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the page index already points to, which the last successful reply
                // advanced.
                remenhttp();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset must come before remenhttp, because its reply clears remenList only
                // when index is 1.
                index = 1;
                homeclass_http();
                remenhttp();

            }
        });
        // Runs onRefresh at once, so the category request is sent a second time on top of the one
        // made directly in onCreateView.
        refreshLayout.autoRefresh();
    }

    private void setBanner_http() {
        // This callback never touches refreshLayout, and a failure is ignored, so the banner keeps
        // whatever it showed before.
        Http.getHttpService().adlist().enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                BannerBean body = response.body();
                if (body == null || body.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    // Only adList needs checking here, because a null data object already returned
                    // above.
                    if (body.data != null && body.data.adList != null) {
                        images.clear();
                        for (BannerBean.DataBean.AdListBean item : body.data.adList) {
                            // Filled in adList order, so banner position p shows entry p of the
                            // list assigned to adListBeans below.
                            images.add(item.imgUrl);
                        }
                        //有图片时才启动轮播
                        if (images.size() != 0) {
                            //设置图片加载器
                            banner.setImageLoader(new GlideImageLoader());
                            //设置图片集合
                            banner.setImages(images);
                            //设置标题集合（当banner样式有显示title时）
                            banner.setBannerTitles(images);
                            //设置轮播时间
                            banner.setDelayTime(4000);
                            //banner设置方法全部调用完毕时最后调用
                            banner.start();
                        }
                        // Replaced whenever adList is present, even when it is empty and the
                        // banner was not restarted.
                        adListBeans = body.data.adList;
                    }
                    // Rebuilds the category grid from the current classification_list; the banner
                    // reply does not change that list.
                    classification();
                }
            }


            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops while the fragment is paused and restarts in onResume below.
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the rotation stopped in onPause.
        banner.startAutoPlay();
    }

    private void banbenhao_http() {
        // Sends the fixed argument "1" with the version request.
        Http.getHttpService().edition("1").enqueue(new Callback<BanBenHaoBean>() {
            @Override
            public void onResponse(Call<BanBenHaoBean> call, Response<BanBenHaoBean> response) {
                BanBenHaoBean body = response.body();
                if (body == null || body.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if (body.data != null) {
                        // An edition of "0" skips the version comparison entirely.
                        if (!body.data.edition.equals("0")) {
                            String versionName = body.data.edition;
                            if (getActivity() != null) {
                                String installedVersion = PackageUtil.versionName(getActivity());
                                int comparison = PackageUtil.compareVersion(installedVersion, "" + versionName);
                                // The update dialog appears only when compareVersion returns
                                // exactly -1; any other result shows nothing.
                                if (comparison == -1) {
                                    dialog_banbenhao(body.data.url + "");
                                }
                            }


                        }


                    }
                    // Runs on every "200" reply, whether or not a newer version was found.
                    classification();
                }


            }


            @Override
            public void onFailure(Call<BanBenHaoBean> call, Throwable t) {
            }
        });

    }

    /**
     * Update prompt: "sure" opens the given URL with ACTION_VIEW and leaves the dialog open, while
     * "diss" only dismisses it.
     */
    private void dialog_banbenhao(final String url) {
        View layout = View.inflate(getActivity(), R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, layout, R.style.DialogTheme);
        TextView title = layout.findViewById(R.id.title);
        // The title text asks the user to update to the latest version.
        title.setText("请更新到最新版本");
        Button sure = layout.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null or empty URL, tapping "sure" does nothing, and the dialog stays
                // until "diss" is pressed.
                if (url != null && !url.equals("")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url + ""));//Url 就是你要打开的网址
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent); //启动浏览器
                }


            }
        });
        Button diss = layout.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }

}
