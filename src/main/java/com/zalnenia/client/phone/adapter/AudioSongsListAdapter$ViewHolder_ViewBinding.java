/*
 * Binds the view fields of AudioSongsListAdapter.ViewHolder to the children of an inflated row and
 * releases them again. The constructor looks up each required id in the source view, casts it to
 * the field's type and assigns it to the holder's package-visible field, keeping the holder as
 * target. unbind clears the target first and then nulls every field, so a second call fails
 * instead of running twice.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;

import pl.droidsonroids.gif.GifImageView;

public class AudioSongsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudioSongsListAdapter.ViewHolder target;

  @UiThread
  public AudioSongsListAdapter$ViewHolder_ViewBinding(AudioSongsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the requested
    // class, and the quoted field name appears in that error message.
    target.songIndex = Utils.findRequiredViewAsType(source, R.id.song_index, "field 'songIndex'", TextView.class);
    target.tipImage = Utils.findRequiredViewAsType(source, R.id.tip_image, "field 'tipImage'", GifImageView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", FrameLayout.class);
    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
    target.songCacheBtn = Utils.findRequiredViewAsType(source, R.id.song_cache_btn, "field 'songCacheBtn'", ImageView.class);
    target.controlViewParent = Utils.findRequiredViewAsType(source, R.id.control_view_parent, "field 'controlViewParent'", RelativeLayout.class);
    // The divider is kept as a plain View, so no type check is made for it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioSongsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the exception above.
    this.target = null;

    target.songIndex = null;
    target.tipImage = null;
    target.indexView = null;
    target.songName = null;
    target.songCacheBtn = null;
    target.controlViewParent = null;
    target.divider = null;
    target.labelImage = null;
  }
}
