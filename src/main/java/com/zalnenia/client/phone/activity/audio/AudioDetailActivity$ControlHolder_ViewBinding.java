/*
 * Binds an AudioDetailActivity.ControlHolder's icons, labels, container and divider from a
 * caller-supplied source view, and attaches debounced click handlers for play-all, collect-all and
 * cache-all. There is no one-argument constructor, so the holder's root view must be passed in.
 * The three clickable areas are held only by this binding, not by the holder, so unbind can detach
 * their listeners after nulling the holder's fields. unbind works once; a second call throws.
 */
package com.zalnenia.client.phone.activity.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class AudioDetailActivity$ControlHolder_ViewBinding implements Unbinder {
  private AudioDetailActivity.ControlHolder target;

  /**
   * Clickable area for play-all. Only the binding holds it, because the holder has no field for
   * this view.
   */
  private View playAllView;

  private View collectAllView;

  private View cacheAllView;

  @UiThread
  public AudioDetailActivity$ControlHolder_ViewBinding(final AudioDetailActivity.ControlHolder target,
      View source) {
    this.target = target;

    View view;
    target.audioPlayAllBtn = Utils.findRequiredViewAsType(source, R.id.audio_play_all_btn, "field 'audioPlayAllBtn'", ImageView.class);
    target.audioPlayAllText = Utils.findRequiredViewAsType(source, R.id.audio_play_all_text, "field 'audioPlayAllText'", TextView.class);
    target.audioNumText = Utils.findRequiredViewAsType(source, R.id.audio_num_text, "field 'audioNumText'", TextView.class);
    target.audioCollectAllBtn = Utils.findRequiredViewAsType(source, R.id.audio_collect_all_btn, "field 'audioCollectAllBtn'", ImageView.class);
    target.audioCollectText = Utils.findRequiredViewAsType(source, R.id.audio_collect_text, "field 'audioCollectText'", TextView.class);
    target.audioCacheAllBtn = Utils.findRequiredViewAsType(source, R.id.audio_cache_all_btn, "field 'audioCacheAllBtn'", ImageView.class);
    target.audioCacheText = Utils.findRequiredViewAsType(source, R.id.audio_cache_text, "field 'audioCacheText'", TextView.class);
    // Every lookup above throws if its id is missing or the view is not of the stated class.
    target.controlView = Utils.findRequiredViewAsType(source, R.id.control_view, "field 'controlView'", RelativeLayout.class);
    // divider is fetched as a plain View with no cast, so any view type at that id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The description names only the method, and it is used in the error message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.audio_play_all_view, "method 'playAll'");
    playAllView = view;
    // A debouncing listener ignores further taps until the current click has been processed, so a
    // quick double tap does not call playAll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_collect_all_view, "method 'collectAll'");
    collectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_cache_all_view, "method 'cacheAll'");
    cacheAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cacheAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDetailActivity.ControlHolder target = this.target;
    // The target is read into a local and then the field is nulled, so a repeated call fails fast
    // with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioPlayAllBtn = null;
    target.audioPlayAllText = null;
    target.audioNumText = null;
    target.audioCollectAllBtn = null;
    target.audioCollectText = null;
    target.audioCacheAllBtn = null;
    target.audioCacheText = null;
    target.controlView = null;
    target.divider = null;

    // Each anonymous listener captures the final target, so removing it stops the views from
    // keeping the holder reachable.
    playAllView.setOnClickListener(null);
    playAllView = null;
    collectAllView.setOnClickListener(null);
    collectAllView = null;
    cacheAllView.setOnClickListener(null);
    cacheAllView = null;
  }
}
