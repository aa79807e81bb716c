/*
 * Connects LoginV2Activity's view fields and click handler to an inflated layout. The constructor
 * looks up each id under the source view, casts it to the field's type and stores it in the
 * target. For the six clickable views it keeps the View in a private field and attaches a listener
 * that forwards to target.onClicked. unbind, called once on teardown, nulls the target's fields
 * and detaches those listeners.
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

public class LoginV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private LoginV2Activity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View backBtnView;

  private View phoneLoginTextView;

  private View phoneLoginBtnView;

  private View xiaomiLoginBtnView;

  private View hwLoginBtnView;

  private View wxLoginBtnView;

  @UiThread
  public LoginV2Activity_ViewBinding(LoginV2Activity target) {
    // Uses the window's decor view as the search root, so every bound id must exist anywhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginV2Activity_ViewBinding(final LoginV2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it after the current one, which limits rapid double taps reaching onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in one call, and no View field is kept
    // for them.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_login_text, "field 'phoneLoginText' and method 'onClicked'");
    target.phoneLoginText = Utils.castView(view, R.id.phone_login_text, "field 'phoneLoginText'", TextView.class);
    phoneLoginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login_btn, "field 'phoneLoginBtn' and method 'onClicked'");
    target.phoneLoginBtn = Utils.castView(view, R.id.phone_login_btn, "field 'phoneLoginBtn'", TextView.class);
    phoneLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaomi_login_btn, "field 'xiaomiLoginBtn' and method 'onClicked'");
    target.xiaomiLoginBtn = Utils.castView(view, R.id.xiaomi_login_btn, "field 'xiaomiLoginBtn'", TextView.class);
    xiaomiLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hw_login_btn, "field 'hwLoginBtn' and method 'onClicked'");
    target.hwLoginBtn = Utils.castView(view, R.id.hw_login_btn, "field 'hwLoginBtn'", TextView.class);
    hwLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login_btn, "field 'wxLoginBtn' and method 'onClicked'");
    target.wxLoginBtn = Utils.castView(view, R.id.wx_login_btn, "field 'wxLoginBtn'", TextView.class);
    wxLoginBtnView = view;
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
    LoginV2Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching the listeners stops the retained views from calling back into the activity after
    // unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    phoneLoginTextView.setOnClickListener(null);
    phoneLoginTextView = null;
    phoneLoginBtnView.setOnClickListener(null);
    phoneLoginBtnView = null;
    xiaomiLoginBtnView.setOnClickListener(null);
    xiaomiLoginBtnView = null;
    hwLoginBtnView.setOnClickListener(null);
    hwLoginBtnView = null;
    wxLoginBtnView.setOnClickListener(null);
    wxLoginBtnView = null;
  }
}
