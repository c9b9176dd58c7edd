/*
 * Connects NewAddressActivity's views to its fields and its onClick handler. Each view is looked
 * up under the source root, cast to the field type and stored, and the five clickable ones get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this by clearing the
 * fields and listeners, and it can run only once.
 */
package com.next.fresh.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;

  /**
   * These references exist so unbind can remove listeners, including from views the activity has
   * no field for.
   */
  private View view7f0801d1;

  private View view7f080061;

  private View view7f080046;

  private View view7f080055;

  private View view7f080063;

  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onClick'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", ImageView.class);
    view7f0801d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delect, "field 'button_delect' and method 'onClick'");
    target.button_delect = Utils.castView(view, R.id.button_delect, "field 'button_delect'", Button.class);
    view7f080061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are bound without listeners, so taps on them never reach onClick.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.area_list, "field 'area_list' and method 'onClick'");
    target.area_list = Utils.castView(view, R.id.area_list, "field 'area_list'", TextView.class);
    view7f080046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and save views are found only to attach listeners; they are kept here, not in
    // target fields.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "method 'onClick'");
    view7f080063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddressActivity target = this.target;
    // target is cleared before the fields, so a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select = null;
    target.button_delect = null;
    target.name = null;
    target.phone = null;
    target.detail = null;
    target.area_list = null;

    // Removing each listener drops the anonymous class that holds the activity.
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
    view7f080046.setOnClickListener(null);
    view7f080046 = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f080063.setOnClickListener(null);
    view7f080063 = null;
  }
}
