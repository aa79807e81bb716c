/*
 * Connects a HomeRecommendListAdapter.ViewHolder to its nine views. These are the episode and
 * banner cards, the banner and episode images, the episode name, the tag icon, an episode bottom
 * image, and the text and type labels. unbind nulls the same nine fields, so a field added to the
 * holder needs a line in both methods.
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
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class HomeRecommendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder currently bound. It is null after unbind, and a repeated unbind then throws
   * IllegalStateException.
   */
  private HomeRecommendListAdapter.ViewHolder target;

  @UiThread
  public HomeRecommendListAdapter$ViewHolder_ViewBinding(HomeRecommendListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each field takes the result of Utils.b, called with the source view, an id, a field
    // description and the expected type. bannerImage uses the id banner, which does not follow its
    // field name.
    target.episodeItemParent = Utils.findRequiredViewAsType(source, R.id.episode_item_parent, "field 'episodeItemParent'", CardView.class);
    target.bannerItemParent = Utils.findRequiredViewAsType(source, R.id.banner_item_parent, "field 'bannerItemParent'", CardView.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerImage'", ImageLoadView.class);
    target.episodeItemImage = Utils.findRequiredViewAsType(source, R.id.episode_item_image, "field 'episodeItemImage'", ImageLoadView.class);
    target.episodeItemName = Utils.findRequiredViewAsType(source, R.id.episode_item_name, "field 'episodeItemName'", TextView.class);
    target.singTag = Utils.findRequiredViewAsType(source, R.id.sing_tag, "field 'singTag'", ImageView.class);
    target.episodeItemBottomImage = Utils.findRequiredViewAsType(source, R.id.episode_item_bottom_image, "field 'episodeItemBottomImage'", ImageLoadView.class);
    target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendListAdapter.ViewHolder target = this.target;
    // The check runs before anything is cleared, so a second call leaves the holder as it is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodeItemParent = null;
    target.bannerItemParent = null;
    target.bannerImage = null;
    target.episodeItemImage = null;
    target.episodeItemName = null;
    target.singTag = null;
    target.episodeItemBottomImage = null;
    target.labelText = null;
    target.labelImage = null;
  }
}
