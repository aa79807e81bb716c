/*
 * Shows collected series as cards, each with a cover, a title made of the IP name and the video
 * name, and a delete button. The adapter keeps its own list of CollectEntity. Callers fill it with
 * replaceItems, empty it with clearItems and drop one card with removeItem. setEditMode shows or
 * hides a shadow overlay on every card by rebinding all rows. Card taps and delete taps reach the
 * HistoryCartoonItemListener by position when one is set. The holder scales card and title sizes
 * and records the cover size that bind passes to the image loader.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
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
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HistoryCartoonItemListener;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏系列视频列表适配器
 */
public class CollectSeasonListAdapter extends RecyclerView.Adapter {

    private Context context;
    private final LayoutInflater inflater;
    private final ResolutionUtil resolutionUtil;
    private List<CollectEntity> entities;
    private HistoryCartoonItemListener listener;
    private boolean editMode;
    /**
     * Written by each ViewHolder constructor, not by the adapter. Every holder writes the same
     * values, and bind only runs on a holder that already exists.
     */
    private int imageWidth, imageHeight;

    public CollectSeasonListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The list belongs to the adapter. replaceItems copies elements into it, so later changes
        // to the caller's list do not reach the adapter.
        entities = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_history_cartoon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Set both ways on every bind because holders are reused. INVISIBLE hides the shadow but
        // keeps its space in the layout.
        if (!editMode) {
            holder.cartoonItemShadow.setVisibility(View.INVISIBLE);
        } else {
            holder.cartoonItemShadow.setVisibility(View.VISIBLE);
        }
        CollectEntity collectEntity = entities.get(position);
        // Uses the cover size stored by the holder constructor.
        holder.cartoonItemImage.setPlayEpisodeImg(context, collectEntity.getVdCvUrl(), imageWidth, imageHeight);
        holder.cartoonItemTitle.setText(collectEntity.getIpName() + " " +collectEntity.getVdName());
        // New listeners are created on every bind, and each captures the position at that bind.
        // Rows after a removal get their new positions only because removeItem rebinds them.
        holder.cartoonItemDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDelete(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public void setItemListener(HistoryCartoonItemListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row so each card's shadow follows the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * position must be within 0 and size minus 1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        this.entities.remove(position);
        notifyItemRemoved(position);
        // If the removed card was last, position equals the new size and no rows follow.
        // Otherwise, removing index 2 of 5 leaves 4 items and rebinds 2 rows from index 2, so
        // their click listeners capture the shifted positions.
        if (position != entities.size())
            notifyItemRangeChanged(position, entities.size() - position);
    }

    public void clearItems() {
        this.entities.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list just leaves the adapter empty.
     */
    public void replaceItems(List<CollectEntity> list) {
        this.entities.clear();
        if (list != null) {
            this.entities.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * An inner class, so it can use resolutionUtil and write the adapter's imageWidth and
     * imageHeight.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cartoon_item_parent)
        CardView cartoonItemParent;

        @BindView(R.id.cartoon_item_image)
        ImageLoadView cartoonItemImage;

        @BindView(R.id.cartoon_item_delete_btn)
        ImageView cartoonItemDeleteBtn;

        @BindView(R.id.cartoon_item_shadow)
        FrameLayout cartoonItemShadow;

        @BindView(R.id.cartoon_item_title)
        TextView cartoonItemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            cartoonItemTitle.setTextSize(resolutionUtil.px2sp2px(34.56f));

            // The casts assume the card's parent is a FrameLayout and the title's parent is a
            // LinearLayout in the row layout. Any other parent would throw ClassCastException.
            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cartoonItemParent.getLayoutParams();
            cardParams.width = resolutionUtil.px2dp2pxWidth(414.72f);
            cardParams.height = resolutionUtil.px2dp2pxWidth(302.4f);

            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) cartoonItemTitle.getLayoutParams();
            titleParams.height = resolutionUtil.px2dp2pxWidth(69.12f);

            // 封面图尺寸：卡片宽度，卡片高度减去标题高度
            imageWidth = cardParams.width;
            imageHeight = cardParams.height - titleParams.height;
        }
    }
}
