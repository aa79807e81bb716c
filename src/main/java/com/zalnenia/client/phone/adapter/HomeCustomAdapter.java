/*
 * Shows custom home entries in a RecyclerView, each with an image and two text lines, and reports
 * a tap on an entry to a registered listener with the entry id and a string of its video ids.
 * setItems replaces the list and redraws. onCreateViewHolder inflates the item layout, and the
 * holder constructor sizes its views through resolutionUtil, storing the image size in adapter
 * fields. bindViewHolder later passes those fields to the image loader, so a holder has to be
 * created before anything is bound, which RecyclerView does by calling onCreateViewHolder first.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.playsheet.HomeCustomEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class HomeCustomAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems is called, and getItemCount then reports zero.
     */
    private List<HomeCustomEntity.ListBean> items;
    private LayoutInflater layoutInflater;
    private Context context;
    private ResolutionUtil resolutionUtil;

    private OnCustomIPItemClickListener clickListener;

    /**
     * Shared by all holders: each holder constructor overwrites them with the same computed
     * values, and bindViewHolder reads them for the image request.
     */
    private int imageWidth, imageHeight;

    public HomeCustomAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((IPViewHolder) holder, position);
    }

    public void setItems(List<HomeCustomEntity.ListBean> items) {
        // The list is kept by reference, so later edits to it appear only after another notify
        // call.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    public IPViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_home_custom_ip, parent, false);
        return new IPViewHolder(view);
    }

    public void bindViewHolder(@NonNull IPViewHolder holder, int position) {
        // A null or empty list binds nothing and leaves the holder as created.
        if (items == null || items.isEmpty())
            return;
        // The entry comes from the holder's own adapter position, not from the position argument.
        final HomeCustomEntity.ListBean item = items.get(holder.getAdapterPosition());
        // A null entry is skipped without touching the views.
        if (item == null)
            return;
        holder.itemCustomHomeImg.setPlayEpisodeImg(context, item.getMainImg(), imageWidth, imageHeight);
        holder.itemCustomHomeTitle.setText(item.getName());
        holder.itemCustomHomeTitle2.setText(item.getVdDesc());
        // A fresh listener is attached on every bind, so the click always uses the entry bound
        // last.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    // comma-separated ids of the item's videos, each followed by a comma
                    StringBuilder sb = null;
                    // For videos with ids 5 and 9 the loop builds "5,9,", keeping the trailing
                    // comma.
                    for (HomeCustomEntity.ListBean.VdsBean vd:item.getVds()){
                        if (sb == null){
                            sb = new StringBuilder();
                        }
                        sb.append(vd.getId()).append(",");
                    }
                    // The builder is created only inside the loop, so an entry with no videos
                    // passes null rather than an empty string.
                    String vds = sb != null ? sb.toString() : null;
                    clickListener.onItemClick(item.getId(),vds);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Stays zero until setItems supplies a list.
        return items == null ? 0 : items.size();
    }

    class IPViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_custom_home_img)
        ImageLoadView itemCustomHomeImg;
        @BindView(R.id.item_custom_home_title)
        TextView itemCustomHomeTitle;
        @BindView(R.id.item_custom_home_title2)
        TextView itemCustomHomeTitle2;

        View rootView;

        /**
         * Runs once per created holder and sizes the image and both titles before any binding
         * happens.
         */
        IPViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
            // The casts require the image and both titles to sit in a RelativeLayout, and another
            // parent type throws ClassCastException.
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) itemCustomHomeImg.getLayoutParams();
            // Widths go through the width conversion and heights through the height conversion,
            // and the results also feed the image request in bindViewHolder.
            imageWidth = resolutionUtil.px2dp2pxWidth(397.44f);
            imageHeight = resolutionUtil.px2dp2pxHeight(508.32f);
            imageLayoutParams.width = imageWidth;
            imageLayoutParams.height = imageHeight;
            imageLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(64f);
            imageLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(64f);
            RelativeLayout.LayoutParams title1LayoutParams = (RelativeLayout.LayoutParams) itemCustomHomeTitle.getLayoutParams();
            title1LayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(22.44f);
            // Text sizes use px2sp2px, separately from the dp-based margins.
            itemCustomHomeTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
            RelativeLayout.LayoutParams title2LayoutParams = (RelativeLayout.LayoutParams) itemCustomHomeTitle2.getLayoutParams();
            title2LayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(20.48f);
            title2LayoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(22f);
            itemCustomHomeTitle2.setTextSize(resolutionUtil.px2sp2px(34.56f));
        }
    }

    public void setOnCustomIPItemClickListener(OnCustomIPItemClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Receives the entry id and the video id string, which may be null.
     */
    public interface OnCustomIPItemClickListener{
        void onItemClick(int id,String vds);
    }
}
