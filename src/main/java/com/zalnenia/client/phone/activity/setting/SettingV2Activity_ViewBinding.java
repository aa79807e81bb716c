/*
 * Connects a SettingV2Activity to the views of its inflated layout and later lets them go again.
 * The constructor looks up each id under a root view, casts it to the type of the matching
 * activity field and stores it there. Twenty of those views also get a debouncing click listener
 * that passes every click to the activity's single onViewClicked method. Each clickable view is
 * also kept in a private field of this binder, because unbind needs it to remove the listener. The
 * binder must be built after the layout is in place and unbound no more than once; unbind nulls
 * the activity fields first and then removes the listeners.
 */
package com.zalnenia.client.phone.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.BannerView;
import com.zalnenia.client.phone.widget.CustomScrollView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

/**
 * Holds the activity being bound plus one reference for each view that received a click listener.
 * The activity fields it fills are written directly, so they must be visible from this package.
 */
public class SettingV2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and set back to null by unbind, so null means
   * the bindings are already cleared and a second unbind fails.
   */
  private SettingV2Activity target;

  /**
   * Each View field below mirrors one clickable view, so unbind can reach it without going through
   * the activity, whose fields are cleared before the listeners are removed.
   */
  private View viewIvBack;

  private View viewLlUserMessage;

  private View viewRlPlaySettingV2;

  private View viewRlEyesSettingV2;

  private View viewRlShareSettingV2;

  private View viewRlServiceSettingV2;

  private View viewRlNormalSettingV2;

  private View viewRlAppraiseSettingV2;

  private View viewRlClearSettingV2;

  private View viewRlVersionSettingV2;

  private View viewRlHideSettingV2;

  private View viewRlVipServiceSettingV2;

  private View viewRlDeviceSettingV2;

  /**
   * Stored as a plain View because the share backdrop is bound without a cast; see where it is
   * looked up.
   */
  private View viewShareDialogBg;

  private View viewLlSharetoWeichat;

  private View viewLlSharetoCircle;

  private View viewTvCancle;

  private View viewVipCenterView;

  private View viewChildInfoView;

  private View viewMiniProInfoView;

  /**
   * Binds against the window's decor view, so any id anywhere in the activity's content can be
   * found. It must run after the activity has set its content view; before that, the required
   * lookups find nothing and throw.
   */
  @UiThread
  public SettingV2Activity_ViewBinding(SettingV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups in one pass. The first missing or mistyped id stops it with an
   * IllegalStateException, which leaves the activity fields partly filled and no binder to unbind.
   */
  @UiThread
  public SettingV2Activity_ViewBinding(final SettingV2Activity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while the cast, the saved reference
    // and the listener are set up.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and its
    // message names the field and method from the given text. A layout that drops this id
    // therefore fails at bind time instead of with a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws IllegalStateException naming
    // the field otherwise, for example if iv_back were declared as a TextView in the layout.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept separately so unbind can remove the listener after target.ivBack has been nulled.
    viewIvBack = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending in the same main-thread turn, so a fast double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view passes itself to this one method, so onViewClicked has to tell them
        // apart, typically by view id. A new clickable view added here needs a matching branch
        // there, or its clicks do nothing visible.
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call and throws the same
    // IllegalStateException on a missing id or a wrong class. It is used for views that only need
    // a field and no listener.
    target.settingUserPhoto = Utils.findRequiredViewAsType(source, R.id.setting_user_photo, "field 'settingUserPhoto'", ImageLoadView.class);
    target.settingVipFlag = Utils.findRequiredViewAsType(source, R.id.setting_vip_flag, "field 'settingVipFlag'", ImageLoadView.class);
    target.userPhotoView = Utils.findRequiredViewAsType(source, R.id.user_photo_view, "field 'userPhotoView'", FrameLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Same find, cast, save and listen sequence as the back button. Here the cast type is
    // RelativeLayout, so the layout must declare ll_user_message as a RelativeLayout or a subclass
    // of it.
    view = Utils.findRequiredView(source, R.id.ll_user_message, "field 'llUserMessage' and method 'onViewClicked'");
    target.llUserMessage = Utils.castView(view, R.id.ll_user_message, "field 'llUserMessage'", RelativeLayout.class);
    viewLlUserMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The views from here to tvParentYear are display-only: they are found and cast, but they get
    // no listener and no saved reference.
    target.ivIsVip = Utils.findRequiredViewAsType(source, R.id.iv_isVip, "field 'ivIsVip'", ImageView.class);
    target.noIdLl = Utils.findRequiredViewAsType(source, R.id.no_id_ll, "field 'noIdLl'", LinearLayout.class);
    target.ivKidImg = Utils.findRequiredViewAsType(source, R.id.iv_kid_img, "field 'ivKidImg'", ImageLoadView.class);
    target.tvKidName = Utils.findRequiredViewAsType(source, R.id.tv_kid_name, "field 'tvKidName'", TextView.class);
    target.tvKidYear = Utils.findRequiredViewAsType(source, R.id.tv_kid_year, "field 'tvKidYear'", TextView.class);
    target.ivParentImg = Utils.findRequiredViewAsType(source, R.id.iv_parent_img, "field 'ivParentImg'", ImageLoadView.class);
    target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
    target.tvParentYear = Utils.findRequiredViewAsType(source, R.id.tv_parent_year, "field 'tvParentYear'", TextView.class);
    // Each of the eleven row containers from here to rl_device_setting_v2 follows one pattern:
    // find it, cast it to RelativeLayout, save it for unbind and attach a listener that calls
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_play_setting_v2, "field 'rlPlaySettingV2' and method 'onViewClicked'");
    target.rlPlaySettingV2 = Utils.castView(view, R.id.rl_play_setting_v2, "field 'rlPlaySettingV2'", RelativeLayout.class);
    viewRlPlaySettingV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eyes_setting_v2, "field 'rlEyesSettingV2' and method 'onViewClicked'");
    target.rlEyesSettingV2 = Utils.castView(view, R.id.rl_eyes_setting_v2, "field 'rlEyesSettingV2'", RelativeLayout.class);
    viewRlEyesSettingV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_setting_v2, "field 'rlShareSettingV2' and method 'onViewClicked'");
    target.rlShareSettingV2 = Utils.castView(view, R.id.rl_share_setting_v2, "field 'rlShareSettingV2'", RelativeLayout.class);
    viewRlShareSettingV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_setting_v2, "field 'rlServiceSettingV2' and method 'onViewClicked'");
    target.rlServiceSettingV2 = Utils.castView(view, R.id.rl_service_setting_v2, "field 'rlServiceSettingV2'", RelativeLayout.class);
    viewRlServiceSettingV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_normal_setting_v2, "field 'rlNormalSettingV2' and method 'onViewClicked'");
    target.rlNormalSettingV2 = Utils.castView(view, R.id.rl_normal_setting_v2, "field 'rlNormalSettingV2'", RelativeLayout.class);
    viewRlNormalSettingV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appraise_setting_v2, "field 'rlAppraiseSettingV2' and method 'onViewClicked'");
    target.rlAppraiseSettingV2 = Utils.castView(view, R.id.rl_appraise_setting_v2, "field 'rlAppraiseSettingV2'", RelativeLayout.class);
    viewRlAppraiseSettingV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_setting_v2, "field 'rlClearSettingV2' and method 'onViewClicked'");
    target.rlClearSettingV2 = Utils.castView(view, R.id.rl_clear_setting_v2, "field 'rlClearSettingV2'", RelativeLayout.class);
    viewRlClearSettingV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_setting_v2, "field 'rlVersionSettingV2' and method 'onViewClicked'");
    target.rlVersionSettingV2 = Utils.castView(view, R.id.rl_version_setting_v2, "field 'rlVersionSettingV2'", RelativeLayout.class);
    viewRlVersionSettingV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_setting_v2, "field 'rlHideSettingV2' and method 'onViewClicked'");
    target.rlHideSettingV2 = Utils.castView(view, R.id.rl_hide_setting_v2, "field 'rlHideSettingV2'", RelativeLayout.class);
    viewRlHideSettingV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // As with the other rows, onViewClicked receives the RelativeLayout itself, not the icon or
    // label inside it.
    view = Utils.findRequiredView(source, R.id.rl_vip_service_setting_v2, "field 'rlVipServiceSettingV2' and method 'onViewClicked'");
    target.rlVipServiceSettingV2 = Utils.castView(view, R.id.rl_vip_service_setting_v2, "field 'rlVipServiceSettingV2'", RelativeLayout.class);
    viewRlVipServiceSettingV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_setting_v2, "field 'rlDeviceSettingV2' and method 'onViewClicked'");
    target.rlDeviceSettingV2 = Utils.castView(view, R.id.rl_device_setting_v2, "field 'rlDeviceSettingV2'", RelativeLayout.class);
    viewRlDeviceSettingV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The icon and label inside each row are bound without listeners. A tap on one of them reaches
    // onViewClicked only through the enclosing row's listener, unless the child view consumes the
    // touch itself.
    target.ivPlaySetting = Utils.findRequiredViewAsType(source, R.id.iv_play_setting, "field 'ivPlaySetting'", ImageView.class);
    target.tvPlaySetting = Utils.findRequiredViewAsType(source, R.id.tv_play_setting, "field 'tvPlaySetting'", TextView.class);
    target.ivEyesSetting = Utils.findRequiredViewAsType(source, R.id.iv_eyes_setting, "field 'ivEyesSetting'", ImageView.class);
    target.tvEyesSetting = Utils.findRequiredViewAsType(source, R.id.tv_eyes_setting, "field 'tvEyesSetting'", TextView.class);
    target.ivShareSetting = Utils.findRequiredViewAsType(source, R.id.iv_share_setting, "field 'ivShareSetting'", ImageView.class);
    target.tvShareSetting = Utils.findRequiredViewAsType(source, R.id.tv_share_setting, "field 'tvShareSetting'", TextView.class);
    target.ivServiceSetting = Utils.findRequiredViewAsType(source, R.id.iv_service_setting, "field 'ivServiceSetting'", ImageView.class);
    target.tvServiceSetting = Utils.findRequiredViewAsType(source, R.id.tv_service_setting, "field 'tvServiceSetting'", TextView.class);
    target.ivNormalSetting = Utils.findRequiredViewAsType(source, R.id.iv_normal_setting, "field 'ivNormalSetting'", ImageView.class);
    target.tvNormalSetting = Utils.findRequiredViewAsType(source, R.id.tv_normal_setting, "field 'tvNormalSetting'", TextView.class);
    target.ivAppraiseSetting = Utils.findRequiredViewAsType(source, R.id.iv_appraise_setting, "field 'ivAppraiseSetting'", ImageView.class);
    target.tvAppraiseSetting = Utils.findRequiredViewAsType(source, R.id.tv_appraise_setting, "field 'tvAppraiseSetting'", TextView.class);
    target.ivClearSetting = Utils.findRequiredViewAsType(source, R.id.iv_clear_setting, "field 'ivClearSetting'", ImageView.class);
    target.tvClearSetting = Utils.findRequiredViewAsType(source, R.id.tv_clear_setting, "field 'tvClearSetting'", TextView.class);
    target.ivClearFalse = Utils.findRequiredViewAsType(source, R.id.iv_clear_false, "field 'ivClearFalse'", ImageView.class);
    target.ivVersionSetting = Utils.findRequiredViewAsType(source, R.id.iv_version_setting, "field 'ivVersionSetting'", ImageView.class);
    target.tvVersionSetting = Utils.findRequiredViewAsType(source, R.id.tv_version_setting, "field 'tvVersionSetting'", TextView.class);
    target.ivHideSetting = Utils.findRequiredViewAsType(source, R.id.iv_hide_setting, "field 'ivHideSetting'", ImageView.class);
    target.tvHideSetting = Utils.findRequiredViewAsType(source, R.id.tv_hide_setting, "field 'tvHideSetting'", TextView.class);
    target.ivVipServiceSetting = Utils.findRequiredViewAsType(source, R.id.iv_vip_service_setting, "field 'ivVipServiceSetting'", ImageView.class);
    target.tvVipServiceSetting = Utils.findRequiredViewAsType(source, R.id.tv_vip_service_setting, "field 'tvVipServiceSetting'", TextView.class);
    target.ivDeviceSetting = Utils.findRequiredViewAsType(source, R.id.iv_device_setting, "field 'ivDeviceSetting'", ImageView.class);
    target.tvDeviceSetting = Utils.findRequiredViewAsType(source, R.id.tv_device_setting, "field 'tvDeviceSetting'", TextView.class);
    target.tvToolManager = Utils.findRequiredViewAsType(source, R.id.tv_tool_manager, "field 'tvToolManager'", TextView.class);
    target.tvAboutZalnenia = Utils.findRequiredViewAsType(source, R.id.tv_about_zalnenia, "field 'tvAboutZalnenia'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvCurrentMemory = Utils.findRequiredViewAsType(source, R.id.tv_current_memory, "field 'tvCurrentMemory'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.tvVipcenter = Utils.findRequiredViewAsType(source, R.id.tv_vipcenter, "field 'tvVipcenter'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    // Assigned without castView because target.shareDialogBg is typed View, so any view class in
    // the layout passes. It still gets the forwarding click listener.
    view = Utils.findRequiredView(source, R.id.share_dialog_bg, "field 'shareDialogBg' and method 'onViewClicked'");
    target.shareDialogBg = view;
    viewShareDialogBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredView returns a plain View, so this field accepts any view class. This binder
    // gives it no click handling.
    target.viewShareDialog = Utils.findRequiredView(source, R.id.view_share_dialog, "field 'viewShareDialog'");
    target.tvShareButton = Utils.findRequiredViewAsType(source, R.id.tv_share_button, "field 'tvShareButton'", TextView.class);
    target.ivWeichat = Utils.findRequiredViewAsType(source, R.id.iv_weichat, "field 'ivWeichat'", ImageView.class);
    // The two share destinations and the cancel text below each get the same forwarding listener.
    // onViewClicked receives the LinearLayout or TextView itself, not the ImageView bound just
    // before it.
    view = Utils.findRequiredView(source, R.id.ll_shareto_weichat, "field 'llSharetoWeichat' and method 'onViewClicked'");
    target.llSharetoWeichat = Utils.castView(view, R.id.ll_shareto_weichat, "field 'llSharetoWeichat'", LinearLayout.class);
    viewLlSharetoWeichat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shareto_circle, "field 'llSharetoCircle' and method 'onViewClicked'");
    target.llSharetoCircle = Utils.castView(view, R.id.ll_shareto_circle, "field 'llSharetoCircle'", LinearLayout.class);
    viewLlSharetoCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The only TextView in this binder that gets a click listener, so the cast here must match
    // exactly or binding fails before the listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvShareWeChar = Utils.findRequiredViewAsType(source, R.id.tv_share_weChar, "field 'tvShareWeChar'", TextView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    // list_banner_points is bound as a RecyclerView and banner_ad as the app's BannerView. The
    // cast throws if the layout uses a different class for either.
    target.listBannerPoints = Utils.findRequiredViewAsType(source, R.id.list_banner_points, "field 'listBannerPoints'", RecyclerView.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", BannerView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    // A plain View with no type check, like childViewLine below.
    target.rlBannerLine = Utils.findRequiredView(source, R.id.rl_banner_line, "field 'rlBannerLine'");
    target.tvGotoVipCenter = Utils.findRequiredViewAsType(source, R.id.tv_goto_vipcenter, "field 'tvGotoVipCenter'", TextView.class);
    target.childViewLine = Utils.findRequiredView(source, R.id.child_view_line, "field 'childViewLine'");
    target.llChildParentsView = Utils.findRequiredViewAsType(source, R.id.ll_child_parents_view, "field 'llChildParentsView'", LinearLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", CustomScrollView.class);
    target.vipCenterArrow = Utils.findRequiredViewAsType(source, R.id.vip_center_arrow, "field 'vipCenterArrow'", ImageView.class);
    target.goVipCenter = Utils.findRequiredViewAsType(source, R.id.go_vip_center, "field 'goVipCenter'", LinearLayout.class);
    // The last three clickable views, vip_center_view, child_info_view and mini_pro_info_view, are
    // RelativeLayouts bound with the same find, cast, save and listen steps.
    view = Utils.findRequiredView(source, R.id.vip_center_view, "field 'vipCenterView' and method 'onViewClicked'");
    target.vipCenterView = Utils.castView(view, R.id.vip_center_view, "field 'vipCenterView'", RelativeLayout.class);
    viewVipCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // falseId and falseId2 are bound as RelativeLayouts with no listener, even though each sits
    // between clickable views in this sequence.
    target.falseId = Utils.findRequiredViewAsType(source, R.id.false_id, "field 'falseId'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.child_info_view, "field 'childInfoView' and method 'onViewClicked'");
    target.childInfoView = Utils.castView(view, R.id.child_info_view, "field 'childInfoView'", RelativeLayout.class);
    viewChildInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.falseId2 = Utils.findRequiredViewAsType(source, R.id.false_id2, "field 'falseId2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mini_pro_info_view, "field 'miniProInfoView' and method 'onViewClicked'");
    target.miniProInfoView = Utils.castView(view, R.id.mini_pro_info_view, "field 'miniProInfoView'", RelativeLayout.class);
    viewMiniProInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views through otherTitle are display-only. Two of them, settingMenuList and
    // settingCouponList, are RecyclerViews whose adapters are not set here.
    target.topTitleName = Utils.findRequiredViewAsType(source, R.id.top_title_name, "field 'topTitleName'", TextView.class);
    target.topControlView = Utils.findRequiredViewAsType(source, R.id.top_control_view, "field 'topControlView'", FrameLayout.class);
    target.backParentView = Utils.findRequiredViewAsType(source, R.id.back_parent_view, "field 'backParentView'", RelativeLayout.class);
    target.userHeadParent = Utils.findRequiredViewAsType(source, R.id.user_head_parent, "field 'userHeadParent'", FrameLayout.class);
    target.settingCouponsImg = Utils.findRequiredViewAsType(source, R.id.setting_coupons_img, "field 'settingCouponsImg'", ImageLoadView.class);
    target.settingMenuList = Utils.findRequiredViewAsType(source, R.id.setting_menu_list, "field 'settingMenuList'", RecyclerView.class);
    target.settingMineView = Utils.findRequiredViewAsType(source, R.id.setting_mine_view, "field 'settingMineView'", LinearLayout.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.settingCouponList = Utils.findRequiredViewAsType(source, R.id.setting_coupon_list, "field 'settingCouponList'", RecyclerView.class);
    target.settingCouponView = Utils.findRequiredViewAsType(source, R.id.setting_coupon_view, "field 'settingCouponView'", FrameLayout.class);
    target.functionManagerTitle = Utils.findRequiredViewAsType(source, R.id.function_manager_title, "field 'functionManagerTitle'", RelativeLayout.class);
    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.about_title, "field 'aboutTitle'", RelativeLayout.class);
    target.otherTitle = Utils.findRequiredViewAsType(source, R.id.other_title, "field 'otherTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the activity's fields are still
    // reachable through the local below.
    SettingV2Activity target = this.target;
    // Guards against a double unbind: the second call throws before anything is touched, so no
    // field is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest means that any later call to unbind fails fast, even if a
    // step below were to throw partway through.
    this.target = null;

    // Nulling each view field stops the activity from holding its view tree after unbind. Code in
    // the activity that reads these fields after unbind gets null and must check for it.
    target.ivBack = null;
    target.settingUserPhoto = null;
    target.settingVipFlag = null;
    target.userPhotoView = null;
    target.tvUserName = null;
    target.llUserMessage = null;
    target.ivIsVip = null;
    target.noIdLl = null;
    target.ivKidImg = null;
    target.tvKidName = null;
    target.tvKidYear = null;
    target.ivParentImg = null;
    target.tvParentName = null;
    target.tvParentYear = null;
    target.rlPlaySettingV2 = null;
    target.rlEyesSettingV2 = null;
    target.rlShareSettingV2 = null;
    target.rlServiceSettingV2 = null;
    target.rlNormalSettingV2 = null;
    target.rlAppraiseSettingV2 = null;
    target.rlClearSettingV2 = null;
    target.rlVersionSettingV2 = null;
    target.rlHideSettingV2 = null;
    target.rlVipServiceSettingV2 = null;
    target.rlDeviceSettingV2 = null;
    target.ivPlaySetting = null;
    target.tvPlaySetting = null;
    target.ivEyesSetting = null;
    target.tvEyesSetting = null;
    target.ivShareSetting = null;
    target.tvShareSetting = null;
    target.ivServiceSetting = null;
    target.tvServiceSetting = null;
    target.ivNormalSetting = null;
    target.tvNormalSetting = null;
    target.ivAppraiseSetting = null;
    target.tvAppraiseSetting = null;
    target.ivClearSetting = null;
    target.tvClearSetting = null;
    target.ivClearFalse = null;
    target.ivVersionSetting = null;
    target.tvVersionSetting = null;
    target.ivHideSetting = null;
    target.tvHideSetting = null;
    target.ivVipServiceSetting = null;
    target.tvVipServiceSetting = null;
    target.ivDeviceSetting = null;
    target.tvDeviceSetting = null;
    target.tvToolManager = null;
    target.tvAboutZalnenia = null;
    target.tvMore = null;
    target.tvCurrentMemory = null;
    target.tvCurrentVersion = null;
    target.tvVipcenter = null;
    target.tvVipTime = null;
    target.shareDialogBg = null;
    target.viewShareDialog = null;
    target.tvShareButton = null;
    target.ivWeichat = null;
    target.llSharetoWeichat = null;
    target.ivCircle = null;
    target.llSharetoCircle = null;
    target.tvCancle = null;
    target.tvShareWeChar = null;
    target.tvCircle = null;
    target.listBannerPoints = null;
    target.bannerAd = null;
    target.rlBanner = null;
    target.rlBannerLine = null;
    target.tvGotoVipCenter = null;
    target.childViewLine = null;
    target.llChildParentsView = null;
    target.svContent = null;
    target.vipCenterArrow = null;
    target.goVipCenter = null;
    target.vipCenterView = null;
    target.falseId = null;
    target.childInfoView = null;
    target.falseId2 = null;
    target.miniProInfoView = null;
    target.topTitleName = null;
    target.topControlView = null;
    target.backParentView = null;
    target.userHeadParent = null;
    target.settingCouponsImg = null;
    target.settingMenuList = null;
    target.settingMineView = null;
    target.tvCouponTitle = null;
    target.settingCouponList = null;
    target.settingCouponView = null;
    target.functionManagerTitle = null;
    target.aboutTitle = null;
    target.otherTitle = null;

    // Each listener is an anonymous class holding the final target parameter, so leaving it on a
    // view would keep the activity reachable from that view. Removing it also stops clicks after
    // unbind from reaching onViewClicked, and the saved reference is then dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlUserMessage.setOnClickListener(null);
    viewLlUserMessage = null;
    viewRlPlaySettingV2.setOnClickListener(null);
    viewRlPlaySettingV2 = null;
    viewRlEyesSettingV2.setOnClickListener(null);
    viewRlEyesSettingV2 = null;
    viewRlShareSettingV2.setOnClickListener(null);
    viewRlShareSettingV2 = null;
    viewRlServiceSettingV2.setOnClickListener(null);
    viewRlServiceSettingV2 = null;
    viewRlNormalSettingV2.setOnClickListener(null);
    viewRlNormalSettingV2 = null;
    viewRlAppraiseSettingV2.setOnClickListener(null);
    viewRlAppraiseSettingV2 = null;
    viewRlClearSettingV2.setOnClickListener(null);
    viewRlClearSettingV2 = null;
    viewRlVersionSettingV2.setOnClickListener(null);
    viewRlVersionSettingV2 = null;
    viewRlHideSettingV2.setOnClickListener(null);
    viewRlHideSettingV2 = null;
    viewRlVipServiceSettingV2.setOnClickListener(null);
    viewRlVipServiceSettingV2 = null;
    viewRlDeviceSettingV2.setOnClickListener(null);
    viewRlDeviceSettingV2 = null;
    // The share backdrop's reference is released the same way, although its activity field was a
    // plain View rather than a cast type.
    viewShareDialogBg.setOnClickListener(null);
    viewShareDialogBg = null;
    viewLlSharetoWeichat.setOnClickListener(null);
    viewLlSharetoWeichat = null;
    viewLlSharetoCircle.setOnClickListener(null);
    viewLlSharetoCircle = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    // The last three clickable views are detached in the order they were bound, which finishes the
    // release of all twenty listeners set in the constructor.
    viewVipCenterView.setOnClickListener(null);
    viewVipCenterView = null;
    viewChildInfoView.setOnClickListener(null);
    viewChildInfoView = null;
    viewMiniProInfoView.setOnClickListener(null);
    viewMiniProInfoView = null;
  }
}
