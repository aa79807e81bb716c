/*
 * Wires the views of one control row of the audio detail list into the fields of an
 * AudioDetailAdapter.ControlHolder, and later releases them. The constructor looks up twelve views
 * under the given source view by id and stores each one in the matching holder field. unbind sets
 * every one of those fields to null and then forgets the holder. The binding owns its target from
 * construction until unbind, and unbind may run only once.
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

public class AudioDetailAdapter$ControlHolder_ViewBinding implements Unbinder {
  private AudioDetailAdapter.ControlHolder target;

  /**
   * A lookup throws an exception carrying the quoted field description when its id is absent from
   * source or the view has another type, so the row layout must contain all twelve ids with the
   * expected classes. divider is fetched as a plain View, so any view type is accepted for it.
   */
  @UiThread
  public AudioDetailAdapter$ControlHolder_ViewBinding(AudioDetailAdapter.ControlHolder target, View source) {
    this.target = target;

    target.audioPlayAllView = Utils.findRequiredViewAsType(source, R.id.audio_play_all_view, "field 'audioPlayAllView'", LinearLayout.class);
    target.audioPlayAllBtn = Utils.findRequiredViewAsType(source, R.id.audio_play_all_btn, "field 'audioPlayAllBtn'", ImageView.class);
    target.audioPlayAllText = Utils.findRequiredViewAsType(source, R.id.audio_play_all_text, "field 'audioPlayAllText'", TextView.class);
    target.audioNumText = Utils.findRequiredViewAsType(source, R.id.audio_num_text, "field 'audioNumText'", TextView.class);
    target.audioCollectAllView = Utils.findRequiredViewAsType(source, R.id.audio_collect_all_view, "field 'audioCollectAllView'", LinearLayout.class);
    target.audioCollectAllBtn = Utils.findRequiredViewAsType(source, R.id.audio_collect_all_btn, "field 'audioCollectAllBtn'", ImageView.class);
    target.audioCollectText = Utils.findRequiredViewAsType(source, R.id.audio_collect_text, "field 'audioCollectText'", TextView.class);
    target.audioCacheAllView = Utils.findRequiredViewAsType(source, R.id.audio_cache_all_view, "field 'audioCacheAllView'", LinearLayout.class);
    target.audioCacheAllBtn = Utils.findRequiredViewAsType(source, R.id.audio_cache_all_btn, "field 'audioCacheAllBtn'", ImageView.class);
    target.audioCacheText = Utils.findRequiredViewAsType(source, R.id.audio_cache_text, "field 'audioCacheText'", TextView.class);
    target.controlView = Utils.findRequiredViewAsType(source, R.id.control_view, "field 'controlView'", RelativeLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDetailAdapter.ControlHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must release each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.audioPlayAllView = null;
    target.audioPlayAllBtn = null;
    target.audioPlayAllText = null;
    target.audioNumText = null;
    target.audioCollectAllView = null;
    target.audioCollectAllBtn = null;
    target.audioCollectText = null;
    target.audioCacheAllView = null;
    target.audioCacheAllBtn = null;
    target.audioCacheText = null;
    target.controlView = null;
    target.divider = null;

    // Dropping the reference last lets the holder be collected, and it marks this binding as spent
    // for the check above.
    this.target = null;
  }
}
