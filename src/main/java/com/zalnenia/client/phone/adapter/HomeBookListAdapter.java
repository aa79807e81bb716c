/*
 * Shows a home-page entity's subjects as fixed-size book cards in a RecyclerView. setData takes
 * the subject list from the entity itself and refreshes. Each holder sizes its card and label
 * views when constructed and stores the card size in adapter fields, which onBindViewHolder uses
 * as the image request size. Binding picks between a badge image and a text label for each row.
 * Clicks forward the entity, the subject and the tagged position to up to two listeners.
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

public class HomeBookListAdapter extends RecyclerView.Adapter<HomeBookListAdapter.ViewHolder> implements View.OnClickListener{

    private HomeDataEntity dataEntity;
    private List<HomeDataEntity.subject> subjects;
    private LayoutInflater inflater;
    private ResolutionUtil resolution;
    private Context context;

    /**
     * Pixel size of the card, written by each ViewHolder constructor; zero until the first holder
     * exists.
     */
    private int itemWidth;
    private int itemHeight;

    public HomeBookListAdapter(Context context){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    /**
     * dataEntity must be non-null because getSubs is called on it; if getSubs returns null, the
     * list shows no rows.
     */
    public void setData(HomeDataEntity dataEntity){
        this.dataEntity = dataEntity;
        this.subjects = dataEntity.getSubs();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_home_book_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position goes into the tag so the single shared click handler can find the subject
        // without a listener per row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        HomeDataEntity.subject item = subjects.get(position);
        holder.bookImage.setPlayEpisodeImg(context,item.getSubModelImg(),itemWidth,itemHeight);

        // Each branch sets the visibility of both label views because recycled holders keep the
        // previous item's state. Tags are shown only when newType is neither 1 nor 2.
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
        return subjects == null?0:subjects.size();
    }

    @Override
    public void onClick(View v) {
        // Only rows bound above carry this listener, so the tag here is always the Integer
        // position set there.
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
        @BindView(R.id.book_image_parent)
        CardView bookImageParent;
        @BindView(R.id.book_image)
        ImageLoadView bookImage;
        @BindView(R.id.label_text)
        TextView labelText;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The cast requires the card to be a FrameLayout child; its size is fixed at 452.16 by
            // 380.16 scaled units, about 1.19:1.
            FrameLayout.LayoutParams tempParams = (FrameLayout.LayoutParams) bookImageParent.getLayoutParams();
                tempParams.width = resolution.px2dp2pxWidth(452.16f);
                tempParams.height = resolution.px2dp2pxWidth(380.16f);

            // Both labels get a 12-unit top margin and a 31.68-unit right margin, though the text
            // label scales its top margin by width and the badge scales its top margin by height.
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

            // Stored after sizing so binding requests images at the card's pixel dimensions.
            itemWidth = tempParams.width;
            itemHeight = tempParams.height;
        }
    }

}
