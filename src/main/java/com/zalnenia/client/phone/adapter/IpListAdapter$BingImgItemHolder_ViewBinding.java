/*
 * Connects the wide-image row holder to its layout. The constructor looks up the view with id
 * big_img and stores it in the holder's img field. unbind clears that field and drops the stored
 * holder.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class IpListAdapter$BingImgItemHolder_ViewBinding implements Unbinder {
  private IpListAdapter.BingImgItemHolder target;

  @UiThread
  public IpListAdapter$BingImgItemHolder_ViewBinding(IpListAdapter.BingImgItemHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.big_img, "field 'img'", ImageLoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpListAdapter.BingImgItemHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
