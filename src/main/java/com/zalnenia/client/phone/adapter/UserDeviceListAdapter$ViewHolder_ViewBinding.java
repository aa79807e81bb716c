/*
 * Looks up each view field of UserDeviceListAdapter.ViewHolder in the row view and clears them all
 * again on unbind. ButterKnife.bind at the start of the holder's constructor creates this object.
 * Because of that, every field is set before the constructor's sizing code reads its layout
 * params.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class UserDeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserDeviceListAdapter.ViewHolder target;

  @UiThread
  public UserDeviceListAdapter$ViewHolder_ViewBinding(UserDeviceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or belongs to a view of another type. A layout
    // mismatch therefore fails when the holder is built rather than on first use.
    target.itemRootLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'itemRootLayout'", RelativeLayout.class);
    target.currentTag = Utils.findRequiredViewAsType(source, R.id.current_tag, "field 'currentTag'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", LinearLayout.class);
    target.deviceState = Utils.findRequiredViewAsType(source, R.id.device_state, "field 'deviceState'", TextView.class);
    target.exitBtn = Utils.findRequiredViewAsType(source, R.id.exit_btn, "field 'exitBtn'", TextView.class);
    // line is held as a plain View, so only its presence is checked, not its type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDeviceListAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRootLayout = null;
    target.currentTag = null;
    target.deviceName = null;
    target.nameView = null;
    target.deviceState = null;
    target.exitBtn = null;
    target.line = null;
  }
}
