/*
 * Shows video search results as cards with a cover image and a title whose wording depends on the
 * entity's type and language, and forwards taps to an OnSearchResultListener. The data handling
 * mirrors the song list: an initially empty list that setData replaces and that addData and clear
 * modify, each with a matching notification. Each holder constructor sizes its card and computes
 * the cover size into adapter fields, which onBindViewHolder passes to the image loader.
 * RecyclerView creates a holder before binding it, so these fields are set before first use.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.zalnenia.client.phone.widget.listener.OnSearchResultListener;
import com.zalnenia.library.bean.search.SearchDramaEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoListAdapter extends RecyclerView.Adapter<SearchVideoListAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    private final LayoutInflater inflater;
    private final ResolutionUtil resolutionUtil;

    /**
     * Written by each holder constructor from the same scaled constants, and read in
     * onBindViewHolder for every cover.
     */
    private int coverWidth;
    private int coverHeight;

    private List<SearchDramaEntity> videos;

    private OnSearchResultListener resultListener;

    public SearchVideoListAdapter(@NonNull Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        videos = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.module_activity_play_episode_item,parent,false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchDramaEntity entity = videos.get(position);
        // Type 2 titles are prefixed with the IP title when one exists, so IP title A and title B
        // give A B. Other types get an edition suffix picked by getLang(): one label for 2 and the
        // other for any other value.
        if (entity.getType()==2){
            if (TextUtils.isEmpty(entity.getIpTitle())){
                holder.episodeItemName.setText(entity.getTitle());
            }else {
                holder.episodeItemName.setText(entity.getIpTitle() + " " + entity.getTitle());
            }
        }else {
            holder.episodeItemName.setText(entity.getTitle()+(entity.getLang()==2?" 英文版":" 中文版"));
        }

        holder.episodeItemImage.setPlayEpisodeImg(context,entity.getCoverUrl(),coverWidth,coverHeight);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return videos==null?0:videos.size();
    }

    public void setData(List<SearchDramaEntity> list){
        this.videos = list;
        notifyDataSetChanged();
    }

    public void addData(List<SearchDramaEntity> list){
        // New rows start at the old size: 20 existing videos plus a page of 10 reports rows 20 to
        // 29 as inserted.
        int start = videos.size();
        videos.addAll(list);
        notifyItemRangeInserted(start,list.size());
    }

    public void clear(){
        videos.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder is the row's position at that bind, and it is used to
        // look up the tapped entity.
        int position = (int) v.getTag();
        if (resultListener != null){
            resultListener.onClick(position,videos.get(position));
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.episode_item_parent)
        CardView episodeItemParent;
        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.episode_item_cache_tip)
        ImageView episodeItemCacheTip;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56f));

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
            lp.width = resolutionUtil.px2dp2pxWidth(440.64f);
            lp.height = resolutionUtil.px2dp2pxHeight(325.44f);

            FrameLayout.LayoutParams tipLp = (FrameLayout.LayoutParams) episodeItemCacheTip.getLayoutParams();
            // The cache tip is square, with both sides taken from the same width-scaled value, and
            // its right and bottom margins are equal.
            tipLp.width = tipLp.height = resolutionUtil.px2dp2pxWidth(69.12f);
            tipLp.rightMargin = tipLp.bottomMargin = resolutionUtil.px2dp2pxWidth(14.4f);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) episodeItemName.getLayoutParams();
            layoutParams.height = resolutionUtil.px2dp2pxWidth(77.76f);

            // cover image fills the card above the title row
            coverWidth = lp.width;
            // Subtracting the title row height leaves the cover area: a card scaled to 300 high
            // with a 78 high title row gives the cover 222.
            coverHeight = lp.height - layoutParams.height;

            // lp is reused for the label only after the cover size has been read from it, so this
            // order has to stay.
            lp = (FrameLayout.LayoutParams) labelImage.getLayoutParams();
            lp.topMargin = resolutionUtil.px2dp2pxHeight(12f);
            lp.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);
            labelImage.setType(LabelTypeView.TYPE_VIDEO_FREE);
            // The label starts hidden, and onBindViewHolder never changes its visibility.
            labelImage.setVisibility(View.GONE);
        }
    }

    public void setOnSearchResultListener(OnSearchResultListener listener){
        this.resultListener = listener;
    }
}
