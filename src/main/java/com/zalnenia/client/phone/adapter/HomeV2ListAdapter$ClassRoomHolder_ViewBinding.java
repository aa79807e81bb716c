/*
 * Fills the view fields of HomeV2ListAdapter.ClassRoomHolder from a row layout and clears them
 * again on unbind. Construction binds the seven shared plate views first, then the club images and
 * layouts, all as required lookups. unbind undoes exactly the same set of fields, and it works
 * only once per binding object.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

import pl.droidsonroids.gif.GifImageView;

public class HomeV2ListAdapter$ClassRoomHolder_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and reset to null by unbind; the null value is how a repeated unbind
	 * is detected.
	 */
	private HomeV2ListAdapter.ClassRoomHolder target;

	@UiThread
	public HomeV2ListAdapter$ClassRoomHolder_ViewBinding(HomeV2ListAdapter.ClassRoomHolder target, View source) {
		this.target = target;

		// Every lookup throws if its id is absent or the found view is not of the given class, and
		// the quoted name identifies the field in that message.
		target.plateLogo = Utils.findRequiredViewAsType(source, R.id.plate_logo, "field 'plateLogo'", ImageLoadView.class);
		target.plateTitle = Utils.findRequiredViewAsType(source, R.id.plate_title, "field 'plateTitle'", TextView.class);
		target.plateDesc = Utils.findRequiredViewAsType(source, R.id.plate_desc, "field 'plateDesc'", TextView.class);
		target.plateArrow = Utils.findRequiredViewAsType(source, R.id.plate_arrow, "field 'plateArrow'", ImageView.class);
		target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
		target.plateTitleLayoutId = Utils.findRequiredViewAsType(source, R.id.plate_title_layout_id, "field 'plateTitleLayoutId'", RelativeLayout.class);
		target.plateLayoutId = Utils.findRequiredViewAsType(source, R.id.plate_layout_id, "field 'plateLayoutId'", LinearLayout.class);
		// The club section binds one static image, two GifImageView layers and their two
		// containers; a layout without any one of these ids fails right here.
		target.clubImageStatic = Utils.findRequiredViewAsType(source, R.id.club_image_static, "field 'clubImageStatic'", ImageLoadView.class);
		target.clubImageBack = Utils.findRequiredViewAsType(source, R.id.club_image_back, "field 'clubImageBack'", GifImageView.class);
		target.clubImageFront = Utils.findRequiredViewAsType(source, R.id.club_image_front, "field 'clubImageFront'", GifImageView.class);
		target.clubImageLayout = Utils.findRequiredViewAsType(source, R.id.club_image_layout, "field 'clubImageLayout'", FrameLayout.class);
		target.clubRootLayout = Utils.findRequiredViewAsType(source, R.id.club_root_layout, "field 'clubRootLayout'", LinearLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		HomeV2ListAdapter.ClassRoomHolder target = this.target;
		// Unbinding twice is treated as an error rather than ignored.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The binding forgets the holder first, so the check above fails on the next call.
		this.target = null;

		// Each field set in the constructor is nulled here, keeping the holder from holding views
		// of a detached row.
		target.plateLogo = null;
		target.plateTitle = null;
		target.plateDesc = null;
		target.plateArrow = null;
		target.labelText = null;
		target.plateTitleLayoutId = null;
		target.plateLayoutId = null;
		target.clubImageStatic = null;
		target.clubImageBack = null;
		target.clubImageFront = null;
		target.clubImageLayout = null;
		target.clubRootLayout = null;
	}
}
