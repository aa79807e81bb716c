/*
 * Connects a CourseClassStepAdapter.MyViewHolder to its item layout. The constructor looks up each
 * required child view by id, checks it against the expected type, and assigns it to the matching
 * holder field. unbind later clears the same five fields. The quoted field name passed with each
 * lookup only appears in the exception ButterKnife throws when a view is absent or has the wrong
 * type.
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

public class CourseClassStepAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private CourseClassStepAdapter.MyViewHolder target;

    @UiThread
    public CourseClassStepAdapter$MyViewHolder_ViewBinding(CourseClassStepAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageLoadView.class);
        target.stepStar = Utils.findRequiredViewAsType(source, R.id.step_star, "field 'stepStar'", ImageView.class);
        target.classItemView = Utils.findRequiredViewAsType(source, R.id.class_item_view, "field 'classItemView'", RelativeLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseClassStepAdapter.MyViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemImage = null;
        target.stepStar = null;
        target.classItemView = null;
        target.titleName = null;
        target.titleView = null;
    }
}
