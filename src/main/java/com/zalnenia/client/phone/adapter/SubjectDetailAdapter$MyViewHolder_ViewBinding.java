/*
 * Connects a SubjectDetailAdapter.MyViewHolder to its season name text and episode list views by
 * looking each up by id in the item view, and later clears those references through unbind.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class SubjectDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubjectDetailAdapter.MyViewHolder target;

  @UiThread
  public SubjectDetailAdapter$MyViewHolder_ViewBinding(SubjectDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.seasonName = Utils.findRequiredViewAsType(source, R.id.season_name, "field \'seasonName\'", TextView.class);
    target.seasonList = Utils.findRequiredViewAsType(source, R.id.season_list, "field \'seasonList\'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call fail with IllegalStateException
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seasonName = null;
    target.seasonList = null;
  }
}
