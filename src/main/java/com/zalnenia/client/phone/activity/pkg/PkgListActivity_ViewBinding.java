/*
 * Assigns PkgListActivity's annotated view fields and its back-button click handler from the views
 * under a given root, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root. unbind may run only once.
 */
package com.zalnenia.client.phone.activity.pkg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;

public class PkgListActivity_ViewBinding  implements Unbinder{

    private PkgListActivity target;

    /**
     * Kept so that unbind can remove the click listener installed in the constructor.
     */
    private View backBtnView;

    @UiThread
    public PkgListActivity_ViewBinding(PkgListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PkgListActivity_ViewBinding(final PkgListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: a missing id throws here, and the error names the quoted field and
        // method.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // The debouncing listener ignores clicks that arrive too close together, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
        target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
        target.subjectIpList = Utils.findRequiredViewAsType(source, R.id.subject_ip_list, "field 'subjectIpList'", RecyclerView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PkgListActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.backBtn = null;
        target.titleName = null;
        target.topControllerView = null;
        target.subjectIpList = null;
        target.rootLayout = null;
        // Removing the listener stops the view from keeping a reference back to the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }

}
