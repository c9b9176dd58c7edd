/*
 * Binds the views of WeiXinPhoneActivity. The constructor looks up the two EditTexts and two
 * Buttons in the source view, assigns them to the activity's fields, and attaches debounced click
 * listeners to send_code_tv, login and black, all forwarding to target.onClick. The clicked views
 * are kept in fields so unbind can detach their listeners. unbind clears every reference and may
 * run only once.
 */
package com.next.fresh.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

public class WeiXinPhoneActivity_ViewBinding implements Unbinder {
  private WeiXinPhoneActivity target;

  private View view2131231193;

  private View view2131231035;

  private View view2131230805;

  /**
   * Uses the window's decor view as the root, so ids are found anywhere in the activity's layout.
   */
  public WeiXinPhoneActivity_ViewBinding(WeiXinPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeiXinPhoneActivity_ViewBinding(final WeiXinPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or has the wrong type; the quoted text names
    // the field in that error.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // send_code_tv is both a field and a click target, so it is found once, cast for the field,
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onClick'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", Button.class);
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // send_code_tv2 gets no listener; it only displays the countdown.
    target.send_code_tv2 = Utils.findRequiredViewAsType(source, R.id.send_code_tv2, "field 'send_code_tv2'", Button.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeiXinPhoneActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.send_code_tv = null;
    target.send_code_tv2 = null;

    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
  }
}
