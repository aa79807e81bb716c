/*
 * Binds the nine @BindView fields of AudioCachePopSongsListAdapter.ViewHolder to views found in
 * the item layout, and sets them back to null on unbind. ButterKnife.bind in the holder's
 * constructor is what runs this constructor.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;

public class AudioCachePopSongsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudioCachePopSongsListAdapter.ViewHolder target;

  @UiThread
  public AudioCachePopSongsListAdapter$ViewHolder_ViewBinding(AudioCachePopSongsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. The divider is looked up as a plain View, so its type is not checked.
    target.songCheckbox = Utils.findRequiredViewAsType(source, R.id.song_checkbox, "field 'songCheckbox'", CheckBox.class);
    target.songIndex = Utils.findRequiredViewAsType(source, R.id.song_index, "field 'songIndex'", TextView.class);
    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
    target.controlViewParent = Utils.findRequiredViewAsType(source, R.id.control_view_parent, "field 'controlViewParent'", RelativeLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.itemRootLayout = Utils.findRequiredViewAsType(source, R.id.item_root_layout, "field 'itemRootLayout'", RelativeLayout.class);
    target.labelText = Utils.findRequiredViewAsType(source, R.id.label_text, "field 'labelText'", TextView.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioCachePopSongsListAdapter.ViewHolder target = this.target;
    // unbind works once. The target is dropped before the fields are cleared, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songCheckbox = null;
    target.songIndex = null;
    target.songName = null;
    target.controlViewParent = null;
    target.divider = null;
    target.itemRootLayout = null;
    target.labelText = null;
    target.labelImage = null;
    target.indexView = null;
  }
}
