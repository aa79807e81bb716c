/*
 * Connects each view field of an episode row holder to the view with the matching id in the row,
 * and later clears those fields. The constructor fills every field from the source view. The
 * lookup fails with an exception if an id is missing or its view is of another class. unbind drops
 * the binding's own reference first, then nulls the holder's fields, and throws if it runs a
 * second time.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class CollectEpisodesV2Adapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding sets. It stays non-null until unbind, which uses null here
     * to detect a repeated call.
     */
    private CollectEpisodesV2Adapter.ViewHolder target;

    @UiThread
    public CollectEpisodesV2Adapter$ViewHolder_ViewBinding(CollectEpisodesV2Adapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message raised when the id is not found
        // in source or the view has the wrong class.
        target.itemCheckbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'itemCheckbox'", CheckBox.class);
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageLoadView.class);
        target.itemImageView = Utils.findRequiredViewAsType(source, R.id.item_image_view, "field 'itemImageView'", FrameLayout.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemTagImg = Utils.findRequiredViewAsType(source, R.id.item_tag_img, "field 'itemTagImg'", ImageView.class);
        target.itemDesc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'itemDesc'", TextView.class);
        target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", LinearLayout.class);
        target.itemContentView = Utils.findRequiredViewAsType(source, R.id.item_content_view, "field 'itemContentView'", RelativeLayout.class);
        target.itemRootLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'itemRootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local before the field is nulled, so the reference is released
        // first while the views can still be cleared through the local.
        CollectEpisodesV2Adapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each view reference means a holder kept after unbind no longer holds on to the
        // row's views.
        target.itemCheckbox = null;
        target.itemImage = null;
        target.itemImageView = null;
        target.itemTitle = null;
        target.itemTagImg = null;
        target.itemDesc = null;
        target.descView = null;
        target.itemContentView = null;
        target.itemRootLayout = null;
    }
}
