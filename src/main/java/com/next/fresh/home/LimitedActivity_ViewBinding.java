/*
 * Binds LimitedActivity's RecyclerView and refresh layout to views found by id and routes clicks
 * on the black view to onClick through butterknife's debouncing listener. unbind undoes this only
 * once: it nulls the activity's fields and detaches the click listener, and a second call throws.
 */
package com.next.fresh.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LimitedActivity_ViewBinding implements Unbinder {
  private LimitedActivity target;

  private View view2131230805;

  public LimitedActivity_ViewBinding(LimitedActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LimitedActivity_ViewBinding(final LimitedActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView_limited_time = Utils.findRequiredViewAsType(source, R.id.recyclerView_limited_time, "field 'recyclerView_limited_time'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    // Kept so unbind can remove the click listener later.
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
    LimitedActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_limited_time = null;
    target.refreshLayout = null;

    view2131230805.setOnClickListener(null);
    view2131230805 = null;
  }
}
