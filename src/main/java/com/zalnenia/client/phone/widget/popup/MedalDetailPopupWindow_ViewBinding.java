/*
 * Binds the medal detail popup's views from a source view into its fields with ButterKnife, and
 * wires the share, exit and look buttons to one click handler. The constructor fills every field
 * at once and throws if a required id is missing or has the wrong type. unbind later clears those
 * fields and listeners. It runs on the UI thread and may run only once per binding.
 */
package com.zalnenia.client.phone.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class MedalDetailPopupWindow_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind call can be detected.
     */
    private MedalDetailPopupWindow target;

    /**
     * These button views are kept only so that unbind can detach their click listeners.
     */
    private View shareBtnView;
    private View exitBtnView;
    private View lookBtnView;

    @UiThread
    public MedalDetailPopupWindow_ViewBinding(final MedalDetailPopupWindow target, View source) {
        this.target = target;

        View view;
        target.medalName = Utils.findRequiredViewAsType(source, R.id.medal_name, "field 'medalName'", TextView.class);
        target.reachTime = Utils.findRequiredViewAsType(source, R.id.reach_time, "field 'reachTime'", TextView.class);
        target.medalImage = Utils.findRequiredViewAsType(source, R.id.medal_image, "field 'medalImage'", ImageLoadView.class);
        target.medalDecs = Utils.findRequiredViewAsType(source, R.id.medal_decs, "field 'medalDecs'", TextView.class);
        // The id is looked up as a plain View first, so the same reference can be cast into the
        // field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
        target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", TextView.class);
        shareBtnView = view;
        // All three buttons call the same onViewClicked(v), so the popup must tell them apart by
        // the clicked view. The debouncing listener drops a repeat click that arrives before it
        // re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_btn, "field 'exitBtn' and method 'onViewClicked'");
        target.exitBtn = Utils.castView(view, R.id.exit_btn, "field 'exitBtn'", ImageView.class);
        exitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bombImg = Utils.findRequiredViewAsType(source, R.id.bomb_img, "field 'bombImg'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.look_btn, "field 'lookBtn' and method 'onViewClicked'");
        target.lookBtn = Utils.castView(view, R.id.look_btn, "field 'lookBtn'", TextView.class);
        lookBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.btnParentView = Utils.findRequiredViewAsType(source, R.id.btn_parent_view, "field 'btnParentView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedalDetailPopupWindow target = this.target;
        // A second unbind fails here instead of dereferencing the already cleared button views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.medalName = null;
        target.reachTime = null;
        target.medalImage = null;
        target.medalDecs = null;
        target.shareBtn = null;
        target.exitBtn = null;
        target.bombImg = null;
        target.lookBtn = null;
        target.btnParentView = null;

        // Removing each listener breaks the link from the button back to the popup, which the
        // anonymous listener holds.
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        exitBtnView.setOnClickListener(null);
        exitBtnView = null;
        lookBtnView.setOnClickListener(null);
        lookBtnView = null;
    }
}
