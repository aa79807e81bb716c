/*
 * Connects a SingProgressDialog to its inflated view. The constructor looks up the four views by
 * id in source and stores them in the target's fields, and unbind later clears those fields so the
 * fragment stops holding the views.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

import pl.droidsonroids.gif.GifImageView;

public class SingProgressDialog_ViewBinding implements Unbinder {
    private SingProgressDialog target;

    @UiThread
    public SingProgressDialog_ViewBinding(SingProgressDialog target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view has
        // another type, so a layout mismatch fails at bind time.
        target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImg'", GifImageView.class);
        target.tipTitle = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'tipTitle'", TextView.class);
        target.progressTitle = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'progressTitle'", TextView.class);
        target.layoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'layoutRootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingProgressDialog target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingImg = null;
        target.tipTitle = null;
        target.progressTitle = null;
        target.layoutRootView = null;
    }
}
