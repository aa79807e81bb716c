/*
 * Binds a VideoPlayerView's child views by looking each one up by id in a source view and
 * assigning it to the matching field of the target. Butterknife's findRequiredViewAsType throws
 * when a view is missing or has the wrong type, so construction fails unless the layout holds
 * every listed child. unbind nulls every field it set and can run only once.
 */
package com.zalnenia.client.phone.widget.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.playerkit.view.ZalneniaVideoView;

/**
 * 播放器view
 *
 *
 * butterknife 生成文件
 */
public class VideoPlayerView_ViewBinding implements Unbinder {
  private VideoPlayerView target;

  @UiThread
  public VideoPlayerView_ViewBinding(VideoPlayerView target) {
    // With no separate source, the target itself is the view searched for its children.
    this(target, target);
  }

  @UiThread
  public VideoPlayerView_ViewBinding(VideoPlayerView target, View source) {
    // The target is kept only so unbind can clear the same fields. Lookups use source.
    this.target = target;

    // The third argument names the field in the exception message that is thrown when the lookup
    // fails.
    target.zalneniaVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'zalneniaVideoView'", ZalneniaVideoView.class);
    target.playBottomShadowView = Utils.findRequiredViewAsType(source, R.id.play_bottom_shadow_view, "field 'playBottomShadowView'", ImageView.class);
    target.playerControllerView = Utils.findRequiredViewAsType(source, R.id.player_controller_view, "field 'playerControllerView'", PlayerControllerView.class);
    target.playerListenView = Utils.findRequiredViewAsType(source, R.id.player_listen_view, "field 'playerListenView'", PlayerListenView.class);
    target.playerChargeView = Utils.findRequiredViewAsType(source, R.id.player_charge_view, "field 'playerChargeView'", PlayerChargeView.class);
    target.playerLoadingView = Utils.findRequiredViewAsType(source, R.id.player_loading_view, "field 'playerLoadingView'", PlayerLoadingView.class);
    target.playerCartonView = Utils.findRequiredViewAsType(source, R.id.player_carton_view, "field 'playerCartonView'", PlayCartonView.class);
    target.playerNoNetView = Utils.findRequiredViewAsType(source, R.id.player_no_net_view, "field 'playerNoNetView'", PlayerNoNetView.class);
    target.playerDlnaView = Utils.findRequiredViewAsType(source, R.id.player_dlna_view, "field 'playerDlnaView'", PlayerDlnaView.class);
    target.playerErrorView = Utils.findRequiredViewAsType(source, R.id.player_error_view, "field 'playerErrorView'", PlayerErrorView.class);
    target.playerEndView = Utils.findRequiredViewAsType(source, R.id.player_end_view, "field 'playerEndView'", PlayerEndView.class);
    target.cornersBgForSmallPlayBgId = Utils.findRequiredViewAsType(source, R.id.corners_bg_for_small_play_bg_id, "field 'cornersBgForSmallPlayBgId'", ImageView.class);
    target.playerForbidView = Utils.findRequiredViewAsType(source, R.id.player_forbid_view, "field 'playerForbidView'", PlayerForbidView.class);
    target.playerForbidTipView = Utils.findRequiredViewAsType(source, R.id.player_forbid_tip_view, "field 'playerForbidTipView'", PlayerForbidTipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerView target = this.target;
    // A second unbind throws, because the first one nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails fast.
    this.target = null;

    // Nulling the fields drops the target's references to the bound child views.
    target.zalneniaVideoView = null;
    target.playBottomShadowView = null;
    target.playerControllerView = null;
    target.playerListenView = null;
    target.playerChargeView = null;
    target.playerLoadingView = null;
    target.playerCartonView = null;
    target.playerNoNetView = null;
    target.playerDlnaView = null;
    target.playerErrorView = null;
    target.playerEndView = null;
    target.cornersBgForSmallPlayBgId = null;
    target.playerForbidView = null;
    target.playerForbidTipView = null;
  }
}
