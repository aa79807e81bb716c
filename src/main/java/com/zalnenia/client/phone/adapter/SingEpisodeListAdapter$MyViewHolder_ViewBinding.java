/*
 * Looks up thirteen views of an episode row by id and assigns them to the matching fields of the
 * row holder. Unbind nulls every one of those fields and forgets the holder. Each lookup is
 * required, so a row layout that lacks any of these ids fails while the row is bound, rather than
 * leaving a field null.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.MyRatingBar;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class SingEpisodeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SingEpisodeListAdapter.MyViewHolder target;

  @UiThread
  public SingEpisodeListAdapter$MyViewHolder_ViewBinding(SingEpisodeListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class,
    // and the quoted field name is used in that error message.
    target.episodeItemImage = Utils.findRequiredViewAsType(source, R.id.episode_item_image, "field 'episodeItemImage'", ImageLoadView.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
    target.episodeItemName = Utils.findRequiredViewAsType(source, R.id.episode_item_name, "field 'episodeItemName'", TextView.class);
    target.episodeItemStu = Utils.findRequiredViewAsType(source, R.id.episode_item_stu, "field 'episodeItemStu'", TextView.class);
    target.classTitle = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'classTitle'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MyRatingBar.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.class_view, "field 'classView'", RelativeLayout.class);
    target.itemRootLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'itemRootLayout'", RelativeLayout.class);
    target.cartoonItemDeleteBtn = Utils.findRequiredViewAsType(source, R.id.cartoon_item_delete_btn, "field 'cartoonItemDeleteBtn'", ImageView.class);
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", FrameLayout.class);
    target.cartoonItemShadow = Utils.findRequiredViewAsType(source, R.id.cartoon_item_shadow, "field 'cartoonItemShadow'", FrameLayout.class);
    // shadowView is looked up as a plain View with no type check, so any kind of view under this
    // id is accepted.
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field is nulled before the holder's fields are
    // cleared, so unbind works only once and a repeated call finds null and throws.
    SingEpisodeListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments must match the ones in the constructor one for one. A field added to one
    // list but not the other either keeps a stale view reference or never gets bound.
    target.episodeItemImage = null;
    target.labelImage = null;
    target.episodeItemName = null;
    target.episodeItemStu = null;
    target.classTitle = null;
    target.ratingBar = null;
    target.classView = null;
    target.itemRootLayout = null;
    target.cartoonItemDeleteBtn = null;
    target.imageParent = null;
    target.cartoonItemShadow = null;
    target.shadowView = null;
    target.tvDuration = null;
  }
}
