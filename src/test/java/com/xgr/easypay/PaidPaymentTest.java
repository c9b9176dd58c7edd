package com.xgr.easypay;

import android.app.Activity;
import android.view.View;

import com.next.fresh.JobTest;
import com.next.fresh.MainActivity;
import com.next.fresh.R;
import com.next.fresh.my.order.MyOrderActivity;
import com.next.fresh.my.order.PaymentResultActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The paid answer of the payment stand-in, which only test code in this package can give. */
public class PaidPaymentTest extends JobTest {

    @After
    public void unpaidAgain() {
        EasyPay.payer = EasyPay.UNPAID;
    }

    // J24 paid: Alipay answers paid, the success panel shows the amount and the method
    @Test
    public void paidOrderShowsSuccessPanel() {
        EasyPay.payer = (payWay, activity, payInfo, callback) -> callback.success();
        logIn("13800138000");
        server.setOrderStatus(3, 10);
        MainActivity main = launch(2);
        click(main, R.id.order);
        Activity orders = next(main);
        waitUntil("the unpaid order", () -> withText(orders.getWindow().getDecorView(), "立即付款") != null);
        click(withText(orders.getWindow().getDecorView(), "立即付款"));
        Activity pay = next(orders);
        String amount = text(pay.getWindow().getDecorView(), R.id.all_price);
        click(pay, R.id.zhifu_img);
        click(pay, R.id.sure);
        assertEquals("支付成功", toast());
        Activity result = next(pay);
        assertTrue(result instanceof PaymentResultActivity);
        assertEquals(View.VISIBLE, result.findViewById(R.id.payment_success).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.payment_failure).getVisibility());
        assertEquals(amount, text(result.getWindow().getDecorView(), R.id.money));
        assertEquals("支付宝支付", text(result.getWindow().getDecorView(), R.id.pay_str));
        click(result, R.id.see_order);
        assertTrue(next(result) instanceof MyOrderActivity);
    }
}
