/*
 * Fills the two view fields of a ShareEpisodePopupWindow.ViewHolder from a source view at
 * construction and clears them on unbind. Binding is one-shot, so a second unbind throws instead
 * of passing silently.
 */
package com.zalnenia.client.phone.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class ShareEpisodePopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private ShareEpisodePopupWindow.ViewHolder target;

  @UiThread
  public ShareEpisodePopupWindow$ViewHolder_ViewBinding(ShareEpisodePopupWindow.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the id is absent from source or the
    // view is not of the given type.
    target.shareTitleText = Utils.findRequiredViewAsType(source, R.id.share_title_text, "field 'shareTitleText'", TextView.class);
    target.sharePlatformList = Utils.findRequiredViewAsType(source, R.id.share_platform_list, "field 'sharePlatformList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareEpisodePopupWindow.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so any repeated call fails the check
    // above.
    this.target = null;

    target.shareTitleText = null;
    target.sharePlatformList = null;
  }
}
