/*
 * Connects the five view fields of a series card holder to the views with their ids in the card,
 * and releases them again. Construction stops with an exception at the first id that is absent
 * from source or whose view has another class. unbind clears its own target before the fields and
 * throws if called again.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class CollectSeasonListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. null means the bindings are already cleared.
     */
    private CollectSeasonListAdapter.ViewHolder target;

    @UiThread
    public CollectSeasonListAdapter$ViewHolder_ViewBinding(CollectSeasonListAdapter.ViewHolder target,
                                                           View source) {
        this.target = target;

        // The quoted name is used only to build the message when the lookup fails.
        target.cartoonItemImage = Utils.findRequiredViewAsType(source, R.id.cartoon_item_image, "field 'cartoonItemImage'", ImageLoadView.class);
        target.cartoonItemDeleteBtn = Utils.findRequiredViewAsType(source, R.id.cartoon_item_delete_btn, "field 'cartoonItemDeleteBtn'", ImageView.class);
        target.cartoonItemShadow = Utils.findRequiredViewAsType(source, R.id.cartoon_item_shadow, "field 'cartoonItemShadow'", FrameLayout.class);
        target.cartoonItemTitle = Utils.findRequiredViewAsType(source, R.id.cartoon_item_title, "field 'cartoonItemTitle'", TextView.class);
        target.cartoonItemParent = Utils.findRequiredViewAsType(source, R.id.cartoon_item_parent, "field 'cartoonItemParent'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the holder into a local so the binding can drop its reference before the fields
        // are cleared.
        CollectSeasonListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields by the holder finds null.
        target.cartoonItemImage = null;
        target.cartoonItemDeleteBtn = null;
        target.cartoonItemShadow = null;
        target.cartoonItemTitle = null;
        target.cartoonItemParent = null;
    }
}
