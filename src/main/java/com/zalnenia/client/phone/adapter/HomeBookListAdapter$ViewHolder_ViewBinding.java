/*
 * Binds the four views of a HomeBookListAdapter row holder by id into its fields and clears them
 * again on unbind.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class HomeBookListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private HomeBookListAdapter.ViewHolder target;

	/**
	 * Each lookup fails with the quoted field description when the row lacks the id or holds a
	 * view of another type.
	 */
	@UiThread
	public HomeBookListAdapter$ViewHolder_ViewBinding(HomeBookListAdapter.ViewHolder target, View source) {
		this.target = target;

		target.bookImageParent = Utils.findRequiredViewAsType(source, R.id.book_image_parent, "field 'bookImageParent'", CardView.class);
		target.bookImage = Utils.findRequiredViewAsType(source, R.id.book_image, "field 'bookImage'", ImageLoadView.class);
		target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
		target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeBookListAdapter.ViewHolder target = this.target;
		// target is cleared first, so a repeated unbind throws rather than nulling the fields of a
		// holder already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bookImageParent = null;
		target.bookImage = null;
		target.labelText = null;
		target.labelImage = null;
	}
}
