/*
 * Connects ClassificationNextActivity's refresh layout, the two sort icons and the goods list to
 * its layout, and sends clicks from four views to its onClick. unbind() undoes both and may be
 * called only once.
 */
package com.next.fresh.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassificationNextActivity_ViewBinding implements Unbinder {
  private ClassificationNextActivity target;

  private View view7f080055;

  private View view7f0801be;

  private View view7f080278;

  private View view7f08018f;

  public ClassificationNextActivity_ViewBinding(ClassificationNextActivity target) {
    // The search for views starts at the window's decor view, so the layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClassificationNextActivity_ViewBinding(final ClassificationNextActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes this throw. The quoted text names the field
    // in the error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.image_sale = Utils.findRequiredViewAsType(source, R.id.image_sale, "field 'image_sale'", ImageView.class);
    target.image_price = Utils.findRequiredViewAsType(source, R.id.image_price, "field 'image_price'", ImageView.class);
    // The layout id lv_fenlei_right is bound to the field lvFenleiRight.
    target.lvFenleiRight = Utils.findRequiredViewAsType(source, R.id.lv_fenlei_right, "field 'lvFenleiRight'", RecyclerView.class);
    // black, search, xiaoliang and price are kept only in this object. All four forward to the
    // single onClick, which switches on the id.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view7f0801be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoliang, "method 'onClick'");
    view7f080278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price, "method 'onClick'");
    view7f08018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassificationNextActivity target = this.target;
    // The target is nulled before anything else is cleared, so a repeated unbind() call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.image_sale = null;
    target.image_price = null;
    target.lvFenleiRight = null;

    // Each listener is removed so the view no longer refers, through the listener, to the
    // activity.
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
    view7f08018f.setOnClickListener(null);
    view7f08018f = null;
  }
}
