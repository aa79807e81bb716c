/*
 * Wires the three views of a tab row holder into the holder's fields and clears them again on
 * unbind. The constructor looks up each view by id from the item view and fails if one is missing.
 * Unbind works only once, because a second call finds target null and throws.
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

public class SettingTabListAdapter$MyViewHolder_ViewBinding implements Unbinder {

    private SettingTabListAdapter.MyViewHolder target;

    @UiThread
    public SettingTabListAdapter$MyViewHolder_ViewBinding(SettingTabListAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.tabText = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'tabText'", TextView.class);
        target.tabIndicator = Utils.findRequiredView(source, R.id.tab_indicator, "field 'tabIndicator'");
        target.tabItem = Utils.findRequiredViewAsType(source, R.id.tab_item, "field 'tabItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingTabListAdapter.MyViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call hits the already-cleared
        // check.
        this.target = null;

        target.tabText = null;
        target.tabIndicator = null;
        target.tabItem = null;
    }
}
