/*
 * Binds the cache screen's views to the fields of a CacheV2Activity and wires its three header
 * buttons to the activity's single click handler, which must tell them apart by the clicked view's
 * id. Binding happens entirely in the constructor, so the layout must already be inflated on the
 * window or source view passed in. unbind reverses the binding: it clears the activity's view
 * fields and detaches the listeners, and it may be called only once per binding.
 */
package com.zalnenia.client.phone.activity.cache.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.history.BottomControllerView;
import com.zalnenia.client.phone.widget.history.TopTabView;
import com.zalnenia.client.phone.widget.paging.PagingRecyclerView;

public class CacheV2Activity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
     */
    private CacheV2Activity target;

    /**
     * Raw references to the clickable views, kept only so unbind can remove their listeners after
     * the activity's own fields are cleared.
     */
    private View backBtnView;
    private View topEditBtnView;
    private View topCancelBtnView;

    @UiThread
    public CacheV2Activity_ViewBinding(CacheV2Activity target) {
        // Uses the window's decor view as the search root, so this overload only works after the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CacheV2Activity_ViewBinding(final CacheV2Activity target, View source) {
        this.target = target;

        // Reused holder for each clickable view between lookup, cast and listener attachment.
        View view;
        // findRequiredView throws if the id is absent from source, naming the field and method
        // from the description string, so a layout missing this id fails here rather than later
        // with a null field.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // The debouncing listener ignores further clicks until the main looper re-enables it, so a
        // rapid double tap reaches onViewClicked once; edit and cancel below share the same
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handlers are looked up and type-checked in one step; a view of
        // another class makes this throw instead of failing on first use.
        target.topTitleName = Utils.findRequiredViewAsType(source, R.id.top_title_name, "field 'topTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_edit_btn, "field 'topEditBtn' and method 'onViewClicked'");
        target.topEditBtn = Utils.castView(view, R.id.top_edit_btn, "field 'topEditBtn'", TextView.class);
        topEditBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_cancel_btn, "field 'topCancelBtn' and method 'onViewClicked'");
        target.topCancelBtn = Utils.castView(view, R.id.top_cancel_btn, "field 'topCancelBtn'", TextView.class);
        topCancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topControlView = Utils.findRequiredViewAsType(source, R.id.top_control_view, "field 'topControlView'", RelativeLayout.class);
        target.topTabView = Utils.findRequiredViewAsType(source, R.id.top_tab_view, "field 'topTabView'", TopTabView.class);
        target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", PagingRecyclerView.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", FrameLayout.class);
        target.bottomControllerView = Utils.findRequiredViewAsType(source, R.id.bottom_controller_view, "field 'bottomControllerView'", BottomControllerView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.memoryUsageTv = Utils.findRequiredViewAsType(source, R.id.memory_usage_tv, "field 'memoryUsageTv'", TextView.class);
        target.memoryView = Utils.findRequiredViewAsType(source, R.id.memory_view, "field 'memoryView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        CacheV2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work, so a repeated call hits the exception above even if the
        // steps below throw.
        this.target = null;

        target.backBtn = null;
        target.topTitleName = null;
        target.topEditBtn = null;
        target.topCancelBtn = null;
        target.topControlView = null;
        target.topTabView = null;
        target.contentList = null;
        target.bottomView = null;
        target.bottomControllerView = null;
        target.rootLayout = null;
        target.memoryUsageTv = null;
        target.memoryView = null;

        // The anonymous listeners capture the activity, so removing them stops these views from
        // holding the activity after unbind.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        topEditBtnView.setOnClickListener(null);
        topEditBtnView = null;
        topCancelBtnView.setOnClickListener(null);
        topCancelBtnView = null;
    }
}
