/*
 * Binds the five views of one season card into an AudioSeasonListAdapter.ViewHolder and releases
 * them on unbind: the cover image, label, image container, name and root layout. The adapter's
 * ViewHolder constructor runs this binding through ButterKnife.bind. It then immediately reads
 * itemRootLayout, imageParent, episodeItemName and labelImage, so those lookups must succeed
 * first.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class AudioSeasonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudioSeasonListAdapter.ViewHolder target;

  /**
   * A missing id, or a view of another class, throws with the quoted field description.
   */
  @UiThread
  public AudioSeasonListAdapter$ViewHolder_ViewBinding(AudioSeasonListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.episodeItemImage = Utils.findRequiredViewAsType(source, R.id.episode_item_image, "field 'episodeItemImage'", ImageLoadView.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", FrameLayout.class);
    target.episodeItemName = Utils.findRequiredViewAsType(source, R.id.episode_item_name, "field 'episodeItemName'", TextView.class);
    target.itemRootLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'itemRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioSeasonListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.episodeItemImage = null;
    target.labelImage = null;
    target.imageParent = null;
    target.episodeItemName = null;
    target.itemRootLayout = null;

    this.target = null;
  }
}
