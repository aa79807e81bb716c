/*
 * Lists share targets, using a SharePlatformWidget built in code as each row instead of an
 * inflated layout. setEntities replaces the whole list and redraws it. Binding gives each row its
 * entity and, if a listener is set, the same share listener.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalnenia.client.phone.entity.SharePlatformEntity;
import com.zalnenia.client.phone.widget.share.SharePlatformWidget;

import java.util.List;

public class SharePlatformListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SharePlatformEntity> entities;
    private SharePlatformWidget.OnSharePlatformListener listener;

    public SharePlatformListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SharePlatformWidget itemView = new SharePlatformWidget(context);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPlatform((MyViewHolder) holder, position);
    }

    public void bindPlatform(@NonNull MyViewHolder holder, int position) {
        SharePlatformWidget widget = (SharePlatformWidget) holder.itemView;
        widget.setEntity(entities.get(position));
        // A listener set after rows are bound reaches them only on their next bind, because
        // setOnSharePlatformListener does not redraw.
        if (listener != null)
            widget.setOnSharePlatformListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list is the state before setEntities is first called; it counts as empty, so no
        // rows are bound.
        return entities == null ? 0 : entities.size();
    }

    public void setEntities(List<SharePlatformEntity> entities) {
        // The list is kept by reference, not copied, so later changes to it without another
        // setEntities call are not reported to the RecyclerView.
        this.entities = entities;
        notifyDataSetChanged();
    }

    public void setOnSharePlatformListener(SharePlatformWidget.OnSharePlatformListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
