/*
 * Supplies RecyclerView cells for a list of home-page subjects, each cell showing an image, a name
 * and either a new/update badge or tag text. setData stores the parent HomeDataEntity and the
 * subject list, then refreshes the whole list. Each ViewHolder constructor sizes its cell
 * according to largeLayout and records the image size that bindItem passes to the image loader.
 * One click handler on the adapter reads the position stored as each cell's tag and forwards the
 * subject to whichever of the two listeners is set.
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

/**
 * 主页栏目列表adapter
 */

public class HomeHotListAdapter extends RecyclerView.Adapter<HomeHotListAdapter.ViewHolder> implements View.OnClickListener{
    private LayoutInflater inflater;
    private Context context;
    private HomeDataEntity homeData;
    private List<HomeDataEntity.subject> subjects;
    private HomeListAdapter.HomeItemListener clickListener;
    private HomeItemClickListener bannerClickListener;
    /**
     * Written by every ViewHolder constructor as the card size minus the name row height, and read
     * by bindItem. All holders share the most recently written values.
     */
    private int imageWidth ,imageHeight;
    private ResolutionUtil resolutionUtil;
    private boolean largeLayout;

    public HomeHotListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    /**
     * Read only when a ViewHolder is constructed, so it must be set before cells are created for
     * it to apply to all of them.
     */
    public void setLargeLayout(boolean largeLayout) {
        this.largeLayout = largeLayout;
    }

    /**
     * 赋值
     * @param subjects
     */
    public void setData(HomeDataEntity homeData, List<HomeDataEntity.subject> subjects) {
        // homeData is passed back unchanged with every click. subjects may be null, which
        // getItemCount treats as an empty list.
        this.homeData = homeData;
        this.subjects = subjects;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent only
        // supplies the layout params.
        View view = inflater.inflate(R.layout.module_activity_home_episode_item,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder,position);
    }
    public void bindItem(ViewHolder holder, int position) {
        HomeDataEntity.subject subject = subjects.get(position);
        holder.episodeItemImage.setPlayEpisodeImg(context,subject.getSubModelImg(),imageWidth,imageHeight);
        // onClick reads this position back. It is reset on every bind, so a recycled view reports
        // its current position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.episodeItemName.setText(subject.getName());
        // newType 1 shows the new badge and 2 the update badge. Any other value hides the badge
        // and shows modelTags, passed through TextUtil.getStrBySplit with a comma, only when the
        // tags are nonempty. Every branch sets both visibilities, so a recycled cell never keeps a
        // stale label.
        if(subject.getNewType() == 1) {
            holder.labelImage.setType(LabelTypeView.TYPE_VIDEO_NEW);
            holder.labelImage.setVisibility(View.VISIBLE);
            holder.labelText.setVisibility(View.GONE);
        } else if(subject.getNewType() == 2) {
            holder.labelImage.setType(LabelTypeView.TYPE_VIDEO_UPDATE);
            holder.labelImage.setVisibility(View.VISIBLE);
            holder.labelText.setVisibility(View.GONE);
        } else {
            holder.labelImage.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(subject.getModelTags())) {
                holder.labelText.setVisibility(View.VISIBLE);
                holder.labelText.setText(TextUtil.getStrBySplit(subject.getModelTags(),","));
            } else {
                holder.labelText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return subjects == null ? 0 : subjects.size();
    }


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
            // Sizes are fixed pixel values scaled by ResolutionUtil. The casts below require the
            // card to sit in a FrameLayout and the name and sing tag in a LinearLayout; otherwise
            // they throw ClassCastException.
            episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56f));
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
            if (!largeLayout) {
                frameParams.width = resolutionUtil.px2dp2pxWidth(394.56f);
                frameParams.height = resolutionUtil.px2dp2pxWidth(295f);
            } else {
                frameParams.width = resolutionUtil.px2dp2pxWidth(440.64f);
                frameParams.height = resolutionUtil.px2dp2pxWidth(328.32f);
            }
            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) episodeItemName.getLayoutParams();
            if (!largeLayout) {
                nameParams.height = resolutionUtil.px2dp2pxWidth(72f);
            } else {
                nameParams.height = resolutionUtil.px2dp2pxWidth(77.76f);
            }

            LinearLayout.LayoutParams singParams = (LinearLayout.LayoutParams) singTag.getLayoutParams();
            singParams.height = singParams.width = resolutionUtil.px2dp2pxWidth(69.12f);
            FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) labelText.getLayoutParams();
            textParams.height = resolutionUtil.px2dp2pxWidth(51.84f);
            textParams.topMargin = resolutionUtil.px2dp2pxWidth(12f);
            textParams.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);
            // Both labels start hidden; bindItem decides which one to show.
            labelText.setVisibility(View.GONE);
            labelText.setTextSize(resolutionUtil.px2sp2px(28.8f));
            FrameLayout.LayoutParams typeParams = (FrameLayout.LayoutParams) labelImage.getLayoutParams();
            typeParams.topMargin =  resolutionUtil.px2dp2pxHeight(12f);
            typeParams.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);
            labelImage.setVisibility(View.GONE);
            // Example for the small layout: the image is the scaled 394.56 wide, and its height is
            // scaled 295 minus scaled 72, roughly the scaled 223 left above the name row.
            imageWidth = frameParams.width;
            imageHeight = frameParams.height - nameParams.height;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position stored by bindItem.
        int position = (int)v.getTag();
        // Both listeners may be set. Each one that is not null is called, the banner listener
        // first, with the same data and position.
        if(bannerClickListener != null) {
            bannerClickListener.onBannerClick(homeData,subjects.get(position),position);
        }

        if(clickListener != null) {
            clickListener.onBannerClicked(homeData,subjects.get(position),position);
        }
    }
    /**
     * The listener receives onBannerClicked for every item click, alongside any banner listener.
     */
    public void setClickListener(HomeListAdapter.HomeItemListener listener) {
        clickListener = listener;
    }
    /**
     * 设置banner点击事件
     * @param listener
     */
    public void setBannerClickListener(HomeItemClickListener listener) {
        bannerClickListener = listener;
    }
}
