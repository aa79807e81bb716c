/*
 * Fills the one phoneNumber text view of a PhoneNumberGridAdapter holder from the row's view tree
 * and nulls it on unbind. The lookup throws if the id is missing or is not a TextView; a second
 * unbind throws because the holder is already cleared.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class PhoneNumberGridAdapter$ViewHolder_ViewBinding implements Unbinder
{
	private PhoneNumberGridAdapter.ViewHolder target;

	@UiThread
	public PhoneNumberGridAdapter$ViewHolder_ViewBinding(PhoneNumberGridAdapter.ViewHolder target, View source)
	{
		this.target = target;

		target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		PhoneNumberGridAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.phoneNumber = null;
	}
}
