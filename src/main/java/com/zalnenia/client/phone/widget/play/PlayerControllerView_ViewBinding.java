/*
 * Wires PlayerControllerView to its inflated layout. It fills the play button, seek bar and time
 * label fields by id and routes play-button taps to playPause() through a debouncing listener. The
 * seek bar gets no listener here; the view attaches its own. unbind() nulls the fields and removes
 * the click listener, and it can run only once.
 */
package com.zalnenia.client.phone.widget.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class PlayerControllerView_ViewBinding implements Unbinder {
  private PlayerControllerView target;

  /**
   * The play button is kept so unbind() can remove its listener.
   */
  private View playBtnView;

  @UiThread
  public PlayerControllerView_ViewBinding(PlayerControllerView target) {
    // The one-argument form uses the target itself as the view source.
    this(target, target);
  }

  @UiThread
  public PlayerControllerView_ViewBinding(final PlayerControllerView target, View source) {
    this.target = target;

    View view;
    // The lookup throws when play_btn is missing from the source.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'playPause'");
    target.playBtn = Utils.castView(view, R.id.play_btn, "field 'playBtn'", ImageView.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPause();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.seekBarTime = Utils.findRequiredViewAsType(source, R.id.seek_bar_time, "field 'seekBarTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerControllerView target = this.target;
    // A second unbind() call throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playBtn = null;
    target.seekBar = null;
    target.seekBarTime = null;

    playBtnView.setOnClickListener(null);
    playBtnView = null;
  }
}
