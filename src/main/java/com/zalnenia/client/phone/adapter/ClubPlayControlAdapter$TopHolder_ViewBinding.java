/*
 * Attaches the image, frame, name and arrow views of a TopHolder row to the holder's fields by id
 * lookup in the row's root view, and sets them back to null on unbind. Unbind succeeds only once.
 * It mirrors the SecondHolder binding, with the extra arrow view.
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

public class ClubPlayControlAdapter$TopHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets it to null so that later unbind calls can detect it.
   */
  private ClubPlayControlAdapter.TopHolder target;

  @UiThread
  public ClubPlayControlAdapter$TopHolder_ViewBinding(ClubPlayControlAdapter.TopHolder target, View source) {
    this.target = target;

    target.clubItemImage = Utils.findRequiredViewAsType(source, R.id.club_item_image, "field 'clubItemImage'", ImageLoadView.class);
    target.clubItemLayout = Utils.findRequiredViewAsType(source, R.id.club_item_layout, "field 'clubItemLayout'", FrameLayout.class);
    target.clubName = Utils.findRequiredViewAsType(source, R.id.club_name, "field 'clubName'", TextView.class);
    // The arrow exists only in the top-row layout; the adapter shows it only for the selected
    // second tab.
    target.clubArrow = Utils.findRequiredViewAsType(source, R.id.club_arrow, "field 'clubArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubPlayControlAdapter.TopHolder target = this.target;
    // Throwing here keeps unbind from running twice on the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clubItemImage = null;
    target.clubItemLayout = null;
    target.clubName = null;
    target.clubArrow = null;
  }
}
