/*
 * Binds the five views of one tab row to the fields of the adapter's row holder, and clears those
 * fields again on unbind. The constructor looks up each id in the row view as the expected type.
 * Unbind nulls its own holder reference first, so a second call finds it empty and throws instead
 * of clearing twice.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class SingTabListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set back to null by unbind; a null value marks the bindings as
     * already cleared.
     */
    private SingTabListAdapter.MyViewHolder holder;

    @UiThread
    public SingTabListAdapter$MyViewHolder_ViewBinding(SingTabListAdapter.MyViewHolder myViewHolder, View view) {
        this.holder = myViewHolder;
        // The quoted field name is used in the library's error message if the id is missing from
        // the row layout or the view has another type.
        myViewHolder.tabImage = Utils.findRequiredViewAsType(view, R.id.tab_image, "field 'tabImage'", ImageLoadView.class);
        myViewHolder.tabGifImage = Utils.findRequiredViewAsType(view, R.id.tab_gif_image, "field 'tabGifImage'", ImageLoadView.class);
        myViewHolder.tabSelectItem = Utils.findRequiredViewAsType(view, R.id.tab_select_item, "field 'tabSelectItem'", TextView.class);
        myViewHolder.ivTablistNew = Utils.findRequiredViewAsType(view, R.id.iv_tablist_new, "field 'ivTablistNew'", ImageView.class);
        myViewHolder.rlContent = Utils.findRequiredViewAsType(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingTabListAdapter.MyViewHolder myViewHolder = this.holder;
        if (myViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields so that any later unbind call fails the null check above.
        this.holder = null;
        myViewHolder.tabImage = null;
        myViewHolder.tabGifImage = null;
        myViewHolder.tabSelectItem = null;
        myViewHolder.ivTablistNew = null;
        myViewHolder.rlContent = null;
    }
}
