/*
 * Wires PlayerTopView to its inflated layout. The constructor looks up each required view by id,
 * casts it into the matching field of the target, and gives the four buttons debouncing click
 * listeners that forward to target.onAction. unbind() reverses this by clearing the target's
 * fields and the buttons' listeners. Each binding may be unbound only once. ButterKnife.bind in
 * PlayerTopView locates this class by its name and creates it.
 */
package com.zalnenia.client.phone.widget.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.MarqueeTextView;

public class PlayerTopView_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind(); that null is how a second unbind call is detected.
     */
    private PlayerTopView target;

    /**
     * Button views kept only so unbind() can remove the listeners set on them.
     */
    private View backBtnClick;
    private View menuBtnClick;
    private View singBtnClick;
    private View tvBtnClick;

    @UiThread
    public PlayerTopView_ViewBinding(PlayerTopView topView) {
        // The view itself is the root searched for its children.
        this(topView, topView);
    }

    @UiThread
    public PlayerTopView_ViewBinding(final PlayerTopView target, View source) {
        this.target = target;
        View view;

        // Fails with this description if the layout lacks the id, and castView fails the same way
        // if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onAction'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnClick = view;
        // The debouncing listener merges rapid repeat taps, across all such listeners, into a
        // single onAction call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction(v);
            }
        });

        // The title gets no click handler, so no view is kept for it.
        target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", MarqueeTextView.class);

        view = Utils.findRequiredView(source, R.id.menu_btn, "field 'menuBtn' and method 'onAction'");
        target.menuBtn = Utils.castView(view, R.id.menu_btn, "field 'menuBtn'", ImageView.class);
        menuBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.sing_btn, "field 'singBtn' and method 'onAction'");
        target.singBtn = Utils.castView(view, R.id.sing_btn, "field 'singBtn'", ImageView.class);
        singBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onAction'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", ImageView.class);
        tvBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PlayerTopView topView = target;
        // A second call fails here instead of touching fields that were already cleared.
        if (topView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later call stops at the check above.
        target = null;

        topView.backBtn = null;

        topView.videoName = null;

        topView.menuBtn = null;

        topView.singBtn = null;

        topView.tvBtn = null;

        // Removing the listeners drops the buttons' references to the target through the anonymous
        // classes.
        backBtnClick.setOnClickListener(null);
        backBtnClick = null;

        menuBtnClick.setOnClickListener(null);
        menuBtnClick = null;

        singBtnClick.setOnClickListener(null);
        singBtnClick = null;

        tvBtnClick.setOnClickListener(null);
        tvBtnClick = null;
    }
}
