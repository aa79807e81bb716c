/*
 * Shows a list of audio seasons as fixed-width cards, each with a cover, a name and an optional
 * new or updated label, and reports taps as positions. The constructor derives the card width and
 * corner radius once from ResolutionUtil. Each ViewHolder applies that width and other scaled
 * sizes when it is created, bindItemView fills it from the entity list, and onViewRecycled clears
 * the cover image before reuse. Entities are only appended with addEntities or removed all at once
 * with clearEntities. The listener set with setOnItemClickListener receives the tapped position.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioSeasonListAdapter extends RecyclerView.Adapter<AudioSeasonListAdapter.ViewHolder> {

    private Context context;
    private List<AudioSeasonEntity> entities;
    private onItemClickListener itemClickListener;
    private final LayoutInflater inflater;
    private final ResolutionUtil resolutionUtil;
    /**
     * Card width and image height in pixels; computed once and shared by every holder and by
     * getItemWidth.
     */
    private int itemWidth;
    private int cornerRadius;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItemView(holder, position);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);

    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        clearRecycledImage(holder);
    }

    /**
     * ResolutionUtil is taken from the application instance rather than from this context. The
     * sizes are fixed here, before any holder exists, because the inner ViewHolder reads itemWidth
     * and resolutionUtil in its constructor.
     */
    public AudioSeasonListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        this.entities = new ArrayList<>();
        itemWidth = resolutionUtil.px2dp2pxWidth(260.0f);
        cornerRadius=resolutionUtil.px2dp2pxWidth(15.0f);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_audio_list_item2, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemView(@NonNull ViewHolder holder, int position) {
        AudioSeasonEntity entity = entities.get(position);
        holder.episodeItemName.setText(entity.getName());
        // The cover is loaded with the shared corner radius and the card width.
        holder.episodeItemImage.setAudioListImg(context, entity.getCoverUrl(),cornerRadius,itemWidth);
        // newType 1 shows the new label, 2 shows the updated label, and any other value hides it.
        // The hide branch is needed because a recycled holder may still show a label from its
        // previous row.
        if (entity.getNewType() == 1) {
            holder.labelImage.setType(LabelTypeView.TYPE_VIDEO_NEW);
            holder.labelImage.setVisibility(View.VISIBLE);
        } else if (entity.getNewType() == 2) {
            holder.labelImage.setType(LabelTypeView.TYPE_VIDEO_UPDATE);
            holder.labelImage.setVisibility(View.VISIBLE);
        } else {
            holder.labelImage.setVisibility(View.GONE);
        }
        // The tag holds the position at bind time. It stays correct because rows are only appended
        // or cleared, never inserted or removed in the middle. The listener is called without a
        // null check, so it must be set before any card can be tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick((Integer) view.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }


    /**
     * Non-static so that it can read the adapter's itemWidth and resolutionUtil while sizing its
     * views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;

        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.image_parent)
        FrameLayout imageParent;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;
        @BindView(R.id.item_root_layout)
        LinearLayout itemRootLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The casts assume the layout puts itemRootLayout and labelImage inside a FrameLayout,
            // and imageParent and episodeItemName inside a LinearLayout; any other parent type
            // throws ClassCastException here. Making imageParent as tall as the card is wide gives
            // a square cover area.
            FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) itemRootLayout.getLayoutParams();
            rootLayoutParams.width = itemWidth;

            LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams) imageParent.getLayoutParams();
            parentLayoutParams.height = itemWidth;

            LinearLayout.LayoutParams nameLayoutParams = (LinearLayout.LayoutParams) episodeItemName.getLayoutParams();
            nameLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
            episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56f));

            FrameLayout.LayoutParams labelLayoutParams = (FrameLayout.LayoutParams) labelImage.getLayoutParams();
            labelLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);
            // Hidden by default; bindItemView decides whether to show it.
            labelImage.setVisibility(View.GONE);

        }

    }

    public void addEntities(List<AudioSeasonEntity> entities) {
        this.entities.addAll(entities);
        // The insert range starts at the old size. Example: 3 entities plus 2 new ones give a size
        // of 5, so positions 3 and 4 are announced as inserted.
        notifyItemRangeInserted(this.entities.size() - entities.size(), entities.size());

    }

    public void clearEntities() {
        this.entities.clear();
        notifyDataSetChanged();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void clearRecycledImage(@NonNull ViewHolder holder) {
        // Calls the base recycle hook, then clears the cover so the holder carries no image into
        // its next row. The null check skips a holder whose image field is unset.
        super.onViewRecycled(holder);
        if (holder.episodeItemImage != null) {
            holder.episodeItemImage.clear(context);
        }
    }


}
