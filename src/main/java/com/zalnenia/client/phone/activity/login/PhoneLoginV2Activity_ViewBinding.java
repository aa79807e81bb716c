/*
 * Binds the views of the phone-login activity's layout to the activity's fields and wires four tap
 * targets to one handler. The constructor looks up each view by id under a root view, casts it to
 * the field's type and stores it on the activity. The phone submit, send-again, code submit and
 * back views also get a debouncing click listener that calls the activity's onClicked. unbind
 * reverses all of this, clearing every field and listener, and may run only once per binding.
 */
package com.zalnenia.client.phone.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import com.zalnenia.client.phone.widget.LoginPhoneEdit;

public class PhoneLoginV2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PhoneLoginV2Activity target;

  /**
   * The four clickable views are also kept here so unbind can still remove their listeners after
   * it has nulled the activity's own fields.
   */
  private View phoneSubmitBtnView;

  private View sendAgainBtnView;

  private View codeSubmitBtnView;

  private View backBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * or the required lookups below fail.
   */
  @UiThread
  public PhoneLoginV2Activity_ViewBinding(PhoneLoginV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws an IllegalStateException naming the field if the id is
   * absent under source, and castView throws if the view has another type. A layout change that
   * drops or retypes one of these ids therefore breaks construction instead of leaving a null
   * field.
   */
  @UiThread
  public PhoneLoginV2Activity_ViewBinding(final PhoneLoginV2Activity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, remembered in the
    // matching View field, then given its listener.
    View view;
    target.phoneTitleView = Utils.findRequiredViewAsType(source, R.id.phone_title_view, "field 'phoneTitleView'", TextView.class);
    target.phoneMsgText = Utils.findRequiredViewAsType(source, R.id.phone_msg_text, "field 'phoneMsgText'", TextView.class);
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'phoneNumberInput'", LoginPhoneEdit.class);
    target.privacyTitle = Utils.findRequiredViewAsType(source, R.id.privacy_title, "field 'privacyTitle'", ClickSpanTextView.class);
    view = Utils.findRequiredView(source, R.id.phone_submit_btn, "field 'phoneSubmitBtn' and method 'onClicked'");
    target.phoneSubmitBtn = Utils.castView(view, R.id.phone_submit_btn, "field 'phoneSubmitBtn'", TextView.class);
    phoneSubmitBtnView = view;
    // All four listeners call the same onClicked, so the activity must tell the buttons apart by
    // the passed view's id. The debouncing base class drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", RelativeLayout.class);
    target.codeTitleView = Utils.findRequiredViewAsType(source, R.id.code_title_view, "field 'codeTitleView'", TextView.class);
    target.codeMsgText = Utils.findRequiredViewAsType(source, R.id.code_msg_text, "field 'codeMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_again_btn, "field 'sendAgainBtn' and method 'onClicked'");
    target.sendAgainBtn = Utils.castView(view, R.id.send_again_btn, "field 'sendAgainBtn'", TextView.class);
    sendAgainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    target.codeMsgView = Utils.findRequiredViewAsType(source, R.id.code_msg_view, "field 'codeMsgView'", LinearLayout.class);
    target.codeNumberInput = Utils.findRequiredViewAsType(source, R.id.code_number_input, "field 'codeNumberInput'", EditText.class);
    target.codeInputRecyclerView = Utils.findRequiredViewAsType(source, R.id.code_input_recycler_view, "field 'codeInputRecyclerView'", RecyclerView.class);
    target.privacyTitle2 = Utils.findRequiredViewAsType(source, R.id.privacy_title2, "field 'privacyTitle2'", ClickSpanTextView.class);
    view = Utils.findRequiredView(source, R.id.code_submit_btn, "field 'codeSubmitBtn' and method 'onClicked'");
    target.codeSubmitBtn = Utils.castView(view, R.id.code_submit_btn, "field 'codeSubmitBtn'", TextView.class);
    codeSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", RelativeLayout.class);
    target.leftTopView = Utils.findRequiredViewAsType(source, R.id.left_top_view, "field 'leftTopView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the clearing below go ahead, while a
    // repeated unbind hits the null check and throws.
    PhoneLoginV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTitleView = null;
    target.phoneMsgText = null;
    target.phoneNumberInput = null;
    target.privacyTitle = null;
    target.phoneSubmitBtn = null;
    target.phoneView = null;
    target.codeTitleView = null;
    target.codeMsgText = null;
    target.sendAgainBtn = null;
    target.codeMsgView = null;
    target.codeNumberInput = null;
    target.codeInputRecyclerView = null;
    target.privacyTitle2 = null;
    target.codeSubmitBtn = null;
    target.codeView = null;
    target.leftTopView = null;
    target.backBtn = null;

    // These four fields are non-null here because the constructor throws before finishing if any
    // lookup fails. Removing the listeners stops the views from holding anonymous classes that
    // refer to the activity.
    phoneSubmitBtnView.setOnClickListener(null);
    phoneSubmitBtnView = null;
    sendAgainBtnView.setOnClickListener(null);
    sendAgainBtnView = null;
    codeSubmitBtnView.setOnClickListener(null);
    codeSubmitBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
