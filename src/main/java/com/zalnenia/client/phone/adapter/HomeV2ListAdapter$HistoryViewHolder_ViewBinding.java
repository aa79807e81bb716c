/*
 * Attaches the view fields of HomeV2ListAdapter.HistoryViewHolder to a row layout and detaches
 * them on unbind. It binds the same ids to the same view types as the common and week-hot holder
 * bindings: seven plate views and the home_common_grid RecyclerView. unbind nulls all eight fields
 * once.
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

public class HomeV2ListAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
	/**
	 * Null after unbind, which the guard in unbind uses to reject a repeat call.
	 */
	private HomeV2ListAdapter.HistoryViewHolder target;

	@UiThread
	public HomeV2ListAdapter$HistoryViewHolder_ViewBinding(HomeV2ListAdapter.HistoryViewHolder target, View source) {
		this.target = target;

		// Each required lookup throws on a missing id or mismatched view class, citing the quoted
		// field.
		target.plateLogo = Utils.findRequiredViewAsType(source, R.id.plate_logo, "field 'plateLogo'", ImageLoadView.class);
		target.plateTitle = Utils.findRequiredViewAsType(source, R.id.plate_title, "field 'plateTitle'", TextView.class);
		target.plateDesc = Utils.findRequiredViewAsType(source, R.id.plate_desc, "field 'plateDesc'", TextView.class);
		target.plateArrow = Utils.findRequiredViewAsType(source, R.id.plate_arrow, "field 'plateArrow'", ImageView.class);
		target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
		target.plateTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.plate_title_layout_id, "field 'plateTitleLayoutId'", RelativeLayout.class);
		target.plateLayoutId = Utils.findRequiredViewAsType(source, R.id.plate_layout_id, "field 'plateLayoutId'", LinearLayout.class);
		// The grid id is the same one the common holder binds, so both holders can come from rows
		// carrying that id.
		target.homeCommonGrid = Utils.findRequiredViewAsType(source, R.id.home_common_grid, "field 'homeCommonGrid'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		HomeV2ListAdapter.HistoryViewHolder target = this.target;
		// A repeated unbind is an error here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the view fields so that state is visible to the next call.
		this.target = null;

		target.plateLogo = null;
		target.plateTitle = null;
		target.plateDesc = null;
		target.plateArrow = null;
		target.labelText = null;
		target.plateTitleLayoutId = null;
		target.plateLayoutId = null;
		target.homeCommonGrid = null;
	}
}
