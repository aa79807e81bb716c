/*
 * Binds the header holder's one image view from the inflated header row, and clears it again on
 * unbind so the holder stops using that view once its bindings are released.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class SingEpisodeListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SingEpisodeListAdapter.HeaderViewHolder target;

  @UiThread
  public SingEpisodeListAdapter$HeaderViewHolder_ViewBinding(SingEpisodeListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.gitSingListItem = Utils.findRequiredViewAsType(source, R.id.git_sing_list_item, "field 'gitSingListItem'", ImageLoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingEpisodeListAdapter.HeaderViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gitSingListItem = null;
  }
}
