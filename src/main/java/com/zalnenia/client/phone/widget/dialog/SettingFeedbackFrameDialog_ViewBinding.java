/*
 * Connects a SettingFeedbackFrameDialog to the views of its inflated layout and later disconnects
 * it. The constructor looks up each required view id in the source view, casts it to the field's
 * declared type and stores it on the target. It also attaches click listeners to the submit and
 * dismiss buttons that call back into the target. unbind reverses this: it nulls every view field,
 * removes both listeners and clears its own target reference, so the binding can be released only
 * once.
 */
package com.zalnenia.client.phone.widget.dialog;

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
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class SettingFeedbackFrameDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is what marks the binding as already cleared.
   */
  private SettingFeedbackFrameDialog target;

  /**
   * The submit and dismiss views are kept here so unbind can still remove their click listeners
   * after the target's fields have been nulled.
   */
  private View feedbackSubmitBtnView;
  private View dialogDismissBtnView;

  /**
   * Must run on the UI thread with a source view that contains every listed id. A missing id, or a
   * view of another type, makes the Utils lookup throw, so the layout and the target's field types
   * have to stay in step.
   */
  @UiThread
  public SettingFeedbackFrameDialog_ViewBinding(final SettingFeedbackFrameDialog target, View source) {
    this.target = target;

    // Reused for the two clickable views, which need both the raw View for the listener and the
    // cast value for the field.
    View view;
    target.questionTypeTitle = Utils.findRequiredViewAsType(source, R.id.question_type_title, "field 'questionTypeTitle'", TextView.class);
    target.questionTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_type_recycler_view, "field 'questionTypeRecyclerView'", RecyclerView.class);
    target.questionTypeView = Utils.findRequiredViewAsType(source, R.id.question_type_view, "field 'questionTypeView'", LinearLayout.class);
    target.questionDescribeTitle = Utils.findRequiredViewAsType(source, R.id.question_describe_title, "field 'questionDescribeTitle'", TextView.class);
    target.questionDescribeTitleTag = Utils.findRequiredViewAsType(source, R.id.question_describe_title_tag, "field 'questionDescribeTitleTag'", TextView.class);
    target.questionDescribeEdt = Utils.findRequiredViewAsType(source, R.id.question_describe_edt, "field 'questionDescribeEdt'", EditText.class);
    target.questionContactTitle = Utils.findRequiredViewAsType(source, R.id.question_contact_title, "field 'questionContactTitle'", TextView.class);
    target.questionContactTitleTag = Utils.findRequiredViewAsType(source, R.id.question_contact_title_tag, "field 'questionContactTitleTag'", TextView.class);
    target.questionContactEdt = Utils.findRequiredViewAsType(source, R.id.question_contact_edt, "field 'questionContactEdt'", EditText.class);
    target.questionQrCodeBtn = Utils.findRequiredViewAsType(source, R.id.question_qr_code_btn, "field 'questionQrCodeBtn'", ImageView.class);
    target.questionQrCodeTip = Utils.findRequiredViewAsType(source, R.id.question_qr_code_tip, "field 'questionQrCodeTip'", TextView.class);
    // The description string names both the field and the handler, so a lookup failure message
    // points at the binding that needs this id.
    view = Utils.findRequiredView(source, R.id.feedback_submit_btn, "field 'feedbackSubmitBtn' and method 'onFeedbackSubmitBtnClicked'");
    target.feedbackSubmitBtn = Utils.castView(view, R.id.feedback_submit_btn, "field 'feedbackSubmitBtn'", TextView.class);
    feedbackSubmitBtnView = view;
    // The debouncing listener drops a rapid second tap, so a quick double tap does not run the
    // submit handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onFeedbackSubmitBtnClicked();
      }
    });
    target.feedbackRootView = Utils.findRequiredViewAsType(source, R.id.feedback_root_view, "field 'feedbackRootView'", RelativeLayout.class);
    target.questionDescribeTitleView = Utils.findRequiredViewAsType(source, R.id.question_describe_title_view, "field 'questionDescribeTitleView'", LinearLayout.class);
    target.questionContactTitleView = Utils.findRequiredViewAsType(source, R.id.question_contact_title_view, "field 'questionContactTitleView'", LinearLayout.class);
    target.questionContactView = Utils.findRequiredViewAsType(source, R.id.question_contact_view, "field 'questionContactView'", LinearLayout.class);
    target.qrCodeBigImage = Utils.findRequiredViewAsType(source, R.id.qr_code_big_image, "field 'qrCodeBigImage'", ImageLoadView.class);
    target.qrCodeBigView = Utils.findRequiredViewAsType(source, R.id.qr_code_big_view, "field 'qrCodeBigView'", FrameLayout.class);
    target.questionQrCodeView = Utils.findRequiredViewAsType(source, R.id.question_qr_code_view, "field 'questionQrCodeView'", LinearLayout.class);
    target.questionTypeTitleTag = Utils.findRequiredViewAsType(source, R.id.question_type_title_tag, "field 'questionTypeTitleTag'", TextView.class);
    target.questionTypeTitleView = Utils.findRequiredViewAsType(source, R.id.question_type_title_view, "field 'questionTypeTitleView'", LinearLayout.class);
    // Bound the same way as the submit button, but its click goes to the target's onViewClicked.
    view = Utils.findRequiredView(source, R.id.dialog_dismiss_btn, "field 'dialogDismissBtn' and method 'onViewClicked'");
    target.dialogDismissBtn = Utils.castView(view, R.id.dialog_dismiss_btn, "field 'dialogDismissBtn'", ImageView.class);
    dialogDismissBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field first means a second unbind call finds null and
    // throws instead of touching the views again.
    SettingFeedbackFrameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTypeTitle = null;
    target.questionTypeRecyclerView = null;
    target.questionTypeView = null;
    target.questionDescribeTitle = null;
    target.questionDescribeTitleTag = null;
    target.questionDescribeEdt = null;
    target.questionContactTitle = null;
    target.questionContactTitleTag = null;
    target.questionContactEdt = null;
    target.questionQrCodeBtn = null;
    target.questionQrCodeTip = null;
    target.feedbackSubmitBtn = null;
    target.feedbackRootView = null;
    target.questionDescribeTitleView = null;
    target.questionContactTitleView = null;
    target.questionContactView = null;
    target.qrCodeBigImage = null;
    target.qrCodeBigView = null;
    target.questionQrCodeView = null;
    target.questionTypeTitleTag = null;
    target.questionTypeTitleView = null;
    target.dialogDismissBtn = null;

    // Removing the listeners stops the retained views from calling into the dialog after it is
    // released. This relies on the constructor having set both fields, which it does on every
    // successful run.
    feedbackSubmitBtnView.setOnClickListener(null);
    feedbackSubmitBtnView = null;
    dialogDismissBtnView.setOnClickListener(null);
    dialogDismissBtnView = null;
  }
}
