/*
 * Shows one menu item fetched by id from the server: a banner of its images, its name and price,
 * two HTML panes and a list of its menu rows. initEventAndData reads the goodsId extra and starts
 * the detail request and the service phone request. The detail reply fills shared fields (upid,
 * downid, is_collect, good_img, goods_price_str, goods_transfer), and the click handlers read them
 * later. Pulling down or up swaps goodsId to the neighbouring id and reloads, so every action
 * after paging works on the item then shown. All network calls report back through asynchronous
 * Retrofit callbacks.
 */
package com.next.fresh.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.next.fresh.Bean.Bean2;
import com.next.fresh.Bean.GetmenuInfoBean;
import com.next.fresh.Bean.MessageEvent3;
import com.next.fresh.Bean.OrderBean;
import com.next.fresh.Bean.ServicePhoneBean;
import com.next.fresh.Bean.YaoqingBean;
import com.next.fresh.MainActivity;
import com.next.fresh.R;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.my.order.ShoppingCarOrderActivity;
import com.next.fresh.util.ActivityUtil;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.EasyProgressDialog;
import com.next.fresh.util.GlideImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MathUtil;
import com.next.fresh.util.MyDialog;
import com.next.fresh.util.MyDialogBottom;
import com.next.fresh.util.SmallUtil;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.yxr.wechat.manager.WXShareManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields, not in method arguments, so the order in which the asynchronous
 * replies arrive decides what the click handlers see.
 */
public class MenuDetailsActivity extends BaseActivity {
    Banner banner;
    /**
     * Image URLs of the current item. The same list feeds the banner and the full-screen preview,
     * so a banner position maps to the same entry in the preview; each detail reply clears and
     * refills it.
     */
    ArrayList<String> images = new ArrayList<>();
    TextView goods_name, goods_price;
    WebView webview, webview2;
    /**
     * Menu rows of the shown item. It starts empty and is replaced only when a reply carries a
     * non-null menu.
     */
    private List<GetmenuInfoBean.DataBean.ListBean.MenuBean> list = new ArrayList<>();
    RecyclerView recyclerView;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Id of the item now shown. It is set from the intent extra, moved to upid or downid by
     * paging, and sent by the detail, cart and collect requests.
     */
    private String goodsId = "";
    /**
     * Neighbouring ids from the last detail reply. An empty string means there is no neighbour in
     * that direction, and paging then reloads goodsId unchanged.
     */
    private String upid = "";
    private String downid = "";
    NestedScrollView nestedScrollView;
    SmartRefreshLayout refreshLayout;
    /**
     * Share target picked in the share dialog and read later, when the invite reply arrives. While
     * it is still empty, shareInvite shares nothing.
     */
    private String type = "";
    /**
     * Service phone number from servicePhone_http. It stays empty until that reply arrives, so
     * opening the call dialog earlier shows no number.
     */
    private String kefu_str = "";
    ImageView shoucang;
    /**
     * Formatted price and first image URL of the shown item. Both are copied into the order passed
     * to ShoppingCarOrderActivity on buy-now.
     */
    private String goods_price_str = "";
    private String good_img = "";
    /**
     * Transfer charge sent as the yunfei extra on buy-now. It starts at "0", so a purchase before
     * any reply sends that value.
     */
    private String goods_transfer = "0";
    /**
     * Collect state from the detail reply: "1" means collected, "0" not collected, and "" means
     * none was given, which onClick answers with a login prompt. The add and delete replies flip
     * it between "1" and "0".
     */
    private String is_collect = "";
    private boolean flag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.menu_details;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // The dialog has to exist before menuInfo_http is queued, because that request's callbacks
        // dismiss it.
        easyProgressDialog = new EasyProgressDialog(this);
        goodsId = getIntent().getStringExtra("goodsId");
        menuInfo_http(goodsId);
        setSmartRefresh();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the full-screen viewer on the same images list the banner shows, starting
                // at the tapped slide; for example, tapping the third slide opens index 2.
                ImagePreview.getInstance()
                        .setContext(MenuDetailsActivity.this)
                        //设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        //加载网络图片
                        .setImageList(images)
                        .start();
            }
        });
        // Fetched once when the screen opens; the number is kept in kefu_str for the call dialog.
        servicePhone_http();
    }

    public void onClick(View view) {
        // One dispatcher keyed on view id; ids without a case are ignored.
        switch (view.getId()) {
            case R.id.kefu:
                kefu_dialog();
                break;
            case R.id.black:
                finish();
                break;
            case R.id.car:
                // Goes back to the main screen with extra type 1, posts MessageEvent3(1) for
                // subscribers that switch to the cart tab, then closes this screen.
                startActivity(new Intent(this, MainActivity.class)
                        .putExtra("type", 1));
                EventBus.getDefault().post(new MessageEvent3(1));  //选中购物车
                finish();
                break;
            case R.id.lijigongmai:
                // Buy-now builds a one-entry order: quantity "1", empty spec and score, tag "1",
                // the name now on screen, and the price, image and transfer charge kept from the
                // last detail reply.
                List<OrderBean> beanList = new ArrayList<>();
                OrderBean bean = new OrderBean();
                bean.setGoods_id(goodsId);
                bean.setGoodsName(goods_name.getText().toString());
                bean.setNum("1");
                bean.setSpec_id("");
                bean.setGoodsImg(good_img);
                bean.setPrice(goods_price_str);
                bean.setis_score("");
                bean.setTag("1");
                beanList.add(bean);
                startActivity(new Intent(this, ShoppingCarOrderActivity.class)
                        .putExtra("beanList", (Serializable) beanList)
                        .putExtra("yunfei", goods_transfer)
                        .putExtra("car_id", ""));
                break;
            case R.id.containt2:
                // With no token, the stored login token is blanked, ActivityUtil.exit() runs and
                // the login screen opens. The return stops getcar_http from running without a
                // token.
                if ("".equals(ApplicationValues.token)||TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences sp = getSharedPreferences("login",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("token", "");
                    e.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    return;
                }
                getcar_http();
                break;
            case R.id.shoucang:
                // Each check reads is_collect before any reply can change it, because the requests
                // are asynchronous, so one tap sends at most one collect request.
                if(is_collect.equals("1")){ //取消收藏
                    deleteCollect_http();
                }

                if(is_collect.equals("0")){  //添加收藏
                    addCollect_http();
                }

                if(is_collect.equals("")){ //未登录
                    ToastUtil.show("请登录后收藏商品");
                }

                break;
            case R.id.fenxiang:
                fenxiang_dialog();
                break;
        }
    }

    private void kefu_dialog() {
        // Builds the call dialog from dialog_call. The number comes from kefu_str when the dialog
        // opens, and the call button passes whatever the text view holds to
        // SmallUtil.requestCallPermission.
        View view = View.inflate(this, R.layout.dialog_call, null);
        final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView quxiao = view.findViewById(R.id.quxiao);
        final TextView phone = view.findViewById(R.id.phone);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        TextView call = view.findViewById(R.id.call);
        phone.setText(kefu_str);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmallUtil.requestCallPermission(MenuDetailsActivity.this, phone.getText().toString());
            }
        });
        builder.show();
    }

    private void fenxiang_dialog() {
        View view = View.inflate(this, R.layout.fenxiang_dialog, null);
        // Bottom dialog with two share targets. Each button stores its target in type and closes
        // the dialog while the invite request is still running.
        final MyDialogBottom builder = new MyDialogBottom(this, 0, 0, view, R.style.DialogTheme);
        ImageView circle_of_friends = view.findViewById(R.id.circle_of_friends);
        ImageView weChat_friends = view.findViewById(R.id.weChat_friends);
        circle_of_friends.setOnClickListener(new View.OnClickListener() {  //朋友圈
            @Override
            public void onClick(View view) {
                // type records the chosen share target for the callback of shareInvite: "1" is
                // the friends circle, "0" is a single WeChat friend.
                type = "1";
                shareInvite();
                builder.dismiss();
            }
        });
        weChat_friends.setOnClickListener(new View.OnClickListener() {  //微信好友
            @Override
            public void onClick(View view) {
                type = "0";
                shareInvite();
                builder.dismiss();
            }
        });
        builder.show();
    }

    private void shareInvite() {
        // Asks the server for the invite link using the login token. The link in bean.data becomes
        // the shared page URL, and the app icon bitmap is the thumbnail.
        Http.getHttpService()
                .invent(ApplicationValues.token)
                .enqueue(new Callback<YaoqingBean>() {
                    @Override
                    public void onResponse(Call<YaoqingBean> call, Response<YaoqingBean> response) {
                        YaoqingBean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            if (bean.data != null) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app2);
                                // shareWebPage gets true for type "0" and false for type "1"; any
                                // other value of type shares nothing.
                                if (type.equals("0")) {
                                    WXShareManager.instance().shareWebPage(true, "【鲜叩生鲜】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", bitmap, bean.data + "", "分享");
                                }
                                if (type.equals("1")) {
                                    WXShareManager.instance().shareWebPage(false, "【鲜叩生鲜】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", bitmap, bean.data + "", "分享");
                                }

                            }
                        } else {
                            // A non-200 reply shows the server's message. A failed request
                            // (onFailure) shows nothing.
                            ToastUtil.show(bean.msg + "");
                        }
                    }

                    @Override
                    public void onFailure(Call<YaoqingBean> call, Throwable t) {
                    }
                });
    }

    private void setSmartRefresh() {
        // Load-more is allowed even when the content is shorter than the screen, so a short item
        // can still page to downid by pulling up.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                easyProgressDialog.showProgressDlg(R.string.common_loading);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Pull-down pages to the previous item. goodsId is set before the request
                        // so that add to cart, collect and buy act on the item now shown; on the
                        // first item, which has no upid, the item shown is loaded again. The
                        // request runs 2000 ms after the gesture while the loading dialog is
                        // shown.
                        if (!upid.equals("")) goodsId = upid;
                        menuInfo_http(goodsId);
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                easyProgressDialog.showProgressDlg(R.string.common_loading);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Mirrors pull-down using downid; on the last item the same item is loaded
                        // again.
                        if (!downid.equals("")) goodsId = downid;
                        menuInfo_http(goodsId);
                    }
                }, 2000);
            }

        });
    }

    private void servicePhone_http() {
        // Fetches the service phone once and keeps it as a string; a missing body or data leaves
        // kefu_str unchanged.
        Http.getHttpService()
                .service_phone()
                .enqueue(new Callback<ServicePhoneBean>() {
                    @Override
                    public void onResponse(Call<ServicePhoneBean> call, Response<ServicePhoneBean> response) {
                        ServicePhoneBean bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            if (bean.data != null) {
                                kefu_str = bean.data.phone + "";

                            }
                        } else {
                            ToastUtil.show(bean.msg + "");
                        }
                    }

                    @Override
                    public void onFailure(Call<ServicePhoneBean> call, Throwable t) {
                    }
                });
    }

    private void menuInfo_http(String id) {
        // Loads one item by id with the login token and redraws every part of the screen from the
        // reply. It stops the loading dialog and both refresh gestures first, so they end even
        // when the body is empty or the code is not 200.
        Http.getHttpService()
                .getmenuInfo(id, ApplicationValues.token)
                .enqueue(new Callback<GetmenuInfoBean>() {
                    @Override
                    public void onResponse(Call<GetmenuInfoBean> call, Response<GetmenuInfoBean> response) {
                        easyProgressDialog.dismissProgressDlg();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                        GetmenuInfoBean bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            if (bean.data != null && bean.data.list != null) {
                                // Concatenating with "" turns the reply values into strings. An
                                // empty upid or downid marks the first or last item, and a toast
                                // says paging will go no further.
                                upid = bean.data.list.upid + "";
                                downid = bean.data.list.downid + "";
                                if (upid.equals("")) {
                                    ToastUtil.show("已是第一条");
                                }
                                if (downid.equals("")) {
                                    ToastUtil.show("已是最后一条");
                                }
                                // images is cleared before it is refilled, so a paged item never
                                // adds to the previous one's images. The banner is restarted only
                                // when at least one image arrived.
                                images.clear();
                                if (bean.data.list.goods_image != null) {
                                    for (String img : bean.data.list.goods_image) {
                                        images.add(img);
                                    }
                                    if (images.size() != 0) {
                                        banner.setImageLoader(new GlideImageLoader());
                                        banner.setImages(images);
                                        banner.setBannerTitles(images);
                                        // Each slide stays 4000 ms before the banner advances.
                                        banner.setDelayTime(4000);
                                        banner.start();
                                    }
                                    if (images.size() > 0) {
                                        good_img = bean.data.list.goods_image.get(0);
                                    }
                                }

                                is_collect = bean.data.list.is_collect+"";
                                // Maps the collect state to the icon: "1" gets the highlighted
                                // icon with selected false, while "0" and "" get the plain icon
                                // with selected true. So selected true means not collected.
                                if(is_collect.equals("1")){
                                    shoucang.setBackgroundResource(R.mipmap.shoucangxuanzhong);
                                    shoucang.setSelected(false);
                                }
                                if(is_collect.equals("0")){
                                    shoucang.setBackgroundResource(R.mipmap.shoucang);
                                    shoucang.setSelected(true);
                                }
                                if(is_collect.equals("")){
                                    shoucang.setBackgroundResource(R.mipmap.shoucang);
                                    shoucang.setSelected(true);
                                }


                                goods_name.setText(bean.data.list.goods_name + "");
                                // Shared wrapper for both panes: a device-width viewport with zoom
                                // off, 15px text, and images scaled down to at most the pane
                                // width. The server HTML is placed raw between head and foot.
                                String textHtmlHead = "<html><head>"
                                        + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />"
                                        + "<style>"
                                        + "* "
                                        + "{font-size:15px}"
                                        + " img{max-width: 100%; width:auto; height: auto;}"
                                        + "</style>"
                                        + "</head><body>";
                                String textHtmlFoot = "</body></html>";
                                String textHtmlBody = bean.data.list.describe;
                                //text/html，这种MINE类型，是HTML的MINE类型
                                String textHtml = textHtmlHead + textHtmlBody + textHtmlFoot;

                                // With a null base URL the HTML loads with no page origin. The
                                // describe field goes to webview and the text field to webview2.
                                webview.loadDataWithBaseURL(null, textHtml, "text/html", "utf-8", null);
                                webview.getSettings().setDefaultTextEncodingName("UTF-8");
                                String textHtml1 = textHtmlHead + bean.data.list.text + textHtmlFoot;
                                webview2.loadDataWithBaseURL(null, textHtml1, "text/html", "utf-8", null);
                                webview2.getSettings().setDefaultTextEncodingName("UTF-8");
                                // The price is formatted once with a prefix for display and once
                                // bare for the buy-now order.
                                goods_price.setText("套餐参考价格¥" + MathUtil.formatDouble(bean.data.list.goods_price + ""));
                                goods_price_str = MathUtil.formatDouble(bean.data.list.goods_price + "");
                                // When the reply has no menu list, the previous item's list is
                                // kept and shown again by menu_adapter().
                                if (bean.data.list.menu != null) {
                                    list = bean.data.list.menu;
                                }
                                goods_transfer = bean.data.list.goods_transfer + "";
                                // The adapter is rebuilt after every successful reply, so the row
                                // list always follows the current list field.
                                menu_adapter();
                            }

                        } else if (bean.code.equals("400")) {

                        }
                    }

                    @Override
                    public void onFailure(Call<GetmenuInfoBean> call, Throwable t) {
                        // A network failure only ends the dialog and the gestures; the item on
                        // screen is not changed.
                        easyProgressDialog.dismissProgressDlg();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }


    private void menu_adapter() {
        // A new CommonAdapter and LinearLayoutManager are made on each call and replace the
        // previous ones; both are bound to the current list.
        CommonAdapter adapter = new CommonAdapter<GetmenuInfoBean.DataBean.ListBean.MenuBean>(this, R.layout.item_menu_de, list) {
            @Override
            protected void convert(ViewHolder holder, GetmenuInfoBean.DataBean.ListBean.MenuBean menuBean, int position) {
                holder.setText(R.id.name, "" + menuBean.name);
                // The usage note is shown in brackets only when it is not empty; a row without one
                // shows no note.
                if (!TextUtils.isEmpty(menuBean.use)) {
                    holder.setText(R.id.use, "(" + menuBean.use + ")");
                } else {
                    holder.setText(R.id.use, "");
                }

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void getcar_http() {
        // Adds the shown goodsId to the cart with the token and the fixed arguments "1", "" and
        // "2". Only a 200 reply shows the server message; other codes and failures just close the
        // dialog.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .addCart(ApplicationValues.token, "1", goodsId, "", "2")
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            ToastUtil.show(bean.msg + "");
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }

    /**
     * 添加收藏
     */
    private void addCollect_http() {
        // Sends goodsId with "2" to add a collect. A 200 reply sets the same icon, selected flag
        // and is_collect "1" that a detail reply would give; a reply without data returns before
        // anything changes.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .addCollect(ApplicationValues.token, goodsId, "2")
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            shoucang.setBackgroundResource(R.mipmap.shoucangxuanzhong);
                            shoucang.setSelected(false);
                            is_collect="1";
                            ToastUtil.show("收藏成功");
                        }else{
                            ToastUtil.show("收藏失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void deleteCollect_http() {
        // Mirror of addCollect_http. A 200 reply restores the plain icon with selected true and
        // sets is_collect to "0", so the next tap adds the collect again.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .deleteCollect(ApplicationValues.token, goodsId, "2")
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            shoucang.setBackgroundResource(R.mipmap.shoucang);
                            shoucang.setSelected(true);
                            is_collect="0";
                            ToastUtil.show("取消收藏成功");
                        }else{
                            ToastUtil.show("取消收藏失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }
}
