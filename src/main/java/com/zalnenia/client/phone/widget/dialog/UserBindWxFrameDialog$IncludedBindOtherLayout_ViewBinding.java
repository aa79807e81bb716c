/*
 * Fills the one text field of an IncludedBindOtherLayout holder from a view tree and later clears
 * it; the constructor binds on the UI thread, and unbind releases the holder only once.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class UserBindWxFrameDialog$IncludedBindOtherLayout_ViewBinding implements Unbinder {
  private UserBindWxFrameDialog.IncludedBindOtherLayout target;

  @UiThread
  public UserBindWxFrameDialog$IncludedBindOtherLayout_ViewBinding(UserBindWxFrameDialog.IncludedBindOtherLayout target,
      View source) {
    this.target = target;

    target.noBindOtherWxTitleId = Utils.findRequiredViewAsType(source, R.id.no_bind_other_wx_title_id, "field 'noBindOtherWxTitleId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBindWxFrameDialog.IncludedBindOtherLayout target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noBindOtherWxTitleId = null;
  }
}
