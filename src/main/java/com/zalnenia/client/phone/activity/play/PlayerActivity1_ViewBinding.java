/*
 * Assigns PlayerActivity1's six view fields from the views under a root, looked up by id, and sets
 * them back to null on unbind. The one-argument constructor uses the activity window's decor view
 * as root, so it has to run after the content view is set, or the required lookups throw. No click
 * listeners are installed, so unbind only has fields to clear.
 */
package com.zalnenia.client.phone.activity.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.play.PlayerEpisodeView;
import com.zalnenia.client.phone.widget.play.PlayerTopView;
import com.zalnenia.client.phone.widget.play.ScreenLockView;
import com.zalnenia.client.phone.widget.play.VideoPlayerView;

public class PlayerActivity1_ViewBinding implements Unbinder {

    private PlayerActivity1 target;

    @UiThread
    public PlayerActivity1_ViewBinding(PlayerActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerActivity1_ViewBinding(PlayerActivity1 target, View source) {
        this.target = target;

        // Each lookup is required and type-checked: a missing id, or a view of another class,
        // throws with the quoted field name.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.playerTopView = Utils.findRequiredViewAsType(source, R.id.player_top_view, "field 'playerTopView'", PlayerTopView.class);
        target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'videoPlayerView'", VideoPlayerView.class);
        target.playerEpisodeView = Utils.findRequiredViewAsType(source, R.id.player_episode_view, "field 'playerEpisodeView'", PlayerEpisodeView.class);
        target.screenLockView = Utils.findRequiredViewAsType(source, R.id.screen_lock_view, "field 'screenLockView'", ScreenLockView.class);
        target.playAlphaBgView = Utils.findRequiredViewAsType(source, R.id.play_alpha_bg_view, "field 'playAlphaBgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerActivity1 target = this.target;
        // Guards against a second unbind, since the first one sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The fields are set to null so the activity no longer holds its views after unbinding.
        target.rootLayout = null;
        target.playerTopView = null;
        target.videoPlayerView = null;
        target.playerEpisodeView = null;
        target.screenLockView = null;
        target.playAlphaBgView = null;
    }

}
