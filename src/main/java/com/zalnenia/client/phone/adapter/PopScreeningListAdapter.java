/*
 * Shows screening entries as cards with a cover image and a name, and keeps one of them
 * highlighted as selected. setData supplies the list and the starting selection and rebinds
 * everything. A full bind loads the cover, sets the name, colours it by selection and installs a
 * click handler. A click moves the selection, rebinds only the old and new rows with a payload so
 * just their colours change, and reports the new position to the listener. Each ViewHolder
 * constructor computes the cover size and stores it in adapter fields that later binds read.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zalnenia.library.bean.video.ScreeningEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class PopScreeningListAdapter extends RecyclerView.Adapter<PopScreeningListAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<ScreeningEntity.AppScreeningVOSBean> screeningList;
    private onItemClickListener itemClickListener;
    /**
     * Index of the highlighted row. It is set by setData and by clicks, and compared with each
     * bound position.
     */
    private int selectedPosition;
    private final ResolutionUtil resolutionUtil;
    /**
     * Cover size in pixels. Every ViewHolder constructor recomputes it from the same inputs and
     * overwrites the previous value.
     */
    private int imageWidth;
    private int imageHeight;

    public PopScreeningListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getContext());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_play_episode_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Left empty: all binding is done in the payload overload, which still reaches this method
     * through its super call.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind. A non-empty one comes from the
        // notifyItemChanged calls in the click handler, so only the colours need updating.
        if (payloads.isEmpty()) {
            final ScreeningEntity.AppScreeningVOSBean data = screeningList.get(position);
            // The cover URL is stored as a tag on the image view, so a holder that already shows
            // this URL does not load it again.
            if (!TextUtils.equals(data.getCoverUrl(), (String) holder.episodeItemImage.getTag(R.id.episode_item_image))) {
                holder.episodeItemImage.setTag(R.id.episode_item_image, data.getCoverUrl());
                holder.episodeItemImage.setPlayEpisodeImg(context, data.getCoverUrl(), imageWidth, imageHeight);
            }
            holder.episodeItemName.setText(data.getVideoDramaName());
            if (selectedPosition == position) {
                holder.episodeItemName.setBackgroundColor(context.getResources().getColor(R.color.episode_name_bg_color));
                holder.episodeItemName.setTextColor(Color.WHITE);
            } else {
                holder.episodeItemName.setBackgroundColor(Color.WHITE);
                holder.episodeItemName.setTextColor(Color.parseColor("#666666"));
            }
            // The handler captures the position of this bind and ignores clicks on the row that is
            // already selected.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPosition != position) {
                        int oldSelected = selectedPosition;
                        selectedPosition = position;
                        // The payload 0 sends both rebinds to the colour-only branch. For example,
                        // with row 2 selected, a click on row 5 recolours rows 2 and 5 and then
                        // reports 5 to the listener.
                        notifyItemChanged(oldSelected, 0);
                        notifyItemChanged(selectedPosition, 0);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(selectedPosition);
                        }
                    }
                }
            });
        } else {
            // Payload update: only refresh the selection state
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
        return screeningList == null ? 0 : screeningList.size();
    }

    // Stable ids are always enabled, whatever the caller passes
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    /**
     * The list is kept by reference. Rows are highlighted only where position equals selected, so
     * a value outside the list highlights none.
     */
    public void setData(List<ScreeningEntity.AppScreeningVOSBean> screeningList, int selected) {
        this.screeningList = screeningList;
        selectedPosition = selected;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episode_item_parent)
        CardView episodeItemParent;
        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes are scaled from fixed pixel values through ResolutionUtil. The casts need the
            // card's parent to be a FrameLayout and the name's parent to be a LinearLayout, or
            // they throw ClassCastException.
            episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56f));
            final FrameLayout.LayoutParams itemParentLP = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
            itemParentLP.width = resolutionUtil.px2dp2pxWidth(368.64f);
            itemParentLP.height = resolutionUtil.px2dp2pxWidth(273.6f);
            final LinearLayout.LayoutParams nameLP = (LinearLayout.LayoutParams) episodeItemName.getLayoutParams();
            nameLP.height = resolutionUtil.px2dp2pxWidth(69.12f);
            imageWidth = itemParentLP.width;
            // The cover fills the card above the name strip, so its height is the card height
            // minus the name height.
            imageHeight = itemParentLP.height - nameLP.height;
        }
    }
}
