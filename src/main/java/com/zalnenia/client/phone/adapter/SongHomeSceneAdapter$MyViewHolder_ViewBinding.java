/*
 * Wires each view field of a SongHomeSceneAdapter.MyViewHolder to its view in the item layout, and
 * later clears those fields. The constructor looks up all eight views by id under the given root
 * and assigns them directly into the holder. unbind nulls the same eight fields and drops the
 * holder reference, so the pairing can be undone only once.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class SongHomeSceneAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private SongHomeSceneAdapter.MyViewHolder target;

  @UiThread
  public SongHomeSceneAdapter$MyViewHolder_ViewBinding(SongHomeSceneAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when an id is absent or its view is not of the given
    // class. The quoted string names the field in that error.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.home_ip_item_image, "field 'mImg'", ImageLoadView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'centerImg'", ImageView.class);
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", FrameLayout.class);
    target.typeImage = Utils.findRequiredViewAsType(source, R.id.type_image, "field 'typeImage'", ImageView.class);
    target.ipItemTitle = Utils.findRequiredViewAsType(source, R.id.home_ip_item_title, "field 'ipItemTitle'", TextView.class);
    target.ipItemTitleView = Utils.findRequiredViewAsType(source, R.id.home_ip_item_title_view, "field 'ipItemTitleView'", LinearLayout.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
    target.labelAudio = Utils.findRequiredViewAsType(source, R.id.label_audio, "field 'labelAudio'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongHomeSceneAdapter.MyViewHolder target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the holder keeps no view
    // references after unbinding.
    target.mImg = null;
    target.centerImg = null;
    target.imageParent = null;
    target.typeImage = null;
    target.ipItemTitle = null;
    target.ipItemTitleView = null;
    target.labelImage = null;
    target.labelAudio = null;
  }
}
