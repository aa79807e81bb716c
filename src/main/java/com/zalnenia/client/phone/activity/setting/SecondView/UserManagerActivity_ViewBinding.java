/*
 * Binds the user-management screen's views onto a UserManagerActivity and later releases them. The
 * constructor looks up each required view by resource id under a source view and stores it in the
 * matching activity field. For eight of those views it also installs a debouncing click listener
 * that forwards to the activity's onViewClicked(View). Those eight views are also kept in private
 * fields so that unbind() can remove their listeners after the activity fields are nulled. The
 * constructor must finish before unbind() runs, and unbind() may run only once per instance.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class UserManagerActivity_ViewBinding implements Unbinder {
  private UserManagerActivity target;

  @UiThread
  public UserManagerActivity_ViewBinding(UserManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManagerActivity_ViewBinding(final UserManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing id reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // All eight clickable views share one handler, so onViewClicked must tell them apart by the id
    // of v. DebouncingOnClickListener drops further clicks on any debounced view until the main
    // thread runs the re-enable it posts after the first click, which absorbs double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTitleName = Utils.findRequiredViewAsType(source, R.id.top_title_name, "field 'topTitleName'", TextView.class);
    target.topControlView = Utils.findRequiredViewAsType(source, R.id.top_control_view, "field 'topControlView'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.topDividerView = Utils.findRequiredView(source, R.id.top_divider_view, "field 'topDividerView'");
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageLoadView.class);
    target.userHeadParent = Utils.findRequiredViewAsType(source, R.id.user_head_parent, "field 'userHeadParent'", FrameLayout.class);
    target.phoneTitle = Utils.findRequiredViewAsType(source, R.id.phone_title, "field 'phoneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'phoneTv' and method 'onViewClicked'");
    target.phoneTv = Utils.castView(view, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    phoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_arrow, "field 'phoneArrow' and method 'onViewClicked'");
    target.phoneArrow = Utils.castView(view, R.id.phone_arrow, "field 'phoneArrow'", ImageView.class);
    phoneArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", LinearLayout.class);
    target.bindTitle = Utils.findRequiredViewAsType(source, R.id.bind_title, "field 'bindTitle'", TextView.class);
    target.bindIcon = Utils.findRequiredViewAsType(source, R.id.bind_icon, "field 'bindIcon'", ImageView.class);
    target.bindText = Utils.findRequiredViewAsType(source, R.id.bind_text, "field 'bindText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_btn_view, "field 'bindBtnView' and method 'onViewClicked'");
    target.bindBtnView = Utils.castView(view, R.id.bind_btn_view, "field 'bindBtnView'", LinearLayout.class);
    // The activity field is bindBtnView, while this holder is bindBtnClickView; unbind() clears
    // each under its own name.
    bindBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_arrow, "field 'bindArrow' and method 'onViewClicked'");
    target.bindArrow = Utils.castView(view, R.id.bind_arrow, "field 'bindArrow'", ImageView.class);
    bindArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bindWxView = Utils.findRequiredViewAsType(source, R.id.bind_wx_view, "field 'bindWxView'", LinearLayout.class);
    target.otherTitle = Utils.findRequiredViewAsType(source, R.id.other_title, "field 'otherTitle'", TextView.class);
    target.otherDesc = Utils.findRequiredViewAsType(source, R.id.other_desc, "field 'otherDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_arrow, "field 'otherArrow' and method 'onViewClicked'");
    target.otherArrow = Utils.castView(view, R.id.other_arrow, "field 'otherArrow'", ImageView.class);
    otherArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bindOtherView = Utils.findRequiredViewAsType(source, R.id.bind_other_view, "field 'bindOtherView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_exit_btn, "field 'loginExitBtn' and method 'onViewClicked'");
    target.loginExitBtn = Utils.castView(view, R.id.login_exit_btn, "field 'loginExitBtn'", TextView.class);
    loginExitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.otherHead = Utils.findRequiredViewAsType(source, R.id.other_head, "field 'otherHead'", ImageLoadView.class);
    view = Utils.findRequiredView(source, R.id.other_view, "field 'otherView' and method 'onViewClicked'");
    target.otherView = Utils.castView(view, R.id.other_view, "field 'otherView'", LinearLayout.class);
    // Stored as otherViewClick, the last of the eight listener holders that unbind() clears.
    otherViewClick = view;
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
    UserManagerActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above trips on any later call even if a step
    // below throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so no view stays
    // reachable through the activity after unbinding.
    target.backBtn = null;
    target.topTitleName = null;
    target.topControlView = null;
    target.topDividerView = null;
    target.userHeadImg = null;
    target.userHeadParent = null;
    target.phoneTitle = null;
    target.phoneTv = null;
    target.phoneArrow = null;
    target.userPhoneView = null;
    target.bindTitle = null;
    target.bindIcon = null;
    target.bindText = null;
    target.bindBtnView = null;
    target.bindArrow = null;
    target.bindWxView = null;
    target.otherTitle = null;
    target.otherDesc = null;
    target.otherArrow = null;
    target.bindOtherView = null;
    target.loginExitBtn = null;
    target.contentLayout = null;
    target.rootLayout = null;
    target.otherHead = null;
    target.otherView = null;

    // Detaching each listener breaks the path from the view back to the activity through the
    // target the anonymous listener captured; the holder is then nulled.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
    phoneArrowView.setOnClickListener(null);
    phoneArrowView = null;
    bindBtnClickView.setOnClickListener(null);
    bindBtnClickView = null;
    bindArrowView.setOnClickListener(null);
    bindArrowView = null;
    otherArrowView.setOnClickListener(null);
    otherArrowView = null;
    loginExitBtnView.setOnClickListener(null);
    loginExitBtnView = null;
    otherViewClick.setOnClickListener(null);
    otherViewClick = null;
  }

  /**
   * Holders for the eight views that received click listeners. Each is set in the constructor and
   * dereferenced in unbind(), so unbind() requires the constructor to have completed.
   */
  private View backBtnView;

  private View phoneTvView;

  private View phoneArrowView;

  private View bindBtnClickView;

  private View bindArrowView;

  private View otherArrowView;

  private View loginExitBtnView;

  private View otherViewClick;
}
