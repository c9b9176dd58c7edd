/*
 * Binds MessageActivity's twelve row views from a root view into the activity's fields, and sends
 * clicks on the back view and the four row containers to the activity's onClick. Binding happens
 * once in the constructor on the UI thread. unbind undoes it by clearing the fields and detaching
 * the listeners, after which target is null and a second unbind throws.
 */
package com.next.fresh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Only the clickable views are kept here, because none of them has an activity field; unbind
   * needs them to remove the listeners.
   */
  private View view2131230805;

  private View view2131230855;

  private View view2131230857;

  private View view2131230858;

  private View view2131230859;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Delegates with the window's decor view, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message. The layout and the field types must therefore stay in step.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.button_wuliu = Utils.findRequiredViewAsType(source, R.id.button_wuliu, "field 'button_wuliu'", Button.class);
    target.details_wuliu = Utils.findRequiredViewAsType(source, R.id.details_wuliu, "field 'details_wuliu'", TextView.class);
    target.time_wuliu = Utils.findRequiredViewAsType(source, R.id.time_wuliu, "field 'time_wuliu'", TextView.class);
    target.button_yaoqing = Utils.findRequiredViewAsType(source, R.id.button_yaoqing, "field 'button_yaoqing'", Button.class);
    target.details_yaoqing = Utils.findRequiredViewAsType(source, R.id.details_yaoqing, "field 'details_yaoqing'", TextView.class);
    target.time_yaoqing = Utils.findRequiredViewAsType(source, R.id.time_yaoqing, "field 'time_yaoqing'", TextView.class);
    target.button_youhuiquan = Utils.findRequiredViewAsType(source, R.id.button_youhuiquan, "field 'button_youhuiquan'", Button.class);
    target.details_youhuiquan = Utils.findRequiredViewAsType(source, R.id.details_youhuiquan, "field 'details_youhuiquan'", TextView.class);
    target.time_youhuiquan = Utils.findRequiredViewAsType(source, R.id.time_youhuiquan, "field 'time_youhuiquan'", TextView.class);
    // The quoted text names the method rather than a field, since these views are only click
    // sources.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230805 = view;
    // The debouncing wrapper ignores a click that comes in while an earlier one is still pending.
    // It then forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containt, "method 'onClick'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containt_wuliu, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containt_yaoqing, "method 'onClick'");
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containt_youhuiquan, "method 'onClick'");
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated call hits the check above, even though
    // the other fields are cleared afterwards.
    this.target = null;

    target.button = null;
    target.details = null;
    target.time = null;
    target.button_wuliu = null;
    target.details_wuliu = null;
    target.time_wuliu = null;
    target.button_yaoqing = null;
    target.details_yaoqing = null;
    target.time_yaoqing = null;
    target.button_youhuiquan = null;
    target.details_youhuiquan = null;
    target.time_youhuiquan = null;

    // Without removing the listeners, the views would keep referencing the activity through the
    // anonymous classes.
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
  }
}
