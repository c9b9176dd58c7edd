/*
 * Binds the views of ChangePhone1Activity. The constructor assigns phone, code, send_code_tv and
 * send_code_tv2 from the source view and attaches debounced listeners to send_code_tv, black and
 * finish, all forwarding to target.onClick. The three clicked views are kept in fields so unbind
 * can remove their listeners. unbind then nulls every reference and throws on a second call.
 */
package com.next.fresh.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

public class ChangePhone1Activity_ViewBinding implements Unbinder {
  private ChangePhone1Activity target;

  private View view2131231193;

  private View view2131230805;

  private View view2131230910;

  /**
   * Binds against the activity's decor view, so ids are found across its whole layout.
   */
  public ChangePhone1Activity_ViewBinding(ChangePhone1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhone1Activity_ViewBinding(final ChangePhone1Activity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // send_code_tv is found once and used both for the field and as a click target.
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
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // finish is a click target only and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhone1Activity target = this.target;
    // A null target marks a binder that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.send_code_tv = null;
    target.send_code_tv2 = null;

    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
