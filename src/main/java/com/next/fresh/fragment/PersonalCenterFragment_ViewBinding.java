/*
 * Binds a PersonalCenterFragment to its layout with ButterKnife. The constructor fills the
 * fragment's nickname, mobile, avatar, jifen and refreshLayout fields. It also attaches a
 * debounced listener to ten clickable views, each forwarding to the fragment's onClick, which
 * picks the action by view id. The clickable views are kept only in this object so that unbind can
 * detach them. unbind nulls the fragment's fields and the kept views, and a second call fails.
 */
package com.next.fresh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it is null after unbind, which is what guards against unbinding twice.
   */
  private PersonalCenterFragment target;

  /**
   * Kept only for unbind, since none of the clickable views is stored on the fragment itself.
   */
  private View message;

  private View Collection;

  private View about_ours;

  private View my_card;

  private View address;

  private View person;

  private View order;

  private View feedback;

  private View out;

  private View jifen_linear;

  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the layout lacks one of these ids, or holds a view of another
    // type, the constructor throws with the quoted description.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // All ten listeners go to the same target.onClick, so a clickable added here also needs a case
    // for its id there, or the tap does nothing.
    view = Utils.findRequiredView(source, R.id.message, "method 'onClick'");
    message = view;
    // The debouncing base class ignores a click that comes before the main thread has re-enabled
    // it after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Collection, "method 'onClick'");
    Collection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_ours, "method 'onClick'");
    about_ours = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_card, "method 'onClick'");
    my_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'onClick'");
    address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person, "method 'onClick'");
    person = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "method 'onClick'");
    order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
    feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out, "method 'onClick'");
    out = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_linear, "method 'onClick'");
    jifen_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // Throws when the bindings are already cleared, rather than reaching null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's late callbacks see null views, which is why
    // PersonalCenterFragment.http checks refreshLayout for null before using it.
    target.nickname = null;
    target.mobile = null;
    target.avatar = null;
    target.jifen = null;
    target.refreshLayout = null;

    // Dropping the listeners breaks the link from each view back to the fragment, which the
    // anonymous listeners hold.
    message.setOnClickListener(null);
    message = null;
    Collection.setOnClickListener(null);
    Collection = null;
    about_ours.setOnClickListener(null);
    about_ours = null;
    my_card.setOnClickListener(null);
    my_card = null;
    address.setOnClickListener(null);
    address = null;
    person.setOnClickListener(null);
    person = null;
    order.setOnClickListener(null);
    order = null;
    feedback.setOnClickListener(null);
    feedback = null;
    out.setOnClickListener(null);
    out = null;
    jifen_linear.setOnClickListener(null);
    jifen_linear = null;
  }
}
