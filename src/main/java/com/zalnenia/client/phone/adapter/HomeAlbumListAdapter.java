/*
 * Shows a home-page entity's subjects in a RecyclerView, one card per subject. setData swaps in
 * the entity and its subject list, then refreshes. Each row holder sizes its card and label views
 * in its constructor and writes the card size back into adapter fields, which onBindViewHolder
 * passes to the image loader. largeLayout and the elevation flag are read only when a holder is
 * created, so they must be set before rows are first inflated. Clicks carry the row position in
 * the view tag and go to whichever of two listeners is set.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HomeItemClickListener;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.TextUtil;

import java.util.List;

public class HomeAlbumListAdapter extends RecyclerView.Adapter<HomeAlbumListAdapter.ViewHolder> implements View.OnClickListener {

    private HomeDataEntity dataEntity;
    private List<HomeDataEntity.subject> subjects;
    private LayoutInflater inflater;
    private ResolutionUtil resolution;
    private Context context;

    /**
     * Set by the constructor and read in each ViewHolder constructor to choose the card elevation;
     * rows already created keep the elevation they were built with.
     */
    private boolean elevationEnabled = true;
    /**
     * Card size in pixels, copied from the most recently constructed holder; zero until the first
     * holder exists, and RecyclerView creates a holder before binding it.
     */
    private int itemWidth;
    private int itemHeight;
    private float scale = 1.0f;
    /**
     * Chooses between the two card sizes in the holder constructor; false, the default, gives the
     * smaller one.
     */
    private boolean largeLayout;

    public HomeAlbumListAdapter(Context context, boolean enableElevation) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.elevationEnabled = enableElevation;
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setLargeLayout(boolean largeLayout) {
        this.largeLayout = largeLayout;
    }

    /**
     * The entity is kept only to hand back to click listeners; subjects drives the item count and
     * binding, and a null list shows no rows.
     */
    public void setData(HomeDataEntity entity, List<HomeDataEntity.subject> subjects) {
        this.dataEntity = entity;
        this.subjects = subjects;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_home_episode_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every view's visibility is set on each branch because holders are recycled, and a tag or
        // label left visible from an earlier item would otherwise show on this one.
        HomeDataEntity.subject item = subjects.get(position);
        holder.episodeItemImage.setPlayEpisodeImg(context, item.getSubModelImg(), itemWidth, itemHeight);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // Content types 9 and 6 each show their own corner drawable; any other value hides it.
        if(item.getContentType()==9){
            holder.singTag.setVisibility(View.VISIBLE);
            holder.singTag.setImageResource(R.drawable.home_banner_bottom_sing_tag);
        }else if(item.getContentType() == 6){
            holder.singTag.setVisibility(View.VISIBLE);
            holder.singTag.setImageResource(R.drawable.home_banner_bottom_audio_tag);
        }else{
            holder.singTag.setVisibility(View.GONE);
        }

        // newType 1 or 2 shows the label image as the new or updated badge and hides the text
        // label. Otherwise the text label shows the string TextUtil builds from the
        // comma-separated model tags, or is hidden when there are none.
        if (item.getNewType() == 1) {
            holder.labelImage.setType(LabelTypeView.TYPE_VIDEO_NEW);
            holder.labelImage.setVisibility(View.VISIBLE);
            holder.labelText.setVisibility(View.GONE);
        } else if (item.getNewType() == 2) {
            holder.labelImage.setType(LabelTypeView.TYPE_VIDEO_UPDATE);
            holder.labelImage.setVisibility(View.VISIBLE);
            holder.labelText.setVisibility(View.GONE);
        }else{
            holder.labelImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getModelTags())) {
                holder.labelText.setVisibility(View.VISIBLE);
                holder.labelText.setText(TextUtil.getStrBySplit(item.getModelTags(), ","));
            } else {
                holder.labelText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public void onClick(View v) {
        // The Integer tag written during binding is unboxed here; both listeners, if both are set,
        // receive the same entity, subject and position.
        int position = (int) v.getTag();
        if (itemClickListener != null){
            itemClickListener.onBannerClick(dataEntity, subjects.get(position), position);
        }
        if (clickListener != null) {
            clickListener.onBannerClicked(dataEntity, subjects.get(position), position);
        }
    }

    public void setClickListener(HomeListAdapter.HomeItemListener listener) {
        this.clickListener = listener;
    }
    public void setItemClickListener(HomeItemClickListener listener) {
        this.itemClickListener = listener;
    }


    private HomeListAdapter.HomeItemListener clickListener;
    private HomeItemClickListener itemClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episode_item_parent)
        CardView episodeItemParent;
        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;
        @BindView(R.id.sing_tag)
        ImageView singTag;
        @BindView(R.id.label_text)
        TextView labelText;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Elevation is 8 scaled units when enabled and 0 otherwise; the cast below requires
            // the card to stay a direct child of a FrameLayout in the row layout.
            episodeItemParent.setCardElevation(elevationEnabled?resolution.px2dp2pxWidth(8f):0);
            FrameLayout.LayoutParams tempParams = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
            // Both sizes keep roughly a 16:9 shape: 523.15 / 295 is about 1.77, and 584 / 328.32
            // is about 1.78.
            if(!largeLayout) {
                tempParams.width = resolution.px2dp2pxWidth(523.15f);
                tempParams.height = resolution.px2dp2pxWidth(295f);
            }else{
                tempParams.width = resolution.px2dp2pxWidth(584f);
                tempParams.height = resolution.px2dp2pxWidth(328.32f);
            }

            // The name view is always hidden; the text label starts hidden and only binding shows
            // it when the item has tags.
            episodeItemName.setVisibility(View.GONE);
            FrameLayout.LayoutParams nameParams = (FrameLayout.LayoutParams) labelText.getLayoutParams();
            nameParams.height = resolution.px2dp2pxWidth(51.84f);
            nameParams.topMargin = resolution.px2dp2pxWidth(12f);
            nameParams.rightMargin = resolution.px2dp2pxWidth(31.68f);
            labelText.setVisibility(View.GONE);
            labelText.setTextSize(resolution.px2sp2px(28.8f));

            FrameLayout.LayoutParams typeParams = (FrameLayout.LayoutParams) labelImage.getLayoutParams();
            typeParams.topMargin = resolution.px2dp2pxHeight(12f);
            typeParams.rightMargin = resolution.px2dp2pxWidth(31.68f);
            labelImage.setVisibility(View.GONE);

            // Copied after sizing so onBindViewHolder requests images at the card's pixel size.
            itemWidth = tempParams.width;
            itemHeight = tempParams.height;
        }
    }

}
