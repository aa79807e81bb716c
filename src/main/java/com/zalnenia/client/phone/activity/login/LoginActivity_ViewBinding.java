/*
 * Wires LoginActivity's views. The constructor looks up each required view under the given root,
 * casts it and stores it in the matching activity field. The six clickable views get a debouncing
 * listener that forwards to onClicked, and they are also kept here so unbind can remove those
 * listeners. unbind clears the activity's fields and the listeners, and it may be called only
 * once.
 */
package com.zalnenia.client.phone.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ClickSpanTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBackBtn;

  private View viewPhoneLoginText;

  private View viewPhoneLoginBtn;

  private View viewHwLoginBtn;

  private View viewWxLoginBtn;

  private View viewXiaomiLoginBtn;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClicked'");
    // castView throws if the view is not an ImageView.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // Kept so unbind can detach the listener later.
    viewBackBtn = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept in a field
    // here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_login_text, "field 'phoneLoginText' and method 'onClicked'");
    target.phoneLoginText = Utils.castView(view, R.id.phone_login_text, "field 'phoneLoginText'", TextView.class);
    viewPhoneLoginText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_btn, "field 'phoneLoginBtn' and method 'onClicked'");
    target.phoneLoginBtn = Utils.castView(view, R.id.phone_login_btn, "field 'phoneLoginBtn'", TextView.class);
    viewPhoneLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaomi_login_btn, "field 'xiaomiLoginBtn' and method 'onClicked'");
    target.xiaomiLoginBtn = Utils.castView(view, R.id.xiaomi_login_btn, "field 'xiaomiLoginBtn'", TextView.class);
    viewXiaomiLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hw_login_btn, "field 'hwLoginBtn' and method 'onClicked'");
    target.hwLoginBtn = Utils.castView(view, R.id.hw_login_btn, "field 'hwLoginBtn'", TextView.class);
    viewHwLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_btn, "field 'wxLoginBtn' and method 'onClicked'");
    target.wxLoginBtn = Utils.castView(view, R.id.wx_login_btn, "field 'wxLoginBtn'", TextView.class);
    viewWxLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.otherLoginView = Utils.findRequiredViewAsType(source, R.id.other_login_view, "field 'otherLoginView'", LinearLayout.class);
    target.privacyTitle = Utils.findRequiredViewAsType(source, R.id.privacy_title, "field 'privacyTitle'", ClickSpanTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind hits the check above.
    this.target = null;

    target.backBtn = null;
    target.titleView = null;
    target.phoneLoginText = null;
    target.phoneLoginBtn = null;
    target.xiaomiLoginBtn = null;
    target.hwLoginBtn = null;
    target.wxLoginBtn = null;
    target.otherLoginView = null;
    target.privacyTitle = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewPhoneLoginText.setOnClickListener(null);
    viewPhoneLoginText = null;
    viewPhoneLoginBtn.setOnClickListener(null);
    viewPhoneLoginBtn = null;
    viewXiaomiLoginBtn.setOnClickListener(null);
    viewXiaomiLoginBtn = null;
    viewHwLoginBtn.setOnClickListener(null);
    viewHwLoginBtn = null;
    viewWxLoginBtn.setOnClickListener(null);
    viewWxLoginBtn = null;
  }
}
