/*
 * Lists a home-page entity's subjects as square image tiles, each with a title and an optional
 * badge. setData pulls the subjects from the entity and refreshes. Each holder constructor sizes
 * its views and writes the square edge length, scaled by the adapter's scale, into itemImageSize,
 * which binding passes to the image loader. Clicks forward the entity, the subject and the
 * position stored in the item view's tag to whichever of two listeners is set.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class HomeClassifyListAdapter extends RecyclerView.Adapter<HomeClassifyListAdapter.ViewHolder> implements View.OnClickListener {

    private HomeDataEntity dataEntity;
    private List<HomeDataEntity.subject> subjects;
    private LayoutInflater inflater;
    private ResolutionUtil resolution;
    private Context context;

    /**
     * Multiplies the tile edge in the holder constructor, so setScale must be called before rows
     * are created to take effect.
     */
    private float scale = 1.0f;
    /**
     * Square tile edge in pixels. For example, a width conversion of 231 with scale 1.5 gives
     * (int) 346.5 = 346, because the value is truncated, not rounded.
     */
    private int itemImageSize;

    public HomeClassifyListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * entity must be non-null because getSubs is called on it.
     */
    public void setData(HomeDataEntity entity) {
        this.dataEntity = entity;
        this.subjects = entity.getSubs();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_home_ip_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeClassifyListAdapter.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        HomeDataEntity.subject item = subjects.get(position);
        holder.mImg.setPlayIpItemImg(context, item.getSubModelImg(), itemImageSize, itemImageSize);
        holder.ipItemTitle.setText(item.getName());
        // The type icon is hidden for every row.
        holder.typeImage.setVisibility(View.GONE);
        // newType 1 and 2 show the new and updated badges; for any other value, a non-empty tag
        // string decides.
        if (item.getNewType() == 1) {
                holder.labelImage.setType(LabelTypeView.TYPE_IP_NEW);
                holder.labelImage.setVisibility(View.VISIBLE);
        } else if (item.getNewType() == 2) {
            holder.labelImage.setType(LabelTypeView.TYPE_IP_UPDATE);
            holder.labelImage.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getModelTags())) {
            holder.labelImage.setType(LabelTypeView.TYPE_TEXT_LABEL);
            String tag = TextUtil.getStrBySplit(item.getModelTags(), ",");
            if ("NEW".equals(tag)) {
                holder.labelImage.setVisibility(View.VISIBLE);
                holder.labelImage.setType(LabelTypeView.TYPE_IP_NEW);
            } else if ("更新".equals(tag)) {
                holder.labelImage.setVisibility(View.VISIBLE);
                holder.labelImage.setType(LabelTypeView.TYPE_IP_UPDATE);
            } else {
                holder.labelImage.setVisibility(View.GONE);
            }
            holder.labelImage.setText(tag);
        }else{
            // With no badge type and no tags the label is hidden; recycled holders need this
            // because an earlier item may have shown it.
            holder.labelImage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public void onClick(View v) {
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

        @BindView(R.id.home_ip_item_image)
        ImageLoadView mImg;
        @BindView(R.id.home_ip_item_title_view)
        LinearLayout ipItemTitleView;
        @BindView(R.id.home_ip_item_title)
        TextView ipItemTitle;
        @BindView(R.id.type_image)
        ImageView typeImage;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ipItemTitle.setTextSize(resolution.px2sp2px(34.56f));

            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
            // The edge is converted first, scaled after, then truncated to int; width and height
            // share the value so the tile stays square.
            itemImageSize = (int)(resolution.px2dp2pxWidth(230.4f)*scale);
            imgParams.width = itemImageSize;
            imgParams.height = itemImageSize;

            RelativeLayout.LayoutParams titleViewParams = (RelativeLayout.LayoutParams) ipItemTitleView.getLayoutParams();
            // The cast requires a RelativeLayout parent; the title container is 290 units wide,
            // against the image's 230.4 units before scale.
            titleViewParams.width = resolution.px2dp2pxWidth(290f);

            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) ipItemTitle.getLayoutParams();
            titleParams.topMargin = resolution.px2dp2pxHeight(10f);

            LinearLayout.LayoutParams typeParams = (LinearLayout.LayoutParams) typeImage.getLayoutParams();
            // One assignment sets width and height to the same converted value, so the type icon
            // is square.
            typeParams.width = typeParams.height = resolution.px2dp2pxWidth(34.56f);

            RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) labelImage.getLayoutParams();
            labelParams.topMargin = resolution.px2dp2pxHeight(5f);
            // Starts hidden; binding decides for each row whether to show it.
            labelImage.setVisibility(View.GONE);
        }
    }

}
