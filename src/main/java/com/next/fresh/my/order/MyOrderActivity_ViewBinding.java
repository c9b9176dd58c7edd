/*
 * Construction finds black in the given tree and sends its clicks to the activity's onClick;
 * unbind removes that listener and may run only once.
 */
package com.next.fresh.my.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

/**
 * Binds only the back button of MyOrderActivity to its onClick; other views are looked up manually.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Holds the black view so unbind can clear its listener.
   */
  private View view2131230805;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without black throws here.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131230805.setOnClickListener(null);
    view2131230805 = null;
  }
}
