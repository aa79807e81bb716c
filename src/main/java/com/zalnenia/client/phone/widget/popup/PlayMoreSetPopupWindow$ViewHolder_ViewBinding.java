/*
 * Binds the views of a PlayMoreSetPopupWindow.ViewHolder to an inflated layout, wires its click
 * handlers, and undoes both in unbind. The constructor looks up each view by id in the source tree
 * and writes it into a field of the target holder. For each clickable view it also keeps the view
 * in a field of its own, so unbind can later detach the listener. Every lookup is a required one,
 * so a layout that lacks any of these ids makes the binding fail. unbind clears the holder's
 * fields and listeners and can succeed only once per binding.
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

public class PlayMoreSetPopupWindow$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private PlayMoreSetPopupWindow.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener; the same pattern holds for each ClickView
   * field below.
   */
  private View sharpnessHdClickView;

  private View sharpnessSdClickView;

  private View sharpnessLdClickView;

  private View languageChClickView;

  private View languageEnClickView;

  private View ipInfoClickView;

  @UiThread
  public PlayMoreSetPopupWindow$ViewHolder_ViewBinding(final PlayMoreSetPopupWindow.ViewHolder target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is looked up once, cast into the holder's
    // field, and then given its listener.
    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menuList'", RecyclerView.class);
    target.sharpnessTitle = Utils.findRequiredViewAsType(source, R.id.sharpness_title, "field 'sharpnessTitle'", TextView.class);
    // The description string only feeds the error message raised when the id is missing, which
    // names both the field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.sharpness_hd, "field 'sharpnessHd' and method 'onSharpnessHdClicked'");
    target.sharpnessHd = Utils.castView(view, R.id.sharpness_hd, "field 'sharpnessHd'", TextView.class);
    sharpnessHdClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the click to
    // the holder's handler method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSharpnessHdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sharpness_sd, "field 'sharpnessSd' and method 'onSharpnessSdClicked'");
    target.sharpnessSd = Utils.castView(view, R.id.sharpness_sd, "field 'sharpnessSd'", TextView.class);
    sharpnessSdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSharpnessSdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sharpness_ld, "field 'sharpnessLd' and method 'onSharpnessLdClicked'");
    target.sharpnessLd = Utils.castView(view, R.id.sharpness_ld, "field 'sharpnessLd'", TextView.class);
    sharpnessLdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSharpnessLdClicked();
      }
    });
    target.sharpnessView = Utils.findRequiredViewAsType(source, R.id.sharpness_view, "field 'sharpnessView'", LinearLayout.class);
    target.languageTitle = Utils.findRequiredViewAsType(source, R.id.language_title, "field 'languageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.language_ch, "field 'languageCh' and method 'onLanguageChClicked'");
    target.languageCh = Utils.castView(view, R.id.language_ch, "field 'languageCh'", TextView.class);
    languageChClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the handler can tell which language entry was
        // tapped.
        target.onLanguageChClicked(v);
      }
    });
    // The English entry is routed to the same handler as the Chinese one, so both clicks reach
    // onLanguageChClicked with their own view.
    view = Utils.findRequiredView(source, R.id.language_en, "field 'languageEn' and method 'onLanguageChClicked'");
    target.languageEn = Utils.castView(view, R.id.language_en, "field 'languageEn'", TextView.class);
    languageEnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageChClicked(v);
      }
    });
    target.languageView = Utils.findRequiredViewAsType(source, R.id.language_view, "field 'languageView'", LinearLayout.class);
    // The field ipHeadView is bound to the view whose id is ip_btn, so the field name and the
    // layout id differ.
    target.ipHeadView = Utils.findRequiredViewAsType(source, R.id.ip_btn, "field 'ipHeadView'", ImageLoadView.class);
    target.ipName = Utils.findRequiredViewAsType(source, R.id.ip_name, "field 'ipName'", TextView.class);
    target.ipArrow = Utils.findRequiredViewAsType(source, R.id.ip_arrow, "field 'ipArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ip_info_view, "field 'ipInfoView' and method 'onIpInfoViewClicked'");
    target.ipInfoView = Utils.castView(view, R.id.ip_info_view, "field 'ipInfoView'", RelativeLayout.class);
    ipInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIpInfoViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated unbind fails at
    // the check instead of clearing things twice.
    PlayMoreSetPopupWindow.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.menuList = null;
    target.sharpnessTitle = null;
    target.sharpnessHd = null;
    target.sharpnessSd = null;
    target.sharpnessLd = null;
    target.sharpnessView = null;
    target.languageTitle = null;
    target.languageCh = null;
    target.languageEn = null;
    target.languageView = null;
    target.ipHeadView = null;
    target.ipName = null;
    target.ipArrow = null;
    target.ipInfoView = null;

    // Listeners are detached so the anonymous classes, which capture the target, no longer keep
    // the holder reachable through the views.
    sharpnessHdClickView.setOnClickListener(null);
    sharpnessHdClickView = null;
    sharpnessSdClickView.setOnClickListener(null);
    sharpnessSdClickView = null;
    sharpnessLdClickView.setOnClickListener(null);
    sharpnessLdClickView = null;
    languageChClickView.setOnClickListener(null);
    languageChClickView = null;
    languageEnClickView.setOnClickListener(null);
    languageEnClickView = null;
    ipInfoClickView.setOnClickListener(null);
    ipInfoClickView = null;
  }
}
