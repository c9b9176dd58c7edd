/*
 * Shows one product fetched by goodsId and lets the user pick a specification to add to the cart
 * or buy now, toggle a favourite, call a contact number, or share an invite link. onResume reads
 * goodsId and requests the detail, and a pull-to-refresh or load-more repeats that request. The
 * response fills the views and caches values in fields (name, price, first image, specifications,
 * favourite state, phone, freight, score flag) that the dialogs read later. The cart, buy and
 * choose buttons set guige_mode before opening the specification dialog, and a label pick there
 * writes guige_id and goods_standards, which the confirm buttons need. Actions that need a login
 * check ApplicationValues.token; when it is empty they clear the saved token, call
 * ActivityUtil.exit() and open LoginActivity.
 */
package com.next.fresh.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.donkingliang.labels.LabelsView;
import com.next.fresh.Bean.Bean2;
import com.next.fresh.Bean.ClassDetailsBean;
import com.next.fresh.Bean.MessageEvent3;
import com.next.fresh.Bean.OrderBean;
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
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MathUtil;
import com.next.fresh.util.MyDialog;
import com.next.fresh.util.MyDialogBottom;
import com.next.fresh.util.RecyclerItemClickListener;
import com.next.fresh.util.SmallUtil;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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
 * Views are used without any findViewById here, so BaseActivity or a binding step outside this
 * class must assign them before initEventAndData and the network callbacks run.
 */
public class ClassificationDetailsActivity extends BaseActivity {
    Banner banner;
    TextView title;
    TextView describe;
    TextView intro;
    TextView is_score;
    TextView transport;
    TextView salenum;
    TextView yuan_price;
    ImageView shoucang;
    TextView goods_price;
    RecyclerView recyclerView_image;
    SmartRefreshLayout refreshLayout;
    ImageView car;
    RecyclerView recyclerView_menu;
    TextView select_tv;
    private EasyProgressDialog easyProgressDialog;
    private String flag = "";
    /**
     * Quantity for the specification dialog. add() and reduce() keep it within minValue and
     * maxValue (1 to 150 by default), and it lives on after a dialog closes.
     */
    private int value = 1;
    private int minValue = 1;
    private int maxValue = 150;
    TextView tvCount;
    ImageView btnAdd;
    ImageView btnReduce;
    /**
     * Product id from the launching Intent's "goodsId" extra. It is sent with the detail,
     * favourite and cart requests and goes into the buy-now OrderBean.
     */
    private String goodsId = "";
    /**
     * URLs of the long detail images. img_adapter's rows and the preview it opens both read this
     * list.
     */
    private List<String> list_img = new ArrayList<>();
    /**
     * URLs of the top carousel images, shared by the banner and the full-screen preview opened
     * from it.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * The first carousel image, the price and the product name, cached from the detail response
     * for the specification dialog and the buy-now order.
     */
    private String img_dialog = "";
    private String xianjia_dialog = "";
    private String describe_dialog = "";
    /**
     * Favourite state from the server: "1" favourited, "0" not, "" unknown. Both the icon and the
     * shoucang tap branch on it.
     */
    private String is_collect = "";
    /**
     * Id of the specification picked in the current dialog. dialog_guige resets it to "", and a
     * label selection sets it.
     */
    private String guige_id = "";
    /**
     * Dialog mode: "0" add to cart, "1" buy now, "2" choose only. onClick sets it before each
     * dialog_guige call.
     */
    private String guige_mode = "";
    /**
     * Raw is_score value from the detail response, passed on to the buy-now OrderBean.
     */
    private String is_score_str = "";
    /**
     * Freight text from the detail response, sent to the order screen as the "yunfei" extra.
     */
    private String yunfei = "";
    //要显示的标签集合
    private List<ClassDetailsBean.DataBean.ListBean.StandardsBean> list_lable = new ArrayList<>();
    /**
     * Set-meal entries from the detail response for the horizontal strip. A tap reads this field
     * at tap time, so it indexes whatever list the last response stored.
     */
    private List<ClassDetailsBean.DataBean.ListBean.IntrolistBean> menuList = new ArrayList<>();

    /**
     * Optional callback that add() and reduce() notify. It stays null unless
     * setOnValueChangeListene is called.
     */
    private OnValueChangeListener onValueChangeListene;
    /**
     * Contact phone from the detail response, shown in the call dialog. It stays null until a
     * detail response with code "200" arrives.
     */
    private String kefu_str;

    /**
     * Receives the quantity after every add() or reduce() call, including calls where the clamp
     * left it unchanged.
     */
    public interface OnValueChangeListener {
        public void onValueChange(int value);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.classificationdetailsactivity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // The progress dialog is created here because every callback dismisses it, and the
        // favourite and cart requests show it.
        easyProgressDialog = new EasyProgressDialog(this);
        // OR-ing keeps the existing paint flags and adds the strike-through, so the original price
        // shows crossed out.
        yuan_price.getPaint().setFlags(yuan_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A carousel tap opens the preview at the same index in images. This works because the
        // banner was given that same list.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //图片链接地址
                ImagePreview.getInstance()
                        .setContext(ClassificationDetailsActivity.this)
                        //设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        //设置需要显示的图片链接地址集合
                        .setImageList(images)
                        //开始跳转
                        .start();
            }
        });
        // Registers the refresh listener and then triggers a refresh, which clears the detail
        // images and requests the product.
        setSmartRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // goodsId is reread on every resume, so each return to this screen reloads the detail for
        // the Intent's product.
        goodsId = getIntent().getStringExtra("goodsId");
        httpGoodsInfo();
    }

    //刷新
    private void setSmartRefresh() {
        // Lets load-more fire even when the content does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                httpGoodsInfo();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh empties the detail-image list, and the list shown with it,
                // before reloading. Load-more requests the same single product again, since this
                // screen has no paging.
                list_img.clear();
                img_adapter();
                httpGoodsInfo();
            }
        });
        // Runs the onRefresh path above, which clears list_img, rebuilds its list and calls
        // httpGoodsInfo.
        refreshLayout.autoRefresh();
    }

    //菜单
    private void menu_adapter() {
        // A new adapter over the current menuList is built on each call, because the response
        // replaces menuList with a new list object instead of changing the old one.
        CommonAdapter adapter = new CommonAdapter<ClassDetailsBean.DataBean.ListBean.IntrolistBean>(this, R.layout.item_menu_class_details, menuList) {
            @Override
            protected void convert(ViewHolder holder, ClassDetailsBean.DataBean.ListBean.IntrolistBean bean, int position) {
                ImageView imageView = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.cornerWith(ClassificationDetailsActivity.this, bean.image + "", imageView);
                // Each entry's name is shown with the fixed set-meal suffix appended.
                holder.setText(R.id.name, bean.name + "（套餐）");
            }
        };
        // A new horizontal LinearLayoutManager is set on every rebuild, replacing the previous
        // one.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_menu.setLayoutManager(manager);
        // The strip is rebuilt on every load: the tap listener is added with the first adapter only.
        boolean first = recyclerView_menu.getAdapter() == null;
        recyclerView_menu.setAdapter(adapter);

        if (first) recyclerView_menu.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the set-meal detail, passing the entry's bl_id as a string in the
                // "goodsId" extra.
                startActivity(new Intent(ClassificationDetailsActivity.this, MenuDetailsActivity.class).putExtra("goodsId", menuList.get(position).bl_id + ""));

            }
        }));
    }

    //      商品详情
    private void httpGoodsInfo() {
        // Requests the detail with the current token and goodsId. The refresh, load-more and
        // onResume paths all end here, and later repeats overwrite the same fields and views.
        Http.getHttpService()
                .getgoodsInfo(ApplicationValues.token, goodsId)
                .enqueue(new Callback<ClassDetailsBean>() {
                    @Override
                    public void onResponse(Call<ClassDetailsBean> call, Response<ClassDetailsBean> response) {
                        //停止刷新
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                        // Dismissing is needed for the favourite and cart flows that show the
                        // dialog. If it is not showing, this path still runs.
                        easyProgressDialog.dismissProgressDlg();
                        ClassDetailsBean bean = response.body();
                        Logger.json(Instance.gson.toJson(bean));
                        // An empty body ends here, after the spinners and dialog are cleared, so
                        // nothing on screen is changed.
                        if (bean == null) return;
                        // The UI is filled only for code "200" with data and list present. Any
                        // other code leaves the previous values in place, and only "501" is
                        // handled further below.
                        if (bean.code.equals("200") && bean.data != null && bean.data.list != null) {
                            if (bean.data.list.introlist != null) {
                                // menuList is replaced and the strip rebuilt only when introlist
                                // is present, so a response without it keeps the old entries.
                                menuList = bean.data.list.introlist;
                                menu_adapter();
                            }
                            title.setText(bean.data.list.goods_name + "");
                            describe.setText(bean.data.list.describe + "");
                            // Prices go through MathUtil.formatDouble as strings. Appending ""
                            // turns a missing value into "null" before formatting.
                            goods_price.setText(MathUtil.formatDouble(bean.data.list.goods_price + ""));
                            yuan_price.setText("原价:¥" + MathUtil.formatDouble(bean.data.list.market_price + ""));
                            salenum.setText("销量：" + bean.data.list.salenum);
                            transport.setText("运费：" + bean.data.list.transport);
                            // The freight is kept as text because it is only passed on as an
                            // Intent extra.
                            yunfei = bean.data.list.transport + "";
                            // Only "0" means no points. Any other value, such as "1", shows that
                            // points can be earned.
                            if (bean.data.list.is_score.equals("0")) {
                                is_score.setText("不可获取积分");
                            } else {
                                is_score.setText("可获得积分");
                            }
                            is_score_str = bean.data.list.is_score + "";
                            intro.setText(bean.data.list.intro + "");
                            // Price and name go to the dialog fields, and kefu_str feeds the call
                            // dialog.
                            xianjia_dialog = bean.data.list.goods_price + "";
                            kefu_str = bean.data.list.phone + "";
                            describe_dialog = bean.data.list.goods_name + "";
                            // Appending "" turns a missing is_collect into the string "null",
                            // which matches none of the three checks below, so the icon keeps its
                            // earlier state.
                            is_collect = bean.data.list.is_collect + "";
                            // The view's selected flag is set opposite to the favourite state:
                            // false for "1", true for "0" or "".
                            if (is_collect.equals("1")) {
                                shoucang.setBackgroundResource(R.mipmap.shoucangxuanzhong);
                                shoucang.setSelected(false);
                            }
                            if (is_collect.equals("0")) {
                                shoucang.setBackgroundResource(R.mipmap.shoucang);
                                shoucang.setSelected(true);
                            }
                            if (is_collect.equals("")) {
                                shoucang.setBackgroundResource(R.mipmap.shoucang);
                                shoucang.setSelected(true);
                            }
                            if (bean.data.list.intro_image != null) {
                                // The list is cleared before refilling, so a repeated response
                                // does not duplicate images. img_adapter runs once per URL, so the
                                // last call shows the full list.
                                list_img.clear();
                                for (String url : bean.data.list.intro_image) {
                                    list_img.add(url);
                                    img_adapter();
                                }
                            }

                            if (bean.data.list.goods_image != null) {
                                // images is refilled in place because the banner and its preview
                                // hold this same list object.
                                images.clear();
                                for (String img_url : bean.data.list.goods_image) {
                                    images.add(img_url);
                                }
                                //商品预览图
                                if (bean.data.list.goods_image.size() > 0) {
                                    // Only a non-empty image list updates the dialog image, so an
                                    // empty list keeps the earlier img_dialog.
                                    img_dialog = bean.data.list.goods_image.get(0);
                                }
                                // The banner is reconfigured and restarted on each response, using
                                // the image URLs as both images and titles and switching every
                                // 4000 ms.
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setImages(images);
                                banner.setBannerTitles(images);
                                banner.setDelayTime(4000);
                                banner.start();
                            }
                            if (bean.data.list.standards != null) {
                                for (ClassDetailsBean.DataBean.ListBean.StandardsBean standards : bean.data.list.standards) {
                                    // list_lable is pointed at the response's standards list, so
                                    // the dialog's labels and the position lookups in its listener
                                    // use that list.
                                    list_lable = bean.data.list.standards;

                                }
                            }
                        }
                        // Code "501" is checked even when the "200" branch did not run. It clears
                        // the saved token, closes the activity stack through ActivityUtil.exit(),
                        // opens the login screen and closes this one.
                        if (bean.code.equals("501")) {
                            SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("token", "");
                            editor.commit();
                            ActivityUtil.exit();
                            startActivity(new Intent(ClassificationDetailsActivity.this, LoginActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ClassDetailsBean> call, Throwable t) {
                        //停止刷新
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                        // On a network failure the spinners and progress dialog are cleared and
                        // the screen keeps its current content.
                        easyProgressDialog.dismissProgressDlg();
                    }


                });


    }

    private void img_adapter() {
        // The adapter wraps list_img itself, so list clears and additions made before the next
        // rebuild show up once the list is redrawn.
        CommonAdapter adapter = new CommonAdapter<String>(this, R.layout.item_classificationdetail_img, list_img) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ImageView imageView = holder.getConvertView().findViewById(R.id.image);
                // The URL is read from list_img by position, so the row shows the list's current
                // entry.
                ImageLoader.defaultWith(ClassificationDetailsActivity.this, list_img.get(position), imageView);
                //点击查看大图
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //图片链接地址
                        ImagePreview.getInstance()
                                .setContext(ClassificationDetailsActivity.this)
                                //设置从第几张开始看（索引从0开始）
                                .setIndex(position)
                                //设置需要显示的图片链接地址集合
                                .setImageList(list_img)
                                //开始跳转
                                .start();
                    }
                });
            }
        };
        // A new vertical LinearLayoutManager is set on every rebuild, like the menu strip's.
        recyclerView_image.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_image.setAdapter(adapter);
    }

    /**
     * Wired from the layout. Three buttons share the specification dialog and are told apart by
     * guige_mode: "0" means add to cart, "1" means buy now, and "2" means choose a specification only.
     */
    public void onClick(View v) {
        // Taps are dispatched by view id. The select, cart and buy cases run the same login
        // redirect when the token is empty.
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.select:
                // Both checks test for an empty token, and TextUtils.isEmpty also covers null.
                // Either one sends the user to log in and returns before the dialog opens.
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(ClassificationDetailsActivity.this, LoginActivity.class));
                    finish();
                    return;
                }

                // guige_mode has to be set before dialog_guige(), which reads it to decide which buttons
                // to show.
                guige_mode = "2";
                dialog_guige();
                break;
            case R.id.car:
                // Opens the main screen with extra "type" 1 and posts MessageEvent3(1) on the
                // default EventBus, then closes this screen.
                startActivity(new Intent(ClassificationDetailsActivity.this, MainActivity.class).putExtra("type", 1));
                EventBus.getDefault().post(new MessageEvent3(1));
                finish();
                break;
            case R.id.button_jiarugouwuche:
                //加入购物车按钮
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(ClassificationDetailsActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                // Mode "0" labels the dialog's confirm button for adding to the cart.
                guige_mode = "0";
                dialog_guige();
                break;
            case R.id.lijigongmai:
                //立即购买
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(ClassificationDetailsActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                // Mode "1" labels the confirm button for buying now.
                guige_mode = "1";
                dialog_guige();
                break;
            case R.id.shoucang:
                // An empty is_collect means the detail request reported no favourite state, which
                // is shown as "log in first". The value is set only by the detail, add-favourite
                // and remove-favourite responses.
                if (is_collect.equals("1")) {
                    deleteCollect_http();
                }
                if (is_collect.equals("0")) {
                    addCollect_http();
                }
                if (is_collect.equals("")) {
                    ToastUtil.show("请登录后收藏商品");
                }
                break;
            case R.id.kefu:
                kefu_dialog();
                break;
            case R.id.fenxiang:
                fenxiang_dialog();
                break;
        }
    }

    /**
     * Share target set by the share dialog ("0" chat friend, "1" moments). shareInvite reads it
     * when the invite response arrives.
     */
    private String type = "";
    /**
     * Text of the picked specification. The confirm buttons copy it into select_tv.
     */
    private String goods_standards = "";

    /**
     * Bottom sheet with two share targets. Each one sets type, starts the invite request and
     * closes the sheet without waiting for the response.
     */
    private void fenxiang_dialog() {
        View upgradeView = View.inflate(this, R.layout.fenxiang_dialog, null);
        //创建模板
        final MyDialogBottom builder = new MyDialogBottom(this, 0, 0, upgradeView, R.style.DialogTheme);
        //初始化View
        ImageView circle_of_friends = upgradeView.findViewById(R.id.circle_of_friends);
        ImageView weChat_friends = upgradeView.findViewById(R.id.weChat_friends);

        //分享到朋友圈
        circle_of_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" picks the moments branch in shareInvite's response handler.
                type = "1";
                shareInvite();


                builder.dismiss();
            }
        });
        //分享给微信好友
        weChat_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" picks the chat-friend branch in shareInvite's response handler.
                type = "0";
                shareInvite();

                builder.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Fetches the user's invite data, then shares it as a web page with a fixed title, description
     * and the app icon.
     */
    private void shareInvite() {
        Http.getHttpService()
                .invent(ApplicationValues.token)
                .enqueue(new Callback<YaoqingBean>() {
                    @Override
                    public void onResponse(Call<YaoqingBean> call, Response<YaoqingBean> response) {
                        YaoqingBean bean = response.body();
                        if (bean == null) return;
                        Logger.json(Instance.gson.toJson(bean));

                        // Any code other than "200" shows the server's message. A null body or
                        // null data shares nothing.
                        if (bean.code.equals("200")) {

                            if (bean.data != null) {
                                // The app icon resource is decoded into a bitmap to use as the
                                // share thumbnail.
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app2);

                                // Type "0" passes true and type "1" passes false as the first
                                // shareWebPage argument. bean.data, as a string, is passed as the
                                // page argument.
                                if (type.equals("0")) {
                                    WXShareManager.instance().shareWebPage(true, "【鲜叩生鲜】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", bitmap, bean.data + "", "分享");
                                }
                                if (type.equals("1")) {
                                    WXShareManager.instance().shareWebPage(false, "【鲜叩生鲜】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", bitmap, bean.data + "", "分享");
                                }
                            }

                        } else {
                            ToastUtil.show(bean.msg + "");
                        }


                    }

                    @Override
                    public void onFailure(Call<YaoqingBean> call, Throwable t) {

                    }
                });

    }

    /**
     * The call dialog shows the number cached from the detail response, and a cancel button closes
     * it.
     */
    private void kefu_dialog() {
        View upgradeView = View.inflate(this, R.layout.dialog_call, null);
        //创建模板
        final MyDialog builder = new MyDialog(this, 0, 0, upgradeView, R.style.DialogTheme);
        //初始化View
        TextView quxiao = upgradeView.findViewById(R.id.quxiao);

        final TextView phone = upgradeView.findViewById(R.id.phone);
        //点击取消按钮执行的事件
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        //单独处理打电话
        TextView call = upgradeView.findViewById(R.id.call);
        // kefu_str is null until a detail response with code "200" arrives.
        phone.setText(kefu_str);
        //点击打电话按钮执行打电话操作
        call.setOnClickListener(v -> {
            // The number is read back from the dialog's TextView and handed to
            // SmallUtil.requestCallPermission.
            SmallUtil.requestCallPermission(ClassificationDetailsActivity.this, phone.getText().toString());

        });

        builder.show();

    }


    /**
     * Builds the specification sheet. The count row is shown only in choose-only mode (guige_mode "2"),
     * while the single confirm button "addcar" is shown only in modes "0" and "1". The dialog's
     * price starts at the product price and is replaced by the chosen specification's price.
     */
    private void dialog_guige() {
        // select_tv is reset to the prompt when the dialog opens. Only a confirm that passes the
        // checks leaves the chosen specification text there.
        select_tv.setText("选择");
        View upgradeView = View.inflate(this, R.layout.dialog_guige, null);
        //创建模板
        final MyDialogBottom builder = new MyDialogBottom(this, 0, 0, upgradeView, R.style.DialogTheme);
        ImageView img = upgradeView.findViewById(R.id.img);

        // A new dialog view is inflated on every call, so labels and listeners start over each
        // time.
        ImageLoader.defaultWith(this, img_dialog, img);
        //价格
        TextView tv_jiage = upgradeView.findViewById(R.id.tv_jiage);
        // The price starts at the product price and changes only when a label is selected.
        tv_jiage.setText(xianjia_dialog);
        TextView describe = upgradeView.findViewById(R.id.describe);
        describe.setText(describe_dialog);
        LinearLayout linear_quantity = upgradeView.findViewById(R.id.linear);
        // The quantity row starts hidden and is shown below only in mode "2".
        linear_quantity.setVisibility(View.GONE);
        Button select_jiaru = upgradeView.findViewById(R.id.select_jiaru);
        Button select_liji = upgradeView.findViewById(R.id.select_liji);
        //库存
        TextView kucun = upgradeView.findViewById(R.id.kucun);
        LabelsView mLabelsView = upgradeView.findViewById(R.id.labels);

        ImageView delect = upgradeView.findViewById(R.id.delect);
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // btnReduce, btnAdd and tvCount are reassigned to this dialog's views, so add(), reduce()
        // and setValue() write to the newest dialog.
        btnReduce = upgradeView.findViewById(R.id.btn_reduce);
        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduce();
            }
        });
        //增加数量选择
        btnAdd = upgradeView.findViewById(R.id.add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        // tvCount shows the layout's initial text until add or reduce writes value into it. Its
        // text is the quantity that is sent.
        tvCount = upgradeView.findViewById(R.id.tv_count);


        //设置标签数据源
        mLabelsView.setLabels(list_lable, new LabelsView.LabelTextProvider<ClassDetailsBean.DataBean.ListBean.StandardsBean>() {
            // Each label shows the specification's goods_standards text.
            @Override
            public CharSequence getLabelText(TextView label, int position, ClassDetailsBean.DataBean.ListBean.StandardsBean data) {
                return data.goods_standards + "";
            }
        });
//添加单选标签监听
        mLabelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // The listener also fires on deselection, so it checks isSelected and changes the
                // price, id, name and stock only for the label that became selected.
                if (label.isSelected()) {
                    // position indexes list_lable, the same list given to setLabels, so the label
                    // and its data match.
                    tv_jiage.setText(list_lable.get(position).goods_price + "");
                    guige_id = list_lable.get(position).id + "";
                    goods_standards = list_lable.get(position).goods_standards + "";
                    kucun.setText("商品库存：" + list_lable.get(position).goods_storage);
                }

            }
        });
        // Selections and the chosen spec are cleared before switching to SINGLE_IRREVOCABLY, so a
        // new dialog opens with nothing chosen. After the first pick, one label stays selected and
        // cannot be deselected.
        mLabelsView.clearAllSelect();
        guige_id = "";
        goods_standards = "";
        mLabelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        // addcar is forced visible first, so modes "0" and "1" show it and only mode "2" hides it.
        Button addcar = upgradeView.findViewById(R.id.addcar);
        addcar.setVisibility(View.VISIBLE);
        if (guige_mode.equals("0")) {
            addcar.setText("加入购物车");
        }
        if (guige_mode.equals("1")) {
            addcar.setText("立即购买");
        }
        if (guige_mode.equals("2")) {
            linear_quantity.setVisibility(View.VISIBLE);
            addcar.setVisibility(View.GONE);
        }

        // addcar handles modes "0" and "1", repeats the login check, and needs a specification
        // chosen in this dialog.
        addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // select_tv is updated before the checks, so it shows an empty string when no
                // label was picked.
                select_tv.setText(goods_standards);
                //加入购物车按钮
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(ClassificationDetailsActivity.this, LoginActivity.class));
                    finish();
                    return;
                }

                // With no specifications, nothing can be bought or added, because the server needs
                // a spec id. guige_id holds the spec chosen on this dialog, or "" if none has
                // been chosen.
                if (list_lable.size() == 0) {
                    //无规格
                    if (guige_mode.equals("0")) {
                        ToastUtil.show("无规格不能加入购物车");
                    }
                    if (guige_mode.equals("1")) {
                        ToastUtil.show("无规格不能购买");
                    }
                    return;
                }
                if (guige_id.equals("")) {
                    ToastUtil.show("请选择商品规格");
                    return;
                }
                //加入购物车
                if (guige_mode.equals("0")) {
                    // Sends the shown count, for example "1", and the chosen spec id to the cart
                    // request. The dialog is then dismissed without waiting for the response.
                    getcar_http(tvCount.getText().toString(), guige_id);
                }
                if (guige_mode.equals("1")) {
                    //立即购买跳转订单详情
                    List<OrderBean> beanList = new ArrayList<>();
                    OrderBean orderBean = new OrderBean();
                    orderBean.setGoods_id(goodsId);
                    // describe here is the dialog's own TextView, holding the product name, not
                    // the describe field on the activity.
                    orderBean.setGoodsName(describe.getText().toString());
                    orderBean.setNum(tvCount.getText().toString());
                    orderBean.setSpec_id(guige_id + "");
                    orderBean.setGoodsImg(img_dialog);
                    // The order price is the dialog's current price text, so it is the chosen
                    // specification's price after a label pick.
                    orderBean.setPrice(tv_jiage.getText().toString());
                    orderBean.setis_score(is_score_str + "");
                    orderBean.setTag("1");
                    beanList.add(orderBean);
                    // A single-item list is passed as a Serializable extra, with the freight and
                    // an empty "car_id".
                    startActivity(new Intent(ClassificationDetailsActivity.this, ShoppingCarOrderActivity.class).putExtra("beanList", (Serializable) beanList).putExtra("yunfei", yunfei).putExtra("car_id", ""));

                }

                // Reached in modes "0" and "1" after the checks pass. Failed checks return earlier
                // and leave the dialog open.
                builder.dismiss();
            }
        });
        // Button inside the dialog layout that adds to the cart directly. Its visibility is not
        // changed here, and it has no login check.
        select_jiaru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no specifications, or none picked in this dialog, the user gets a message
                // and the dialog stays open.
                if (list_lable.size() == 0) {
                    ToastUtil.show("无规格不能加入购物车");
                    return;
                }
                if (guige_id.equals("")) {
                    ToastUtil.show("请选择商品规格");
                    return;
                }
                // select_tv is updated only after the checks pass, unlike in addcar.
                select_tv.setText(goods_standards);
                //将购物车数据放入请求体中
                getcar_http(tvCount.getText().toString(), guige_id);

                builder.dismiss();
            }
        });
        // Buy-now button inside the dialog layout. It builds the same one-item order as addcar in
        // mode "1".
        select_liji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list_lable.size() == 0) {
                    ToastUtil.show("无规格不能购买");
                    return;
                }
                if (guige_id.equals("")) {
                    ToastUtil.show("请选择商品规格");
                    return;
                }
                //立即购买跳转订单详情
                List<OrderBean> beanList = new ArrayList<>();
                OrderBean orderBean = new OrderBean();
                orderBean.setGoods_id(goodsId);
                // The name comes from the dialog's describe view and the count from tvCount, as in
                // addcar.
                orderBean.setGoodsName(describe.getText().toString());
                orderBean.setNum(tvCount.getText().toString());
                orderBean.setSpec_id(guige_id + "");
                orderBean.setGoodsImg(img_dialog);
                orderBean.setPrice(tv_jiage.getText().toString());
                orderBean.setis_score(is_score_str + "");
                orderBean.setTag("1");
                beanList.add(orderBean);
                // The order screen opens with the list, the freight and an empty "car_id", and
                // then the dialog closes.
                startActivity(new Intent(ClassificationDetailsActivity.this, ShoppingCarOrderActivity.class).putExtra("beanList", (Serializable) beanList).putExtra("yunfei", yunfei).putExtra("car_id", ""));
                builder.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Decreases only while above minValue, so at 1 it stays 1. It then writes the value to tvCount
     * and notifies any listener.
     */
    private void reduce() {
        if (value > minValue) {
            value--;
        }
        setValue(value);
        if (null != onValueChangeListene) {
            onValueChangeListene.onValueChange(value);
        }

    }

    /**
     * Increases only while below maxValue, for example 150 stays 150, then writes and notifies
     * like reduce().
     */
    private void add() {
        if (value < maxValue) {
            value++;
        }
        setValue(value);
        if (null != onValueChangeListene) {
            onValueChangeListene.onValueChange(value);
        }

    }

    /**
     * Parses the trimmed tvCount text into value. Integer.valueOf throws NumberFormatException for
     * text that is not an integer, such as an empty string.
     */
    public int getValue() {
        String valueStr = tvCount.getText().toString().trim();
        if (valueStr == null)
            return value;
        value = Integer.valueOf(valueStr);
        return value;
    }

    /**
     * Writes the number without clamping, so a caller can set it outside minValue and maxValue.
     */
    public void setValue(int value) {
        this.value = value;
        this.tvCount.setText(value + "");

    }

    /**
     * Registers the callback that add() and reduce() notify with the new quantity.
     */
    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    /**
     * The current value is not clamped: with value 10 and a new maximum of 5, add() leaves 10 and
     * reduce() steps down from 10.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    //收藏
    private void addCollect_http() {
        // Marks the product as a favourite. Only a "200" reply changes the icon and sets
        // is_collect to "1", so the next tap removes it.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .addCollect(ApplicationValues.token, goodsId, "1")
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        // A reply with no body or no data returns silently, with no toast and no
                        // state change, even if its code is "200".
                        if (bean == null || bean.data == null) return;
                        Logger.json(Instance.gson.toJson(bean));
                        // Success sets the selected icon and is_collect "1". Any other code shows
                        // only the failure toast.
                        if (bean.code.equals("200")) {
                            shoucang.setBackgroundResource(R.mipmap.shoucangxuanzhong);
                            shoucang.setSelected(false);
                            is_collect = "1";
                            ToastUtil.show("收藏成功");
                        } else {
                            ToastUtil.show("收藏失败");
                        }

                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }

    //取消收藏
    private void deleteCollect_http() {
        // Removes the favourite. Only a "200" reply switches the icon back and sets is_collect to
        // "0", so the next tap adds it again.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService()
                .deleteCollect(ApplicationValues.token, goodsId, "1")
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        // As with adding, a missing body or data ends here silently, leaving
                        // is_collect unchanged.
                        if (bean == null || bean.data == null) return;
                        Logger.json(Instance.gson.toJson(bean));
                        // The view's selected flag becomes true with the plain icon, matching how
                        // the detail response shows "0".
                        if (bean.code.equals("200")) {
                            shoucang.setBackgroundResource(R.mipmap.shoucang);
                            shoucang.setSelected(true);
                            is_collect = "0";
                            ToastUtil.show("取消收藏成功");
                        } else {
                            ToastUtil.show("取消收藏失败");

                        }

                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }

    //    加入购物车
    private void getcar_http(String quantity, String size_id) {
        // Adds quantity units of the specification size_id to the cart and shows the server's
        // message.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // quantity is the tvCount text as shown, and goodsId is read from the field when the
        // request is built.
        Http.getHttpService()
                .addCart(ApplicationValues.token, quantity, goodsId, size_id, "1")
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        // A reply with no data shows no message, because the return comes before
                        // the toast.
                        if (bean == null || bean.data == null) return;
                        Logger.json(Instance.gson.toJson(bean));
                        // Both branches show the server's msg, so success and failure look the
                        // same apart from that text.
                        if (bean.code.equals("200")) {
                            ToastUtil.show(bean.msg + "");
                        } else {
                            ToastUtil.show(bean.msg + "");

                        }

                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                    }
                });

    }


}
