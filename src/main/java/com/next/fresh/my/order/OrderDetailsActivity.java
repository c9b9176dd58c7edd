/*
 * Shows one order's details, fetched with the id passed in the launching Intent, and offers the
 * actions its status allows. initEventAndData hides every action button, then httpOrderInfo loads
 * the order. Its callback fills the address, price, shipping and item views, builds the item list
 * through adapter(), and reveals buttons according to order_status. Taps on the action buttons
 * record an action in flag and open dialog(), whose confirm button reads flag to send the matching
 * cancel, delete or receipt request; each of those finishes the activity on a "200" code. The
 * field all_price, set from the response, is handed to PaymentOrderActivity.
 */
package com.next.fresh.my.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.fresh.Bean.Bean2;
import com.next.fresh.Bean.OrderBean;
import com.next.fresh.Bean.OrderInfoBean;
import com.next.fresh.R;
import com.next.fresh.https.Http;
import com.next.fresh.login.LoginActivity;
import com.next.fresh.util.ActivityUtil;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.EasyProgressDialog;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MathUtil;
import com.next.fresh.util.MyDialog;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.order_sn)
    TextView order_sn;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.transport)
    TextView transport;
    @BindView(R.id.order_price2)
    TextView order_price2;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.quxiao)
    Button quxiao;
    @BindView(R.id.zaici)
    Button zaici;
    @BindView(R.id.delect)
    Button delect;
    @BindView(R.id.liji_fukuan)
    Button liji_fukuan;
    @BindView(R.id.queren_shouhuo)
    Button queren_shouhuo;
    @BindView(R.id.address2)
    TextView address2;
    @BindView(R.id.transport_sn)
    TextView transport_sn;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.payment)
    TextView payment;
    @BindView(R.id.wuliu)
    CardView wuliu;
    @BindView(R.id.xufukuan)
    TextView xufukuan;
    @BindView(R.id.text)
    TextView text;

    /**
     * Starts empty and is replaced by the response's list, not appended to, before adapter() runs.
     */
    private List<OrderInfoBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Order id from the "id" Intent extra, sent by every request in this class. If the extra is
     * absent it becomes null, because getStringExtra overwrites the empty default.
     */
    private String id = "";
    // Pending dialog action: "1" cancel order, "2" delete order, "3" confirm receipt
    private String flag = "";
    /**
     * Order total as text, copied from the response. It stays empty until the order loads, and
     * liji_fukuan only becomes visible in the same callback that sets it.
     */
    private String all_price = "";

    /**
     * Created in initEventAndData and shared by the three action requests. Each request shows it
     * before sending and dismisses it in both callbacks.
     */
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected void onViewCreated() {

    }

    /**
     * Every action button starts hidden, so none can be used before the order loads;
     * httpOrderInfo then reveals the ones that fit the status. The title is set on a view found
     * by id rather than a bound field.
     */
    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        ((TextView) findViewById(R.id.title)).setText("订单详情");
        id = getIntent().getStringExtra("id");
        quxiao.setVisibility(View.GONE);
        liji_fukuan.setVisibility(View.GONE);
        zaici.setVisibility(View.GONE);
        delect.setVisibility(View.GONE);
        queren_shouhuo.setVisibility(View.GONE);
        httpOrderInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_details_activity;
    }

    /**
     * Handles the back view and four action buttons. zaici is not listed because httpOrderInfo
     * gives it its own listener. Cancel, delete and receipt only set flag and ask for
     * confirmation, while liji_fukuan opens PaymentOrderActivity at once with all_price and id,
     * and the logistics card wuliu opens LogisticsActivity.
     */
    @OnClick({R.id.black,R.id.quxiao, R.id.delect, R.id.liji_fukuan, R.id.queren_shouhuo, R.id.wuliu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.quxiao:
                flag = "1";
                dialog();
                break;
            case R.id.delect:
                flag = "2";
                dialog();
                break;
            case R.id.liji_fukuan:
                startActivity(new Intent(this, PaymentOrderActivity.class).putExtra("all_price", all_price).putExtra("orderId", id));
                break;
            case R.id.queren_shouhuo:
                flag = "3";
                dialog();
                break;
            case R.id.wuliu:
                startActivity(new Intent(this, LogisticsActivity.class));
                break;
        }
    }

    /**
     * Scratch list reused by every row binding in adapter(). Each row clears it before filling, so
     * it only holds the current row's menu entries.
     */
    private List<String> menu_food_list = new ArrayList<>();

    /**
     * Builds a fresh adapter over the current mList and attaches it with a vertical
     * LinearLayoutManager. It is called from the load callback after mList is replaced.
     */
    private void adapter() {
        CommonAdapter adapter = new CommonAdapter<OrderInfoBean.DataBean.ListBean>(this, R.layout.item_order_details_activity, mList) {
            @Override
            protected void convert(ViewHolder holder, OrderInfoBean.DataBean.ListBean goods, int position) {
                holder.setText(R.id.goodname, goods.goods_name);
                ImageView goodimg = holder.getConvertView().findViewById(R.id.goodimg);
                ImageLoader.defaultWith(OrderDetailsActivity.this, goods.goods_image, goodimg);
                holder.setText(R.id.goodprice, "¥" + MathUtil.formatDouble(goods.goods_price + ""));
                holder.setText(R.id.goodnum, "数量：" + goods.goods_num);
                TextView guige = holder.getConvertView().findViewById(R.id.guige);

                // Items with menu entries show them joined together. Otherwise the standards text
                // is shown, and a null standards leaves guige unchanged.
                if (goods.menu.size() > 0) {
                    menu_food_list.clear();
                    for (int i = 0; i < goods.menu.size(); i++) {
                        // A non-empty use is appended in parentheses, so goods_name "Rice" with
                        // use "cooked" gives "Rice(cooked)".
                        if (!goods.menu.get(i).use.equals("")) {
                            menu_food_list.add(goods.menu.get(i).goods_name + "(" + goods.menu.get(i).use + ")");
                        } else {
                            menu_food_list.add(goods.menu.get(i).goods_name + "");
                        }
                    }
                    // List.toString wraps entries as "[a, b]", and cutting between the brackets
                    // leaves "a, b". For example, entries ["Rice(cooked)", "Egg"] display as
                    // "Rice(cooked), Egg".
                    guige.setText(menu_food_list.toString().substring(menu_food_list.toString().indexOf("[") + 1, menu_food_list.toString().indexOf("]")));
                } else {
                    if (goods.standards != null)
                        guige.setText(goods.standards.goods_standards + "");
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Loads the order by id and drives the whole screen from the reply. A null body, as Retrofit
     * gives for a non-2xx response, ends the callback silently. Only code "200" with non-null data
     * and address fills views, and code "501" sends the user to login.
     */
    private void httpOrderInfo() {
        Http.getHttpService().orderInfo(id).enqueue(new Callback<OrderInfoBean>() {

            @Override
            public void onResponse(Call<OrderInfoBean> call, final Response<OrderInfoBean> response) {
                final OrderInfoBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // Every view update below sits inside the address check. An order without an
                // address therefore leaves the screen unfilled and all buttons hidden.
                if (bean.code.equals("200")) {
                    if (bean.data != null) {
                        if (bean.data.address != null) {
                            address2.setText(bean.data.address.address_realname + "  " + bean.data.address.address_mob_phone);
                            address.setText(bean.data.address.address_name);
                            // The same total fills order_price and order_price2. The status
                            // branches below hide order_price for statuses 20, 30 and 40.
                            order_price.setText("¥" + MathUtil.formatDouble("" + bean.data.order_price));
                            order_sn.setText(bean.data.order_sn);
                            date.setText("" + bean.data.date);
                            goods_price.setText("¥" + MathUtil.formatDouble(bean.data.goods_price));
                            transport.setText("¥" + MathUtil.formatDouble(bean.data.transport));
                            order_price2.setText("¥" + MathUtil.formatDouble("" + bean.data.order_price));
                            // Kept as raw text for the payment screen, not formatted like the
                            // displayed totals.
                            all_price = bean.data.order_price + "";
                            payment.setText("" + bean.data.payment);
                            // A transport_sn of "0" is shown as a dash, and the company view gets
                            // a fixed label. Any other value is shown together with the response's
                            // company.
                            if (bean.data.transport_sn.equals("0")) {
                                transport_sn.setText("-");
                                company.setText("自配送");
                            } else {
                                transport_sn.setText("" + bean.data.transport_sn);
                                company.setText("" + bean.data.company);
                            }
                            // A null list leaves the recycler without an adapter, so no item rows
                            // show.
                            if (bean.data.list != null) {
                                mList = bean.data.list;
                                adapter();
                            }
                            // Each status sets the label, its color, the prompt in text, and which
                            // buttons and cards show. Status 10 offers quxiao and liji_fukuan, 30
                            // offers queren_shouhuo, 40 offers zaici, 0 offers delect, and 20
                            // offers none. An unlisted status keeps the all-hidden buttons from
                            // initEventAndData and the layout's default label.
                            if (bean.data.order_status == 10) {
                                text1.setText("等待付款");
                                text1.setTextColor(Color.parseColor("#FF5757"));
                                quxiao.setVisibility(View.VISIBLE);
                                liji_fukuan.setVisibility(View.VISIBLE);
                                zaici.setVisibility(View.GONE);
                                delect.setVisibility(View.GONE);
                                queren_shouhuo.setVisibility(View.GONE);
                                wuliu.setVisibility(View.GONE);
                                text.setText("应付金额：");
                            }
                            if (bean.data.order_status == 20) {
                                text1.setText("卖家未发货");
                                text1.setTextColor(Color.parseColor("#FF5757"));
                                quxiao.setVisibility(View.GONE);
                                liji_fukuan.setVisibility(View.GONE);
                                zaici.setVisibility(View.GONE);
                                delect.setVisibility(View.GONE);
                                wuliu.setVisibility(View.GONE);
                                xufukuan.setVisibility(View.GONE);
                                order_price.setVisibility(View.GONE);
                                queren_shouhuo.setVisibility(View.GONE);
                                text.setText("实付款：");
                            }
                            if (bean.data.order_status == 30) {
                                text1.setText("卖家已发货");
                                text1.setTextColor(Color.parseColor("#F8B129"));
                                quxiao.setVisibility(View.GONE);
                                liji_fukuan.setVisibility(View.GONE);
                                zaici.setVisibility(View.GONE);
                                delect.setVisibility(View.GONE);
                                xufukuan.setVisibility(View.GONE);
                                order_price.setVisibility(View.GONE);
                                queren_shouhuo.setVisibility(View.VISIBLE);
                                text.setText("已付金额：");
                            }
                            if (bean.data.order_status == 40) {
                                text1.setText("订单已完成");
                                text1.setTextColor(Color.parseColor("#21C421"));
                                quxiao.setVisibility(View.GONE);
                                liji_fukuan.setVisibility(View.GONE);
                                zaici.setVisibility(View.VISIBLE);
                                delect.setVisibility(View.GONE);
                                xufukuan.setVisibility(View.GONE);
                                wuliu.setVisibility(View.GONE);
                                order_price.setVisibility(View.GONE);
                                queren_shouhuo.setVisibility(View.GONE);
                                text.setText("实付款：");
                            }
                            // Like status 10, status 0 leaves xufukuan and order_price as laid
                            // out. It also leaves wuliu at its layout visibility.
                            if (bean.data.order_status == 0) {
                                text1.setText("已取消订单");
                                text1.setTextColor(Color.parseColor("#FF5757"));
                                quxiao.setVisibility(View.GONE);
                                liji_fukuan.setVisibility(View.GONE);
                                zaici.setVisibility(View.GONE);
                                delect.setVisibility(View.VISIBLE);
                                queren_shouhuo.setVisibility(View.GONE);
                                text.setText("应付金额：");
                            }
                            // Attached on every successful load and reachable only when status 40
                            // makes zaici visible. It copies item data from bean.data.list into an
                            // OrderBean list and collects each item's non-null transport. It then
                            // opens ShoppingCarOrderActivity with the list and the last collected
                            // transport as "yunfei". If no item has a transport, it returns
                            // without navigating.
                            zaici.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<OrderBean> beanList = new ArrayList<>();
                                    List<String> transports = new ArrayList<>();
                                    for (int i = 0; i < bean.data.list.size(); i++) {
                                        OrderBean orderBean = new OrderBean();
                                        orderBean.setNum(bean.data.list.get(i).goods_num + "");
                                        orderBean.setGoodsName(bean.data.list.get(i).goods_name + "");
                                        orderBean.setGoodsImg(bean.data.list.get(i).goods_image + "");
                                        orderBean.setGoods_id(bean.data.list.get(i).standards.goods_id + "");
                                        orderBean.setSpec_id(bean.data.list.get(i).standards.id + "");
                                        orderBean.setSpec_str(bean.data.list.get(i).standards.goods_standards + "");
                                        orderBean.setPrice(bean.data.list.get(i).standards.goods_price + "");
                                        if (bean.data.list.get(i).transport != null) {
                                            transports.add(bean.data.list.get(i).transport + "");
                                        }
                                        beanList.add(orderBean);
                                    }
                                    if (transports.size() == 0)
                                        return;
                                    // The strings go through Double, so yunfei is passed in
                                    // Double's text form. For example, transports "5" and "8" give
                                    // p = {5.0, 8.0} and yunfei "8.0". A non-numeric transport
                                    // throws NumberFormatException.
                                    String[] strs = transports.toArray(new String[transports.size()]);
                                    Double[] p = new Double[strs.length];
                                    for (int i = 0; i < strs.length; i++) {
                                        p[i] = Double.valueOf(strs[i]);
                                    }
                                    startActivity(new Intent(OrderDetailsActivity.this, ShoppingCarOrderActivity.class)
                                            .putExtra("beanList", (Serializable) beanList)
                                            .putExtra("yunfei", p[p.length - 1] + ""));

                                }
                            });
                        }
                    }
                }
                // Code "501" clears the saved token in the "login" preferences with a synchronous
                // commit before ActivityUtil.exit(). It then opens LoginActivity and finishes this
                // screen.
                if (bean.code.equals("501")) {
                    SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                    finish();
                }
            }

            // Network or parse failures only show a toast. The screen keeps its hidden buttons,
            // and no retry is made.
            @Override
            public void onFailure(Call<OrderInfoBean> call, Throwable throwable) {
                ToastUtil.show("网络连接失败");
            }
        });

    }

    /**
     * Sends the cancel request for id while the progress dialog is shown. The dialog is dismissed
     * first in both callbacks, so it does not stay up after a reply. On code "200" the activity
     * finishes, and the server's msg is toasted for any code.
     */
    private void http_cancel_order() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().cancel_order(id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean2 = response.body();
                if (bean2 == null) {
                    return;
                }
                if (bean2.code.equals("200")) {
                    ToastUtil.show(bean2.msg + "");
                    finish();
                }
                Logger.json(Instance.gson.toJson(bean2));
                ToastUtil.show(bean2.msg + "");
            }

            // Failures dismiss the dialog and tell the user the network failed.
            @Override
            public void onFailure(Call<Bean2> call, Throwable throwable) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });
    }

    /**
     * Same flow as http_cancel_order, but it calls delete_order; the screen closes only on code
     * "200".
     */
    private void http_delect() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().delete_order(id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean2 = response.body();
                if (bean2 == null) {
                    return;
                }
                if (bean2.code.equals("200")) {
                    ToastUtil.show(bean2.msg + "");
                    finish();
                }
                Logger.json(Instance.gson.toJson(bean2));
                ToastUtil.show(bean2.msg + "");
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable throwable) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });

    }

    /**
     * Same flow as http_cancel_order, but it calls check_order and is reached through
     * queren_shouhuo.
     */
    private void http_queren() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().check_order(id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean2 = response.body();
                if (bean2 == null) {
                    return;
                }
                if (bean2.code.equals("200")) {
                    ToastUtil.show(bean2.msg + "");
                    finish();
                }
                Logger.json(Instance.gson.toJson(bean2));
                ToastUtil.show(bean2.msg + "");
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable throwable) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });

    }

    /**
     * Shows a confirmation dialog whose title and confirm action both depend on flag, which
     * onClick sets just before calling this. The confirm handler reads flag when tapped, queues
     * the matching request and then dismisses the dialog; diss only dismisses. If flag is none of
     * "1", "2" or "3", the title stays as laid out and confirm only closes the dialog.
     */
    private void dialog() {
        final View view = View.inflate(this, R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView title = view.findViewById(R.id.title);
        if (flag.equals("1")) {
            title.setText("确认要取消订单吗？");
        }
        if (flag.equals("2")) {
            title.setText("确认要删除订单吗？");
        }
        if (flag.equals("3")) {
            title.setText("确认要确认收货吗？");
        }
        Button sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag.equals("1")) {
                    http_cancel_order();
                }
                if (flag.equals("2")) {
                    http_delect();
                }
                if (flag.equals("3")) {
                    http_queren();
                }
                builder.dismiss();
            }
        });

        Button diss = view.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }
}
