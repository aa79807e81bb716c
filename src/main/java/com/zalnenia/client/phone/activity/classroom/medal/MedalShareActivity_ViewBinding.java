/*
 * Binds a MedalShareActivity to its layout: the constructor looks up each view by id under a root
 * view and stores it in the activity's fields. Clicks on the five share and cancel controls all go
 * to the activity's single onViewClicked method through debouncing listeners. The binding keeps
 * its own references to those five views so that unbind can detach their listeners later. The
 * constructor must run before the activity reads any bound field, and unbind may run only once;
 * after it, every bound field on the activity is null.
 */
package com.zalnenia.client.phone.activity.classroom.medal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class MedalShareActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how a second unbind call
     * is detected.
     */
    private MedalShareActivity target;

    /**
     * Clickable views are held here as well as in the activity's fields, because unbind nulls the
     * activity's fields before it detaches the listeners through these references.
     */
    private View shareImgView;
    private View shareTextView;
    private View shareImg2View;
    private View shareText2View;
    private View shareCancelView;

    @UiThread
    public MedalShareActivity_ViewBinding(MedalShareActivity target) {
        // Searches the whole window by using the decor view as the root, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedalShareActivity_ViewBinding(final MedalShareActivity target, View source) {
        this.target = target;

        View view;
        target.topTitle1 = Utils.findRequiredViewAsType(source, R.id.top_title1, "field 'topTitle1'", TextView.class);
        target.topTitle2 = Utils.findRequiredViewAsType(source, R.id.top_title2, "field 'topTitle2'", TextView.class);
        target.medalImage = Utils.findRequiredViewAsType(source, R.id.medal_image, "field 'medalImage'", ImageLoadView.class);
        target.medalName = Utils.findRequiredViewAsType(source, R.id.medal_name, "field 'medalName'", TextView.class);
        target.medalDecs = Utils.findRequiredViewAsType(source, R.id.medal_decs, "field 'medalDecs'", TextView.class);
        target.iconLogo = Utils.findRequiredViewAsType(source, R.id.icon_logo, "field 'iconLogo'", ImageView.class);
        target.ivShow2 = Utils.findRequiredViewAsType(source, R.id.iv_show2, "field 'ivShow2'", ImageLoadView.class);
        target.shareDesc = Utils.findRequiredViewAsType(source, R.id.share_desc, "field 'shareDesc'", TextView.class);
        // Each clickable control is fetched once as a plain View, then stored in its typed field,
        // and that same instance receives the listener; the description string names both the
        // field and the method so a lookup failure says which binding broke.
        view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
        target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
        shareImgView = view;
        // All five controls call the same onViewClicked, so the activity must tell them apart by
        // the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_text, "field 'shareText' and method 'onViewClicked'");
        target.shareText = Utils.castView(view, R.id.share_text, "field 'shareText'", TextView.class);
        shareTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_img2, "field 'shareImg2' and method 'onViewClicked'");
        target.shareImg2 = Utils.castView(view, R.id.share_img2, "field 'shareImg2'", ImageView.class);
        shareImg2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_text2, "field 'shareText2' and method 'onViewClicked'");
        target.shareText2 = Utils.castView(view, R.id.share_text2, "field 'shareText2'", TextView.class);
        shareText2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_cancel, "field 'shareCancel' and method 'onViewClicked'");
        target.shareCancel = Utils.castView(view, R.id.share_cancel, "field 'shareCancel'", ImageView.class);
        shareCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // Both are bound as plain Views without a cast, so the activity fields only need the View
        // type.
        target.shareDialog = Utils.findRequiredView(source, R.id.share_dialog, "field 'shareDialog'");
        target.medalShareBg = Utils.findRequiredView(source, R.id.medal_share_bg, "field 'medalShareBg'");
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so its fields can still
        // be nulled below; a second call finds null and throws.
        MedalShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topTitle1 = null;
        target.topTitle2 = null;
        target.medalImage = null;
        target.medalName = null;
        target.medalDecs = null;
        target.iconLogo = null;
        target.ivShow2 = null;
        target.shareDesc = null;
        target.shareImg = null;
        target.shareText = null;
        target.shareImg2 = null;
        target.shareText2 = null;
        target.shareCancel = null;
        target.shareDialog = null;
        target.medalShareBg = null;
        target.rootLayout = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // holding on to the activity after unbind.
        shareImgView.setOnClickListener(null);
        shareImgView = null;
        shareTextView.setOnClickListener(null);
        shareTextView = null;
        shareImg2View.setOnClickListener(null);
        shareImg2View = null;
        shareText2View.setOnClickListener(null);
        shareText2View = null;
        shareCancelView.setOnClickListener(null);
        shareCancelView = null;
    }
}
