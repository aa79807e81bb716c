/*
 * Connects a CourseMonthListAdapter.MyViewHolder to its month item layout. The constructor
 * resolves seven required views by id, checks each against its expected type, and stores them in
 * the holder's fields. unbind nulls the same seven fields and refuses to run twice. The quoted
 * field names are used only in the exception message raised for a missing or wrongly typed view.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class CourseMonthListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; null after unbind, which marks the binding as cleared.
     */
    private CourseMonthListAdapter.MyViewHolder target;

    @UiThread
    public CourseMonthListAdapter$MyViewHolder_ViewBinding(CourseMonthListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.monthTitle = Utils.findRequiredViewAsType(source, R.id.month_title, "field 'monthTitle'", TextView.class);
        target.classList = Utils.findRequiredViewAsType(source, R.id.class_list, "field 'classList'", RecyclerView.class);
        target.reportTitle = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'reportTitle'", TextView.class);
        target.reportDate = Utils.findRequiredViewAsType(source, R.id.report_date, "field 'reportDate'", TextView.class);
        target.reportView = Utils.findRequiredViewAsType(source, R.id.report_view, "field 'reportView'", LinearLayout.class);
        target.reportTipNew = Utils.findRequiredViewAsType(source, R.id.report_tip_new, "field 'reportTipNew'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseMonthListAdapter.MyViewHolder target = this.target;
        // Throws on a repeated unbind instead of clearing the fields again, so each binding is
        // released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monthTitle = null;
        target.classList = null;
        target.reportTitle = null;
        target.reportDate = null;
        target.reportView = null;
        target.reportTipNew = null;
        target.rootView = null;
    }
}
