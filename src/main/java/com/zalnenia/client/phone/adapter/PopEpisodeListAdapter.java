/*
 * Shows a selectable strip of episode cards in the player, each with a cover and a title,
 * highlighting the current episode and reporting a newly chosen one through onItemClickListener.
 * setEpisodes supplies the list and starting selection. All real binding happens in the
 * payload-aware onBindViewHolder, where an empty payload list means a full bind and a non-empty
 * one only recolors the title for the selection. The ViewHolder constructor sizes each card and
 * writes the cover size into imageWidth and imageHeight for the image loader.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class PopEpisodeListAdapter extends RecyclerView.Adapter<PopEpisodeListAdapter.ViewHolder> {

    private Context context;
    private final LayoutInflater inflater;
    private List<EpisodeEntity> episodes;
    private onItemClickListener itemClickListener;
    private int selectedPosition;
    private int pageIndex;
    private final ResolutionUtil resolution;
    private int imageWidth;
    private int imageHeight;

    public PopEpisodeListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_play_episode_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Reached on every bind through the base call inside bindEpisode, and its empty body adds
     * nothing to the row.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindEmpty(holder, position);
    }

    public void bindEmpty(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        bindEpisode(holder, position, payloads);
    }

    public void bindEpisode(@NonNull final ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        Log.i("onBindViewHolder", "getView====");
        // notifyItemChanged(pos, 0) from the click handler arrives here with a payload, so those
        // rebinds only swap highlight colors and skip the cover, the title and the listener.
        if (payloads.isEmpty()) {
            final EpisodeEntity episode = episodes.get(position);
            // The URL of the last loaded cover is kept in the view's tag under the image id, so
            // rebinding the same episode does not start the image load again.
            String img = (String) holder.episodeItemImage.getTag(R.id.episode_item_image);
            if (!TextUtils.equals(episode.getCoverUrl(), img)) {
                holder.episodeItemImage.setTag(R.id.episode_item_image, episode.getCoverUrl());
                holder.episodeItemImage.setPlayEpisodeImg(context, episode.getCoverUrl(), imageWidth, imageHeight);
            }
            // lang 2 selects the English title; any other value uses the default title.
            if (episode.getLang() == 2) {
                holder.episodeItemName.setText(episode.getEnTitle());
            } else {
                holder.episodeItemName.setText(episode.getTitle());
            }
            if (selectedPosition == position) {
                holder.episodeItemName.setBackgroundColor(context.getResources().getColor(R.color.episode_name_bg_color));
                holder.episodeItemName.setTextColor(Color.WHITE);
            } else {
                holder.episodeItemName.setBackgroundColor(Color.WHITE);
                holder.episodeItemName.setTextColor(Color.parseColor("#666666"));
            }
            // The handler keeps the position of the last full bind, since payload rebinds do not
            // replace it. A tap on the already selected item does nothing; otherwise the old and
            // new items are refreshed with payload 0 and the listener receives the new position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPosition != position) {
                        int oldPosition = selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(oldPosition, 0);
                        notifyItemChanged(selectedPosition, 0);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(selectedPosition);
                        }
                    }
                }
            });
        } else {
            if (selectedPosition == position) {
                holder.episodeItemName.setBackgroundColor(context.getResources().getColor(R.color.episode_name_bg_color));
                holder.episodeItemName.setTextColor(Color.WHITE);
            } else {
                holder.episodeItemName.setBackgroundColor(Color.WHITE);
                holder.episodeItemName.setTextColor(Color.parseColor("#666666"));
            }
        }
    }


    @Override
    public int getItemCount() {
        return episodes == null ? 0 : episodes.size();
    }

    /**
     * Ignores the argument and always passes true to the base class.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    /**
     * Takes the list by reference, sets the highlighted index and rebinds every row.
     */
    public void setEpisodes(List<EpisodeEntity> episodes, int selectedPosition, int pageIndex) {
        this.episodes = episodes;
        this.selectedPosition = selectedPosition;
        this.pageIndex = pageIndex;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;
        @BindView(R.id.episode_item_parent)
        CardView episodeItemParent;

        /**
         * Card width 368.64 and height 273.6 are scaled through ResolutionUtil, and the cover gets
         * the card height minus the 69.12 title strip; every holder writes the same cover size
         * into the adapter's shared fields.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            episodeItemName.setTextSize(resolution.px2sp2px(34.56f));
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
            fl.width = resolution.px2dp2pxWidth(368.64f);
            fl.height = resolution.px2dp2pxWidth(273.6f);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) episodeItemName.getLayoutParams();
            lp.height = resolution.px2dp2pxWidth(69.12f);
            imageWidth = fl.width;
            imageHeight = fl.height - lp.height;
        }
    }
}
