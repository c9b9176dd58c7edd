/*
 * Wires a HomeFragment to its inflated layout with ButterKnife. The constructor looks up each
 * required view in source and stores the typed ones in the fragment's fields. It also attaches
 * debounced click listeners to five views, and each listener forwards to the fragment's single
 * onClick. The five View fields keep those clickable views so that unbind can detach their
 * listeners later. unbind may run only once, and afterwards the fragment's view fields are null
 * again.
 */
package com.next.fresh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; this one is the same
   * object that is stored in target.menu_img.
   */
  private View menu_img;

  private View Message;

  private View search;

  private View xianshi_img;

  private View yuding_img;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // menu_img is both a field and a click source, so it is found once as a plain View, cast into
    // the fragment's ImageView field, and kept untyped for the listener. A missing id or a wrong
    // view type stops binding with an exception that quotes the description string.
    view = Utils.findRequiredView(source, R.id.menu_img, "field 'menu_img' and method 'onClick'");
    target.menu_img = Utils.castView(view, R.id.menu_img, "field 'menu_img'", ImageView.class);
    menu_img = view;
    // Every listener here calls the same target.onClick, which tells the views apart by id. The
    // debouncing base class ignores a click that arrives before the main thread has re-enabled it
    // after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yudingRecyler = Utils.findRequiredViewAsType(source, R.id.yuding, "field 'yudingRecyler'", RecyclerView.class);
    target.xianshiRecyler = Utils.findRequiredViewAsType(source, R.id.xianshi, "field 'xianshiRecyler'", RecyclerView.class);
    target.remen_recycle = Utils.findRequiredViewAsType(source, R.id.remen_recycle, "field 'remen_recycle'", RecyclerView.class);
    // Message, search, xianshi_img and yuding_img are needed only as click sources, so the
    // fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.Message, "method 'onClick'");
    Message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianshi_img, "method 'onClick'");
    xianshi_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuding_img, "method 'onClick'");
    yuding_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and fails here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.menu_img = null;
    target.yudingRecyler = null;
    target.xianshiRecyler = null;
    target.remen_recycle = null;

    // Removing the listeners drops each view's reference to the fragment, which the anonymous
    // listener classes captured through target.
    menu_img.setOnClickListener(null);
    menu_img = null;
    Message.setOnClickListener(null);
    Message = null;
    search.setOnClickListener(null);
    search = null;
    xianshi_img.setOnClickListener(null);
    xianshi_img = null;
    yuding_img.setOnClickListener(null);
    yuding_img = null;
  }
}
