/*
 * Binds the fragment's RecyclerView, SmartRefreshLayout and empty-state LinearLayout from the
 * inflated view. There are no click listeners, so unbind only nulls the three fields and throws if
 * the bindings were already cleared.
 */
package com.next.fresh.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AvailableCouponsFragment_ViewBinding implements Unbinder {
  private AvailableCouponsFragment target;

  /**
   * Only the two-argument constructor exists, because the fragment passes in its own inflated root
   * view.
   */
  public AvailableCouponsFragment_ViewBinding(AvailableCouponsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AvailableCouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;
  }
}
