/*
 * Looks up each view of a cache-episode list item by its resource id and stores it in the matching
 * field of a PopCacheEpisodeListAdapter.ViewHolder, then clears those fields again on request. The
 * constructor does every lookup at once and keeps the holder as its target; unbind later drops
 * that target and nulls the same fields, and a second unbind is refused.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class PopCacheEpisodeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopCacheEpisodeListAdapter.ViewHolder target;

  /**
   * Each lookup is required: Butter Knife's Utils throws IllegalStateException, naming the field
   * from the quoted description, if the id is missing from the item layout, and the typed lookups
   * also throw if the view is not of the given class. So a layout that turns cartoon_item_parent
   * into something other than a CardView fails here rather than at first use. The shadow view is
   * fetched untyped as a plain View.
   */
  @UiThread
  public PopCacheEpisodeListAdapter$ViewHolder_ViewBinding(
      PopCacheEpisodeListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cartoonItemImage = Utils.findRequiredViewAsType(source, R.id.cartoon_item_image, "field 'cartoonItemImage'", ImageLoadView.class);
    target.cartoonItemShadowView = Utils.findRequiredView(source, R.id.cartoon_item_shadow_view, "field 'cartoonItemShadowView'");
    target.cartoonItemDeleteBtn = Utils.findRequiredViewAsType(source, R.id.cartoon_item_delete_btn, "field 'cartoonItemDeleteBtn'", ImageView.class);
    target.cartoonItemWaitBtn = Utils.findRequiredViewAsType(source, R.id.cartoon_item_wait_btn, "field 'cartoonItemWaitBtn'", ImageView.class);
    target.cartoonItemDownloadingBtn = Utils.findRequiredViewAsType(source, R.id.cartoon_item_downloading_btn, "field 'cartoonItemDownloadingBtn'", ImageView.class);
    target.cartoonItemPauseBtn = Utils.findRequiredViewAsType(source, R.id.cartoon_item_pause_btn, "field 'cartoonItemPauseBtn'", ImageView.class);
    target.cartoonItemDownloadFinishBtn = Utils.findRequiredViewAsType(source, R.id.cartoon_item_download_finish_btn, "field 'cartoonItemDownloadFinishBtn'", ImageView.class);
    target.cartoonItemDownloadSelectBtn = Utils.findRequiredViewAsType(source, R.id.cartoon_item_download_select_btn, "field 'cartoonItemDownloadSelectBtn'", ImageView.class);
    target.cartoonItemDownloadingPb = Utils.findRequiredViewAsType(source, R.id.cartoon_item_downloading_pb, "field 'cartoonItemDownloadingPb'", ProgressBar.class);
    target.cartoonItemStateFl = Utils.findRequiredViewAsType(source, R.id.cartoon_item_state_fl, "field 'cartoonItemStateFl'", FrameLayout.class);
    target.cartoonItemTitle = Utils.findRequiredViewAsType(source, R.id.cartoon_item_title, "field 'cartoonItemTitle'", TextView.class);
    target.cartoonItemParent = Utils.findRequiredViewAsType(source, R.id.cartoon_item_parent, "field 'cartoonItemParent'", CardView.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCacheEpisodeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartoonItemImage = null;
    target.cartoonItemShadowView = null;
    target.cartoonItemDeleteBtn = null;
    target.cartoonItemWaitBtn = null;
    target.cartoonItemDownloadingBtn = null;
    target.cartoonItemPauseBtn = null;
    target.cartoonItemDownloadFinishBtn = null;
    target.cartoonItemDownloadSelectBtn = null;
    target.cartoonItemDownloadingPb = null;
    target.cartoonItemStateFl = null;
    target.cartoonItemTitle = null;
    target.cartoonItemParent = null;
    target.labelImage = null;
  }
}
