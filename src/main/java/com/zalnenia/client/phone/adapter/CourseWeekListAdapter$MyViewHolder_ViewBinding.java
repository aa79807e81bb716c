/*
 * Connects a CourseWeekListAdapter.MyViewHolder to its week item layout. It looks up the image,
 * title and root views by id with type checks and stores them in the holder. unbind clears these
 * three fields and throws if the binding was already cleared.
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

public class CourseWeekListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Target holder; null once unbind has run.
     */
    private CourseWeekListAdapter.MyViewHolder target;

    @UiThread
    public CourseWeekListAdapter$MyViewHolder_ViewBinding(CourseWeekListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.classImage = Utils.findRequiredViewAsType(source, R.id.class_image, "field 'classImage'", ImageLoadView.class);
        target.classTitle = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'classTitle'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseWeekListAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classImage = null;
        target.classTitle = null;
        target.rootView = null;
    }
}
