/*
 * Connects the photo and info views of an IncludedOtherUserLayout holder to views under a source
 * root, then clears them in unbind. The photo is looked up as ImageLoadView, the info as TextView.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class UserBindWxFrameDialog$IncludedOtherUserLayout_ViewBinding implements Unbinder {
  private UserBindWxFrameDialog.IncludedOtherUserLayout target;

  @UiThread
  public UserBindWxFrameDialog$IncludedOtherUserLayout_ViewBinding(UserBindWxFrameDialog.IncludedOtherUserLayout target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view has another type, so a
    // layout that renames either id fails at bind time rather than later.
    target.bindWxOtherUserPhoto = Utils.findRequiredViewAsType(source, R.id.bind_wx_other_user_photo, "field 'bindWxOtherUserPhoto'", ImageLoadView.class);
    target.bindWxOtherUserInfo = Utils.findRequiredViewAsType(source, R.id.bind_wx_other_user_info, "field 'bindWxOtherUserInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBindWxFrameDialog.IncludedOtherUserLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindWxOtherUserPhoto = null;
    target.bindWxOtherUserInfo = null;
  }
}
