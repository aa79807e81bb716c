/*
 * Binds the eight view fields of CollectSongsListAdapter.ViewHolder to views in a song row layout,
 * and nulls them on unbind. All lookups run in the constructor, so a missing id or a view of the
 * wrong class fails when the holder is created.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.SwipeItemLayout;

public class CollectSongsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind then finds null and throws.
     */
    private CollectSongsListAdapter.ViewHolder target;

    @UiThread
    public CollectSongsListAdapter$ViewHolder_ViewBinding(CollectSongsListAdapter.ViewHolder target,
                                                          View source) {
        this.target = target;

        target.songCheckbox = Utils.findRequiredViewAsType(source, R.id.song_checkbox, "field 'songCheckbox'", CheckBox.class);
        target.songIndex = Utils.findRequiredViewAsType(source, R.id.song_index, "field 'songIndex'", TextView.class);
        target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
        target.controlViewParent = Utils.findRequiredViewAsType(source, R.id.control_view_parent, "field 'controlViewParent'", RelativeLayout.class);
        // divider is typed only as View, so it is found without a cast; every other field is cast
        // to its declared class and fails on a mismatch.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete, "field 'deleteBtn'", Button.class);
        target.itemRootLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'itemRootLayout'", RelativeLayout.class);
        target.swipeRootLayout = Utils.findRequiredViewAsType(source, R.id.swipe_root_layout, "field 'swipeRootLayout'", SwipeItemLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectSongsListAdapter.ViewHolder target = this.target;
        // Copying target into a local first lets the fields be cleared after the instance has
        // dropped its own reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.songCheckbox = null;
        target.songIndex = null;
        target.songName = null;
        target.controlViewParent = null;
        target.divider = null;
        target.deleteBtn = null;
        target.itemRootLayout = null;
        target.swipeRootLayout = null;
    }
}
