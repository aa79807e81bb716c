/*
 * Connects a medal row's image, name label and root layout to the holder's fields, and unbind
 * nulls those fields and detaches the holder.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class MedalListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MedalListAdapter.MyViewHolder target;

    @UiThread
    public MedalListAdapter$MyViewHolder_ViewBinding(MedalListAdapter.MyViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes each lookup throw, and the error names the
        // field given in the string.
        target.medalImage = Utils.findRequiredViewAsType(source, R.id.medal_image, "field 'medalImage'", ImageLoadView.class);
        target.medalName = Utils.findRequiredViewAsType(source, R.id.medal_name, "field 'medalName'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedalListAdapter.MyViewHolder target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.medalImage = null;
        target.medalName = null;
        target.rootView = null;
    }
}
