/*
 * Binds the views of a HistoryCartoonListAdapter.SongHolder to its item layout and releases them
 * again. The constructor looks up each view by id under source and assigns it to the matching
 * holder field. unbind clears the stored target and then nulls every field, so the holder stops
 * referencing its views. A binding can be released only once.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class HistoryCartoonListAdapter$SongHolder_ViewBinding implements Unbinder {
  private HistoryCartoonListAdapter.SongHolder target;

  @UiThread
  public HistoryCartoonListAdapter$SongHolder_ViewBinding(HistoryCartoonListAdapter.SongHolder target,
      View source) {
    // The target is kept so that unbind knows which holder's fields to clear.
    this.target = target;

    // The AsType lookups cast the found view to the given class; the quoted field name is what the
    // library reports when the id is missing.
    target.episodeItemImage = Utils.findRequiredViewAsType(source, R.id.episode_item_image, "field 'episodeItemImage'", ImageLoadView.class);
    target.cartoonItemDeleteBtn = Utils.findRequiredViewAsType(source, R.id.cartoon_item_delete_btn, "field 'cartoonItemDeleteBtn'", ImageView.class);
    target.cartoonItemShadow = Utils.findRequiredViewAsType(source, R.id.cartoon_item_shadow, "field 'cartoonItemShadow'", FrameLayout.class);
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", FrameLayout.class);
    target.episodeItemName = Utils.findRequiredViewAsType(source, R.id.episode_item_name, "field 'episodeItemName'", TextView.class);
    // shadowView is only used as a plain View, so no typed cast is needed.
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCartoonListAdapter.SongHolder target = this.target;
    // A second unbind finds target already null and throws, which makes a double release visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the holder once unbind
    // returns.
    this.target = null;

    target.episodeItemImage = null;
    target.cartoonItemDeleteBtn = null;
    target.cartoonItemShadow = null;
    target.imageParent = null;
    target.episodeItemName = null;
    target.shadowView = null;
  }
}
