/*
 * Puts the grid and the refresh layout into YuDingActivity's fields and forwards clicks on the
 * black view to its onClick. unbind nulls both fields, which is why the activity's network
 * callbacks check refreshLayout before using it, and detaches the click listener.
 */
package com.next.fresh.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YuDingActivity_ViewBinding implements Unbinder {
  private YuDingActivity target;

  /**
   * Holds the back view only so unbind can remove its listener.
   */
  private View view2131230805;

  public YuDingActivity_ViewBinding(YuDingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YuDingActivity_ViewBinding(final YuDingActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView_yuding = Utils.findRequiredViewAsType(source, R.id.recyclerView_yuding, "field 'recyclerView_yuding'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230805 = view;
    // Debounced, so a double tap calls onClick, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YuDingActivity target = this.target;
    // target is nulled on the first unbind, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_yuding = null;
    target.refreshLayout = null;

    view2131230805.setOnClickListener(null);
    view2131230805 = null;
  }
}
