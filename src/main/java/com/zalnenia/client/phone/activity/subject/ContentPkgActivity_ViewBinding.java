/*
 * Connects ContentPkgActivity's annotated fields to views found by id inside a source view and
 * routes back button clicks to onViewClicked; unbind reverses this. Every lookup is required, so a
 * missing id in the layout stops binding with an exception naming the field.
 */
package com.zalnenia.client.phone.activity.subject;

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

public class ContentPkgActivity_ViewBinding implements Unbinder{

    private ContentPkgActivity target;

    private View backButtonView;

    @UiThread
    public ContentPkgActivity_ViewBinding(ContentPkgActivity target) {
        // The one-argument form searches the window's decor view, so every id in the activity's
        // content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContentPkgActivity_ViewBinding(final ContentPkgActivity target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backButtonView = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession,
        // so a fast double tap starts the bounce once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
        target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
        target.subjectIpList = Utils.findRequiredViewAsType(source, R.id.subject_ip_list, "field 'subjectIpList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentPkgActivity beforeTarget = target;
        if (beforeTarget == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        beforeTarget.rootLayout = null;
        beforeTarget.backBtn = null;
        beforeTarget.titleName = null;
        beforeTarget.topControllerView = null;
        beforeTarget.subjectIpList = null;
        // The listener is removed from the held view so the view no longer reaches the activity
        // through the anonymous listener.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
