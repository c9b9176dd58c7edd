/*
 * Connects OrderDetailsActivity's view fields and click handler to its layout, and later
 * disconnects them. The constructor looks up each id in the source view, casts it to the field's
 * type and stores it on the target. The back view, four buttons and the logistics card also get a
 * listener that forwards to target.onClick. Those six views are kept in fields so unbind can remove
 * their listeners. unbind then nulls every target field and drops the target, so a second unbind
 * throws.
 */
package com.next.fresh.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  private View quxiaoView;
  private View delectView;
  private View liji_fukuanView;
  private View queren_shouhuoView;
  private View blackView;
  private View wuliuView;

  /**
   * Uses the activity window's decor view as the root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    target.order_sn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'order_sn'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.transport = Utils.findRequiredViewAsType(source, R.id.transport, "field 'transport'", TextView.class);
    target.order_price2 = Utils.findRequiredViewAsType(source, R.id.order_price2, "field 'order_price2'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quxiao, "field 'quxiao' and method 'onClick'");
    target.quxiao = Utils.castView(view, R.id.quxiao, "field 'quxiao'", Button.class);
    quxiaoView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding, so a quick
    // double tap on an action button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // zaici gets no listener here, because the activity assigns one itself once an order loads.
    target.zaici = Utils.findRequiredViewAsType(source, R.id.zaici, "field 'zaici'", Button.class);
    view = Utils.findRequiredView(source, R.id.delect, "field 'delect' and method 'onClick'");
    target.delect = Utils.castView(view, R.id.delect, "field 'delect'", Button.class);
    delectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liji_fukuan, "field 'liji_fukuan' and method 'onClick'");
    target.liji_fukuan = Utils.castView(view, R.id.liji_fukuan, "field 'liji_fukuan'", Button.class);
    liji_fukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queren_shouhuo, "field 'queren_shouhuo' and method 'onClick'");
    target.queren_shouhuo = Utils.castView(view, R.id.queren_shouhuo, "field 'queren_shouhuo'", Button.class);
    queren_shouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
    target.transport_sn = Utils.findRequiredViewAsType(source, R.id.transport_sn, "field 'transport_sn'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wuliu, "field 'wuliu' and method 'onClick'");
    target.wuliu = Utils.castView(view, R.id.wuliu, "field 'wuliu'", CardView.class);
    wuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xufukuan = Utils.findRequiredViewAsType(source, R.id.xufukuan, "field 'xufukuan'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // The back view is needed only for its click, so it is kept in blackView and stored on no
    // target field.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires overriding subclasses to call this. The target is cleared first, so a
   * repeat call fails with IllegalStateException instead of touching views that are already
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.address = null;
    target.order_price = null;
    target.order_sn = null;
    target.date = null;
    target.goods_price = null;
    target.transport = null;
    target.order_price2 = null;
    target.text1 = null;
    target.quxiao = null;
    target.zaici = null;
    target.delect = null;
    target.liji_fukuan = null;
    target.queren_shouhuo = null;
    target.address2 = null;
    target.transport_sn = null;
    target.company = null;
    target.payment = null;
    target.wuliu = null;
    target.xufukuan = null;
    target.text = null;

    // Listeners are removed from the retained views so they no longer reach the old target, and
    // each view reference is then dropped.
    quxiaoView.setOnClickListener(null);
    quxiaoView = null;
    delectView.setOnClickListener(null);
    delectView = null;
    liji_fukuanView.setOnClickListener(null);
    liji_fukuanView = null;
    queren_shouhuoView.setOnClickListener(null);
    queren_shouhuoView = null;
    blackView.setOnClickListener(null);
    blackView = null;
    wuliuView.setOnClickListener(null);
    wuliuView = null;
  }
}
