/*
 * Binds a CourseClassListAdapter.MyViewHolder to a class card. Each of the holder's nine view
 * fields is looked up by resource id in the row view, with a type check. unbind sets the same nine
 * fields back to null. The holder constructor reads these fields right after ButterKnife.bind, so
 * this constructor must have filled them by then. The holder reference is kept only until the
 * first unbind.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.MyRatingBar;
import com.zalnenia.client.phone.widget.course.CourseTodayView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class CourseClassListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CourseClassListAdapter.MyViewHolder target;

  @UiThread
  public CourseClassListAdapter$MyViewHolder_ViewBinding(CourseClassListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the stated class, so the card
    // layout must provide all nine views with these types.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageLoadView.class);
    target.typeFreeTagImg = Utils.findRequiredViewAsType(source, R.id.type_free_tag_img, "field 'typeFreeTagImg'", ImageView.class);
    target.itemTitleText = Utils.findRequiredViewAsType(source, R.id.item_title_text, "field 'itemTitleText'", TextView.class);
    target.itemDescText = Utils.findRequiredViewAsType(source, R.id.item_desc_text, "field 'itemDescText'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MyRatingBar.class);
    target.itemDescView = Utils.findRequiredViewAsType(source, R.id.item_desc_view, "field 'itemDescView'", RelativeLayout.class);
    target.todayImg = Utils.findRequiredViewAsType(source, R.id.today_img, "field 'todayImg'", CourseTodayView.class);
    target.classItemView = Utils.findRequiredViewAsType(source, R.id.class_item_view, "field 'classItemView'", RelativeLayout.class);
    target.itemParent = Utils.findRequiredViewAsType(source, R.id.item_parent, "field 'itemParent'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseClassListAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind: target is set to null just below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.typeFreeTagImg = null;
    target.itemTitleText = null;
    target.itemDescText = null;
    target.ratingBar = null;
    target.itemDescView = null;
    target.todayImg = null;
    target.classItemView = null;
    target.itemParent = null;
  }
}
