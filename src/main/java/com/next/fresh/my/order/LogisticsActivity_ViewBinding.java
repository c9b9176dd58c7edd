/*
 * Binds LogisticsActivity's timeline list into its recyclerView field, and sends clicks on the back
 * view and the customer-service button to the activity's onClick.
 */
package com.next.fresh.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View blackView;
  private View kefu2View;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // Searches from the window's decor view, so it only works after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    // The field gets the list; a missing or non-RecyclerView view throws here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // black and kefu2 are click-only, with no field in the activity; they are kept here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu2, "method 'onClick'");
    kefu2View = view;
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
    LogisticsActivity target = this.target;
    // target is nulled before the work, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Each listener holds the activity through target, so it is removed to let the views drop that
    // reference.
    blackView.setOnClickListener(null);
    blackView = null;
    kefu2View.setOnClickListener(null);
    kefu2View = null;
  }
}
