/*
 * Binds a ShoppingCartFragment to its layout with ButterKnife. The constructor fills eleven view
 * fields on the fragment and attaches debounced listeners to five clickable views, all forwarding
 * to the fragment's onClick. bianji and tv_delect are both fields and click sources, while
 * cart_shopp_moular, gogo and clear_shixiao are click sources only. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.next.fresh.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private ShoppingCartFragment target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners.
   */
  private View bianji;

  private View tv_delect;

  private View cart_shopp_moular;

  private View gogo;

  private View clear_shixiao;

  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // Lookups are required: a missing id or a view of a different class makes binding fail with an
    // exception that quotes the field description.
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    // Found once as a View, so the same object is cast into the fragment's TextView field and also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.bianji, "field 'bianji' and method 'onClick'");
    target.bianji = Utils.castView(view, R.id.bianji, "field 'bianji'", TextView.class);
    bianji = view;
    // Every listener calls target.onClick, which has to tell these views apart by id. The
    // debouncing base class ignores clicks until the main thread re-enables it after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delect, "field 'tv_delect' and method 'onClick'");
    target.tv_delect = Utils.castView(view, R.id.tv_delect, "field 'tv_delect'", TextView.class);
    tv_delect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wushopping = Utils.findRequiredViewAsType(source, R.id.wushopping, "field 'wushopping'", LinearLayout.class);
    target.retail = Utils.findRequiredViewAsType(source, R.id.retail, "field 'retail'", LinearLayout.class);
    target.recylerview2 = Utils.findRequiredViewAsType(source, R.id.recylerview2, "field 'recylerview2'", RecyclerView.class);
    target.recylerview_menu = Utils.findRequiredViewAsType(source, R.id.recylerview_menu, "field 'recylerview_menu'", RecyclerView.class);
    target.shixiao_linear = Utils.findRequiredViewAsType(source, R.id.shixiao_linear, "field 'shixiao_linear'", LinearLayout.class);
    target.linear_gouwuche = Utils.findRequiredViewAsType(source, R.id.linear_gouwuche, "field 'linear_gouwuche'", LinearLayout.class);
    // These three ids exist only as click sources, so the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.cart_shopp_moular, "method 'onClick'");
    cart_shopp_moular = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gogo, "method 'onClick'");
    gogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_shixiao, "method 'onClick'");
    clear_shixiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // Clearing target before anything else means a repeated call stops at the check above instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerview = null;
    target.smartRefresh = null;
    target.linear = null;
    target.bianji = null;
    target.tv_delect = null;
    target.wushopping = null;
    target.retail = null;
    target.recylerview2 = null;
    target.recylerview_menu = null;
    target.shixiao_linear = null;
    target.linear_gouwuche = null;

    // Removing the listeners drops each view's reference to the fragment, which the anonymous
    // listener captured.
    bianji.setOnClickListener(null);
    bianji = null;
    tv_delect.setOnClickListener(null);
    tv_delect = null;
    cart_shopp_moular.setOnClickListener(null);
    cart_shopp_moular = null;
    gogo.setOnClickListener(null);
    gogo = null;
    clear_shixiao.setOnClickListener(null);
    clear_shixiao = null;
  }
}
