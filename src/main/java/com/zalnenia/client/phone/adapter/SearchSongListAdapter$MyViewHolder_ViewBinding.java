/*
 * Fills a SearchSongListAdapter.MyViewHolder's view fields from its item view and clears them
 * again. The constructor looks up each view by ID in the source view and stores it in the holder,
 * and unbind nulls the same fields.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class SearchSongListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchSongListAdapter.MyViewHolder target;

  @UiThread
  public SearchSongListAdapter$MyViewHolder_ViewBinding(SearchSongListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails when the ID is absent from the layout or the view has another
    // type, and the quoted field name identifies which one.
    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
    target.audioName = Utils.findRequiredViewAsType(source, R.id.audio_name, "field 'audioName'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.itemParent = Utils.findRequiredViewAsType(source, R.id.item_parent, "field 'itemParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSongListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind finds null and throws instead of
    // running twice.
    this.target = null;

    target.songName = null;
    target.audioName = null;
    target.divider = null;
    target.itemParent = null;
  }
}
