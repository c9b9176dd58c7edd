/*
 * Shows the outcome of a payment started from PaymentOrderActivity. The type extra picks the
 * success or failure panel, and the price and method label from the same intent fill the text
 * views. Either view-order button opens MyOrderActivity, posts a MessageEvent3(1) on the default
 * EventBus, and closes this screen.
 */
package com.next.fresh.my.order;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.next.fresh.Bean.MessageEvent3;
import com.next.fresh.R;
import com.next.fresh.util.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 支付结果
 */
public class PaymentResultActivity extends BaseActivity {

    @BindView(R.id.payment_failure)
    LinearLayout payment_failure;
    @BindView(R.id.payment_success)
    LinearLayout payment_success;

    @BindView(R.id.pay_str)
    TextView pay_str;
    @BindView(R.id.money)
    TextView money;

    /**
     * These are copied from intent extras in initEventAndData, which replaces the empty defaults
     * with whatever the intent carries, null included.
     */
    private String type = "";
    private String all_price = "";
    private String pay = "";

    @Override
    protected int getLayoutId() {
        return R.layout.payment_result;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("支付结果");
        type = getIntent().getStringExtra("type");
        all_price = getIntent().getStringExtra("all_price");
        pay = getIntent().getStringExtra("pay");
        // Only "0" and "1" change visibility; any other value leaves both panels as the layout
        // defines them.
        if (type.equals("0")) {
            payment_success.setVisibility(View.VISIBLE);
            payment_failure.setVisibility(View.GONE);
        }
        if (type.equals("1")) {
            payment_failure.setVisibility(View.VISIBLE);
            payment_success.setVisibility(View.GONE);
        }
        money.setText("￥"+all_price);
        // Shows the method label exactly as PaymentOrderActivity passed it in its pay field.
        pay_str.setText(pay);

    }
    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.black, R.id.see_order, R.id.see_order2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            // see_order and see_order2 run identical steps: open the order list, post the event,
            // then finish.
            case R.id.see_order:
                startActivity(new Intent(PaymentResultActivity.this, MyOrderActivity.class));
                EventBus.getDefault().post(new MessageEvent3(1));
                finish();
                break;
            case R.id.see_order2:
                startActivity(new Intent(PaymentResultActivity.this, MyOrderActivity.class));
                EventBus.getDefault().post(new MessageEvent3(1));
                finish();
                break;
        }
    }

}
