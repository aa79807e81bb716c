/*
 * Fills the five view fields of a SubjectDetailAdapter.TopHolder from the header layout and
 * releases them again in unbind. The constructor looks each id up in source and casts it to the
 * field's type, and unbind may run only once per binding.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.play.VerticalSeekBar;

public class SubjectDetailAdapter$TopHolder_ViewBinding implements Unbinder {
  private SubjectDetailAdapter.TopHolder target;

  @UiThread
  public SubjectDetailAdapter$TopHolder_ViewBinding(SubjectDetailAdapter.TopHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted field name appears in that error message.
    target.ipHeadImage = Utils.findRequiredViewAsType(source, R.id.ip_head_image, "field \'ipHeadImage\'", ImageLoadView.class);
    target.topIpDesc = Utils.findRequiredViewAsType(source, R.id.top_ip_desc, "field \'topIpDesc\'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.vertical_seek_bar, "field \'seekBar\'", VerticalSeekBar.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field \'topView\'", LinearLayout.class);
    target.topDescScrollview = Utils.findRequiredViewAsType(source, R.id.top_desc_scrollview, "field \'topDescScrollview\'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailAdapter.TopHolder target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ipHeadImage = null;
    target.topIpDesc = null;
    target.seekBar = null;
    target.topView = null;
    target.topDescScrollview = null;
  }
}
