/*
 * Shows screening entries as cards with a cover image and a name, with one of them highlighted as
 * selected. setData supplies the list and the starting selection and rebinds everything. A full
 * bind loads the cover, sets the name, colours it by selection and installs a click handler. A
 * click moves the selection, rebinds only the old and new rows with a payload so just their
 * colours change, and reports the new position to the listener. Each ViewHolder constructor
 * computes the cover size and stores it in adapter fields that later binds read.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class PopScreeningListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopScreeningListAdapter.ViewHolder target;

  @UiThread
  public PopScreeningListAdapter$ViewHolder_ViewBinding(PopScreeningListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item view or the view has another type, and
    // the quoted field description goes into the message.
    target.episodeItemParent = Utils.findRequiredViewAsType(source, R.id.episode_item_parent, "field 'episodeItemParent'", CardView.class);
    target.episodeItemImage = Utils.findRequiredViewAsType(source, R.id.episode_item_image, "field 'episodeItemImage'", ImageLoadView.class);
    target.episodeItemName = Utils.findRequiredViewAsType(source, R.id.episode_item_name, "field 'episodeItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopScreeningListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodeItemParent = null;
    target.episodeItemImage = null;
    target.episodeItemName = null;
  }
}
