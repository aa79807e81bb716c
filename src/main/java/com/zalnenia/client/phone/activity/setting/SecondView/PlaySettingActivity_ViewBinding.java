/*
 * Binds the views of a PlaySettingActivity's layout to that activity's fields and makes only the
 * back image clickable, routing its clicks to onViewClicked() with no arguments. Four settings
 * rows are bound alike, each as a title TextView, a Switch and a RelativeLayout container, plus a
 * LinearLayout holding the content. No listeners are attached to the switches here, so their
 * behavior is left to the activity. unbind may run once and nulls every bound field.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class PlaySettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; null after unbind, which makes a second unbind throw.
     */
    private PlaySettingActivity target;

    /**
     * Only the back view is kept, since it is the single view given a listener that unbind must
     * remove.
     */
    private View ivBackView;

    @UiThread
    public PlaySettingActivity_ViewBinding(PlaySettingActivity target) {
        // Uses the decor view as the search root, which requires the activity's content view to be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaySettingActivity_ViewBinding(final PlaySettingActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: a layout without this id fails immediately with an error naming the
        // field and method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view argument, so every click on the back image reaches the
                // same call with nothing to tell views apart.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.settingFunctionSubtitleTitle = Utils.findRequiredViewAsType(source, R.id.setting_function_subtitle_title, "field 'settingFunctionSubtitleTitle'", TextView.class);
        // Bound as Switch only for reading and setting state; checked-change listeners, if any,
        // must be attached by the activity.
        target.settingSubtitleSwitch = Utils.findRequiredViewAsType(source, R.id.setting_subtitle_switch, "field 'settingSubtitleSwitch'", Switch.class);
        target.settingFunctionSubtitleView = Utils.findRequiredViewAsType(source, R.id.setting_function_subtitle_view, "field 'settingFunctionSubtitleView'", RelativeLayout.class);
        target.settingFunctionSkipTitle = Utils.findRequiredViewAsType(source, R.id.setting_function_skip_title, "field 'settingFunctionSkipTitle'", TextView.class);
        target.settingSkipSwitch = Utils.findRequiredViewAsType(source, R.id.setting_skip_switch, "field 'settingSkipSwitch'", Switch.class);
        target.settingFunctionSkipView = Utils.findRequiredViewAsType(source, R.id.setting_function_skip_view, "field 'settingFunctionSkipView'", RelativeLayout.class);
        target.settingFunctionPlayTitle = Utils.findRequiredViewAsType(source, R.id.setting_function_play_title, "field 'settingFunctionPlayTitle'", TextView.class);
        target.settingPlaySwitch = Utils.findRequiredViewAsType(source, R.id.setting_play_switch, "field 'settingPlaySwitch'", Switch.class);
        target.settingFunctionPlayView = Utils.findRequiredViewAsType(source, R.id.setting_function_play_view, "field 'settingFunctionPlayView'", RelativeLayout.class);
        target.settingFunctionNetworkTitle = Utils.findRequiredViewAsType(source, R.id.setting_function_network_title, "field 'settingFunctionNetworkTitle'", TextView.class);
        target.settingNetworkSwitch = Utils.findRequiredViewAsType(source, R.id.setting_network_switch, "field 'settingNetworkSwitch'", Switch.class);
        target.settingFunctionNetworkView = Utils.findRequiredViewAsType(source, R.id.setting_function_network_view, "field 'settingFunctionNetworkView'", RelativeLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local and clearing the field first makes a second call throw
        // IllegalStateException instead of running twice.
        PlaySettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Activity code that reads these fields after unbind will get null.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTop = null;
        target.settingFunctionSubtitleTitle = null;
        target.settingSubtitleSwitch = null;
        target.settingFunctionSubtitleView = null;
        target.settingFunctionSkipTitle = null;
        target.settingSkipSwitch = null;
        target.settingFunctionSkipView = null;
        target.settingFunctionPlayTitle = null;
        target.settingPlaySwitch = null;
        target.settingFunctionPlayView = null;
        target.settingFunctionNetworkTitle = null;
        target.settingNetworkSwitch = null;
        target.settingFunctionNetworkView = null;
        target.contentLayout = null;

        // Removing the listener drops its hold on the activity through the captured target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
