/*
 * Links the activity's layout views to its fields and the back button to back(), then undoes this
 * in unbind. The constructor looks up each id in source, which by default is the window's decor
 * view, and fails at once if a view is missing or has the wrong type. unbind nulls every field and
 * removes the click listener, and may run only once.
 */
package com.zalnenia.client.phone.activity.english;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;

public class EnglishCustomActivity_ViewBinding implements Unbinder {
  private EnglishCustomActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewBackBtn;

  @UiThread
  public EnglishCustomActivity_ViewBinding(EnglishCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnglishCustomActivity_ViewBinding(final EnglishCustomActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'back'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // The debouncing listener drops clicks that come too soon after one another and forwards the
    // rest to back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.subjectTabList = Utils.findRequiredViewAsType(source, R.id.subject_tab_list, "field 'subjectTabList'", RecyclerView.class);
    target.englishList = Utils.findRequiredViewAsType(source, R.id.english_list, "field 'englishList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishCustomActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.topControllerView = null;
    target.rootLayout = null;
    target.subjectTabList = null;
    target.englishList = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
