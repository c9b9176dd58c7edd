/*
 * Connects PersonActivity's fields and clicks to its layout in Butter Knife's binding form. The
 * constructor finds each view by id, stores six of them in the activity's fields, and attaches a
 * debouncing listener to eight views that forwards each click to target.onClick. unbind undoes
 * this, clearing the fields and listeners, and a second unbind call throws.
 */
package com.next.fresh.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.fresh.R;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PersonActivity target;

  /**
   * These eight clickable views are kept here so unbind can detach their listeners.
   */
  private View headView;

  private View invitedView;

  private View blackView;

  private View nickNameView;

  private View phoneView;

  private View qrCodeView;

  private View circleOfFriendsView;

  private View weChatFriendsView;

  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.info_modify_head_iv, "field 'info_modify_head_iv' and method 'onClick'");
    target.info_modify_head_iv = Utils.castView(view, R.id.info_modify_head_iv, "field 'info_modify_head_iv'", ImageView.class);
    headView = view;
    // Butter Knife's debouncing listener drops a second click that comes right after the first, so
    // one tap cannot start two dialogs or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invited, "field 'invited' and method 'onClick'");
    target.invited = Utils.castView(view, R.id.invited, "field 'invited'", TextView.class);
    invitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.my_recommend = Utils.findRequiredViewAsType(source, R.id.my_recommend, "field 'my_recommend'", TextView.class);
    target.QRcode_img = Utils.findRequiredViewAsType(source, R.id.QRcode_img, "field 'QRcode_img'", ImageView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
    // Views that only have a click handler are kept in this class but not in any activity field.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name, "method 'onClick'");
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.QRcode, "method 'onClick'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_of_friends, "method 'onClick'");
    circleOfFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChat_friends, "method 'onClick'");
    weChatFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info_modify_head_iv = null;
    target.nickname = null;
    target.invited = null;
    target.my_recommend = null;
    target.QRcode_img = null;
    target.people = null;

    // Removing each listener drops its reference to the activity, so the views no longer hold onto
    // it.
    headView.setOnClickListener(null);
    headView = null;
    invitedView.setOnClickListener(null);
    invitedView = null;
    blackView.setOnClickListener(null);
    blackView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    circleOfFriendsView.setOnClickListener(null);
    circleOfFriendsView = null;
    weChatFriendsView.setOnClickListener(null);
    weChatFriendsView = null;
  }
}
