/*
 * Attaches the top marker, bottom strip and episode container of a PlayListErrorAdapter
 * placeholder row to its holder. The two plain View fields use the uncast lookup, while the
 * container is looked up as a LinearLayout. unbind nulls all three and the binding's target, so a
 * second call throws IllegalStateException.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class PlayListErrorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PlayListErrorAdapter.MyViewHolder target;

  @UiThread
  public PlayListErrorAdapter$MyViewHolder_ViewBinding(PlayListErrorAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.itemTop = Utils.findRequiredView(source, R.id.item_top, "field 'itemTop'");
    target.itemBottom = Utils.findRequiredView(source, R.id.item_bottom, "field 'itemBottom'");
    target.episodeItemParent = Utils.findRequiredViewAsType(source, R.id.episode_item_parent, "field 'episodeItemParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListErrorAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTop = null;
    target.itemBottom = null;
    target.episodeItemParent = null;
  }
}
