/*
 * Binds the single tab text view of AudioTabListAdapter.ViewHolder from an inflated row and clears
 * it on unbind. The constructor requires tab_item to exist as a TextView, and unbind drops the
 * target first so a repeated call throws IllegalStateException.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class AudioTabListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudioTabListAdapter.ViewHolder target;

  @UiThread
  public AudioTabListAdapter$ViewHolder_ViewBinding(AudioTabListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error thrown when the view is missing or of another
    // type.
    target.tabItem = Utils.findRequiredViewAsType(source, R.id.tab_item, "field 'tabItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioTabListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabItem = null;
  }
}
