/*
 * Finds the episode list and the loading image under a root view and stores them in a
 * PlayerEpisodeView's fields. unbind clears both fields and throws IllegalStateException if called
 * a second time.
 */
package com.zalnenia.client.phone.widget.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class PlayerEpisodeView_ViewBinding implements Unbinder {
  private PlayerEpisodeView target;

  @UiThread
  public PlayerEpisodeView_ViewBinding(PlayerEpisodeView target) {
    this(target, target);
  }

  @UiThread
  public PlayerEpisodeView_ViewBinding(PlayerEpisodeView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // lacking these ids fails inside this constructor.
    target.episodeList = Utils.
        findRequiredViewAsType(source, R.id.episode_list, "field 'episodeList'", RecyclerView.class);
    target.listLoading = Utils.
        findRequiredViewAsType(source, R.id.list_loading, "field 'listLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerEpisodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodeList = null;
    target.listLoading = null;
  }
}
