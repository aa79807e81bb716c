/*
 * Connects a SongHomeMusicController to the views in its layout and can undo that link. The
 * constructor finds each view by id in source, casts it and stores it in the controller's field.
 * It also gives the root card and the three buttons click listeners that forward to onViewClicked.
 * unbind clears those fields and listeners and marks the binding as spent, so it can run only
 * once.
 */
package com.zalnenia.client.phone.widget.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class SongHomeMusicController_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null here means the binding has already been cleared.
     */
    private SongHomeMusicController target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after it has nulled
     * the controller's own fields.
     */
    private View viewPreviousBtn;
    private View viewPlayBtn;
    private View viewNextBtn;
    private View viewRootLayout;

    @UiThread
    public SongHomeMusicController_ViewBinding(SongHomeMusicController target) {
        // The controller itself is the view that is searched for its children.
        this(target, target);
    }

    @UiThread
    public SongHomeMusicController_ViewBinding(final SongHomeMusicController target, View source) {
        this.target = target;

        View view;
        // The required lookups throw IllegalStateException, naming the field, when an id is
        // missing or the view has another type. So a layout lacking any of these views fails
        // during construction.
        target.musicState = Utils.findRequiredViewAsType(source, R.id.music_state, "field 'musicState'", TextView.class);
        target.musicImage = Utils.findRequiredViewAsType(source, R.id.music_image, "field 'musicImage'", ImageLoadView.class);
        target.musicImageParent = Utils.findRequiredViewAsType(source, R.id.music_image_parent, "field 'musicImageParent'", FrameLayout.class);
        target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.previous_btn, "field 'previousBtn' and method 'onViewClicked'");
        target.previousBtn = Utils.castView(view, R.id.previous_btn, "field 'previousBtn'", ImageView.class);
        viewPreviousBtn = view;
        // DebouncingOnClickListener drops further clicks until a task it posts to the main thread
        // has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'onViewClicked'");
        target.playBtn = Utils.castView(view, R.id.play_btn, "field 'playBtn'", ImageView.class);
        viewPlayBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", ImageView.class);
        viewNextBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.controlView = Utils.findRequiredViewAsType(source, R.id.control_view, "field 'controlView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout' and method 'onViewClicked'");
        target.rootLayout = Utils.castView(view, R.id.root_layout, "field 'rootLayout'", CardView.class);
        viewRootLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SongHomeMusicController target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.musicState = null;
        target.musicImage = null;
        target.musicImageParent = null;
        target.musicName = null;
        target.previousBtn = null;
        target.playBtn = null;
        target.nextBtn = null;
        target.controlView = null;
        target.rootLayout = null;

        // Removing the listeners drops the anonymous listeners, which hold references to the
        // controller.
        viewPreviousBtn.setOnClickListener(null);
        viewPreviousBtn = null;
        viewPlayBtn.setOnClickListener(null);
        viewPlayBtn = null;
        viewNextBtn.setOnClickListener(null);
        viewNextBtn = null;
        viewRootLayout.setOnClickListener(null);
        viewRootLayout = null;
    }
}
