/*
 * Binds AboutOursActivity. The constructor assigns its WebView field and attaches debounced
 * listeners to the black and user_agreement views, all forwarding to target.onClick. Those two
 * views are kept so unbind can remove the listeners; unbind then nulls everything and throws if
 * called twice.
 */
package com.next.fresh.my;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

public class AboutOursActivity_ViewBinding implements Unbinder {
  private AboutOursActivity target;

  private View view2131230805;

  private View view2131231325;

  /**
   * Binds against the activity's decor view, which covers its whole layout.
   */
  public AboutOursActivity_ViewBinding(AboutOursActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutOursActivity_ViewBinding(final AboutOursActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // These two views are click targets only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutOursActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
  }
}
