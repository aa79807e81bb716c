/*
 * Binds an OpenMiniProgramFrameDialog's view fields to the views in an inflated layout, and sends
 * taps on its cancel and confirm buttons to the dialog's two handler methods. The constructor
 * looks up each view by id under the source view and throws if a required view is missing or has
 * the wrong type. It keeps the two clickable views in its own fields so that unbind can detach
 * their listeners after it nulls the dialog's fields. unbind may run only once, because a second
 * call finds target already cleared and throws.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class OpenMiniProgramFrameDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being populated; it is non-null from construction until unbind, and unbind uses it
   * as the already-cleared marker.
   */
  private OpenMiniProgramFrameDialog target;

  /**
   * These are held separately from the dialog's fields because unbind nulls those fields before it
   * removes the click listeners.
   */
  private View cancelBtnView;
  private View confirmBtnView;

  @UiThread
  public OpenMiniProgramFrameDialog_ViewBinding(final OpenMiniProgramFrameDialog target,
      View source) {
    this.target = target;

    target.logoutTipId = Utils.findRequiredViewAsType(source, R.id.logout_tip_id, "field 'logoutTipId'", TextView.class);
    View view;
    // The description string names both the field and the click method, so a lookup failure
    // reports every use of this id.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onCancelBtnClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap does not
    // call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onConfirmBtnClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmBtnClicked();
      }
    });
    target.btnParentView = Utils.findRequiredViewAsType(source, R.id.btn_parent_view, "field 'btnParentView'", LinearLayout.class);
    target.logoutRootView = Utils.findRequiredViewAsType(source, R.id.logout_root_view, "field 'logoutRootView'", RelativeLayout.class);
    target.topTipImg = Utils.findRequiredViewAsType(source, R.id.top_tip_img, "field 'topTipImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenMiniProgramFrameDialog target = this.target;
    // This guard makes a second unbind fail loudly instead of writing nulls into a dialog that is
    // no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutTipId = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.btnParentView = null;
    target.logoutRootView = null;
    target.topTipImg = null;

    // Removing the listeners drops the anonymous classes' references to the dialog, so the views
    // no longer keep it reachable.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
