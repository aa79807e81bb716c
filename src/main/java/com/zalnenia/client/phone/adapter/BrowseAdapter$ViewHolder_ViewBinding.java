/*
 * Looks up the required device_name TextView in an item view and stores it in a
 * BrowseAdapter.ViewHolder, then clears that field again on unbind.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class BrowseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrowseAdapter.ViewHolder target;

  @UiThread
  public BrowseAdapter$ViewHolder_ViewBinding(BrowseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseAdapter.ViewHolder target = this.target;
    // Unbind works only once: target is nulled on the first call, so any later call finds null
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
  }
}
