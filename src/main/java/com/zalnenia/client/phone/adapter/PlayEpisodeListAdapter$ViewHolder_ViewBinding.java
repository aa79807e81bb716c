/*
 * Attaches the ten views of an episode row to the holder's fields by resource id, and detaches
 * them on unbind. These include the season header, its side lines, the label and the root frame.
 * The constructor looks up each view under the source view and casts it to the field's type.
 * unbind clears the holder reference first, so calling it twice throws IllegalStateException
 * rather than nulling the fields again.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class PlayEpisodeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayEpisodeListAdapter.ViewHolder holder;

  @UiThread
  public PlayEpisodeListAdapter$ViewHolder_ViewBinding(PlayEpisodeListAdapter.ViewHolder holder, View source) {
    this.holder = holder;
    // A lookup throws, naming the field in its message, when the id is missing from the inflated
    // layout or the view's type differs, so the layout must contain all ten ids.
    holder.episodeItemParent = Utils.findRequiredViewAsType(source, R.id.episode_item_parent, "field 'episodeItemParent'", CardView.class);
    holder.episodeItemImage = Utils.findRequiredViewAsType(source, R.id.episode_item_image, "field 'episodeItemImage'", ImageLoadView.class);
    holder.episodeItemCacheTip = Utils.findRequiredViewAsType(source, R.id.episode_item_cache_tip, "field 'episodeItemCacheTip'", ImageView.class);
    holder.episodeItemName = Utils.findRequiredViewAsType(source, R.id.episode_item_name, "field 'episodeItemName'", TextView.class);
    holder.topSeasonName = Utils.findRequiredViewAsType(source, R.id.top_season_name, "field 'topSeasonName'", TextView.class);
    holder.topSeasonNameLayout = Utils.findRequiredViewAsType(source, R.id.top_season_name_layout, "field 'topSeasonNameLayout'", LinearLayout.class);
    holder.leftLine = Utils.findRequiredViewAsType(source, R.id.left_line, "field 'leftLine'", ImageView.class);
    holder.rightLine = Utils.findRequiredViewAsType(source, R.id.right_line, "field 'rightLine'", ImageView.class);
    // The label must be a LabelTypeView in the layout, because the adapter calls its setType and
    // setText.
    holder.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
    holder.episodeItemRootLayout = Utils.findRequiredViewAsType(source, R.id.episode_item_root_layout, "field 'episodeItemRootLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayEpisodeListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before the fields means any later unbind call stops at the guard
    // above.
    this.holder = null;
    holder.episodeItemParent = null;
    holder.episodeItemImage = null;
    holder.episodeItemCacheTip = null;
    holder.episodeItemName = null;
    holder.topSeasonName = null;
    holder.topSeasonNameLayout = null;
    holder.leftLine = null;
    holder.rightLine = null;
    holder.labelImage = null;
    holder.episodeItemRootLayout = null;
  }
}
