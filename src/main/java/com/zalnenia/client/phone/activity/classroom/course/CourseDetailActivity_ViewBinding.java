/*
 * Binds the views of a CourseDetailActivity layout into that activity's fields by id, and wires
 * the back button so a tap reaches the activity's onViewClicked. The constructor does every lookup
 * at once and fails if a required view is missing or has the wrong type. unbind later clears every
 * field and the listener, so each instance serves one activity and can be unbound only once.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.StarTextView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity activity;
    private View backBtnView;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity activity) {
        // With no root given, views are searched from the window's decor view, so the content view
        // must already be set when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity activity, View view) {
        this.activity = activity;
        activity.classTitle = Utils.findRequiredViewAsType(view, R.id.class_title, "field 'classTitle'", TextView.class);
        activity.classDesc = Utils.findRequiredViewAsType(view, R.id.class_desc, "field 'classDesc'", TextView.class);
        activity.classStepList = Utils.findRequiredViewAsType(view, R.id.class_step_list, "field 'classStepList'", RecyclerView.class);
        View view2 = Utils.findRequiredView(view, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        activity.backBtn = Utils.castView(view2, R.id.back_btn, "field 'backBtn'", ImageView.class);
        // Keeps the raw back-button view so unbind can still remove its click listener after the
        // activity fields are cleared.
        backBtnView = view2;
        // The debouncing listener ignores a tap that arrives too soon after the previous one, so a
        // quick double tap does not call onViewClicked twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvStar = Utils.findRequiredViewAsType(view, R.id.tv_star, "field 'tvStar'", StarTextView.class);
        activity.rootLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        activity.ivShare = Utils.findRequiredViewAsType(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailActivity acticity = this.activity;
        if (acticity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored activity first is what makes a second unbind call throw instead of
        // silently running again.
        this.activity = null;
        acticity.classTitle = null;
        acticity.classDesc = null;
        acticity.classStepList = null;
        acticity.backBtn = null;
        acticity.tvStar = null;
        acticity.rootLayout = null;
        acticity.ivShare = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
