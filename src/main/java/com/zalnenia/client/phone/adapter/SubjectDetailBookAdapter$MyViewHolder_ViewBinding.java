/*
 * Binds the cover image and card container of a SubjectDetailBookAdapter.MyViewHolder by id from
 * the book item layout, and drops both references on unbind.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class SubjectDetailBookAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubjectDetailBookAdapter.MyViewHolder target;

  @UiThread
  public SubjectDetailBookAdapter$MyViewHolder_ViewBinding(SubjectDetailBookAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, naming the field in the
    // message.
    target.episodeItemImage = Utils.findRequiredViewAsType(source, R.id.episode_item_image, "field \'episodeItemImage\'", ImageLoadView.class);
    target.episodeItemParent = Utils.findRequiredViewAsType(source, R.id.episode_item_parent, "field \'episodeItemParent\'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailBookAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.episodeItemImage = null;
    target.episodeItemParent = null;
  }
}
