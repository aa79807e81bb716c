/*
 * Binds the check box of AudioTimingTypeAdapter.MyViewHolder from an inflated row and clears it on
 * unbind. The constructor requires item_cb to exist as a CheckBox, and unbind drops the target
 * before nulling the field so a repeated call throws IllegalStateException.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class AudioTimingTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AudioTimingTypeAdapter.MyViewHolder target;

  @UiThread
  public AudioTimingTypeAdapter$MyViewHolder_ViewBinding(AudioTimingTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error thrown when the view is missing or of another
    // type.
    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioTimingTypeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCb = null;
  }
}
