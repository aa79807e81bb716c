/*
 * Connects TestNetActivity's @BindView fields and its click handler to the views in its layout,
 * and undoes that in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. back_btn and save_btn get a DebouncingOnClickListener that passes the clicked view
 * to onViewClicked, which then switches on its id. unbind may be called once: it nulls the fields
 * and detaches both listeners.
 */
package com.zalnenia.client.phone.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;

public class TestNetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  private TestNetActivity target;

  /**
   * Kept so unbind can remove the click listener even after the activity's backBtn field is
   * nulled.
   */
  private View backBtnView;

  private View saveBtnView;

  @UiThread
  public TestNetActivity_ViewBinding(TestNetActivity target) {
    // Uses the window's decor view as the search root, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestNetActivity_ViewBinding(final TestNetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is missing,
    // rather than leaving backBtn null.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    target.logRecyclerView = Utils.findRequiredViewAsType(source, R.id.log_recycler_view, "field 'logRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestNetActivity target = this.target;
    // A repeated call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.saveBtn = null;
    target.topControllerView = null;
    target.logRecyclerView = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // class.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
