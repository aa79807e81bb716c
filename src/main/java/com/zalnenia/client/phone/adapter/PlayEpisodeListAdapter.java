/*
 * Lists episodes as cards showing a cover, a title, a download-finished marker, an optional paid
 * label and optional season headers, with one row highlighted as selected. RecyclerView's create,
 * payload-bind and recycle callbacks are forwarded to createHolder, bindItem and recycleHolder.
 * Each ViewHolder constructor sizes its views through ResolutionUtil and writes the image size
 * into adapter fields that bindItem hands to the image loader. A tap on a cover only reports the
 * tagged position to the listener. The highlight moves when setSelectedPosition is called, which
 * rebinds just the two affected rows with a payload.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.TextUtil;

import java.util.List;

public class PlayEpisodeListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private onItemClickListener itemClickListener;
    private List<EpisodeEntity> episodes;
    private LayoutInflater inflater;
    private Context context;
    /**
     * When true, episodes whose paid value is 2 show their tag text on the label view.
     */
    private boolean showLabel;
    /**
     * Turns on a header above the first row of each run of episodes that share a season and a
     * language.
     */
    private boolean showSeasonHeader;
    /**
     * Picks which title wins: 1 prefers getTitle, and anything else prefers getEnTitle.
     */
    private int language;
    /**
     * When true, bindItem overwrites language with each bound episode's own lang, so the field
     * keeps the value of the last row bound.
     */
    private boolean syncLanguage = false;
    private int selectedPosition;
    private ResolutionUtil resolutionUtil;
    private int imageWidth;
    private int imageHeight;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindItem((ViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Recycled holders release their cover load through recycleHolder.
        recycleHolder((ViewHolder) holder);
    }

    public PlayEpisodeListAdapter(final Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getContext());
    }

    /**
     * Replaces the list and the display options and rebinds every row fully, while
     * selectedPosition keeps its value.
     */
    public void setEpisodeData(List<EpisodeEntity> episodeEntityList, boolean showLabel, int language, boolean showSeasonHeader, boolean syncLanguage) {
        this.showSeasonHeader = showSeasonHeader;
        this.episodes = episodeEntityList;
        this.showLabel = showLabel;
        this.language = language;
        this.syncLanguage = syncLanguage;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return episodes == null ? 0 : episodes.size();
    }

    public void bindItem(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            EpisodeEntity episodeEntity = episodes.get(position);
            // The cache marker appears only for episodes whose download has finished.
            holder.episodeItemCacheTip.setVisibility(episodeEntity.isHasFinished() ? View.VISIBLE : View.GONE);
            // onClick reads this tag back to know which row was tapped.
            holder.episodeItemImage.setTag(R.id.episode_item_image, position);
            holder.episodeItemImage.setPlayEpisodeImg(context, episodeEntity.getCoverUrl(), imageWidth, imageHeight);
            holder.episodeItemImage.setOnClickListener(this);
            if (syncLanguage) {
                language = episodeEntity.getLang();
            }
            // Either branch falls back to the other title when the preferred one is null, so
            // language 2 with a null English title shows getTitle.
            if (language == 1) {
                holder.episodeItemName.setText(episodeEntity.getTitle() != null ? episodeEntity.getTitle() : episodeEntity.getEnTitle());
            } else {
                holder.episodeItemName.setText(episodeEntity.getEnTitle() != null ? episodeEntity.getEnTitle() : episodeEntity.getTitle());
            }
            if (selectedPosition == position) {
                holder.episodeItemName.setBackgroundColor(context.getResources().getColor(R.color.episode_name_bg_color));
                holder.episodeItemName.setTextColor(Color.WHITE);
            } else {
                holder.episodeItemName.setBackgroundColor(Color.WHITE);
                holder.episodeItemName.setTextColor(Color.parseColor("#666666"));
            }
            if (showLabel && episodeEntity.getPaid() == 2) {
                holder.labelImage.setVisibility(View.VISIBLE);
                holder.labelImage.setText(episodeEntity.getVipTag());
            } else {
                holder.labelImage.setVisibility(View.GONE);
            }
            // The header margin is applied first and then removed for rows that continue a season.
            // Holders are reused, so every branch must set the margin and the header visibility
            // explicitly.
            if (showSeasonHeader) {
                ((LinearLayout.LayoutParams) holder.episodeItemRootLayout.getLayoutParams()).topMargin = resolutionUtil.px2dp2pxHeight(34.56f);
                // a season header is shown above the first episode of each season
                if (position == 0) {
                    holder.topSeasonNameLayout.setVisibility(View.VISIBLE);
                    // The first row always opens a header, named in its own lang: 1 uses
                    // getSeasonName, and any other value uses getEnSeasonName.
                    if (episodeEntity.getLang() == 1) {
                        bindSeasonName(holder.topSeasonName, holder.leftLine, holder.rightLine, episodeEntity.getSeasonName());
                    } else {
                        bindSeasonName(holder.topSeasonName, holder.leftLine, holder.rightLine, episodeEntity.getEnSeasonName());
                    }
                } else if (position > 0) {
                    if (episodeEntity.getLang() == 1) {
                        // A row continues the previous season when both the ids and the lang
                        // match, so with items in seasons A, A, B, headers appear only at rows 0
                        // and 2.
                        if (episodeEntity.getSeasonId() == episodes.get(position - 1).getSeasonId() && episodeEntity.getLang() == episodes.get(position - 1).getLang()) {
                            ((LinearLayout.LayoutParams) holder.episodeItemRootLayout.getLayoutParams()).topMargin = 0;
                            holder.topSeasonNameLayout.setVisibility(View.GONE);
                        } else {
                            holder.topSeasonNameLayout.setVisibility(View.VISIBLE);
                            bindSeasonName(holder.topSeasonName, holder.leftLine, holder.rightLine, episodeEntity.getSeasonName());
                        }
                    } else {
                        // Any lang other than 1 compares the English season ids instead, still
                        // requiring the same lang as the previous row.
                        if (episodeEntity.getEnSeasonId() == episodes.get(position - 1).getEnSeasonId() && episodeEntity.getLang() == episodes.get(position - 1).getLang()) {
                            ((LinearLayout.LayoutParams) holder.episodeItemRootLayout.getLayoutParams()).topMargin = 0;
                            holder.topSeasonNameLayout.setVisibility(View.GONE);
                        } else {
                            holder.topSeasonNameLayout.setVisibility(View.VISIBLE);
                            bindSeasonName(holder.topSeasonName, holder.leftLine, holder.rightLine, episodeEntity.getEnSeasonName());
                        }
                    }
                }
            } else {
                ((LinearLayout.LayoutParams) holder.episodeItemRootLayout.getLayoutParams()).topMargin = 0;
                // Without headers, the root loses the top margin that the ViewHolder constructor
                // gave it.
                holder.topSeasonNameLayout.setVisibility(View.GONE);
            }
        } else if (selectedPosition == position) {
            // partial update: only the selection highlight changes
            holder.episodeItemName.setBackgroundColor(context.getResources().getColor(R.color.episode_name_bg_color));
            holder.episodeItemName.setTextColor(Color.WHITE);
        } else {
            holder.episodeItemName.setBackgroundColor(Color.WHITE);
            holder.episodeItemName.setTextColor(Color.parseColor("#666666"));
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_play_episode_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episode_item_parent)
        CardView episodeItemParent;
        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.episode_item_cache_tip)
        ImageView episodeItemCacheTip;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;
        @BindView(R.id.top_season_name)
        TextView topSeasonName;
        @BindView(R.id.top_season_name_layout)
        LinearLayout topSeasonNameLayout;
        @BindView(R.id.left_line)
        ImageView leftLine;
        @BindView(R.id.right_line)
        ImageView rightLine;

        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.episode_item_root_layout)
        FrameLayout episodeItemRootLayout;

        /**
         * Uses the same fixed design values as the cache list, but here the card height scales by
         * height rather than width. The root frame also gets a default top margin, and the label
         * starts as a hidden free-type tag placed at the top right.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56f));
            topSeasonName.setTextSize(resolutionUtil.px2sp2px(34.56f));
            FrameLayout.LayoutParams cardViewParams = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
            cardViewParams.width = resolutionUtil.px2dp2pxWidth(368.64f);
            cardViewParams.height = resolutionUtil.px2dp2pxHeight(273.6f);
            LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) episodeItemRootLayout.getLayoutParams();
            rootParams.topMargin = resolutionUtil.px2dp2pxHeight(34.56f);
            FrameLayout.LayoutParams cacheTipParams = (FrameLayout.LayoutParams) episodeItemCacheTip.getLayoutParams();
            cacheTipParams.height = cacheTipParams.width = resolutionUtil.px2dp2pxWidth(69.12f);
            cacheTipParams.rightMargin = cacheTipParams.bottomMargin = resolutionUtil.px2dp2pxWidth(14.4f);
            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) episodeItemName.getLayoutParams();
            nameParams.height = resolutionUtil.px2dp2pxWidth(69.12f);
            imageWidth = cardViewParams.width;
            // Cover height is the card height less the title strip, so a 280 px card with a 70 px
            // strip gives a 210 px image, and the result lands in the shared adapter fields.
            imageHeight = cardViewParams.height - nameParams.height;
            FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) labelImage.getLayoutParams();
            labelParams.topMargin = resolutionUtil.px2dp2pxHeight(12f);
            labelParams.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);
            labelImage.setType(LabelTypeView.TYPE_VIDEO_FREE);
            labelImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the selected row is ignored. Otherwise only the listener hears of it, and
        // selectedPosition stays unchanged.
        int position = (int) v.getTag(R.id.episode_item_image);
        if (selectedPosition == position)
            return;
        if (itemClickListener != null)
            itemClickListener.onItemClick(position);
    }

    /**
     * Payload 0 sends the old and new rows through bindItem's partial path, so only their title
     * colours change. Passing the current index repaints that one row twice.
     */
    public void setSelectedPosition(final int selectedPosition) {
        int lastPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(lastPosition, 0);
        notifyItemChanged(this.selectedPosition, 0);
    }

    /**
     * Label visibility is decided in the full bind path, so every row is rebound.
     */
    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    // longer season names get shorter decorative lines on both sides
    private void bindSeasonName(TextView tv, ImageView leftLine, ImageView rightLine, String seasonName) {
        // Names over 7 characters are cut to their first 6 plus an ellipsis, so Season 10 shows as
        // Season..., while names of exactly 7 are shown whole. Line widths drop by 10 design units
        // per character, from 75 at 3 characters or fewer down to 35 at 7, and are 25 beyond that.
        if (!TextUtil.isEmpty(seasonName)) {
            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftLine.getLayoutParams();
            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightLine.getLayoutParams();
            if (seasonName.length() > 7) {
                tv.setText(seasonName.substring(0, 6) + "...");
            } else {
                tv.setText(seasonName);
            }
            if (seasonName.length() <= 3) {
                leftParams.width = rightParams.width = resolutionUtil.px2dp2pxWidth(75f);
            } else if (seasonName.length() == 4) {
                leftParams.width = rightParams.width = resolutionUtil.px2dp2pxWidth(65f);
            } else if (seasonName.length() == 5) {
                leftParams.width = rightParams.width = resolutionUtil.px2dp2pxWidth(55f);
            } else if (seasonName.length() == 6) {
                leftParams.width = rightParams.width = resolutionUtil.px2dp2pxWidth(45f);
            } else if (seasonName.length() == 7) {
                leftParams.width = rightParams.width = resolutionUtil.px2dp2pxWidth(35f);
            } else {
                leftParams.width = rightParams.width = resolutionUtil.px2dp2pxWidth(25f);
            }
        } else {
            // When TextUtil.isEmpty reports the name empty, the text is cleared but the line
            // widths stay as set by the last name bound to this holder.
            tv.setText("");
        }
    }

    /**
     * Releases the cover through the image view's clear method before the holder is reused.
     */
    public void recycleHolder(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.episodeItemImage != null) {
            holder.episodeItemImage.clear(context);
        }
    }

    public void bindHolder(ViewHolder holder, int position) {
    }
}
