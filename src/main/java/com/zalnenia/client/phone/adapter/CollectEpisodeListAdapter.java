/*
 * Lists the episodes of a collection as cards with a cover and a title, each with a delete button
 * and a shadow overlay that is visible only in edit mode. The adapter owns its list; setItems,
 * clearItems and removeItem change it and send the matching RecyclerView notification. Taps on a
 * card or on its delete button reach the HistoryCartoonItemListener with the position the row was
 * bound at. The cover size used while binding is computed in the ViewHolder constructor and stored
 * on the adapter.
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

public class CollectEpisodeListAdapter extends RecyclerView.Adapter<CollectEpisodeListAdapter.ViewHolder> {

    private final ResolutionUtil resolution;
    private final LayoutInflater inflater;
    private Context context;
    private List<CollectEntity.VideoDmVOSBean> items;

    private HistoryCartoonItemListener listener;

    /**
     * Set by each ViewHolder constructor and 0 until the first holder exists, which RecyclerView
     * creates before binding it.
     */
    private int imageWidth;
    private int imageHeight;

    private boolean editMode;

    public CollectEpisodeListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_history_cartoon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Edit mode only switches the shadow; setEditMode rebinds every row to apply it.
        if (!editMode) {
            holder.cartoonItemShadow.setVisibility(View.INVISIBLE);
        } else {
            holder.cartoonItemShadow.setVisibility(View.VISIBLE);
        }
        CollectEntity.VideoDmVOSBean bean = items.get(position);
        holder.cartoonItemImage.setPlayEpisodeImg(context, bean.getDmCoverUrl(), imageWidth, imageHeight);
        holder.cartoonItemTitle.setText(bean.getDmName());
        // Both listeners capture the position at bind time, so a row whose position changes must
        // be rebound, which removeItem arranges.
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
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cartoon_item_image)
        ImageLoadView cartoonItemImage;
        @BindView(R.id.cartoon_item_delete_btn)
        ImageView cartoonItemDeleteBtn;
        @BindView(R.id.cartoon_item_shadow)
        FrameLayout cartoonItemShadow;
        @BindView(R.id.cartoon_item_title)
        TextView cartoonItemTitle;
        @BindView(R.id.cartoon_item_parent)
        CardView cartoonItemParent;

        /**
         * imageWidth becomes the card width and imageHeight the card height minus the title
         * height, so the cover fills the area above the title; if the scaled card height were 302
         * and the title height 69, the cover would be 233 high.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            cartoonItemTitle.setTextSize(resolution.px2sp2px(34.56f));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cartoonItemParent.getLayoutParams();
            layoutParams.width = resolution.px2dp2pxWidth(414.72f);
            layoutParams.height = resolution.px2dp2pxWidth(302.4f);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cartoonItemTitle.getLayoutParams();
            lp.height = resolution.px2dp2pxWidth(69.12f);

            imageWidth = layoutParams.width;
            imageHeight = layoutParams.height - lp.height;
        }
    }

    public void setListener(HistoryCartoonItemListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row so each shadow's visibility follows the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index or items.remove throws. With 5 items, removing position 2
     * leaves 4, and notifyItemRangeChanged(2, 2) rebinds positions 2 and 3 so their click
     * listeners get the new positions; removing the last item makes position equal the new size
     * and skips that update.
     */
    public void removeItem(int position) {
        items.remove(position);
        this.notifyItemRemoved(position);
        if (position != items.size()) {
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies datas into the adapter's own list instead of keeping the reference; null leaves the
     * list empty.
     */
    public void setItems(List<CollectEntity.VideoDmVOSBean> datas) {
        items.clear();
        if (datas != null) {
            this.items.addAll(datas);
        }
        notifyDataSetChanged();
    }
}
