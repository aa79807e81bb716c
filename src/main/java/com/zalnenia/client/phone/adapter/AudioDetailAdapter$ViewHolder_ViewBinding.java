/*
 * Binds the eighteen views of one song row of the audio detail list into an
 * AudioDetailAdapter.ViewHolder. These are the index text with an animated GIF marker, the song
 * name, the collected marker, the menu button, the collect and share buttons with their labels and
 * containers, a click area, the divider and the label. The constructor performs every lookup
 * against the given source view. unbind later nulls each of the same fields and clears the stored
 * holder. One binding serves one holder, and it must be released exactly once.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;

import pl.droidsonroids.gif.GifImageView;

public class AudioDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it stays set from construction until unbind.
   */
  private AudioDetailAdapter.ViewHolder target;

  /**
   * Lookups run in field order and stop at the first failure. A missing id, or a view whose class
   * differs from the requested one (such as GifImageView or LabelTypeView), throws with the quoted
   * field description and leaves the later fields unset. clickView and divider are fetched as
   * plain Views, so they may be any view type.
   */
  @UiThread
  public AudioDetailAdapter$ViewHolder_ViewBinding(AudioDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.songIndex = Utils.findRequiredViewAsType(source, R.id.song_index, "field 'songIndex'", TextView.class);
    target.tipImage = Utils.findRequiredViewAsType(source, R.id.tip_image, "field 'tipImage'", GifImageView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", FrameLayout.class);
    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
    target.songHasCollect = Utils.findRequiredViewAsType(source, R.id.song_has_collect, "field 'songHasCollect'", ImageView.class);
    target.songMenuBtn = Utils.findRequiredViewAsType(source, R.id.song_menu_btn, "field 'songMenuBtn'", ImageView.class);
    target.songCollectBtn = Utils.findRequiredViewAsType(source, R.id.song_collect_btn, "field 'songCollectBtn'", ImageView.class);
    target.songCollectText = Utils.findRequiredViewAsType(source, R.id.song_collect_text, "field 'songCollectText'", TextView.class);
    target.songShareBtn = Utils.findRequiredViewAsType(source, R.id.song_share_btn, "field 'songShareBtn'", ImageView.class);
    target.songShareText = Utils.findRequiredViewAsType(source, R.id.song_share_text, "field 'songShareText'", TextView.class);
    target.songCollectView = Utils.findRequiredViewAsType(source, R.id.song_collect_view, "field 'songCollectView'", LinearLayout.class);
    target.songShareView = Utils.findRequiredViewAsType(source, R.id.song_share_view, "field 'songShareView'", LinearLayout.class);
    target.songControlView = Utils.findRequiredViewAsType(source, R.id.song_control_view, "field 'songControlView'", LinearLayout.class);
    target.controlViewParent = Utils.findRequiredViewAsType(source, R.id.control_view_parent, "field 'controlViewParent'", RelativeLayout.class);
    target.clickView = Utils.findRequiredView(source, R.id.click_view, "field 'clickView'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDetailAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.songIndex = null;
    target.tipImage = null;
    target.indexView = null;
    target.songName = null;
    target.songHasCollect = null;
    target.songMenuBtn = null;
    target.songCollectBtn = null;
    target.songCollectText = null;
    target.songShareBtn = null;
    target.songShareText = null;
    target.songCollectView = null;
    target.songShareView = null;
    target.songControlView = null;
    target.controlViewParent = null;
    target.clickView = null;
    target.divider = null;
    target.labelText = null;
    target.labelImage = null;

    // Clearing the reference after the fields both frees the holder and arms the check above
    // against reuse.
    this.target = null;
  }
}
