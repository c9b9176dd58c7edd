/*
 * Connects PaymentResultActivity to its layout. The constructor stores the two result panels and
 * the two text views in the activity's fields. It sends clicks on the back button and on both
 * view-order buttons to the activity's onClick. The three view fields remember the clickable views
 * so that unbind can remove their listeners. unbind clears everything and throws if called a
 * second time.
 */
package com.next.fresh.my.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
    private PaymentResultActivity target;

    private View view2131230805;
    private View view2131231182;
    private View view2131231183;

    public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not
        // of the given class.
        target.payment_failure = Utils.findRequiredViewAsType(source, R.id.payment_failure, "field 'payment_failure'", LinearLayout.class);
        target.payment_success = Utils.findRequiredViewAsType(source, R.id.payment_success, "field 'payment_success'", LinearLayout.class);
        target.pay_str = Utils.findRequiredViewAsType(source, R.id.pay_str, "field 'pay_str'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        // Views that are only clickable are not stored in the activity, only in this binding's
        // fields for later unbinding.
        view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
        view2131230805 = view;
        // The debouncing listener ignores a click that arrives too soon after another, so a double
        // tap does not open the order list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.see_order, "method 'onClick'");
        view2131231182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.see_order2, "method 'onClick'");
        view2131231183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentResultActivity target = this.target;
        // Clearing target first makes a repeated unbind fail immediately instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payment_failure = null;
        target.payment_success = null;
        target.pay_str = null;
        target.money = null;

        // Removing the listeners stops late clicks from reaching an activity whose bound fields
        // are now null.
        view2131230805.setOnClickListener(null);
        view2131230805 = null;
        view2131231182.setOnClickListener(null);
        view2131231182 = null;
        view2131231183.setOnClickListener(null);
        view2131231183 = null;
    }
}
