/*
 * Binds the six views of the header row of the audio detail list into an
 * AudioDetailAdapter.TopHolder and releases them on unbind: the cover image, name, description and
 * the containers. All lookups happen once, in the constructor. unbind nulls the same six fields
 * and then clears the target, after which the binding cannot be used again.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class AudioDetailAdapter$TopHolder_ViewBinding implements Unbinder {
  private AudioDetailAdapter.TopHolder target;

  /**
   * The lookup throws with the quoted field description if an id is missing under source, or if a
   * view has a type other than the one requested. divider is accepted as any View.
   */
  @UiThread
  public AudioDetailAdapter$TopHolder_ViewBinding(AudioDetailAdapter.TopHolder target, View source) {
    this.target = target;

    target.audioImage = Utils.findRequiredViewAsType(source, R.id.audio_image, "field 'audioImage'", ImageLoadView.class);
    target.audioName = Utils.findRequiredViewAsType(source, R.id.audio_name, "field 'audioName'", TextView.class);
    target.audioDesc = Utils.findRequiredViewAsType(source, R.id.audio_desc, "field 'audioDesc'", TextView.class);
    target.topItem = Utils.findRequiredViewAsType(source, R.id.top_item, "field 'topItem'", RelativeLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.topRootLayout = Utils.findRequiredViewAsType(source, R.id.top_root_layout, "field 'topRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDetailAdapter.TopHolder target = this.target;
    // Calling unbind twice throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.audioImage = null;
    target.audioName = null;
    target.audioDesc = null;
    target.topItem = null;
    target.divider = null;
    target.topRootLayout = null;

    this.target = null;
  }
}
