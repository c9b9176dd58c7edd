/*
 * Connects AvailableCouponsActivity to its layout. The constructor looks up recyclerView,
 * refreshLayout and zanwushuju in the given root view, checks each one's type and stores it in the
 * activity's fields. It also routes clicks on the black view to the activity's onClick through a
 * debouncing listener. unbind reverses all of this, and it may run only once.
 */
package com.next.fresh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AvailableCouponsActivity_ViewBinding implements Unbinder {
  private AvailableCouponsActivity target;

  private View blackView;

  @UiThread
  public AvailableCouponsActivity_ViewBinding(AvailableCouponsActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set; a
    // missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailableCouponsActivity_ViewBinding(final AvailableCouponsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableCouponsActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;

    blackView.setOnClickListener(null);
    blackView = null;
  }
}
