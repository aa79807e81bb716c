/*
 * Connects a SearchKeywordAdapter.ViewHolder to its keyword text, divider and parent layout
 * through ButterKnife. The constructor assigns the found views to the holder and unbind nulls
 * them.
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

public class SearchKeywordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchKeywordAdapter.ViewHolder target;

  @UiThread
  public SearchKeywordAdapter$ViewHolder_ViewBinding(SearchKeywordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.keyText = Utils.findRequiredViewAsType(source, R.id.key_text, "field 'keyText'", TextView.class);
    // The divider is looked up as a plain View, so only its presence is checked, not its type.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.itemParent = Utils.findRequiredViewAsType(source, R.id.item_parent, "field 'itemParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeywordAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyText = null;
    target.divider = null;
    target.itemParent = null;
  }
}
