/*
 * Looks up the seven view fields of WeekTopListAdapter.MyViewHolder in the row view and clears
 * them again on unbind. ButterKnife.bind at the start of the holder's constructor creates this
 * object. Every field is therefore filled before the constructor reads their layout params.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class WeekTopListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WeekTopListAdapter.MyViewHolder target;

  @UiThread
  public WeekTopListAdapter$MyViewHolder_ViewBinding(WeekTopListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.rankingImg = Utils.findRequiredViewAsType(source, R.id.ranking_img, "field 'rankingImg'", ImageView.class);
    target.rankingIndex = Utils.findRequiredViewAsType(source, R.id.ranking_index, "field 'rankingIndex'", TextView.class);
    target.rankingView = Utils.findRequiredViewAsType(source, R.id.ranking_view, "field 'rankingView'", FrameLayout.class);
    // The type check also covers the custom ImageLoadView, so ip_head_image must be that view in
    // the layout or holder creation throws.
    target.ipHeadImage = Utils.findRequiredViewAsType(source, R.id.ip_head_image, "field 'ipHeadImage'", ImageLoadView.class);
    target.ipName = Utils.findRequiredViewAsType(source, R.id.ip_name, "field 'ipName'", TextView.class);
    target.scoreNum = Utils.findRequiredViewAsType(source, R.id.score_num, "field 'scoreNum'", TextView.class);
    // Lookup order does not matter, because each id is searched for in the source view
    // independently.
    target.itemRootLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'itemRootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekTopListAdapter.MyViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingImg = null;
    target.rankingIndex = null;
    target.rankingView = null;
    target.ipHeadImage = null;
    target.ipName = null;
    target.scoreNum = null;
    // After this, any use of the holder's views would hit null fields.
    target.itemRootLayout = null;
  }
}
