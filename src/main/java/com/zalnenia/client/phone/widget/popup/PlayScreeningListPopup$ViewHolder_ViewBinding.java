/*
 * Binds the views of a PlayScreeningListPopup.ViewHolder and routes taps on the close button to
 * its onIpPopUpBtnClicked method. Only ipPopUpBtn receives a listener, so it is the only view
 * whose reference is kept for unbind. unbind clears every bound field and can run only once; a
 * second call throws IllegalStateException.
 */
package com.zalnenia.client.phone.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class PlayScreeningListPopup$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private PlayScreeningListPopup.ViewHolder target;

  /**
   * The button view is held here only so unbind can detach its listener.
   */
  private View ipPopUpBtnClickView;

  @UiThread
  public PlayScreeningListPopup$ViewHolder_ViewBinding(final PlayScreeningListPopup.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing ip_pop_up_btn id makes this required lookup fail; the message names the field and
    // its click handler.
    view = Utils.findRequiredView(source, R.id.ip_pop_up_btn, "field 'ipPopUpBtn' and method 'onIpPopUpBtnClicked'");
    target.ipPopUpBtn = Utils.castView(view, R.id.ip_pop_up_btn, "field 'ipPopUpBtn'", ImageView.class);
    ipPopUpBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIpPopUpBtnClicked();
      }
    });
    // The remaining views are only looked up and cast to their types, without any listeners.
    target.episodeImage = Utils.findRequiredViewAsType(source, R.id.episode_image, "field 'episodeImage'", ImageLoadView.class);
    target.episodeInfoLayout = Utils.findRequiredViewAsType(source, R.id.episode_info_layout, "field 'episodeInfoLayout'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.episodeDescribeTv = Utils.findRequiredViewAsType(source, R.id.episode_describe_tv, "field 'episodeDescribeTv'", TextView.class);
    target.ipPopEpisodeDescribeView = Utils.findRequiredViewAsType(source, R.id.ip_pop_episode_describe_view, "field 'ipPopEpisodeDescribeView'", RelativeLayout.class);
    target.ipPopEpisodeList = Utils.findRequiredViewAsType(source, R.id.ip_pop_episode_list, "field 'ipPopEpisodeList'", RecyclerView.class);
    target.ipPopContentRl = Utils.findRequiredViewAsType(source, R.id.ip_pop_content_rl, "field 'ipPopContentRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are cleared, so only the first unbind gets past the
    // check.
    PlayScreeningListPopup.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ipPopUpBtn = null;
    target.episodeImage = null;
    target.episodeInfoLayout = null;
    target.titleName = null;
    target.episodeDescribeTv = null;
    target.ipPopEpisodeDescribeView = null;
    target.ipPopEpisodeList = null;
    target.ipPopContentRl = null;

    // Removing the listener drops the anonymous class that captured the target.
    ipPopUpBtnClickView.setOnClickListener(null);
    ipPopUpBtnClickView = null;
  }
}
