/*
 * Connects AppUpgradeFrameDialog to its inflated layout. The constructor finds each view by id in
 * source, casts it to the declared type and writes it into the dialog's package-private fields.
 * The cancel, confirm and close views also get click listeners that call the dialog's handlers.
 * unbind reverses all of this and can run only once per binding.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class AppUpgradeFrameDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null as its already-unbound marker.
   */
  private AppUpgradeFrameDialog target;

  /**
   * Kept only so unbind can detach their click listeners after the target fields are cleared.
   */
  private View cancelBtnView;
  private View confirmBtnView;
  private View dialogDismissBtnView;

  @UiThread
  public AppUpgradeFrameDialog_ViewBinding(final AppUpgradeFrameDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an exception quoting this description when the id is absent from source; castView
    // does the same when the view has another type.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onCancelBtnClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous one
    // is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onConfirmBtnClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    // For confirm this keeps a quick double tap from calling onConfirmBtnClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtnClicked();
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.logoutRootView = Utils.findRequiredViewAsType(source, R.id.logout_root_view, "field 'logoutRootView'", RelativeLayout.class);
    target.btnParentView = Utils.findRequiredViewAsType(source, R.id.btn_parent_view, "field 'btnParentView'", LinearLayout.class);
    target.topTipImg = Utils.findRequiredViewAsType(source, R.id.top_tip_img, "field 'topTipImg'", ImageView.class);
    target.titleTextId = Utils.findRequiredViewAsType(source, R.id.title_text_id, "field 'titleTextId'", TextView.class);
    target.messageTextId = Utils.findRequiredViewAsType(source, R.id.message_text_id, "field 'messageTextId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_dismiss_btn, "field 'dialogDismissBtn' and method 'onViewClicked'");
    target.dialogDismissBtn = Utils.castView(view, R.id.dialog_dismiss_btn, "field 'dialogDismissBtn'", ImageView.class);
    dialogDismissBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.progressInfoTitle = Utils.findRequiredViewAsType(source, R.id.progress_info_title, "field 'progressInfoTitle'", TextView.class);
    target.progressInfoNumText = Utils.findRequiredViewAsType(source, R.id.progress_info_num_text, "field 'progressInfoNumText'", TextView.class);
    target.progressInfoView = Utils.findRequiredViewAsType(source, R.id.progress_info_view, "field 'progressInfoView'", RelativeLayout.class);
    target.downloadInfoView = Utils.findRequiredViewAsType(source, R.id.download_info_view, "field 'downloadInfoView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUpgradeFrameDialog target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog release its views; any later access to them throws
    // NullPointerException.
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.logoutRootView = null;
    target.btnParentView = null;
    target.topTipImg = null;
    target.titleTextId = null;
    target.messageTextId = null;
    target.dialogDismissBtn = null;
    target.progressBar = null;
    target.progressInfoTitle = null;
    target.progressInfoNumText = null;
    target.progressInfoView = null;
    target.downloadInfoView = null;

    // Listeners are removed through the saved views, since the target's fields are already null.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    dialogDismissBtnView.setOnClickListener(null);
    dialogDismissBtnView = null;
  }
}
