/*
 * Looks up the title text and the button of an IncludedBindSelfLayout holder under a source view
 * and stores them in its fields; unbind drops the holder reference and nulls both fields.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class UserBindWxFrameDialog$IncludedBindSelfLayout_ViewBinding implements Unbinder {
  private UserBindWxFrameDialog.IncludedBindSelfLayout target;

  @UiThread
  public UserBindWxFrameDialog$IncludedBindSelfLayout_ViewBinding(UserBindWxFrameDialog.IncludedBindSelfLayout target,
      View source) {
    this.target = target;

    // The lookup throws if the id is absent under source or the view is not a TextView, so the
    // layout must contain both ids.
    target.noBindWxTitleId = Utils.findRequiredViewAsType(source, R.id.no_bind_wx_title_id, "field 'noBindWxTitleId'", TextView.class);
    target.bindWxBtn = Utils.findRequiredViewAsType(source, R.id.bind_wx_btn, "field 'bindWxBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBindWxFrameDialog.IncludedBindSelfLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noBindWxTitleId = null;
    target.bindWxBtn = null;
  }
}
