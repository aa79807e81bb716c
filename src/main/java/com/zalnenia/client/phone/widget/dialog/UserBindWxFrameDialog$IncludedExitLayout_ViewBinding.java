/*
 * Binds the exit button of an IncludedExitLayout holder to its view under a given root, and unbind
 * undoes that once.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class UserBindWxFrameDialog$IncludedExitLayout_ViewBinding implements Unbinder {
  private UserBindWxFrameDialog.IncludedExitLayout target;

  @UiThread
  public UserBindWxFrameDialog$IncludedExitLayout_ViewBinding(UserBindWxFrameDialog.IncludedExitLayout target,
      View source) {
    this.target = target;

    target.exitLoginBtn = Utils.findRequiredViewAsType(source, R.id.exit_login_btn, "field 'exitLoginBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBindWxFrameDialog.IncludedExitLayout target = this.target;
    // The holder reference is cleared before its field, so any later unbind call sees null here
    // and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exitLoginBtn = null;
  }
}
