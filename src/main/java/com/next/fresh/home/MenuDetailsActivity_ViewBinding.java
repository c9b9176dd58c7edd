/*
 * Looks up the views that MenuDetailsActivity needs from a root view, stores them in the
 * activity's fields, and routes clicks on seven views to the activity's single onClick method. The
 * constructor does all the binding at once on the UI thread. Later, unbind reverses it by nulling
 * the activity fields and removing each click listener. The view2131… fields exist only so unbind
 * can reach the clickable views again. The target field also serves as the flag that says binding
 * is still active.
 */
package com.next.fresh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MenuDetailsActivity_ViewBinding implements Unbinder {
  private MenuDetailsActivity target;

  /**
   * Each of these fields holds one clickable view until unbind removes its listener. The shoucang
   * view is kept here as well as in the activity field.
   */
  private View view2131231200;

  private View view2131230805;

  private View view2131230856;

  private View view2131230825;

  private View view2131230904;

  private View view2131231001;

  private View view2131231014;

  @UiThread
  public MenuDetailsActivity_ViewBinding(MenuDetailsActivity target) {
    // Uses the window's decor view as the root, so every looked-up id must be somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuDetailsActivity_ViewBinding(final MenuDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of returning null when the id is missing from the tree
    // or the view has a different class. The quoted text names the field in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webview2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview2'", WebView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // shoucang is both a field and a click source, so it is found once as a plain View and cast
    // for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onClick'");
    target.shoucang = Utils.castView(view, R.id.shoucang, "field 'shoucang'", ImageView.class);
    view2131231200 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. It then hands the view to onClick, which must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views have no activity field; they are kept only in this class so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containt2, "method 'onClick'");
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car, "method 'onClick'");
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang, "method 'onClick'");
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onClick'");
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lijigongmai, "method 'onClick'");
    view2131231014 = view;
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
    MenuDetailsActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.banner = null;
    target.goods_name = null;
    target.webview = null;
    target.webview2 = null;
    target.goods_price = null;
    target.recyclerView = null;
    target.nestedScrollView = null;
    target.shoucang = null;

    // Removing the listeners drops the anonymous classes that still reference the activity, so the
    // views no longer keep it reachable.
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
  }
}
