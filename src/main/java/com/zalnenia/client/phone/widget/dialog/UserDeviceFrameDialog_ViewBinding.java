/*
 * Connects the device dialog's layout to the fields of UserDeviceFrameDialog and sends debounced
 * taps on the dismiss button to onViewClicked. The constructor resolves five required views by id
 * and fails if any is missing or of the wrong type. unbind clears those fields again, along with
 * the one click listener it set, and can run only once.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class UserDeviceFrameDialog_ViewBinding implements Unbinder {
  private UserDeviceFrameDialog target;

  /**
   * Kept so unbind can detach the click listener from the dismiss button.
   */
  private View dialogDismissBtnView;

  @UiThread
  public UserDeviceFrameDialog_ViewBinding(final UserDeviceFrameDialog target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", TextView.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_dismiss_btn, "field 'dialogDismissBtn' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the quoted field name if
    // it is not.
    target.dialogDismissBtn = Utils.castView(view, R.id.dialog_dismiss_btn, "field 'dialogDismissBtn'", ImageView.class);
    dialogDismissBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.layoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'layoutRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDeviceFrameDialog target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descView = null;
    target.deviceList = null;
    target.dialogDismissBtn = null;
    target.layoutRootView = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    dialogDismissBtnView.setOnClickListener(null);
    dialogDismissBtnView = null;
  }
}
