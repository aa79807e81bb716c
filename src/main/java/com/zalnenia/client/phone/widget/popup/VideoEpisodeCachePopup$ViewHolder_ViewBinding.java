/*
 * Binds the popup's ViewHolder fields to views in the inflated layout and connects two buttons to
 * its click handlers. The constructor looks up each required view by id and casts it to the
 * field's type. For the select and finish buttons it also keeps the view and attaches a debounced
 * listener that calls the holder's matching method. unbind reverses all of this: it nulls every
 * holder field, detaches both listeners, and may run only once after construction.
 */
package com.zalnenia.client.phone.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;

public class VideoEpisodeCachePopup$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; setting it to null is how a second unbind is detected.
   */
  private VideoEpisodeCachePopup.ViewHolder target;

  /**
   * Keeps the select button so unbind can remove the listener attached to it.
   */
  private View view2131296738;

  /**
   * Keeps the finish button for the same reason.
   */
  private View view2131296737;

  /**
   * Each required lookup throws if the id is missing from source, using the quoted description in
   * its message, so a layout missing any of these views fails here instead of later with a null
   * field.
   */
  @UiThread
  public VideoEpisodeCachePopup$ViewHolder_ViewBinding(VideoEpisodeCachePopup.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ipPopUpBtn = Utils.findRequiredViewAsType(source, R.id.ip_pop_up_btn, "field 'ipPopUpBtn'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    // The view is fetched once as a plain View so the same reference can be cast into the field,
    // stored for unbind, and given its listener.
    view = Utils.findRequiredView(source, R.id.ip_pop_cache_select_btn, "field 'ipPopCacheSelectBtn' and method 'onIpPopCacheSelectBtnClicked'");
    target.ipPopCacheSelectBtn = Utils.castView(view, R.id.ip_pop_cache_select_btn, "field 'ipPopCacheSelectBtn'", TextView.class);
    view2131296738 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run the
    // tab switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIpPopCacheSelectBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ip_pop_cache_finish_btn, "field 'ipPopCacheFinishBtn' and method 'onIpPopCacheFinishBtnClicked'");
    target.ipPopCacheFinishBtn = Utils.castView(view, R.id.ip_pop_cache_finish_btn, "field 'ipPopCacheFinishBtn'", TextView.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIpPopCacheFinishBtnClicked();
      }
    });
    target.ipPopCacheBtnView = Utils.findRequiredViewAsType(source, R.id.ip_pop_cache_btn_view, "field 'ipPopCacheBtnView'", LinearLayout.class);
    target.ipPopTopControllerView = Utils.findRequiredViewAsType(source, R.id.ip_pop_top_controller_view, "field 'ipPopTopControllerView'", RelativeLayout.class);
    target.ipPopEpisodeList = Utils.findRequiredViewAsType(source, R.id.ip_pop_episode_list, "field 'ipPopEpisodeList'", RecyclerView.class);
    target.memoryUsageTitleTv = Utils.findRequiredViewAsType(source, R.id.memory_usage_title_tv, "field 'memoryUsageTitleTv'", TextView.class);
    target.memoryUsageTv = Utils.findRequiredViewAsType(source, R.id.memory_usage_tv, "field 'memoryUsageTv'", TextView.class);
    target.memoryFreeTitleTv = Utils.findRequiredViewAsType(source, R.id.memory_free_title_tv, "field 'memoryFreeTitleTv'", TextView.class);
    target.memoryFreeTv = Utils.findRequiredViewAsType(source, R.id.memory_free_tv, "field 'memoryFreeTv'", TextView.class);
    target.memoryUsagePb = Utils.findRequiredViewAsType(source, R.id.memory_usage_pb, "field 'memoryUsagePb'", ProgressBar.class);
    target.memoryUsageLeftIv = Utils.findRequiredViewAsType(source, R.id.memory_usage_left_iv, "field 'memoryUsageLeftIv'", ImageView.class);
    target.memoryUsageRightIv = Utils.findRequiredViewAsType(source, R.id.memory_usage_right_iv, "field 'memoryUsageRightIv'", ImageView.class);
    target.memoryUsageView = Utils.findRequiredViewAsType(source, R.id.memory_usage_view, "field 'memoryUsageView'", FrameLayout.class);
    target.cacheMemoryUsageView = Utils.findRequiredViewAsType(source, R.id.cache_memory_usage_view, "field 'cacheMemoryUsageView'", LinearLayout.class);
    target.ipPopContentRl = Utils.findRequiredViewAsType(source, R.id.ip_pop_content_rl, "field 'ipPopContentRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEpisodeCachePopup.ViewHolder target = this.target;
    // A second unbind fails loudly instead of clearing fields on a holder that is already
    // detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ipPopUpBtn = null;
    target.titleName = null;
    target.ipPopCacheSelectBtn = null;
    target.ipPopCacheFinishBtn = null;
    target.ipPopCacheBtnView = null;
    target.ipPopTopControllerView = null;
    target.ipPopEpisodeList = null;
    target.memoryUsageTitleTv = null;
    target.memoryUsageTv = null;
    target.memoryFreeTitleTv = null;
    target.memoryFreeTv = null;
    target.memoryUsagePb = null;
    target.memoryUsageLeftIv = null;
    target.memoryUsageRightIv = null;
    target.memoryUsageView = null;
    target.cacheMemoryUsageView = null;
    target.ipPopContentRl = null;

    // The anonymous listeners capture target, so they are removed to stop the button views from
    // keeping the holder reachable after unbinding.
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
  }
}
