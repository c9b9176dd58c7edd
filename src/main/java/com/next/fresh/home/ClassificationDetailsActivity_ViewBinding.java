/*
 * Connects ClassificationDetailsActivity's fields and click handling to the views in its layout,
 * and later disconnects them. The constructor looks up each required view by id under a root view,
 * stores it on the activity, and attaches a debouncing click listener that forwards to the
 * activity's single onClick. Views that only take clicks are kept in private fields of this
 * object. unbind() then clears both the activity's fields and those listeners, so it must run
 * after the constructor and at most once.
 */
package com.next.fresh.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object holds it and calls unbind()
 * when the views go away.
 */
public class ClassificationDetailsActivity_ViewBinding implements Unbinder {
  private ClassificationDetailsActivity target;

  /**
   * Each view7f... field keeps a clicked view after construction so unbind() can reach it again,
   * even when the activity has no field for that view.
   */
  private View view7f0801e0;

  private View view7f080069;

  private View view7f080055;

  private View view7f080119;

  private View view7f0801d1;

  private View view7f080062;

  private View view7f080126;

  private View view7f0800b8;

  public ClassificationDetailsActivity_ViewBinding(ClassificationDetailsActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassificationDetailsActivity_ViewBinding(final ClassificationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, findRequiredViewAsType throws, and the
    // quoted description is used in the error message.
    target.yuan_price = Utils.findRequiredViewAsType(source, R.id.yuan_price, "field 'yuan_price'", TextView.class);
    // shoucang is both a field and a click target. It is looked up once, then cast, so the stored
    // field and the listener's view are the same instance.
    view = Utils.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onClick'");
    target.shoucang = Utils.castView(view, R.id.shoucang, "field 'shoucang'", ImageView.class);
    view7f0801e0 = view;
    // Every listener calls the same target.onClick, which tells the views apart by their id. The
    // debouncing base class drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car, "field 'car' and method 'onClick'");
    target.car = Utils.castView(view, R.id.car, "field 'car'", ImageView.class);
    view7f080069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.salenum = Utils.findRequiredViewAsType(source, R.id.salenum, "field 'salenum'", TextView.class);
    target.transport = Utils.findRequiredViewAsType(source, R.id.transport, "field 'transport'", TextView.class);
    target.is_score = Utils.findRequiredViewAsType(source, R.id.is_score, "field 'is_score'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.recyclerView_image = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'recyclerView_image'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView_menu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerView_menu'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.select_tv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'select_tv'", TextView.class);
    // black, kefu, select, button_jiarugouwuche, lijigongmai and fenxiang have only a click
    // binding, so they are never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onClick'");
    view7f080119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'onClick'");
    view7f0801d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_jiarugouwuche, "method 'onClick'");
    view7f080062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lijigongmai, "method 'onClick'");
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang, "method 'onClick'");
    view7f0800b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying and nulling this.target first makes a second unbind() call hit the check above and
    // throw.
    ClassificationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after unbinding.
    target.yuan_price = null;
    target.shoucang = null;
    target.car = null;
    target.title = null;
    target.describe = null;
    target.goods_price = null;
    target.salenum = null;
    target.transport = null;
    target.is_score = null;
    target.intro = null;
    target.recyclerView_image = null;
    target.banner = null;
    target.recyclerView_menu = null;
    target.refreshLayout = null;
    target.select_tv = null;

    // Removing each listener drops the view's reference to an anonymous listener that holds the
    // activity. The field is then nulled as well.
    view7f0801e0.setOnClickListener(null);
    view7f0801e0 = null;
    view7f080069.setOnClickListener(null);
    view7f080069 = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
  }
}
