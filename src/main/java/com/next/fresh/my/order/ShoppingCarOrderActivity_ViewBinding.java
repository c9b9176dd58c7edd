/*
 * Binds ShoppingCarOrderActivity's views into the fields of the same names and sends the clickable
 * ones to the activity's onClick.
 */
package com.next.fresh.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

/**
 * Construction writes sixteen views into the activity and sets a listener on eleven; unbind undoes
 * both, so its two lists must keep matching the constructor.
 */
public class ShoppingCarOrderActivity_ViewBinding implements Unbinder {
  private ShoppingCarOrderActivity target;

  /**
   * Each clickable view is kept in its own field, whether or not the activity also has a field for
   * it, so unbind can find it again.
   */
  private View xianshi_addressView;
  private View tianxie_addressView;
  private View weixin_imgView;
  private View zhifu_imgView;
  private View date_tvView;
  private View date_imgView;
  private View time_tvView;
  private View time_imgView;
  private View blackView;
  private View select_youhuijuanView;
  private View tijiaoView;

  @UiThread
  public ShoppingCarOrderActivity_ViewBinding(ShoppingCarOrderActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarOrderActivity_ViewBinding(final ShoppingCarOrderActivity target, View source) {
    // target is kept so unbind can reach the activity's fields after construction.
    this.target = target;

    View view;
    // Display-only fields: each lookup throws if the id is missing or the view is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast; the same
    // View object goes to the activity field and to the listener holder.
    view = Utils.findRequiredView(source, R.id.xianshi_address, "field 'xianshi_address' and method 'onClick'");
    // castView throws if xianshi_address is not a CardView.
    target.xianshi_address = Utils.castView(view, R.id.xianshi_address, "field 'xianshi_address'", CardView.class);
    xianshi_addressView = view;
    // Every listener forwards the clicked view, so the activity's onClick tells the eleven sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tianxie_address, "field 'tianxie_address' and method 'onClick'");
    target.tianxie_address = Utils.castView(view, R.id.tianxie_address, "field 'tianxie_address'", CardView.class);
    tianxie_addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerView and info are field-only and get no listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.weixin_img, "field 'weixin_img' and method 'onClick'");
    target.weixin_img = Utils.castView(view, R.id.weixin_img, "field 'weixin_img'", ImageView.class);
    weixin_imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_img, "field 'zhifu_img' and method 'onClick'");
    target.zhifu_img = Utils.castView(view, R.id.zhifu_img, "field 'zhifu_img'", ImageView.class);
    zhifu_imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // youhui, all_price, price and transport only display; none is clickable.
    target.youhui = Utils.findRequiredViewAsType(source, R.id.youhui, "field 'youhui'", TextView.class);
    target.all_price = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'all_price'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.transport = Utils.findRequiredViewAsType(source, R.id.transport, "field 'transport'", TextView.class);
    // date_tv and date_img both go to onClick, as do time_tv and time_img, so a tap on either the
    // text or its icon reaches the activity.
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'date_tv' and method 'onClick'");
    target.date_tv = Utils.castView(view, R.id.date_tv, "field 'date_tv'", TextView.class);
    date_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_img, "field 'date_img' and method 'onClick'");
    target.date_img = Utils.castView(view, R.id.date_img, "field 'date_img'", ImageView.class);
    date_imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv, "field 'time_tv' and method 'onClick'");
    target.time_tv = Utils.castView(view, R.id.time_tv, "field 'time_tv'", TextView.class);
    time_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_img, "field 'time_img' and method 'onClick'");
    target.time_img = Utils.castView(view, R.id.time_img, "field 'time_img'", ImageView.class);
    time_imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // black, select_youhuijuan and tijiao are click-only: they have no activity field and live
    // only in this binding.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_youhuijuan, "method 'onClick'");
    select_youhuijuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tijiao, "method 'onClick'");
    tijiaoView = view;
    // After a click it accepts, DebouncingOnClickListener turns all such listeners off until a
    // task it posts runs on the main thread, so a quick double tap on tijiao calls onClick once.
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
    ShoppingCarOrderActivity target = this.target;
    // target is nulled at once, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the sixteen fields stops the activity from holding views after unbinding.
    target.tv_name = null;
    target.tv_address = null;
    target.xianshi_address = null;
    target.tianxie_address = null;
    target.recyclerView = null;
    target.info = null;
    target.weixin_img = null;
    target.zhifu_img = null;
    target.youhui = null;
    target.all_price = null;
    target.price = null;
    target.transport = null;
    target.date_tv = null;
    target.date_img = null;
    target.time_tv = null;
    target.time_img = null;

    // Each listener holds the activity through target, so all eleven are removed before their
    // fields are dropped.
    xianshi_addressView.setOnClickListener(null);
    xianshi_addressView = null;
    tianxie_addressView.setOnClickListener(null);
    tianxie_addressView = null;
    weixin_imgView.setOnClickListener(null);
    weixin_imgView = null;
    zhifu_imgView.setOnClickListener(null);
    zhifu_imgView = null;
    date_tvView.setOnClickListener(null);
    date_tvView = null;
    date_imgView.setOnClickListener(null);
    date_imgView = null;
    time_tvView.setOnClickListener(null);
    time_tvView = null;
    time_imgView.setOnClickListener(null);
    time_imgView = null;
    blackView.setOnClickListener(null);
    blackView = null;
    select_youhuijuanView.setOnClickListener(null);
    select_youhuijuanView = null;
    tijiaoView.setOnClickListener(null);
    tijiaoView = null;
  }
}
