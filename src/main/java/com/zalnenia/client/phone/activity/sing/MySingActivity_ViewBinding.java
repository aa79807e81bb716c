/*
 * Binds MySingActivity's annotated fields to the views in its layout and wires the four click
 * handlers, then undoes all of it in unbind. The constructor looks up each id under the source
 * view, casts it to the field's type and assigns it straight into the activity's package-visible
 * fields. Clickable views are also kept here so their listeners can be removed later. unbind may
 * run only once, and after it the activity's view fields are null.
 */
package com.zalnenia.client.phone.activity.sing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;

/**
 * 我的演唱界面ButterKnife注入类
 */
public class MySingActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null to mark the binding as cleared.
     */
    private MySingActivity target;

    /**
     * Clickable views kept so unbind can detach their listeners after the activity's fields are
     * cleared.
     */
    private View backBtnView;
    private View deleteSubmitBtnView;
    private View deleteBtnView;
    private View deleteAllBtnView;

    @UiThread
    public MySingActivity_ViewBinding(MySingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySingActivity_ViewBinding(final MySingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing; the description string names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackBtnClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // ButterKnife's debouncing listener drops a click that comes right after another, then
        // forwards to the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackBtnClicked();
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
        view = Utils.findRequiredView(source, R.id.delete_submit_btn, "field 'deleteSubmitBtn' and method 'onDeleteSubmitBtnClicked'");
        target.deleteSubmitBtn = Utils.castView(view, R.id.delete_submit_btn, "field 'deleteSubmitBtn'", TextView.class);
        deleteSubmitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteSubmitBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onDeleteBtnClicked'");
        target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", ImageView.class);
        deleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteBtnClicked();
            }
        });
        target.deleteFl = Utils.findRequiredViewAsType(source, R.id.delete_fl, "field 'deleteFl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.delete_all_btn, "field 'deleteAllBtn' and method 'onDeleteAllBtnClicked'");
        target.deleteAllBtn = Utils.castView(view, R.id.delete_all_btn, "field 'deleteAllBtn'", TextView.class);
        deleteAllBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteAllBtnClicked();
            }
        });
        // Every remaining bound id must also exist in the layout, or binding fails.
        target.pauseAllBtn = Utils.findRequiredViewAsType(source, R.id.pause_all_btn, "field 'pauseAllBtn'", TextView.class);
        target.startAllBtn = Utils.findRequiredViewAsType(source, R.id.start_all_btn, "field 'startAllBtn'", TextView.class);
        target.downloadBtnView = Utils.findRequiredViewAsType(source, R.id.download_btn_view, "field 'downloadBtnView'", FrameLayout.class);
        target.topTableLayout = Utils.findRequiredViewAsType(source, R.id.top_table_layout, "field 'topTableLayout'", TabLayout.class);
        target.historyTopControllerView = Utils.findRequiredViewAsType(source, R.id.history_top_controller_view, "field 'historyTopControllerView'", RelativeLayout.class);
        target.historyCartoonList = Utils.findRequiredViewAsType(source, R.id.history_cartoon_list, "field 'historyCartoonList'", RecyclerView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target locally and sets the field to null first, so a second unbind throws
        // instead of clearing twice.
        MySingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the activity's view references; any later use of them finds null.
        target.backBtn = null;
        target.titleName = null;
        target.deleteSubmitBtn = null;
        target.deleteBtn = null;
        target.deleteFl = null;
        target.deleteAllBtn = null;
        target.pauseAllBtn = null;
        target.startAllBtn = null;
        target.downloadBtnView = null;
        target.topTableLayout = null;
        target.historyTopControllerView = null;
        target.historyCartoonList = null;
        target.rootLayout = null;

        // Listeners are removed from the kept views so they no longer call back into the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        deleteSubmitBtnView.setOnClickListener(null);
        deleteSubmitBtnView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
        deleteAllBtnView.setOnClickListener(null);
        deleteAllBtnView = null;
    }
}
