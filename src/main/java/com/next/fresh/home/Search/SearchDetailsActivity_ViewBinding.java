/*
 * Connects SearchDetailsActivity's view fields and click handler to its layout through
 * ButterKnife. The constructor looks up each required view and assigns it to the activity, then
 * sends clicks on four views to the activity's onClick. It keeps those four views so that unbind
 * can detach their listeners and clear every reference, and unbind may run only once.
 */
package com.next.fresh.home.Search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDetailsActivity_ViewBinding implements Unbinder {
  private SearchDetailsActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View viewTvSearch;

  private View viewLinearSearch;

  private View viewBack;

  private View viewGogo;

  @UiThread
  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailsActivity_ViewBinding(final SearchDetailsActivity target, View source) {
    this.target = target;

    // ButterKnife fails at once if a required id is missing or has the wrong type, naming the
    // field in the given text.
    target.recyclerView_limited_time = Utils.findRequiredViewAsType(source, R.id.recyclerView_limited_time, "field 'recyclerView_limited_time'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it just passed on, so
    // a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_search, "method 'onClick'");
    viewLinearSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gogo, "method 'onClick'");
    viewGogo = view;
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
    SearchDetailsActivity target = this.target;
    // A second call fails, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_limited_time = null;
    target.refreshLayout = null;
    target.search_tv = null;
    target.zanwushuju = null;

    // Removing the listeners drops their references to the activity, as each listener holds
    // target.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLinearSearch.setOnClickListener(null);
    viewLinearSearch = null;
    viewGogo.setOnClickListener(null);
    viewGogo = null;
  }
}
