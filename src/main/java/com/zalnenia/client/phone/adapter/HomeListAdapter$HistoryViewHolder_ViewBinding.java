/*
 * Connects a HomeListAdapter.HistoryViewHolder to the views of an inflated item, and later
 * releases them. The constructor fills the holder's seven view fields from the source view. unbind
 * nulls exactly the same seven fields, so the two lists must change together.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class HomeListAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HomeListAdapter.HistoryViewHolder target;

  @UiThread
  public HomeListAdapter$HistoryViewHolder_ViewBinding(HomeListAdapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    // Each field is assigned the result of Utils.b, called with the source view, the layout id, a
    // description naming the field and the class the field expects.
    target.plateLayoutId = Utils.findRequiredViewAsType(source, R.id.plate_layout_id, "field 'plateLayoutId'", LinearLayout.class);
    target.plateTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.plate_title_layout_id, "field 'plateTitleLayoutId'", RelativeLayout.class);
    target.plateLogo = Utils.findRequiredViewAsType(source, R.id.plate_logo, "field 'plateLogo'", ImageLoadView.class);
    target.plateTitle = Utils.findRequiredViewAsType(source, R.id.plate_title, "field 'plateTitle'", TextView.class);
    target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
    target.plateArrow = Utils.findRequiredViewAsType(source, R.id.plate_arrow, "field 'plateArrow'", ImageView.class);
    target.homeCommonGrid = Utils.findRequiredViewAsType(source, R.id.home_common_grid, "field 'homeCommonGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.HistoryViewHolder target = this.target;
    // The field is read into a local and cleared before the holder's fields are nulled, so a
    // second call stops here without touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateLayoutId = null;
    target.plateTitleLayoutId = null;
    target.plateLogo = null;
    target.plateTitle = null;
    target.labelText = null;
    target.plateArrow = null;
    target.homeCommonGrid = null;
  }
}
