/*
 * Shows collected audio lists as rows with a cover, a title and a song count, including one
 * liked-songs entry that can be opened but never selected. createSongHolder inflates the rows and
 * bindSongHolder fills them, storing the row's position as the view tag and making the adapter
 * itself the click handler. onClick reads that tag back and either toggles selection in editing
 * mode or forwards the tap to the CollectItemListener. selectAll, isAllSelected and
 * removeSelectedItems share the selectedPositions collection inherited from HistoryBaseAdapter,
 * which holds positions rather than entities.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.HistoryBaseAdapter;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.CollectItemListener;
import com.zalnenia.library.bean.collect.AudioCollectEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectAudioV2Adapter extends HistoryBaseAdapter<RecyclerView.ViewHolder, AudioCollectEntity> implements View.OnClickListener {

    /**
     * Field initializers run after super(context) returns, so the inherited resolution is already
     * set here; imageSize is both the cover's width and height, and cornerRadius also rounds the
     * liked entry's shadow.
     */
    private final int imageSize = resolution.px2dp2pxWidth(259.2f);
    private final int cornerRadius = resolution.px2dp2pxWidth(14.4f);

    private CollectItemListener listener;

    public CollectAudioV2Adapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same song layout.
        return createSongHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns whatever createSongHolder builds,
        // which is a SongHolder.
        bindSongHolder((SongHolder) holder, position);
    }

    @NonNull
    public SongHolder createSongHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.module_activity_history_audio_item, parent, false);
        return new SongHolder(itemView);
    }

    public void bindSongHolder(@NonNull SongHolder holder, int position) {
        AudioCollectEntity entity = items.get(position);

        int songCount = entity.getSongCount();
        // The liked entry gets a fixed title and a visible shadow overlay in place of its own
        // name.
        if (entity.isLikeAudio()) {
            holder.itemTitle.setText("我喜欢的单曲");
            holder.itemShadow.setVisibility(View.VISIBLE);

            // In editing mode this checkbox is INVISIBLE instead of VISIBLE, so it still takes
            // layout space like other rows' checkboxes but is not shown; onClick also ignores taps
            // on this entry while editing.
            if (!editing) {
                holder.itemCheckbox.setVisibility(View.GONE);
            } else {
                holder.itemCheckbox.setVisibility(View.INVISIBLE);
            }
            // With no songs the placeholder drawable is shown and the URL tag is cleared, so once
            // songs exist the comparison below sees a different value and loads the real cover.
            if (songCount == 0) {
                holder.itemImage.setTag(R.id.episode_item_image, null);
                holder.itemImage.setDrawableImg(context, context.getResources().getDrawable(R.drawable.collect_my_like_default_img), imageSize, imageSize);
            } else {
                String url = (String) holder.itemImage.getTag(R.id.episode_item_image);
                // The last loaded cover URL is kept as a tag on the image view, so a recycled
                // holder rebound to the same URL skips the reload; TextUtils.equals treats two
                // nulls as equal.
                if (!TextUtils.equals(entity.getAsCoverUrl(), url)) {
                    holder.itemImage.setTag(R.id.episode_item_image, entity.getAsCoverUrl());
                    holder.itemImage.setAudioListImg(context, entity.getAsCoverUrl(), cornerRadius, imageSize);
                }
            }
        } else {
            holder.itemTitle.setText(entity.getAsName());
            holder.itemShadow.setVisibility(View.GONE);

            if (!editing) {
                holder.itemCheckbox.setVisibility(View.GONE);
            } else {
                holder.itemCheckbox.setVisibility(View.VISIBLE);
                // The checkbox mirrors selectedPositions, so a recycled holder shows the right
                // state for its new position.
                holder.itemCheckbox.setChecked(selectedPositions.contains(position));
            }

            String url = (String) holder.itemImage.getTag(R.id.episode_item_image);
            if (!TextUtils.equals(entity.getAsCoverUrl(), url)) {
                holder.itemImage.setTag(R.id.episode_item_image, entity.getAsCoverUrl());
                holder.itemImage.setAudioListImg(context, entity.getAsCoverUrl(), cornerRadius, imageSize);
            }
        }
        holder.descView.setVisibility(View.VISIBLE);
        // For example a songCount of 12 gives the text 共12首.
        holder.itemDesc.setText("共" + songCount + "首");

        // onClick unboxes this tag to find the entity, so rows must be rebound when positions
        // shift, as removeSelectedItems does with notifyDataSetChanged.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        boolean myLike = items.get(position).isLikeAudio();
        // While editing, taps on the liked entry do nothing and taps on other rows toggle their
        // selection.
        if (editing) {
            if (myLike) {
                return;
            }
            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            } else {
                // The cast to Integer selects removal by value, so the number position itself is
                // removed rather than the element at that index.
                selectedPositions.remove((Integer) position);
            }
            // Redraws only this row so its checkbox shows the new state; the listener then learns
            // whether every selectable row is selected and how many are.
            notifyItemChanged(position);
            if (listener != null) {
                listener.onSelect(isAllSelected(), selectedPositions.size());
            }
        } else if (myLike) {
            if (listener != null) {
                listener.onMyLike(position);
            }
        } else {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }

    @Override
    public boolean isAllSelected() {
        // An empty list never counts as all selected.
        if (!items.isEmpty()) {
            boolean existLike = false;
            Iterator<AudioCollectEntity> iterator = items.iterator();
            while (iterator.hasNext()) {
                AudioCollectEntity entity = iterator.next();
                if (entity.isLikeAudio()) {
                    existLike = true;
                    break;
                }
            }
            // The liked entry can never be selected, so one fewer selection is needed when it
            // exists; with 5 items including it, 4 selected positions mean all selected, while
            // without it all 5 are needed.
            if (existLike) {
                return selectedPositions.size() == getItemCount() - 1;
            } else {
                return selectedPositions.size() == getItemCount();
            }
        }
        return false;
    }

    @Override
    public void selectAll(boolean selected) {
        // Starts from an empty selection, so selectAll(false) deselects everything.
        selectedPositions.clear();
        if (selected) {
            // Adds every index except the liked entry's, matching what onClick lets the user
            // select.
            for (int i = 0; i < items.size(); i++) {
                AudioCollectEntity entity = items.get(i);
                if (!entity.isLikeAudio()) {
                    selectedPositions.add(i);
                }
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelect(isAllSelected(), selectedPositions.size());
        }
    }

    @Override
    public void removeSelectedItems() {
        ArrayList<AudioCollectEntity> datas = new ArrayList<>();
        // Keeps the unselected entries in their original order; for example items A, B, C with
        // position 1 selected become A, C.
        for (int i = 0; i < items.size(); i++) {
            if (!selectedPositions.contains(i)) {
                datas.add(items.get(i));
            }
        }
        items.clear();
        items.addAll(datas);
        // The stored positions referred to the old order, so the selection is emptied once the
        // list is rebuilt; no listener callback is made here.
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Inner class so it can read the adapter's resolution, context, imageSize and cornerRadius
     * while sizing its views.
     */
    public class SongHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_root_layout)
        RelativeLayout itemRootLayout;
        @BindView(R.id.item_checkbox)
        CheckBox itemCheckbox;
        @BindView(R.id.my_collect)
        ImageView myCollect;
        @BindView(R.id.item_shadow)
        FrameLayout itemShadow;
        @BindView(R.id.item_image_view)
        FrameLayout itemImageView;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_tag_img)
        ImageView itemTagImg;
        @BindView(R.id.item_desc)
        TextView itemDesc;
        @BindView(R.id.desc_view)
        LinearLayout descView;
        @BindView(R.id.item_image)
        ImageLoadView itemImage;

        public SongHolder(View itemView) {
            super(itemView);
            // Binding must come first because every line below uses the bound fields.
            ButterKnife.bind(this, itemView);

            // Sizes are scaled through resolution, and each layout-params cast depends on the
            // parent type declared in the row layout.
            itemRootLayout.setPadding(resolution.px2dp2pxWidth(66.24f), 0, resolution.px2dp2pxWidth(66.24f), 0);
            ((FrameLayout.LayoutParams) itemRootLayout.getLayoutParams()).height = resolution.px2dp2pxHeight(328.32f);

            ((RelativeLayout.LayoutParams) itemCheckbox.getLayoutParams()).rightMargin = resolution.px2dp2pxWidth(20.16f);
            int checkboxPadding = resolution.px2dp2pxWidth(14.4f);
            itemCheckbox.setPadding(checkboxPadding, checkboxPadding, checkboxPadding, checkboxPadding);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first;
            // without setBounds the selector would have no size.
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_history_item_checkbox);
            drawable.setBounds(0, 0, resolution.px2dp2pxHeight(57.6f), resolution.px2dp2pxHeight(57.6f));
            itemCheckbox.setCompoundDrawables(drawable, null, null, null);

            // The image container takes the same square imageSize that bindSongHolder passes to
            // the image loader.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemImageView.getLayoutParams();
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
            layoutParams.rightMargin = resolution.px2dp2pxWidth(34.56f);

            FrameLayout.LayoutParams largeLayoutParams = (FrameLayout.LayoutParams) myCollect.getLayoutParams();
            largeLayoutParams.width = largeLayoutParams.height = resolution.px2dp2pxWidth(79.2f);

            ((LinearLayout.LayoutParams) descView.getLayoutParams()).topMargin = resolution.px2dp2pxHeight(11.52f);

            LinearLayout.LayoutParams smallLayoutParams = (LinearLayout.LayoutParams) itemTagImg.getLayoutParams();
            smallLayoutParams.width = smallLayoutParams.height = resolution.px2dp2pxWidth(28.8f);
            smallLayoutParams.rightMargin = resolution.px2dp2pxWidth(12.96f);

            itemTitle.setTextSize(resolution.px2sp2px(37.44f));
            itemDesc.setTextSize(resolution.px2sp2px(34.56f));

            // The shadow's background must be a GradientDrawable for this cast; its corners take
            // the same radius as the cover.
            GradientDrawable myLikeBackground = (GradientDrawable) itemShadow.getBackground();
            myLikeBackground.setCornerRadius(cornerRadius);

            myCollect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * May be left null; every callback site checks it before calling.
     */
    public void setListener(CollectItemListener listener) {
        this.listener = listener;
    }
}
