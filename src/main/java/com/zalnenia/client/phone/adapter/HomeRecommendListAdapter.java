/*
 * Feeds a RecyclerView with the subjects of one HomeDataEntity. The first subject appears as a
 * wide banner card and every later one as a smaller episode card with a name and an optional tag
 * icon. Every row inflates the same layout, which holds both cards, and bindItem chooses by
 * position which card is visible. bindItem loads the image at sizes that the ViewHolder
 * constructor wrote into adapter fields, then sets a corner label. Clicks go to the adapter
 * itself, which reads the row position from the view tag and reports it to whichever listeners are
 * set.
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
import android.widget.LinearLayout;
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

public class HomeRecommendListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    private HomeDataEntity data;
    private List<HomeDataEntity.subject> subjects;
    /**
     * Position 0 gets bannerViewType and every other position gets episodeViewType. bindItem tells
     * the two apart by equality.
     */
    private int bannerViewType = 1;
    private int episodeViewType = 2;
    private HomeListAdapter.HomeItemListener episodeClickListener;
    private HomeItemClickListener itemClickListener;
    /**
     * These are written by the ViewHolder constructor, so they stay 0 until the first holder
     * exists. bindItem always runs on a holder that has already been built, so it sees the
     * computed values.
     */
    private int bannerWidth,bannerHeight,episodeWidth,episodeHeight;//宽高
    private ResolutionUtil resolutionUtil;

    public void setEpisodeClickListener(HomeListAdapter.HomeItemListener l) {
        episodeClickListener = l;
    }

    public void setItemClickListener(HomeItemClickListener l) {
        itemClickListener = l;
    }

    public HomeRecommendListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        resolutionUtil=ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    /**
     * data must not be null, because getSubs is called on it at once. The previous list is
     * replaced and every row is redrawn.
     */
    public void setData(HomeDataEntity data) {
        this.data = data;
        subjects=data.getSubs();
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return position==0?bannerViewType:episodeViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. Both types get the same layout, and bindItem picks the visible
        // card.
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
            view = inflater.inflate(R.layout.module_activity_home_episode_item, parent, false);
            return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        HomeDataEntity.subject subject = subjects.get(position);

        // Holders are recycled between positions, so each branch sets the visibility of both cards
        // rather than relying on the layout's state.
        if (getItemViewType(position)==bannerViewType){
            holder.bannerItemParent.setVisibility(View.VISIBLE);
            holder.episodeItemParent.setVisibility(View.GONE);
            holder.bannerImage.setPlayEpisodeImg(context, subject.getSubModelImg(),bannerWidth,bannerHeight);
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(position);
        }else{
            holder.bannerItemParent.setVisibility(View.GONE);
            holder.episodeItemParent.setVisibility(View.VISIBLE);
            holder.episodeItemImage.setPlayEpisodeImg(context, subject.getSubModelImg(),episodeWidth,episodeHeight);
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            holder.episodeItemName.setText(subject.getName());
            // contentType 9 and contentType 6 each show an icon. Any other value hides it, which
            // matters because a recycled holder may still show the icon of an earlier subject.
            if(subject.getContentType()==9){//唱歌
                holder.singTag.setVisibility(View.VISIBLE);
                holder.singTag.setImageResource(R.drawable.home_banner_bottom_sing_tag);

            }else if(subject.getContentType()==6){//音频
                holder.singTag.setVisibility(View.VISIBLE);
                holder.singTag.setImageResource(R.drawable.home_banner_bottom_audio_tag);
            }else {
                holder.singTag.setVisibility(View.GONE);
            }
        }


        // newType 1 shows the label view as type 3, and newType 2 shows it as type 4; both hide
        // the text label. Otherwise the label view is hidden, and the text label shows the model
        // tags split on commas, or is hidden when the tags are empty. At most one label is ever
        // visible.
        if (subject.getNewType() == 1) {//最新
            holder.labelImage.setType(LabelTypeView.TYPE_VIDEO_NEW);
            holder.labelImage.setVisibility(View.VISIBLE);
            holder.labelText.setVisibility(View.GONE);
        } else if (subject.getNewType() == 2) {//最热
            holder.labelImage.setType(LabelTypeView.TYPE_VIDEO_UPDATE);
            holder.labelImage.setVisibility(View.VISIBLE);
            holder.labelText.setVisibility(View.GONE);

        } else {
            holder.labelImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(subject.getModelTags())) {
                holder.labelText.setVisibility(View.VISIBLE);
                holder.labelText.setText(TextUtil.getStrBySplit(subject.getModelTags(), ","));
            } else {
                holder.labelText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which is the state before setData runs, counts as empty.
        return subjects==null?0:subjects.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the position from the row's last bind. When both listeners are set,
        // itemClickListener is called first and episodeClickListener second, each with the same
        // entity, subject and position.
        int position = (int) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onBannerClick(data, subjects.get(position), position);
        }
        if (episodeClickListener != null) {
            episodeClickListener.onBannerClicked(data, subjects.get(position), position);
        }
    }


    /**
     * As an inner class, the holder reads the adapter's resolutionUtil and writes the adapter's
     * size fields. Every new holder recomputes the same values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episode_item_parent)
        CardView episodeItemParent;
        @BindView(R.id.banner_item_parent)
        CardView bannerItemParent;
        @BindView(R.id.banner)
        ImageLoadView bannerImage;
        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;
        @BindView(R.id.sing_tag)
        ImageView singTag;
        @BindView(R.id.episode_item_bottom_image)
        ImageLoadView episodeItemBottomImage;
        @BindView(R.id.label_text)
        TextView labelText;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56f));

            // These casts require both cards to sit in a FrameLayout, the name and tag in a
            // LinearLayout, and both labels in a FrameLayout. Any other parent throws
            // ClassCastException.
            FrameLayout.LayoutParams bannerItemParentLayoutParams=(FrameLayout.LayoutParams)bannerItemParent.getLayoutParams();
            // The banner card is given the converted design size 832.32 by 295, and bindItem loads
            // the banner image at exactly those two values.
            bannerWidth=resolutionUtil.px2dp2pxWidth(832.32f);
            bannerHeight=resolutionUtil.px2dp2pxWidth(295f);
            bannerItemParentLayoutParams.width=bannerWidth;
            bannerItemParentLayoutParams.height=bannerHeight;

            FrameLayout.LayoutParams episodeItemParentLayoutParams=(FrameLayout.LayoutParams)episodeItemParent.getLayoutParams();
            episodeItemParentLayoutParams.width=resolutionUtil.px2dp2pxWidth(394.56f);
            episodeItemParentLayoutParams.height=resolutionUtil.px2dp2pxWidth(295f);

            LinearLayout.LayoutParams episodeItemNameLayoutParams=(LinearLayout.LayoutParams)episodeItemName.getLayoutParams();
            episodeItemNameLayoutParams.height=resolutionUtil.px2dp2pxWidth(72f);

            LinearLayout.LayoutParams singTagLayoutParams=(LinearLayout.LayoutParams)singTag.getLayoutParams();
            singTagLayoutParams.width=singTagLayoutParams.height=resolutionUtil.px2dp2pxWidth(69.12f);

            FrameLayout.LayoutParams labelTextLayoutParams=(FrameLayout.LayoutParams)labelText.getLayoutParams();
            labelTextLayoutParams.height=resolutionUtil.px2dp2pxWidth(51.84f);
            labelTextLayoutParams.topMargin=resolutionUtil.px2dp2pxWidth(12f);
            labelTextLayoutParams.rightMargin=resolutionUtil.px2dp2pxWidth(31.68f);
            // Both labels start hidden, and bindItem decides which one, if any, to show.
            labelText.setVisibility(View.GONE);
            labelText.setTextSize(resolutionUtil.px2sp2px(28.8f));


            FrameLayout.LayoutParams labelTypeViewLayoutParams=(FrameLayout.LayoutParams)labelImage.getLayoutParams();
            labelTypeViewLayoutParams.topMargin=resolutionUtil.px2dp2pxHeight(12f);
            labelTypeViewLayoutParams.rightMargin=resolutionUtil.px2dp2pxWidth(31.68f);
            labelImage.setVisibility(View.GONE);

            //图片高度为卡片高度减去名称高度
            episodeWidth=episodeItemParentLayoutParams.width;
            // For example, the card height is the converted 295 and the name row is the converted
            // 72. The episode image therefore loads at the full card width and at the converted
            // 295 minus the converted 72 in height.
            episodeHeight=episodeItemParentLayoutParams.height-episodeItemNameLayoutParams.height;

        }
    }
}
