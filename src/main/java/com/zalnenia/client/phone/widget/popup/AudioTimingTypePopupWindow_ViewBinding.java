/*
 * Generated ButterKnife binder that fills the timing popup's title and list fields from the
 * inflated view and clears them again on unbind.
 */
package com.zalnenia.client.phone.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class AudioTimingTypePopupWindow_ViewBinding implements Unbinder {
  private AudioTimingTypePopupWindow target;

  @UiThread
  public AudioTimingTypePopupWindow_ViewBinding(AudioTimingTypePopupWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted field
    // name appears in that error message.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.songsList = Utils.findRequiredViewAsType(source, R.id.songs_list, "field 'songsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioTimingTypePopupWindow target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.songsList = null;
  }
}
