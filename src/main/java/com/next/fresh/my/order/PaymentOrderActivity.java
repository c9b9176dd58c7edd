/*
 * Lets the user choose Alipay or WeChat Pay for an order, asks the backend for signed payment
 * parameters, hands them to EasyPay, and then opens the result screen. The chosen method is kept
 * in the pay field as a label string. onClick sets that field when an icon is tapped, and reads it
 * when confirm is tapped to decide whether http() or http_weixin() runs. Both request methods read
 * orderId and all_price from the launching intent. For every outcome the payment SDK reports, they
 * start PaymentResultActivity with a type code, the price and the pay label, then finish this
 * screen.
 */
package com.next.fresh.my.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.fresh.Bean.WeiXinBean;
import com.next.fresh.Bean.ZhifubaoBean;
import com.next.fresh.R;
import com.next.fresh.https.Http;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.Instance;
import com.next.fresh.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.alipay.AliPay;
import com.xgr.easypay.alipay.AlipayInfoImpli;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.easypay.wxpay.WXPay;
import com.xgr.easypay.wxpay.WXPayInfoImpli;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description 支付订单页面
 */
public class PaymentOrderActivity extends BaseActivity {

    /**
     * Tappable Alipay icon; its background switches between the selected and unselected drawables
     * to show the current choice.
     */
    @BindView(R.id.zhifu_img)
    ImageView zhifu_img;
    /**
     * Tappable WeChat Pay icon, toggled the same way as the Alipay icon so that only one looks
     * selected.
     */
    @BindView(R.id.weixin_img)
    ImageView weixin_img;
    @BindView(R.id.all_price)
    TextView all_price;

    /**
     * Holds "0" until an icon is tapped, then one of the two label strings. The same string is
     * forwarded to the result screen and displayed there, so any label change must also match the
     * equals checks in onClick.
     */
    private String pay = "0";// 支付宝，微信支付


    @Override
    protected int getLayoutId() {
        return R.layout.payment_order;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("支付订单");
        // If the all_price extra is missing, string concatenation prints "null" after the yuan
        // sign.
        all_price.setText("￥"+getIntent().getStringExtra("all_price"));
    }
    @Override
    protected void onViewCreated() {

    }

    /**
     * One handler serves the back button, the confirm button and both method icons, with clicks
     * routed here by PaymentOrderActivity_ViewBinding.
     */
    @OnClick({R.id.black, R.id.zhifu_img, R.id.weixin_img,R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            // Because pay holds exactly one value at a time, at most one of these checks matches.
            // With nothing chosen, only the toast appears and no request is sent.
            case R.id.sure:
                if (pay.equals("支付宝支付")) {
                    http();
                }
                if (pay.equals("微信支付")) {
                    http_weixin();
                }
                if (pay.equals("0")) {
                    ToastUtil.show("请选择支付方式");
                }
                break;
            case R.id.weixin_img:
                pay = "微信支付";
                zhifu_img.setBackgroundResource(R.mipmap.weixuan_dingdan);
                weixin_img.setBackgroundResource(R.mipmap.xuanzhong_dingdan);
                break;
            case R.id.zhifu_img:
                // Selecting Alipay marks its icon and resets the WeChat one, so repeated taps
                // simply re-select it.
                pay = "支付宝支付";
                zhifu_img.setBackgroundResource(R.mipmap.xuanzhong_dingdan);
                weixin_img.setBackgroundResource(R.mipmap.weixuan_dingdan);
                break;
        }
    }

    /*支付宝支付*/
    private void http() {
        // Retrofit delivers these callbacks on the Android main thread, so toasts and
        // startActivity are called directly inside them.
        Http.getHttpService().pay(getIntent().getStringExtra("orderId"), "1").enqueue(new Callback<ZhifubaoBean>() {
            @Override
            public void onResponse(Call<ZhifubaoBean> call, Response<ZhifubaoBean> response) {
                final ZhifubaoBean bean = response.body();
                // When the body or its data is null, nothing is shown at all. The server message
                // appears only when data is present but code is not "200".
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    if (bean.code.equals("200")) {
                        if (bean.data != null) {
                            // This local AliPay named pay shadows the field, which is why the
                            // callbacks below read PaymentOrderActivity.this.pay to forward the
                            // method label.
                            AliPay pay = new AliPay();
                            AlipayInfoImpli payInfo = new AlipayInfoImpli();
                            // bean.data.data is the order string passed to the Alipay SDK. The ""
                            // prefix turns a null value into the text "null" instead of throwing.
                            payInfo.setOrderInfo("" + bean.data.data);
                            EasyPay.pay(pay, PaymentOrderActivity.this, payInfo, new IPayCallback() {
                                @Override
                                public void success() {
                                    ToastUtil.show("支付成功");
                                    // A type of "0" makes PaymentResultActivity show its success
                                    // panel.
                                    startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class).putExtra("type", "0").putExtra("all_price", getIntent().getStringExtra("all_price")).putExtra("pay", PaymentOrderActivity.this.pay));
                                    finish();
                                }

                                @Override
                                public void failed() {
                                    ToastUtil.show("支付失败");
                                    startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", getIntent().getStringExtra("all_price")).putExtra("pay", PaymentOrderActivity.this.pay));
                                    finish();
                                }

                                @Override
                                public void cancel() {
                                    // A cancel is reported to the result screen like a failure,
                                    // with type "1", but without the failure toast.
                                    startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", getIntent().getStringExtra("all_price")).putExtra("pay", PaymentOrderActivity.this.pay));
                                    finish();
                                }
                            });
                        }
                    } else {
                        ToastUtil.show("" + bean.msg);
                    }

                }

            }

            // Network failures are ignored, so the screen stays as it is and shows no message.
            @Override
            public void onFailure(Call<ZhifubaoBean> call, Throwable t) {

            }
        });
    }

    /*微信支付*/
    private void http_weixin() {
        Http.getHttpService().wxpay(getIntent().getStringExtra("orderId")).enqueue(new Callback<WeiXinBean>() {
            @Override
            public void onResponse(Call<WeiXinBean> call, Response<WeiXinBean> response) {
                final WeiXinBean bean = response.body();
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    if (bean.code.equals("200")) {
                        if (bean.data != null) {
                            /* 微信支付 传入appId */
                            WXPay pay = WXPay.getInstance(PaymentOrderActivity.this, "" + bean.data.appId);
                            WXPayInfoImpli payInfo = new WXPayInfoImpli();
                            // Each server value is forced to a string with "" +, so a missing
                            // field is sent to the SDK as "null".
                            payInfo.setTimestamp("" + bean.data.timestamp);
                            payInfo.setSign("" + bean.data.sign);
                            payInfo.setPrepayId("" + bean.data.prepayId);
                            payInfo.setPartnerid("" + bean.data.partnerId);
                            payInfo.setAppid("" + bean.data.appId);
                            payInfo.setNonceStr("" + bean.data.nonceStr);
                            // The package value is a fixed literal rather than a value read from
                            // the response.
                            payInfo.setPackageValue("Sign=WXPay");
                            EasyPay.pay(pay, PaymentOrderActivity.this, payInfo, new IPayCallback() {
                                @Override
                                public void success() {
                                    ToastUtil.show("支付成功");
                                    // This path uses the same type codes as the Alipay path: "0"
                                    // for success, "1" for failure or cancel.
                                    startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class).putExtra("type", "0").putExtra("all_price", getIntent().getStringExtra("all_price")).putExtra("pay", PaymentOrderActivity.this.pay));
                                    finish();
                                }

                                @Override
                                public void failed() {
                                    ToastUtil.show("支付失败");
                                    startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", getIntent().getStringExtra("all_price")).putExtra("pay", PaymentOrderActivity.this.pay));
                                    finish();
                                }

                                @Override
                                public void cancel() {
                                    startActivity(new Intent(PaymentOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", getIntent().getStringExtra("all_price")).putExtra("pay", PaymentOrderActivity.this.pay));
                                    finish();
                                }
                            });
                        }
                    } else {
                        ToastUtil.show("" + bean.msg);
                    }

                }

            }

            // As with the Alipay request, a failed call leaves the user with no feedback.
            @Override
            public void onFailure(Call<WeiXinBean> call, Throwable t) {

            }
        });
    }

}
