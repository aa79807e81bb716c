/*
 * Attaches the four views of an episode-cache row to the holder's fields by resource id, and
 * detaches them on unbind. The constructor looks up each view under the given source view and
 * casts it to the field's type. unbind drops the holder reference before nulling the fields, so a
 * second call throws instead of touching a cleared holder.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class PlayEpisodeCacheListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayEpisodeCacheListAdapter.ViewHolder holder;

  @UiThread
  public PlayEpisodeCacheListAdapter$ViewHolder_ViewBinding(PlayEpisodeCacheListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;
    // Each lookup throws, naming the field in its message, when the id is absent from the row
    // layout or the view has another type.
    holder.episodeItemParent = Utils.findRequiredViewAsType(source, R.id.episode_item_parent, "field 'episodeItemParent'", CardView.class);
    holder.mImg = Utils.findRequiredViewAsType(source, R.id.episode_item_image, "field 'mImg'", ImageLoadView.class);
    holder.episodeItemCacheTip = Utils.findRequiredViewAsType(source, R.id.episode_item_cache_tip, "field 'episodeItemCacheTip'", ImageView.class);
    holder.episodeItemName = Utils.findRequiredViewAsType(source, R.id.episode_item_name, "field 'episodeItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayEpisodeCacheListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;
    holder.episodeItemParent = null;
    holder.mImg = null;
    holder.episodeItemCacheTip = null;
    holder.episodeItemName = null;
  }
}
