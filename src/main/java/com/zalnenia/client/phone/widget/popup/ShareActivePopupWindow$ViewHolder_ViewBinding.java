/*
 * Binds the title, the exit button and the platform list of a ShareActivePopupWindow.ViewHolder,
 * and sends exit-button taps to its onExit method. unbind nulls those fields, detaches the
 * button's listener, and throws if it is called a second time.
 */
package com.zalnenia.client.phone.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class ShareActivePopupWindow$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind to mark the binding as cleared.
   */
  private ShareActivePopupWindow.ViewHolder target;

  /**
   * Kept only so unbind can remove the exit button's listener.
   */
  private View popupExitBtnClickView;

  @UiThread
  public ShareActivePopupWindow$ViewHolder_ViewBinding(final ShareActivePopupWindow.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.shareTitleText = Utils.findRequiredViewAsType(source, R.id.share_title_text, "field 'shareTitleText'", TextView.class);
    // A required lookup; if the layout has no popup_exit_btn, binding fails with a message naming
    // the field and onExit.
    view = Utils.findRequiredView(source, R.id.popup_exit_btn, "field 'popupExitBtn' and method 'onExit'");
    target.popupExitBtn = Utils.castView(view, R.id.popup_exit_btn, "field 'popupExitBtn'", ImageView.class);
    popupExitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExit();
      }
    });
    target.sharePlatformList = Utils.findRequiredViewAsType(source, R.id.share_platform_list, "field 'sharePlatformList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and nulled before anything is cleared, so only the first unbind gets
    // past the check.
    ShareActivePopupWindow.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareTitleText = null;
    target.popupExitBtn = null;
    target.sharePlatformList = null;

    // Detaching the listener releases the anonymous class that holds the target.
    popupExitBtnClickView.setOnClickListener(null);
    popupExitBtnClickView = null;
  }
}
