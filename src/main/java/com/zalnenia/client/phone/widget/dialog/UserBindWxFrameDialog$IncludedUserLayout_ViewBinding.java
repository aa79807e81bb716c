/*
 * Binds the five view fields of an IncludedUserLayout holder to views found under a source root,
 * each checked for its expected type, and unbind nulls them all after dropping the holder
 * reference.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class UserBindWxFrameDialog$IncludedUserLayout_ViewBinding implements Unbinder {
  private UserBindWxFrameDialog.IncludedUserLayout target;

  @UiThread
  public UserBindWxFrameDialog$IncludedUserLayout_ViewBinding(UserBindWxFrameDialog.IncludedUserLayout target,
      View source) {
    this.target = target;

    // Lookups run in field order; the first id that is missing or of the wrong type throws,
    // leaving the fields before it set and the rest unset.
    target.bindWxUserPhoto = Utils.findRequiredViewAsType(source, R.id.bind_wx_user_photo, "field 'bindWxUserPhoto'", ImageLoadView.class);
    target.bindWxUserInfo = Utils.findRequiredViewAsType(source, R.id.bind_wx_user_info, "field 'bindWxUserInfo'", TextView.class);
    target.bindWxUserStateLayout = Utils.findRequiredViewAsType(source, R.id.bind_wx_user_state_layout, "field 'bindWxUserStateLayout'", LinearLayout.class);
    target.bindWxUserState = Utils.findRequiredViewAsType(source, R.id.bind_wx_user_state, "field 'bindWxUserState'", TextView.class);
    target.resetPhoneBtn = Utils.findRequiredViewAsType(source, R.id.reset_phone_btn, "field 'resetPhoneBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBindWxFrameDialog.IncludedUserLayout target = this.target;
    // Calling unbind again throws here, since the first call already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindWxUserPhoto = null;
    target.bindWxUserInfo = null;
    target.bindWxUserStateLayout = null;
    target.bindWxUserState = null;
    target.resetPhoneBtn = null;
  }
}
