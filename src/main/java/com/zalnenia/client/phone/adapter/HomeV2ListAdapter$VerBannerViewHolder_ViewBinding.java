/*
 * Links the view fields of HomeV2ListAdapter.VerBannerViewHolder to a row layout and unlinks them
 * on unbind. After the seven shared plate views it binds a list container, a RecyclerView grid, a
 * card, a banner image, a label text and a LabelTypeView. Each lookup is required, and unbind
 * clears all thirteen fields in one pass that may run only once.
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

public class HomeV2ListAdapter$VerBannerViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holds the holder being filled; unbind sets it to null, which the later guard checks.
	 */
	private HomeV2ListAdapter.VerBannerViewHolder target;

	@UiThread
	public HomeV2ListAdapter$VerBannerViewHolder_ViewBinding(HomeV2ListAdapter.VerBannerViewHolder target, View source) {
		this.target = target;

		// Lookups throw when an id is missing or the view has another class, and the quoted name
		// tells which field failed.
		target.plateLogo = Utils.findRequiredViewAsType(source, R.id.plate_logo, "field 'plateLogo'", ImageLoadView.class);
		target.plateTitle = Utils.findRequiredViewAsType(source, R.id.plate_title, "field 'plateTitle'", TextView.class);
		target.plateDesc = Utils.findRequiredViewAsType(source, R.id.plate_desc, "field 'plateDesc'", TextView.class);
		target.plateArrow = Utils.findRequiredViewAsType(source, R.id.plate_arrow, "field 'plateArrow'", ImageView.class);
		target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
		target.plateTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.plate_title_layout_id, "field 'plateTitleLayoutId'", RelativeLayout.class);
		target.plateLayoutId = Utils.findRequiredViewAsType(source, R.id.plate_layout_id, "field 'plateLayoutId'", LinearLayout.class);
		// These six bindings cover the hot banner section; the row layout must contain every one
		// of these ids or construction fails here.
		target.hotBannerListLayout = Utils.findRequiredViewAsType(source, R.id.hot_banner_list_layout, "field 'hotBannerListLayout'", LinearLayout.class);
		target.homeHotGrid = Utils.findRequiredViewAsType(source, R.id.home_hot_grid, "field 'homeHotGrid'", RecyclerView.class);
		target.hotBannerParent = Utils.findRequiredViewAsType(source, R.id.hot_banner_parent, "field 'hotBannerParent'", CardView.class);
		target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageLoadView.class);
		target.labelBannerText = Utils.findRequiredViewAsType(source, R.id.label_banner_text, "field 'labelBannerText'", TextView.class);
		// labelImage is typed as the app's own LabelTypeView, so the view under label_image has to
		// be that class.
		target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		HomeV2ListAdapter.VerBannerViewHolder target = this.target;
		// A second unbind is rejected with an exception.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the reference first is what lets the check above catch repeat calls.
		this.target = null;

		// Every field set by the constructor is nulled so the holder keeps no views of a released
		// row.
		target.plateLogo = null;
		target.plateTitle = null;
		target.plateDesc = null;
		target.plateArrow = null;
		target.labelText = null;
		target.plateTitleLayoutId = null;
		target.plateLayoutId = null;
		target.hotBannerListLayout = null;
		target.homeHotGrid = null;
		target.hotBannerParent = null;
		target.banner = null;
		target.labelBannerText = null;
		target.labelImage = null;
	}
}
