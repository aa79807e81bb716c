/*
 * Connects a HomeListAdapter.VerBannerViewHolder to the views of an inflated item, and later
 * releases them. It covers the shared plate header (layout, title row, logo, title, label text,
 * arrow) and a hot grid. It also covers a banner card with its image, its own label text and a
 * label type view. The constructor assigns all eleven fields and unbind nulls the same eleven, so
 * both lists must be edited together.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class HomeListAdapter$VerBannerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder currently bound. It is null once unbind has run.
   */
  private HomeListAdapter.VerBannerViewHolder target;

  @UiThread
  public HomeListAdapter$VerBannerViewHolder_ViewBinding(
      HomeListAdapter.VerBannerViewHolder target, View source) {
    this.target = target;

    // Every field is filled from Utils.b, called with the source view, its layout id, a
    // description naming the field and the field's expected class.
    target.plateLayoutId = Utils.findRequiredViewAsType(source, R.id.plate_layout_id, "field 'plateLayoutId'", LinearLayout.class);
    target.plateTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.plate_title_layout_id, "field 'plateTitleLayoutId'", RelativeLayout.class);
    target.plateLogo = Utils.findRequiredViewAsType(source, R.id.plate_logo, "field 'plateLogo'", ImageLoadView.class);
    target.plateTitle = Utils.findRequiredViewAsType(source, R.id.plate_title, "field 'plateTitle'", TextView.class);
    target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
    target.plateArrow = Utils.findRequiredViewAsType(source, R.id.plate_arrow, "field 'plateArrow'", ImageView.class);
    target.homeHotGrid = Utils.findRequiredViewAsType(source, R.id.home_hot_grid, "field 'homeHotGrid'", RecyclerView.class);
    target.hotBannerParent = Utils.findRequiredViewAsType(source, R.id.hot_banner_parent, "field 'hotBannerParent'", CardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageLoadView.class);
    target.labelBannerText = Utils.findRequiredViewAsType(source, R.id.label_banner_text, "field 'labelBannerText'", TextView.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.VerBannerViewHolder target = this.target;
    // A repeated unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateLayoutId = null;
    target.plateTitleLayoutId = null;
    target.plateLogo = null;
    target.plateTitle = null;
    target.labelText = null;
    target.plateArrow = null;
    target.homeHotGrid = null;
    target.hotBannerParent = null;
    target.banner = null;
    target.labelBannerText = null;
    target.labelImage = null;
  }
}
