/*
 * Shows a checkout screen for cart items passed in through the Intent, builds the order payload
 * and pays for it. On start it loads the user's addresses, showing the first one or an empty "add
 * address" card, lists the items, and works out the goods subtotal and the total with freight
 * while turning each item into a JsonBean. EventBus events from the address and coupon screens
 * replace the address id and discount the total. Submitting needs a payment method, an address and
 * a delivery date and hour; the order is then created, its order id goes to Alipay or WeChat Pay,
 * and any payment outcome opens PaymentResultActivity and closes this screen.
 */
package com.next.fresh.my.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.next.fresh.Bean.CreateOrderBean;
import com.next.fresh.Bean.JsonBean;
import com.next.fresh.Bean.MessageEvent;
import com.next.fresh.Bean.MessageEvent2;
import com.next.fresh.Bean.MyAdressBean;
import com.next.fresh.Bean.OrderBean;
import com.next.fresh.Bean.WeiXinBean;
import com.next.fresh.Bean.ZhifubaoBean;
import com.next.fresh.R;
import com.next.fresh.home.AvailableCouponsActivity;
import com.next.fresh.https.ApplicationValues;
import com.next.fresh.https.Http;
import com.next.fresh.my.MyAddressActivity;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.EasyProgressDialog;
import com.next.fresh.util.ImageLoader;
import com.next.fresh.util.Instance;
import com.next.fresh.util.MathUtil;
import com.next.fresh.util.MyDialog;
import com.next.fresh.util.RecyclerItemClickListener;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.alipay.AliPay;
import com.xgr.easypay.alipay.AlipayInfoImpli;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.easypay.wxpay.WXPay;
import com.xgr.easypay.wxpay.WXPayInfoImpli;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCarOrderActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.xianshi_address)
    CardView xianshi_address;
    @BindView(R.id.tianxie_address)
    CardView tianxie_address;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.info)
    EditText info;
    @BindView(R.id.weixin_img)
    ImageView weixin_img;
    @BindView(R.id.zhifu_img)
    ImageView zhifu_img;
    @BindView(R.id.youhui)
    TextView youhui;
    @BindView(R.id.all_price)
    TextView all_price;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.transport)
    TextView transport;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.date_img)
    ImageView date_img;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.time_img)
    ImageView time_img;
    /**
     * Cart lines shown and submitted; init replaces this empty list with the "beanList" extra.
     */
    private List<OrderBean> mList = new ArrayList<>();
    /**
     * Id of the delivery address sent as addressId; empty means none chosen, and tijiao_http
     * refuses to submit.
     */
    private String address_id = "";
    /**
     * Chosen coupon id, sent as voucherId; it is cleared each time the coupon picker is reopened.
     */
    private String youhuijuanid = "";
    /**
     * Discount amount of the chosen coupon as text, written by Event(MessageEvent2).
     */
    private String limit = "";
    /**
     * Cart id from the launching Intent, sent as cartId.
     */
    private String car_id = "";
    private String youhuijuan_str = "";
    /**
     * One entry per cart line; serialized with Gson into the "json" request field.
     */
    private List<JsonBean> jsonBeans = new ArrayList<>();
    /**
     * Reassigned for every cart line in init, so each JsonBean keeps its own make list rather than
     * one shared list.
     */
    private List<JsonBean.MakeBean> makeBeans = new ArrayList<>();
    /**
     * Reused by setDate and reset to the current time on each call.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * Both set when an hour is tapped, then compared to reject delivery times that are not in the
     * future.
     */
    Date arriveTime;
    Date now;
    private EasyProgressDialog easyProgressDialog;

    /**
     * Hour choices 1 to 24 for the delivery-time dialog.
     */
    private List<String> list_time = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.shoppingcarorderactivity;
    }



    /**
     * Reads the Intent extras, fills the list and prices, and builds jsonBeans; the address
     * request runs in the background alongside this.
     */
    @Override
    protected void initEventAndData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {  //加上判断
            EventBus.getDefault().register(this);
        }
        easyProgressDialog = new EasyProgressDialog(this);
        ((TextView) findViewById(R.id.title)).setText("填写订单");
        // Asynchronous; its callback may replace the address views after this method returns.
        address_http();


        car_id = getIntent().getStringExtra("car_id");
        // Unchecked cast of the serialized list; the adapter is only built when the extra is
        // present.
        mList = (List<OrderBean>) getIntent().getSerializableExtra("beanList");
        if (mList != null) {
            adapter();
        }
        // The "yunfei" extra is the freight and is shown as given, even when it is the text
        // "null".
        transport.setText("￥" + getIntent().getStringExtra("yunfei"));

        // Line totals are price times quantity, e.g. price "12.5" and num 2 give "25.0".
        List<String> lineTotals = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            lineTotals.add("" + (Double.valueOf(mList.get(i).getPrice()) * Double.valueOf("" + mList.get(i).getNum())));
            JsonBean jsonBean = new JsonBean();
            jsonBean.setGoodsid(mList.get(i).getGoods_id());
            jsonBean.setNum(mList.get(i).getNum());
            jsonBean.setStandards_id(mList.get(i).getSpec_id());
            jsonBean.setTag(mList.get(i).getTag());
            // each goods item gets its own list of make options
            makeBeans = new ArrayList<>();
            if (mList.get(i).make != null && mList.get(i).make.size() > 0) {
                for (int j = 0; j < mList.get(i).make.size(); j++) {
                    JsonBean.MakeBean makeBean = new JsonBean.MakeBean();
                    makeBean.setFoodid(mList.get(i).make.get(j).getFoodid());
                    makeBean.setIs_make(mList.get(i).make.get(j).getIs_make());
                    makeBean.setMake_price(mList.get(i).make.get(j).getMake_price());
                    makeBeans.add(makeBean);
                }
            }

            jsonBean.setMake(makeBeans);
            jsonBeans.add(jsonBean);
            // Logs the whole list built so far on each pass, so the last log holds every line.
            Logger.json(Instance.gson.toJson(jsonBeans));
        }
        // The subtotal comes from MathUtil.plusStr over the line totals and is shown unformatted.
        String goodsTotal = MathUtil.plusStr(lineTotals);
        price.setText("" + goodsTotal);
        // When the freight extra is the literal text "null", the total is left empty and not
        // summed.
        if (!getIntent().getStringExtra("yunfei").equals("null")) {
            all_price.setText("" + MathUtil.plusStr(goodsTotal, getIntent().getStringExtra("yunfei")));
        }

        // Hours 1 to 24; with SimpleDateFormat's default lenient parsing, hour 24 becomes midnight
        // of the following day.
        list_time.add("1");
        list_time.add("2");
        list_time.add("3");
        list_time.add("4");
        list_time.add("5");
        list_time.add("6");
        list_time.add("7");
        list_time.add("8");
        list_time.add("9");
        list_time.add("10");
        list_time.add("11");
        list_time.add("12");
        list_time.add("13");
        list_time.add("14");
        list_time.add("15");
        list_time.add("16");
        list_time.add("17");
        list_time.add("18");
        list_time.add("19");
        list_time.add("20");
        list_time.add("21");
        list_time.add("22");
        list_time.add("23");
        list_time.add("24");
    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * Every handled click lands here; the two date views and two time views all open the same
     * date-then-hour flow.
     */
    @OnClick({R.id.black, R.id.tianxie_address, R.id.weixin_img, R.id.zhifu_img, R.id.select_youhuijuan, R.id.tijiao,
            R.id.xianshi_address, R.id.date_tv, R.id.time_tv, R.id.date_img, R.id.time_img
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.time_img:
                setDate();
                break;
            case R.id.time_tv:
                setDate();
                break;
            case R.id.date_img:
                setDate();
                break;
            case R.id.date_tv:
                setDate();
                break;
            // Both address cards open the address list with type "1"; the chosen address returns
            // through Event(MessageEvent).
            case R.id.tianxie_address:
                startActivity(new Intent(ShoppingCarOrderActivity.this, MyAddressActivity.class).putExtra("type", "1"));
                break;
            case R.id.xianshi_address:
                startActivity(new Intent(ShoppingCarOrderActivity.this, MyAddressActivity.class).putExtra("type", "1"));
                break;
            // These labels are compared word for word in tijiao_http to choose the payment
            // channel, so both places must use identical text.
            case R.id.weixin_img:
                pay = "微信支付";
                zhifu_img.setBackgroundResource(R.mipmap.weixuan_dingdan);
                weixin_img.setBackgroundResource(R.mipmap.xuanzhong_dingdan);
                break;
            case R.id.zhifu_img:
                pay = "支付宝支付";
                zhifu_img.setBackgroundResource(R.mipmap.xuanzhong_dingdan);
                weixin_img.setBackgroundResource(R.mipmap.weixuan_dingdan);
                break;
            case R.id.select_youhuijuan:
                // The total goes back to the undiscounted one, so the coupon picked before goes too.
                youhuijuanid = "";
                youhui.setText("");
                // Rebuilt from subtotal plus freight, so a coupon chosen now is taken off the
                // undiscounted amount and not applied twice.
                all_price.setText("" + MathUtil.plusStr(price.getText().toString(), getIntent().getStringExtra("yunfei")));
                // The coupon screen gets the current total, presumably to filter coupons by it.
                startActivity(new Intent(ShoppingCarOrderActivity.this, AvailableCouponsActivity.class).putExtra
                        ("all_price", all_price.getText().toString()));
                break;
            case R.id.tijiao:
                // pay stays empty until a payment icon is tapped, which blocks submission.
                if (pay.equals("")) {
                    ToastUtil.show("请输入支付方式");
                } else {
                    tijiao_http();
                }
                break;
        }
    }

    /**
     * Runs on the main thread; an address chosen elsewhere replaces the default loaded by
     * address_http.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        xianshi_address.setVisibility(View.VISIBLE);
        tianxie_address.setVisibility(View.GONE);
        tv_address.setText(event.address);
        tv_name.setText(event.name);
        address_id = event.id;
    }


    /**
     * Takes the coupon amount off the total shown on screen, so that text must parse as a number.
     * Example: total "58.00" and limit 10 become "48.00".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent2 event) {
        // Pattern "##0.00" always gives two decimals and at least one integer digit, e.g. 0.5
        // becomes "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        youhuijuanid = event.youhuijuan_id + "";
        youhui.setText("优惠券￥" + event.limit);
        youhuijuan_str = "" + event.limit;
        Double all = Double.valueOf(all_price.getText().toString());
        Double discount = Double.valueOf("" + event.limit);

        all_price.setText(decimalFormat.format(all - discount));
        limit = event.limit + "";
    }

    /**
     * Builds a fresh adapter over mList each call; it is called from init and again after the
     * address list loads.
     */
    private void adapter() {
        CommonAdapter<OrderBean> adapter = new CommonAdapter<OrderBean>(ShoppingCarOrderActivity.this,
                R.layout.item_order_details_activity, mList) {
            @Override
            protected void convert(ViewHolder holder, OrderBean shoppingCarBean, int position) {
                holder.setText(R.id.goodname, shoppingCarBean.getGoodsName());
                ImageView goodimg = holder.getConvertView().findViewById(R.id.goodimg);
                ImageLoader.defaultWith(ShoppingCarOrderActivity.this, shoppingCarBean.getGoodsImg(), goodimg);
                holder.setText(R.id.goodprice, "￥" + shoppingCarBean.getPrice());
                holder.setText(R.id.goodnum, "数量：" + shoppingCarBean.getNum());
                holder.setText(R.id.guige, shoppingCarBean.getSpec_str());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Loads the user's saved addresses and preselects the first one; only code "200" changes the
     * screen.
     */
    private void address_http() {
        Http.getHttpService().getAddressList(ApplicationValues.token).enqueue(new Callback<MyAdressBean>() {
            @Override
            public void onResponse(Call<MyAdressBean> call, Response<MyAdressBean> response) {
                MyAdressBean adressBean = response.body();
                // A missing body or data leaves the address cards as they are.
                if (adressBean == null || adressBean.data == null) {
                } else {
                    Logger.json(Instance.gson.toJson(adressBean));
                    if (adressBean.code.equals("200")) {
                        if (adressBean.data.list != null) {
                            // An empty list shows the add-address card; otherwise the first entry
                            // is shown as area, city, district and detail run together.
                            if (adressBean.data.list.size() == 0) {
                                tianxie_address.setVisibility(View.VISIBLE);
                                xianshi_address.setVisibility(View.GONE);
                            } else {
                                xianshi_address.setVisibility(View.VISIBLE);
                                tianxie_address.setVisibility(View.GONE);
                                tv_address.setText(adressBean.data.list.get(0).area_name + adressBean.data.list.get(0).city_name +
                                        adressBean.data.list.get(0).district_name + adressBean.data.list.get(0).detail);
                                tv_name.setText(adressBean.data.list.get(0).name + "  " + adressBean.data.list.get(0).mobile);
                                // The first address becomes the default for submission until an
                                // address event replaces it.
                                address_id = "" + adressBean.data.list.get(0).addressId;

                            }
                        }
                        // Re-binds the cart list once the address reply arrives.
                        adapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyAdressBean> call, Throwable t) {

            }
        });
    }

    /**
     * Payment method label; empty until the user picks WeChat or Alipay.
     */
    private String pay = "";
    /**
     * Checks address, then date, then hour, showing the first missing one, and only then posts the
     * order as multipart text fields.
     */
    private void tijiao_http() {
        if (TextUtils.isEmpty(address_id)) {
            ToastUtil.show("请输入地址");
        } else if (TextUtils.isEmpty(date_tv.getText().toString())) {
            ToastUtil.show("请输入选择最晚到货时间");
        } else if (TextUtils.isEmpty(time_tv.getText().toString())) {
            ToastUtil.show("请输入选择最晚到货时间");
        } else {
            // The progress dialog is dismissed in both the success and failure callbacks.
            easyProgressDialog.showProgressDlg(R.string.common_loading);
            Logger.json(Instance.gson.toJson(jsonBeans));
            Map<String, RequestBody> params = new HashMap<>();
            params.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
            params.put("addressId", Http.toRequestBodyOfText(address_id));
            params.put("json", Http.toRequestBodyOfText(Instance.gson.toJson(jsonBeans)));
            // The total is read from the screen, so it already includes any coupon discount.
            params.put("total", Http.toRequestBodyOfText(all_price.getText().toString()));
            params.put("voucherId", Http.toRequestBodyOfText(youhuijuanid));
            params.put("cartId", Http.toRequestBodyOfText("" + car_id));
            params.put("mark", Http.toRequestBodyOfText(info.getText().toString()));
            // Arrival time is the picked date, two spaces, then the hour text such as "9:00".
            params.put("arrive_time", Http.toRequestBodyOfText(date_tv.getText().toString() + "  " + time_tv.getText().toString()));
            Http.getHttpService().createOrder(params).enqueue(new Callback<CreateOrderBean>() {
                @Override
                public void onResponse(Call<CreateOrderBean> call, Response<CreateOrderBean> response) {
                    easyProgressDialog.dismissProgressDlg();
                    CreateOrderBean createOrderBean = response.body();
                    if (createOrderBean == null || createOrderBean.data == null) {
                    } else {
                        Logger.json(Instance.gson.toJson(createOrderBean));
                        // With code "200", the new order id goes to the payment request matching
                        // the pay label; any other label starts no payment.
                        if (createOrderBean.code.equals("200")) {
                            if (pay.equals("支付宝支付")) {
                                http("" + createOrderBean.data.orderid);
                            }
                            if (pay.equals("微信支付")) {
                                http_weixin("" + createOrderBean.data.orderid);
                            }
                        } else {
                            // Non-200 replies show the server's message.
                            ToastUtil.show("" + createOrderBean.msg);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CreateOrderBean> call, Throwable t) {
                    easyProgressDialog.dismissProgressDlg();
                    ToastUtil.show("网络连接失败");
                }
            });
        }
    }

    /**
     * Shows the hour list for the given date; tapping an hour checks that date plus hour is still
     * in the future before accepting it.
     */
    private void dialog(final String date) {
        View view = View.inflate(ShoppingCarOrderActivity.this, R.layout.item_time, null);
        final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        CommonAdapter<String> adapter = new CommonAdapter<String>(ShoppingCarOrderActivity.this,
                R.layout.item_time_adapter, list_time) {
            @Override
            protected void convert(ViewHolder holder, String string, int position) {
                // Each row shows the hour with ":00", e.g. "14" becomes "14:00".
                holder.setText(R.id.text_time, list_time.get(position) + ":00");
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener
                .OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                String datetime = date;
                // Builds e.g. date + " 9:00:00"; SimpleDateFormat also parses the unpadded month
                // and day produced by setDate.
                datetime = datetime + " " + list_time.get(position) + ":00:00";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    arriveTime = sdf.parse(datetime);

                    now = new Date(System.currentTimeMillis());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Positive means the chosen hour is later than now.
                long diff = arriveTime.getTime() - now.getTime();
                // Accepted: date and hour replace their icons and the dialog closes.
                if (diff > 0) {
                    time_img.setVisibility(View.GONE);
                    time_tv.setVisibility(View.VISIBLE);
                    time_tv.setText(list_time.get(position) + ":00");
                    date_tv.setVisibility(View.VISIBLE);
                    date_img.setVisibility(View.GONE);
                    date_tv.setText(date);
                    builder.dismiss();
                } else {
                    time_img.setVisibility(View.VISIBLE);
                    time_tv.setVisibility(View.GONE);
                    date_tv.setVisibility(View.GONE);
                    date_img.setVisibility(View.VISIBLE);
                    date_tv.setText("");
                    ToastUtil.show("预计送达时间不可小于当前时间");
                }
            }
        }));
        builder.show();

    }

    /**
     * Opens a date picker set to today; confirming passes the date on to the hour dialog.
     */
    public void setDate() {
        //LayoutInflater是用来找layout文件夹下的xml布局文件，并且实例化
        final LinearLayout dateLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.date_dialog, null);
        //获取DatePicker控件
        final DatePicker datePicker = dateLayout.findViewById(R.id.date_picker);
        // Hides the calendar view, leaving only the picker's date fields.
        datePicker.setCalendarViewShown(false);
        //获取当前时间，设置DatePicker当前时间为系统时间
        calendar.setTimeInMillis(System.currentTimeMillis());
        // No change listener is set; the date is read only when the positive button is pressed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(ShoppingCarOrderActivity.this);
        dialog.setView(dateLayout);
        dialog.setTitle("设置日期信息");
        dialog.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //点击确认按钮，弹出时间选择
                dialog(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
            }
        });
        dialog.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        dialog.create().show();
    }


    /**
     * Requests Alipay order info for the order and hands it to EasyPay; each outcome opens the
     * result screen and finishes this one.
     */
    private void http(String orderid) {
        Http.getHttpService().pay(orderid, "1").enqueue(new Callback<ZhifubaoBean>() {
            @Override
            public void onResponse(Call<ZhifubaoBean> call, Response<ZhifubaoBean> response) {
                ZhifubaoBean createOrderBean = response.body();
                // A missing body or data is ignored without a message.
                if (createOrderBean == null || createOrderBean.data == null) {
                } else {
                    Logger.json(Instance.gson.toJson(createOrderBean));
                    if (createOrderBean.code.equals("200")) {
                        if (createOrderBean.data != null) {
                            final AliPay aliPay = new AliPay();
                            AlipayInfoImpli alipay = new AlipayInfoImpli();
                            // 这段字符串由服务器返回
                            alipay.setOrderInfo("" + createOrderBean.data.data);
                            EasyPay.pay(aliPay, ShoppingCarOrderActivity.this, alipay, new
                                    IPayCallback() {
                                        @Override
                                        public void success() {
                                            // Success passes type "0"; failure and cancel below
                                            // pass type "1", along with the total shown and the
                                            // pay label.
                                            startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "0").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                            ShoppingCarOrderActivity.this.finish();
                                        }

                                        @Override
                                        public void failed() {
                                            startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                            ShoppingCarOrderActivity.this.finish();
                                        }

                                        @Override
                                        public void cancel() {
                                            startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                            ShoppingCarOrderActivity.this.finish();
                                        }
                                    });
                        }

                    } else {
                        ToastUtil.show("" + createOrderBean.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ZhifubaoBean> call, Throwable t) {
                // Network failures only show a toast; the created order is not removed here.
                ToastUtil.show("网络连接失败");
            }
        });
    }

    // 微信支付
    private void http_weixin(String orderid) {
        // Asks the server for WeChat Pay parameters for the order and starts payment through
        // EasyPay with the returned app id.
        Http.getHttpService().wxpay(orderid).enqueue(new Callback<WeiXinBean>() {
            @Override
            public void onResponse(Call<WeiXinBean> call, Response<WeiXinBean> response) {
                WeiXinBean createOrderBean = response.body();
                if (createOrderBean == null || createOrderBean.data == null) {
                } else {
                    Logger.json(Instance.gson.toJson(createOrderBean));
                    if (createOrderBean.code.equals("200")) {
                        if (createOrderBean.data != null) {
                            String wechatAppId = "" + createOrderBean.data.appId;
                            // The WXPay instance is bound to the app id from the response, which
                            // is also set on the pay info.
                            final WXPay wxPay = WXPay.getInstance(ShoppingCarOrderActivity.this, wechatAppId);
                            WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
                            // Timestamp, sign, prepay id, partner id and nonce come straight from
                            // the server, so the signature stays valid only if they are passed
                            // unchanged.
                            wxPayInfoImpli.setTimestamp("" + createOrderBean.data.timestamp);
                            wxPayInfoImpli.setSign("" + createOrderBean.data.sign);
                            wxPayInfoImpli.setPrepayId("" + createOrderBean.data.prepayId);
                            wxPayInfoImpli.setPartnerid("" + createOrderBean.data.partnerId);
                            wxPayInfoImpli.setAppid("" + createOrderBean.data.appId);
                            wxPayInfoImpli.setNonceStr("" + createOrderBean.data.nonceStr);
                            // Fixed package value expected by the WeChat app payment request.
                            wxPayInfoImpli.setPackageValue("Sign=WXPay");
                            EasyPay.pay(wxPay, ShoppingCarOrderActivity.this, wxPayInfoImpli, new
                                    IPayCallback() {
                                        @Override
                                        public void success() {
                                            // Same result handling as Alipay: type "0" on success,
                                            // "1" on failure or cancel, and the screen always
                                            // finishes.
                                            startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "0").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                            ShoppingCarOrderActivity.this.finish();
                                        }

                                        @Override
                                        public void failed() {
                                            startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                            ShoppingCarOrderActivity.this.finish();
                                        }

                                        @Override
                                        public void cancel() {
                                            startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                            ShoppingCarOrderActivity.this.finish();
                                        }
                                    });

                        }

                    } else {
                        // Non-200 replies show the server's message and no payment starts.
                        ToastUtil.show("" + createOrderBean.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<WeiXinBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }
}
