package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HomeItemClickListener;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.TextUtil;

import java.util.List;

/**
 * 加载播单专辑模块
 */

public class SongHomeSceneAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Optional. When null, clicks on any card are ignored.
     */
    private HomeItemClickListener itemClickListener;
    /**
     * Null until setHomeData is called. While null, only the like card is shown.
     */
    private List<HomeDataEntity.subject> subjects;
    private static final int ITEM_TYPE_SUBJECT = 1;
    private static final int ITEM_TYPE_LIKE = 2;

    private final LayoutInflater inflater;
    private final Context context;
    private final ResolutionUtil resolutionUtil;
    /**
     * Side length, in pixels, of each square cover. It is shared by every holder's image container
     * and by the image loads in bindViewHolder.
     */
    private final int imageSize;

    /**
     * The whole entity is kept only so onClick can pass it to the listener together with the
     * tapped subject.
     */
    private HomeDataEntity homeData;

    public SongHomeSceneAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        imageSize = resolutionUtil.px2dp2pxWidth(267.84f);
    }

    /**
     * homeData must not be null, since its subject list is read right away. The whole list is then
     * redrawn.
     */
    public void setHomeData(HomeDataEntity homeData) {
        this.homeData = homeData;
        this.subjects = homeData.getSubs();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_song_home_scene_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindViewHolder(@NonNull MyViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // onClick reads this position tag back. It is reset on every bind because holders are
        // reused for other positions.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        // 设置控件内容和控件布局
        if (itemViewType == ITEM_TYPE_SUBJECT) {
            // Subject positions map directly to list indexes, because the like card always sits
            // after them.
            HomeDataEntity.subject subject = subjects.get(position);
            holder.mImg.setPlayIpItemImg(context, subject.getSubModelImg(), imageSize, imageSize);
            holder.ipItemTitle.setText(subject.getName());
            holder.typeImage.setVisibility(View.GONE);
            // Labels follow a priority order. New type 1 shows the new tag and 2 shows the update
            // tag. Otherwise a non-empty tag string becomes a text label joined from its
            // comma-separated parts. With none of these, the label is hidden.
            if (subject.getNewType() == 1) {
                holder.labelImage.setType(LabelTypeView.TYPE_IP_NEW);
                holder.labelImage.setVisibility(View.VISIBLE);
            } else if (subject.getNewType() == 2) {
                holder.labelImage.setType(LabelTypeView.TYPE_IP_UPDATE);
                holder.labelImage.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(subject.getModelTags())) {
                holder.labelImage.setVisibility(View.VISIBLE);
                holder.labelImage.setType(LabelTypeView.TYPE_TEXT_LABEL);
                holder.labelImage.setText(TextUtil.getStrBySplit(subject.getModelTags(), ","));
            } else {
                holder.labelImage.setVisibility(View.GONE);
            }
        } else {
            // The label is hidden here too, because a recycled holder may still show a label from
            // a subject it held before.
            holder.labelImage.setVisibility(View.GONE);
            holder.mImg.setDrawableImg(context, context.getResources().getDrawable(R.drawable.song_home_scene_like_img),
                    imageSize, imageSize);
            holder.ipItemTitle.setText("我喜欢");
        }
    }

    /**
     * Shows at most three subjects plus the like card. A null or empty list gives 1, two subjects
     * give 3, and five subjects give 4, so only the first three of the five appear.
     */
    @Override
    public int getItemCount() {
        if (subjects == null) {
            return 1;
        } else {
            if (subjects.size() > 3) {
                return 4;
            } else {
                return subjects.size() + 1;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();

        if (itemCount == 1) {    // 没有数据，只返回一个“我喜欢”view
            return ITEM_TYPE_LIKE;
        }

        // For example, with a count of 3, positions 0 and 1 are subjects and 2 is the like card.
        if (position == (itemCount - 1)) {    // 获取最后一个item类型
            return ITEM_TYPE_LIKE;
        } else {    // 前面的item都是播单item
            return ITEM_TYPE_SUBJECT;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag was set in bindViewHolder. The type is recomputed from the current count, so the
        // mapping matches what was drawn.
        int position = (Integer) v.getTag();

        if (itemClickListener != null) {
            if (getItemViewType(position) == ITEM_TYPE_SUBJECT) {
                itemClickListener.onBannerClick(homeData, subjects.get(position), position);
            } else {
                itemClickListener.onMyLike();
            }
        }
    }

    /**
     * 设置播单item的点击事件
     */
    public void setItemClickListener(HomeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Inner, not static, because its constructor reads the adapter's resolutionUtil and imageSize.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_ip_item_image)
        ImageLoadView mImg;
        @BindView(R.id.center_img)
        ImageView centerImg;
        @BindView(R.id.image_parent)
        FrameLayout imageParent;

        @BindView(R.id.type_image)
        ImageView typeImage;

        @BindView(R.id.home_ip_item_title)
        TextView ipItemTitle;
        @BindView(R.id.home_ip_item_title_view)
        LinearLayout ipItemTitleView;

        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.label_audio)
        ImageView labelAudio;

        public MyViewHolder(View view) {
            super(view);
            // The generated binding fills the fields, so this must run before any of them is sized
            // below.
            ButterKnife.bind(this, view);

            // 初始化各个控件的大小
            // 设置播单item标题大小
            ipItemTitle.setTextSize(resolutionUtil.px2sp2px(34.56f));
            // 设置图片大小
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imageParent.getLayoutParams();
            // The casts assume each view's parent in module_song_home_scene_item is the matching
            // layout type. Any other parent type would throw ClassCastException here.
            imgParams.width = imageSize;
            imgParams.height = imageSize;
            // 设置图标大小
            FrameLayout.LayoutParams centerImgParams = (FrameLayout.LayoutParams) centerImg.getLayoutParams();
            centerImgParams.width = centerImgParams.height = resolutionUtil.px2dp2pxHeight(80.64f);
            // 设置文字部分大小
            RelativeLayout.LayoutParams titleViewParams = (RelativeLayout.LayoutParams) ipItemTitleView
                    .getLayoutParams();
            titleViewParams.width = resolutionUtil.px2dp2pxWidth(280f);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) ipItemTitle.getLayoutParams();
            titleParams.topMargin = resolutionUtil.px2dp2pxHeight(12f);
            LinearLayout.LayoutParams typeImageParams = (LinearLayout.LayoutParams) typeImage.getLayoutParams();
            typeImageParams.width = typeImageParams.height = resolutionUtil.px2dp2pxWidth(34.56f);
            // 标签的位置
            RelativeLayout.LayoutParams labelImageParams = (RelativeLayout.LayoutParams)
                    labelImage.getLayoutParams();
            labelImageParams.topMargin = resolutionUtil.px2dp2pxHeight(5f);
            // The label starts hidden. bindViewHolder shows it only for subjects that qualify.
            labelImage.setVisibility(View.GONE);
        }
    }
}
