/*
 * Binds and releases the six views of a HomeAlbumListAdapter row holder. The constructor finds
 * each view by id in the inflated row and writes it into the holder's package-visible fields.
 * unbind nulls those same fields and can run only once per binding.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class HomeAlbumListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private HomeAlbumListAdapter.ViewHolder target;

	/**
	 * Each lookup fails with the quoted field description if the id is absent from source or the
	 * view has another type, so the row layout must contain all six ids.
	 */
	@UiThread
	public HomeAlbumListAdapter$ViewHolder_ViewBinding(HomeAlbumListAdapter.ViewHolder target, View source) {
		this.target = target;

		target.episodeItemParent = Utils.findRequiredViewAsType(source, R.id.episode_item_parent, "field 'episodeItemParent'", CardView.class);
		target.episodeItemImage = Utils.findRequiredViewAsType(source, R.id.episode_item_image, "field 'episodeItemImage'", ImageLoadView.class);
		target.episodeItemName = Utils.findRequiredViewAsType(source, R.id.episode_item_name, "field 'episodeItemName'", TextView.class);
		target.singTag = Utils.findRequiredViewAsType(source, R.id.sing_tag, "field 'singTag'", ImageView.class);
		target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
		target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeAlbumListAdapter.ViewHolder target = this.target;
		// target is cleared before the fields are nulled, so a second unbind call throws instead
		// of silently repeating the work.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.episodeItemParent = null;
		target.episodeItemImage = null;
		target.episodeItemName = null;
		target.singTag = null;
		target.labelText = null;
		target.labelImage = null;
	}
}
