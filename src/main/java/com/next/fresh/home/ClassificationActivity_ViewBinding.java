/*
 * Connects ClassificationActivity to its layout. The constructor finds the two RecyclerViews,
 * refreshLayout, image, taocan and zanwushuju in the root view, checks each one's type and stores
 * it in the activity's fields. Clicks on both black and search go through debouncing listeners to
 * the activity's single onClick, which tells them apart by view id. unbind undoes every field and
 * listener, and it may run only once.
 */
package com.next.fresh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassificationActivity_ViewBinding implements Unbinder {
  private ClassificationActivity target;

  private View blackView;

  private View searchView;

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this runs; a
    // missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
    this.target = target;

    View view;
    target.lvFenleiLeft = Utils.findRequiredViewAsType(source, R.id.lv_fenlei_left, "field 'lvFenleiLeft'", RecyclerView.class);
    target.lvFenleiRight = Utils.findRequiredViewAsType(source, R.id.lv_fenlei_right, "field 'lvFenleiRight'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.taocan = Utils.findRequiredViewAsType(source, R.id.taocan, "field 'taocan'", TextView.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    // The local view variable is reused for each clickable view. blackView and searchView keep
    // those references so unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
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
    ClassificationActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFenleiLeft = null;
    target.lvFenleiRight = null;
    target.refreshLayout = null;
    target.image = null;
    target.taocan = null;
    target.zanwushuju = null;

    // Listeners are removed as well as references dropped, so later clicks on these views no
    // longer reach the activity.
    blackView.setOnClickListener(null);
    blackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
