/*
 * Binds MyAddressActivity's view fields and click handlers from a root view, and clears them again
 * in unbind. The constructor looks up each required view by id, assigns the activity's fields, and
 * keeps the three clickable views. Clicks on news, black and button are all routed to
 * target.onClick. unbind may run only once, because it nulls target first.
 */
package com.next.fresh.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View view2131231068;

  private View view2131230805;

  private View view2131230815;

  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Uses the window's decor view as the root so ids resolve anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    // Fails with the quoted description if the view is absent or of the wrong type, so a layout
    // change surfaces here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.news, "field 'news' and method 'onClick'");
    target.news = Utils.castView(view, R.id.news, "field 'news'", Button.class);
    // Kept only so unbind can detach the listener.
    view2131231068 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens NewAddressActivity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    // A second unbind throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;
    target.news = null;

    view2131231068.setOnClickListener(null);
    view2131231068 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
  }
}
