/*
 * Binds PaymentOrderActivity's views and click listeners to its layout and releases them again.
 * The constructor finds each view under the source view and stores the two icons and the price
 * text in the activity's fields. It routes clicks on the icons, the back button and the confirm
 * button to the activity's onClick. The four view fields keep those clickable views so that unbind
 * can detach their listeners, and unbind may succeed only once per binding.
 */
package com.next.fresh.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

public class PaymentOrderActivity_ViewBinding implements Unbinder {
    private PaymentOrderActivity target;

    private View view2131231364;
    private View view2131231339;
    private View view2131230805;
    private View view2131231228;

    public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentOrderActivity_ViewBinding(final PaymentOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // is used in that error's message.
        view = Utils.findRequiredView(source, R.id.zhifu_img, "field 'zhifu_img' and method 'onClick'");
        target.zhifu_img = Utils.castView(view, R.id.zhifu_img, "field 'zhifu_img'", ImageView.class);
        view2131231364 = view;
        // The debouncing listener ignores clicks that follow too soon after a previous one, so a
        // quick double tap on confirm does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weixin_img, "field 'weixin_img' and method 'onClick'");
        target.weixin_img = Utils.castView(view, R.id.weixin_img, "field 'weixin_img'", ImageView.class);
        view2131231339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // all_price has no click handler, so it is only looked up, cast and stored.
        target.all_price = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'all_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
        view2131230805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
        view2131231228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentOrderActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zhifu_img = null;
        target.weixin_img = null;
        target.all_price = null;

        // Listeners are removed before the references are dropped, so later taps cannot reach the
        // activity after its fields are null.
        view2131231364.setOnClickListener(null);
        view2131231364 = null;
        view2131231339.setOnClickListener(null);
        view2131231339 = null;
        view2131230805.setOnClickListener(null);
        view2131230805 = null;
        view2131231228.setOnClickListener(null);
        view2131231228 = null;
    }
}
