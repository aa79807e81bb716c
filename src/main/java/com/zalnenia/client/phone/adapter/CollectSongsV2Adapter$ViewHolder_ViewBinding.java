/*
 * Wires each view field of a CollectSongsV2Adapter.ViewHolder to its child view in an inflated
 * song row, and clears them all again on unbind. The constructor looks up each id under the source
 * view with Utils.findRequiredViewAsType, which checks that the view exists and has the named
 * widget class. unbind first releases the holder reference and then nulls every field, so a second
 * unbind call fails at once instead of passing silently.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

/**
 * Set only between construction and unbind; a null target means the bindings were already cleared.
 */
public class CollectSongsV2Adapter$ViewHolder_ViewBinding implements Unbinder {
    private CollectSongsV2Adapter.ViewHolder target;

    @UiThread
    public CollectSongsV2Adapter$ViewHolder_ViewBinding(CollectSongsV2Adapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field description lets a missing or wrongly typed view be reported by field
        // name instead of by raw id.
        target.itemCheckbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'itemCheckbox'", CheckBox.class);
        target.indexText = Utils.findRequiredViewAsType(source, R.id.index_text, "field 'indexText'", TextView.class);
        target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", FrameLayout.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
        target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.itemRootLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'itemRootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectSongsV2Adapter.ViewHolder target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing fields, so it no longer keeps the
        // holder reachable.
        this.target = null;

        target.itemCheckbox = null;
        target.indexText = null;
        target.indexView = null;
        target.itemTitle = null;
        target.stateText = null;
        target.progressText = null;
        target.stateView = null;
        target.progressBar = null;
        target.itemRootLayout = null;
    }
}
