/*
 * Binds the image, card and ranking badge of HomeWeekHotAdapter.MyViewHolder to an item layout and
 * releases them on unbind. Each lookup is required, and unbind clears all three fields once per
 * binding.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class HomeWeekHotAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private HomeWeekHotAdapter.MyViewHolder target;

	@UiThread
	public HomeWeekHotAdapter$MyViewHolder_ViewBinding(HomeWeekHotAdapter.MyViewHolder target, View source) {
		this.target = target;

		// The item layout must hold these three ids with matching view classes, or the lookup
		// throws naming the quoted field.
		target.episodeItemImage = Utils.findRequiredViewAsType(source, R.id.episode_item_image, "field 'episodeItemImage'", ImageLoadView.class);
		target.episodeItemParent = Utils.findRequiredViewAsType(source, R.id.episode_item_parent, "field 'episodeItemParent'", CardView.class);
		target.rankingImg = Utils.findRequiredViewAsType(source, R.id.ranking_img, "field 'rankingImg'", ImageView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		HomeWeekHotAdapter.MyViewHolder target = this.target;
		// A repeated unbind finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.episodeItemImage = null;
		target.episodeItemParent = null;
		target.rankingImg = null;
	}
}
