/*
 * Shows a RecyclerView of GreenPlayRecord play-history entries, with every row in one of two
 * layouts chosen for the whole list: a cartoon card (ViewHolder) or an audio tile (SongHolder).
 * updateRecords replaces the contents and sets the mode, and getItemViewType derives every row's
 * type from that mode. Each holder's constructor computes pixel sizes and writes them into adapter
 * fields, and onBindViewHolder reads those fields to size image loads. Row clicks and
 * delete-button clicks are passed to the HistoryCartoonItemListener with the position captured at
 * bind time.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HistoryCartoonItemListener;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryCartoonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CARTOON = 1;
    /**
     * Evaluates to 2, so it can never equal TYPE_CARTOON.
     */
    private static final int TYPE_SONG = TYPE_CARTOON + 1;

    private final LayoutInflater inflater;
    private final ResolutionUtil resolutionUtil;
    private List<GreenPlayRecord> records;
    private HistoryCartoonItemListener itemListener;
    /**
     * Both values are written by the ViewHolder constructor and stay zero until the first cartoon
     * holder is created.
     */
    private int cartoonImageWidth, cartoonImageHeight;
    /**
     * Written by the SongHolder constructor; the width is the side of the square image and the
     * radius is used for its rounded corners.
     */
    private int songImageWidth, songImageRadius;
    /**
     * Shows or hides the shadow overlay on every row; setShadowVisible changes it and rebinds all
     * rows.
     */
    private boolean shadowVisible;
    /**
     * False by default, so rows use the song layout until updateRecords sets cartoon mode.
     */
    private boolean cartoonMode;
    private Context context;

    public HistoryCartoonListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // ResolutionUtil is obtained with the application instance rather than the adapter's
        // context.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The adapter owns this list; updateRecords copies entries into it instead of keeping the
        // caller's list.
        records = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_CARTOON falls through to the song layout.
        if (viewType == TYPE_CARTOON) {
            View view = inflater.inflate(R.layout.module_activity_history_cartoon_item,
                    parent, false);
            return new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.module_activity_audio_list_item, parent, false);
            return new SongHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_CARTOON) {
            ViewHolder cartoonHolder = (ViewHolder) holder;
            // INVISIBLE hides the shadow but keeps its space in the layout.
            if (!shadowVisible) {
                cartoonHolder.cartoonItemShadow.setVisibility(View.INVISIBLE);
            } else {
                cartoonHolder.cartoonItemShadow.setVisibility(View.VISIBLE);
            }
            GreenPlayRecord record = records.get(position);
            cartoonHolder.cartoonItemImage.setPlayEpisodeImg(
                    context, record.getCoverUrl(), cartoonImageWidth, cartoonImageHeight);
            // The title joins IP name and season name with a space; Java string concatenation
            // renders a null part as "null".
            cartoonHolder.cartoonItemTitle.setText(record.getIpName() + " " + record.getSeasonName());

            // The listener is checked at click time, so one set after binding still receives
            // clicks, but the position is the one captured when this row was bound.
            cartoonHolder.cartoonItemDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemDelete(position);
                    }
                }
            });
        } else {
            SongHolder songHolder = (SongHolder) holder;
            if (!shadowVisible) {
                songHolder.cartoonItemShadow.setVisibility(View.INVISIBLE);
            } else {
                songHolder.cartoonItemShadow.setVisibility(View.VISIBLE);
            }
            GreenPlayRecord record = records.get(position);
            songHolder.episodeItemName.setText(record.getSeasonName());

            // The tag keyed by R.id.episode_item_image remembers the cover URL last loaded into
            // this recycled image view. A rebind with the same URL, such as after setShadowVisible
            // calls notifyDataSetChanged, skips reloading. Because TextUtils.equals(null, null) is
            // true, a null cover on a fresh view loads nothing.
            if (!TextUtils.equals(
                    record.getCoverUrl(),
                    (String) songHolder.episodeItemImage.getTag(R.id.episode_item_image))) {
                songHolder.episodeItemImage.setTag(R.id.episode_item_image, record.getCoverUrl());
                songHolder.episodeItemImage.setAudioListImg(
                        context, record.getCoverUrl(), songImageRadius, songImageWidth);
            }
            songHolder.cartoonItemDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemDelete(position);
                    }
                }
            });
        }

        // Set for both layouts, so a tap anywhere on the row reports onItemClick while the delete
        // button reports onItemDelete.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The mode applies to the whole list, so position is not consulted.
        if (cartoonMode) {
            return TYPE_CARTOON;
        } else {
            return TYPE_SONG;
        }
    }

    public void setItemListener(HistoryCartoonItemListener listener) {
        itemListener = listener;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1, otherwise List.remove throws IndexOutOfBoundsException. Rows
     * after the removed one shift down, and notifyItemRangeChanged rebinds them so their listeners
     * capture the new positions. For example, removing index 1 of 5 leaves 4 records and rebinds
     * positions 1 to 3. Removing the last index, 4 of 5, leaves size 4, which equals position, so
     * nothing is rebound.
     */
    public void removeItem(int position) {
        records.remove(position);
        notifyItemRemoved(position);
        if (position != records.size()) {
            notifyItemRangeChanged(position, records.size() - position);
        }
    }

    public void clear() {
        records.clear();
        notifyDataSetChanged();
    }

    /**
     * The mode is set before notifyDataSetChanged so that rows are rebuilt with the new type. A
     * null list leaves the adapter empty.
     */
    public void updateRecords(List<GreenPlayRecord> records, boolean mode) {
        cartoonMode = mode;
        this.records.clear();
        if (records != null) {
            this.records.addAll(records);
        }
        notifyDataSetChanged();
    }

    public boolean isCartoonMode() {
        return cartoonMode;
    }

    /**
     * The constructor sizes the card through resolutionUtil and stores the derived image size in
     * the adapter. The casts require the card's parent to be a FrameLayout and the title's parent
     * to be a LinearLayout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cartoon_item_parent)
        CardView cartoonItemParent;
        @BindView(R.id.cartoon_item_image)
        ImageLoadView cartoonItemImage;
        @BindView(R.id.cartoon_item_title)
        TextView cartoonItemTitle;
        @BindView(R.id.cartoon_item_delete_btn)
        ImageView cartoonItemDeleteBtn;
        @BindView(R.id.cartoon_item_shadow)
        FrameLayout cartoonItemShadow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            cartoonItemTitle.setTextSize(resolutionUtil.px2sp2px(34.56F));

            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) cartoonItemParent.getLayoutParams();
            layoutParams.width = resolutionUtil.px2dp2pxWidth(414.72F);
            layoutParams.height = resolutionUtil.px2dp2pxWidth(302.40F);

            LinearLayout.LayoutParams titleParams =
                    (LinearLayout.LayoutParams) cartoonItemTitle.getLayoutParams();
            titleParams.height = resolutionUtil.px2dp2pxWidth(69.12F);

            cartoonImageWidth = layoutParams.width;
            // The image fills the card minus the title strip, so its height is the card height
            // less the title height.
            cartoonImageHeight = layoutParams.height - titleParams.height;
        }
    }

    /**
     * The constructor makes the image container square and matches the name's width to it. It also
     * rounds the shadow to the same radius that is later passed to setAudioListImg.
     */
    public class SongHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.cartoon_item_delete_btn)
        ImageView cartoonItemDeleteBtn;
        @BindView(R.id.cartoon_item_shadow)
        FrameLayout cartoonItemShadow;
        @BindView(R.id.image_parent)
        FrameLayout imageParent;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;
        @BindView(R.id.shadow_view)
        View shadowView;

        public SongHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) imageParent.getLayoutParams();
            // A chained assignment gives width, height and songImageWidth the same value, which
            // keeps the tile square.
            layoutParams.width
                    = layoutParams.height
                    = songImageWidth
                    = resolutionUtil.px2dp2pxWidth(391.68F);

            RelativeLayout.LayoutParams nameLayoutParams =
                    (RelativeLayout.LayoutParams) episodeItemName.getLayoutParams();
            nameLayoutParams.width = songImageWidth;
            nameLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(34.56F);
            episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56F));
            // The shadow view's background must be a GradientDrawable for this cast. Its corners
            // get the same radius as the image so the overlay lines up with the rounded cover.
            songImageRadius = resolutionUtil.px2dp2pxWidth(14.40F);
            ((GradientDrawable) shadowView.getBackground()).setCornerRadius(songImageRadius);
        }
    }
}
