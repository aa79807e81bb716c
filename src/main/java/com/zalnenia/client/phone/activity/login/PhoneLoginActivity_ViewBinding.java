/*
 * Binds the phone login screen's views to fields of a PhoneLoginActivity and sends clicks on six
 * buttons to its single onClicked method, then undoes both in unbind. The constructor looks up
 * each id under a root view, casts it, and stores it in the activity. For each clickable view it
 * also keeps the untyped View here so that unbind can detach its listener. Bind on the UI thread
 * once the layout is in place, and call unbind exactly once.
 */
package com.zalnenia.client.phone.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ClickSpanTextView;
import com.zalnenia.client.phone.widget.PhoneEditText;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its marker that bindings were
   * already cleared.
   */
  private PhoneLoginActivity target;

  /**
   * These six fields hold the clickable views independently of the activity's fields, so unbind
   * can still reach them to remove listeners after those fields are nulled.
   */
  private View viewCodeSubmitBtn;

  private View viewPhoneSubmitBtn;

  private View viewSendAgainBtn;

  private View viewHwLoginBtn;

  private View viewWxLoginBtn;

  private View viewBackBtn;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole window;
    // the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field description, if the id is absent or the view
    // is not of the given class, so a layout change that drops or retypes one of these views fails
    // at bind time rather than later.
    target.phoneTitleView = Utils.findRequiredViewAsType(source, R.id.phone_title_view, "field 'phoneTitleView'", TextView.class);
    target.phoneMsgText = Utils.findRequiredViewAsType(source, R.id.phone_msg_text, "field 'phoneMsgText'", TextView.class);
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'phoneNumberInput'", PhoneEditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", RelativeLayout.class);
    target.codeTitleView = Utils.findRequiredViewAsType(source, R.id.code_title_view, "field 'codeTitleView'", TextView.class);
    target.codeMsgText = Utils.findRequiredViewAsType(source, R.id.code_msg_text, "field 'codeMsgText'", TextView.class);
    // Clickable views take two steps, a lookup and then a cast, so the untyped View can be kept
    // for listener removal while the activity receives the typed reference.
    view = Utils.findRequiredView(source, R.id.send_again_btn, "field 'sendAgainBtn' and method 'onClicked'");
    target.sendAgainBtn = Utils.castView(view, R.id.send_again_btn, "field 'sendAgainBtn'", TextView.class);
    viewSendAgainBtn = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to onClicked; every bound button calls the same method, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.codeMsgView = Utils.findRequiredViewAsType(source, R.id.code_msg_view, "field 'codeMsgView'", LinearLayout.class);
    target.codeInputRecyclerView = Utils.findRequiredViewAsType(source, R.id.code_input_recycler_view, "field 'codeInputRecyclerView'", RecyclerView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", RelativeLayout.class);
    target.leftTopView = Utils.findRequiredViewAsType(source, R.id.left_top_view, "field 'leftTopView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_submit_btn, "field 'phoneSubmitBtn' and method 'onClicked'");
    target.phoneSubmitBtn = Utils.castView(view, R.id.phone_submit_btn, "field 'phoneSubmitBtn'", TextView.class);
    viewPhoneSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_submit_btn, "field 'codeSubmitBtn' and method 'onClicked'");
    target.codeSubmitBtn = Utils.castView(view, R.id.code_submit_btn, "field 'codeSubmitBtn'", TextView.class);
    viewCodeSubmitBtn = view;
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
    target.leftParentView = Utils.findRequiredViewAsType(source, R.id.left_parent_view, "field 'leftParentView'", RelativeLayout.class);
    target.phoneNumRecyclerView = Utils.findRequiredViewAsType(source, R.id.phone_num_recycler_view, "field 'phoneNumRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A second call finds target already null and throws; target is cleared before the work below
    // so any repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of these fields in the activity gets null, so code running
    // after unbind must not touch them.
    target.phoneTitleView = null;
    target.phoneMsgText = null;
    target.phoneNumberInput = null;
    target.phoneView = null;
    target.codeTitleView = null;
    target.codeMsgText = null;
    target.sendAgainBtn = null;
    target.codeMsgView = null;
    target.codeInputRecyclerView = null;
    target.codeView = null;
    target.leftTopView = null;
    target.phoneSubmitBtn = null;
    target.codeSubmitBtn = null;
    target.hwLoginBtn = null;
    target.wxLoginBtn = null;
    target.otherLoginView = null;
    target.privacyTitle = null;
    target.leftParentView = null;
    target.phoneNumRecyclerView = null;
    target.backBtn = null;

    // Each listener is an anonymous class that captured target, so removing it keeps a view that
    // outlives the binding from holding the activity reachable.
    viewSendAgainBtn.setOnClickListener(null);
    viewSendAgainBtn = null;
    viewPhoneSubmitBtn.setOnClickListener(null);
    viewPhoneSubmitBtn = null;
    viewCodeSubmitBtn.setOnClickListener(null);
    viewCodeSubmitBtn = null;
    viewHwLoginBtn.setOnClickListener(null);
    viewHwLoginBtn = null;
    viewWxLoginBtn.setOnClickListener(null);
    viewWxLoginBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
