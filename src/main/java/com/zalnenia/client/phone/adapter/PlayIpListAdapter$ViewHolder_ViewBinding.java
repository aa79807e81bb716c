/*
 * Attaches the three views of a PlayIpListAdapter row holder and releases them again. The
 * constructor looks up each id inside the row's source view and casts it to the field's type; the
 * quoted field description is what the lookup reports if an id is absent or of another type.
 * unbind nulls the holder's fields and this binding's own target, so a second call finds target
 * null and throws IllegalStateException.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class PlayIpListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayIpListAdapter.ViewHolder target;

  @UiThread
  public PlayIpListAdapter$ViewHolder_ViewBinding(PlayIpListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ipItemLayout = Utils.findRequiredViewAsType(source, R.id.ip_item_layout, "field 'ipItemLayout'", FrameLayout.class);
    target.ipItemBg = Utils.findRequiredViewAsType(source, R.id.ip_item_bg, "field 'ipItemBg'", ImageView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.ip_item_image, "field 'mImg'", ImageLoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayIpListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ipItemLayout = null;
    target.ipItemBg = null;
    target.mImg = null;
  }
}
