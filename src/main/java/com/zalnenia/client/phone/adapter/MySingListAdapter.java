/*
 * Lists sing records in a RecyclerView, each with a rounded cover image, a name, a delete button
 * and a shadow overlay toggled by setShowShadow. The adapter owns its ArrayList: setItems copies
 * the given records in, so later edits to the caller's list do not show, while removeItem and
 * clearItems edit it in place. Item taps and delete taps reach a HistoryCartoonItemListener as
 * positions, not records. Sizes come from ResolutionUtil, are computed in each holder's
 * constructor and are kept in adapter fields that binding reads.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.MyRatingBar;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HistoryCartoonItemListener;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class MySingListAdapter extends RecyclerView.Adapter<MySingListAdapter.MyViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private final ResolutionUtil resolution;
    /**
     * Scaled corner radius, used both for the cover image and for the shadow background so the two
     * shapes match.
     */
    private final int cornerRadius;
    private List<SingRecordEntity> items;
    private int imageWidth;
    private int imageHeight;
    private HistoryCartoonItemListener listener;
    private boolean showShadow;

    public MySingListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        cornerRadius = resolution.px2dp2pxWidth(23.04f);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.module_activity_sing_list_item, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        SingRecordEntity entity = items.get(position);
        holder.episodeItemName.setText(entity.getAccompanyName());
        // The cover URL last loaded into this view is kept as a tag under the view's own id, so a
        // recycled holder that already shows the same URL skips reloading. A null URL on a fresh
        // holder equals the empty tag, so nothing is loaded.
        if (!TextUtils.equals(entity.getCoverUrl(), (String) holder.episodeItemImage.getTag(R.id.episode_item_image))) {
            holder.episodeItemImage.setTag(R.id.episode_item_image, entity.getCoverUrl());
            holder.episodeItemImage.setCommonCornersImg(context, entity.getCoverUrl(), cornerRadius, imageWidth, imageHeight);
        }
        if (!showShadow) {
            holder.cartoonItemShadow.setVisibility(View.INVISIBLE);
        } else {
            holder.cartoonItemShadow.setVisibility(View.VISIBLE);
        }
        // The listeners capture the position at bind time, and it stays current only because
        // removeItem rebinds the rows after a removed one.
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

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        notifyDataSetChanged();
    }

    /**
     * After a removal, rows from position to the end are marked changed so they rebind and their
     * click listeners get the new positions. Example: with 5 items, removing index 2 leaves 4 and
     * rebinds positions 2 and 3; removing the last item skips this step because nothing follows
     * it.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        if (position != items.size()) {
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Null data just empties the list, and in both cases the whole list is redrawn.
     */
    public void setItems(List<SingRecordEntity> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setListener(HistoryCartoonItemListener listener) {
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.class_view)
        RelativeLayout classView;
        @BindView(R.id.item_root_layout)
        RelativeLayout itemRootLayout;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;
        @BindView(R.id.episode_item_stu)
        TextView episodeItemStu;
        @BindView(R.id.class_title)
        TextView classTitle;
        @BindView(R.id.ratingBar)
        MyRatingBar ratingBar;
        @BindView(R.id.cartoon_item_delete_btn)
        ImageView cartoonItemDeleteBtn;
        @BindView(R.id.image_parent)
        FrameLayout imageParent;
        @BindView(R.id.cartoon_item_shadow)
        FrameLayout cartoonItemShadow;
        @BindView(R.id.shadow_view)
        View shadowView;

        @BindView(R.id.tv_duration)
        TextView tvDuration;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Image width and height are written to adapter fields here, so they are set before
            // the first bind reads them for image loading.
            imageWidth = resolution.px2dp2pxWidth(414.72f);
            imageHeight = resolution.px2dp2pxHeight(233.28f);
            FrameLayout.LayoutParams itemRootParams = (FrameLayout.LayoutParams) itemRootLayout.getLayoutParams();
            itemRootParams.width = imageWidth;
            RelativeLayout.LayoutParams imageParentParams = (RelativeLayout.LayoutParams) imageParent.getLayoutParams();
            imageParentParams.width = imageWidth;
            imageParentParams.height = imageHeight;
            imageParentParams.bottomMargin = resolution.px2dp2pxHeight(20.16f);
            RelativeLayout.LayoutParams stuTvParams = (RelativeLayout.LayoutParams) episodeItemStu.getLayoutParams();
            stuTvParams.height = resolution.px2dp2pxHeight(20f);
            episodeItemName.setTextSize(resolution.px2sp2px(43.2f));
            // The background is cast to GradientDrawable, so shadow_view's background must be a
            // shape drawable or this cast throws a ClassCastException.
            GradientDrawable shadow = (GradientDrawable) shadowView.getBackground();
            shadow.setCornerRadius(cornerRadius);

            // The class info block and the label are hidden for every row in this list, and no
            // bind step shows them again.
            classView.setVisibility(View.GONE);
            labelImage.setVisibility(View.GONE);
        }
    }
}
