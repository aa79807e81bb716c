/*
 * Attaches the retry icon, retry label and clickable retry container of the PlayListErrorAdapter
 * header row to its holder, each looked up by id in the row view and cast to its field's type.
 * unbind must run at most once: it clears the three fields and drops the target, and a repeated
 * call finds the target null and throws IllegalStateException.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class PlayListErrorAdapter$TopHolder_ViewBinding implements Unbinder {
  private PlayListErrorAdapter.TopHolder target;

  @UiThread
  public PlayListErrorAdapter$TopHolder_ViewBinding(PlayListErrorAdapter.TopHolder target,
      View source) {
    this.target = target;

    target.retryImg = Utils.findRequiredViewAsType(source, R.id.retry_img, "field 'retryImg'", ImageView.class);
    target.retryText = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retryText'", TextView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListErrorAdapter.TopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryImg = null;
    target.retryText = null;
    target.retryView = null;
  }
}
