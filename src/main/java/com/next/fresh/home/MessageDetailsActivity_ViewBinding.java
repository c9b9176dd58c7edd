/*
 * Binds MessageDetailsActivity's list and its pull-to-refresh container into the activity's fields,
 * and sends clicks on the back view to the activity's onClick.
 */
package com.next.fresh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  /**
   * Kept so unbind can take the listener off the same view it was set on.
   */
  private View blackView;

  @UiThread
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailsActivity_ViewBinding(final MessageDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The quoted text only names the binding in the exception thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after
    // this one, so a double tap reaches onClick once.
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
    MessageDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above rather than touch
    // cleared fields.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // class.
    blackView.setOnClickListener(null);
    blackView = null;
  }
}
