/*
 * Wires SearchActivity's views by id, searching from the window's decor view. The two fields are
 * set directly, and three views get debounced listeners that all call the same onClick, which
 * tells them apart by view id. unbind reverses this, nulling the fields and removing the
 * listeners, and can run only once.
 */
package com.next.fresh.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

/**
 * Binds the keyword box and the history list of SearchActivity and routes the black, tv_search
 * and clear_history clicks to target.onClick.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The clicked views are held only so unbind can detach their listeners.
   */
  private View blackView;

  private View searchView;

  private View clearView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, throws IllegalStateException here, naming the field.
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    // Debouncing drops a second click that arrives before the first is handled, so one double tap
    // does not run search() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.search_edit = null;
    target.listView = null;

    blackView.setOnClickListener(null);
    blackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
