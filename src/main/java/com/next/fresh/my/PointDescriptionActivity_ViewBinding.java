/*
 * Butter Knife binding for PointDescriptionActivity: it finds the webview into the activity's
 * field and sends clicks on the back view to onClick. unbind clears both, and a second call
 * throws.
 */
package com.next.fresh.my;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

public class PointDescriptionActivity_ViewBinding implements Unbinder {
  private PointDescriptionActivity target;

  private View blackView;

  public PointDescriptionActivity_ViewBinding(PointDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PointDescriptionActivity_ViewBinding(final PointDescriptionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no webview id or the view is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointDescriptionActivity target = this.target;
    // A null target means unbind already ran, so the repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    blackView.setOnClickListener(null);
    blackView = null;
  }
}
