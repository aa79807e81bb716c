/*
 * Binds SssIpDetailsEntity.TopicListBean.DramaDTOSBeanXX items into a RecyclerView grid through
 * BaseQuickAdapter. During binding, each item is given the adapter's topName and customId, so the
 * object passed to the click listener carries them. bindDrama also sizes the card through
 * ResolutionUtil, hides the content block for a null cover, formats the play count (ten-thousand
 * units from 10000 up), chooses the title by language and sets the corner label. setVipEnabled
 * rebinds all rows, and recycled holders have their cover image cleared.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.video.SssIpDetailsEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class SubjectSssAdapterForTop extends BaseQuickAdapter<SssIpDetailsEntity.TopicListBean.DramaDTOSBeanXX, BaseViewHolder> {
    private TopEpisodeClickListener listener;
    private int customId;
    private String topName;

    private ResolutionUtil resolutionUtil;
    private boolean vipEnabled; //是否开启VIP标识
    private boolean locked;


    public interface TopEpisodeClickListener {
        void onItemClick(SssIpDetailsEntity.TopicListBean.DramaDTOSBeanXX dramaDTOSBeanXX, int position);
    }

    /**
     * customId and topName are stored once and stamped onto every item as it is bound.
     */
    public SubjectSssAdapterForTop(int layoutResId, @Nullable List<SssIpDetailsEntity.TopicListBean.DramaDTOSBeanXX> data, int customId, boolean vipEnabled, boolean locked,String topName) {
        super(layoutResId, data);
        this.customId = customId;
        this.vipEnabled = vipEnabled;
        this.locked = locked;
        this.topName = topName;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    /**
     * notifyDataSetChanged makes all visible rows re-run the label rule with the new flag.
     */
    public void setVipEnabled( boolean vipEnabled ) {
        this.vipEnabled = vipEnabled;
        notifyDataSetChanged();
    }


    @Override
    protected void convert( BaseViewHolder helper, SssIpDetailsEntity.TopicListBean.DramaDTOSBeanXX item ) {
        bindDrama(helper, item);
    }

    @Override
    public void onViewRecycled( @NonNull BaseViewHolder holder ) {
        // The base recycle step is called from inside clearImage.
        clearImage(holder);
    }

    protected void bindDrama( final BaseViewHolder holder, final SssIpDetailsEntity.TopicListBean.DramaDTOSBeanXX drama ) {
        RelativeLayout rlContent = holder.getView(R.id.rl_content);
        ViewGroup.LayoutParams rlLayoutParams = rlContent.getLayoutParams();
        rlLayoutParams.height = resolutionUtil.px2dp2pxHeight(346);
        CardView cardView = holder.getView(R.id.episode_item_parent);
        RelativeLayout.LayoutParams layoutPr = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        layoutPr.width = resolutionUtil.px2dp2pxWidth(444);
        layoutPr.height = resolutionUtil.px2dp2pxHeight(250);

        TextView nameText = holder.getView(R.id.episode_item_name);
        nameText.setTextSize(resolutionUtil.px2sp2px(34.56f));
        TextView playCountText = holder.getView(R.id.tv_playcount);
        playCountText.setTextSize(resolutionUtil.px2sp2px(28.8f));
        // Writing into the item here means an item gets topName and customId only once it has been
        // bound. The click handler passes this same object, so any clicked item has them.
        drama.setTopName(topName);
        drama.setCuntomId(customId);

        // A missing cover hides the block but binding continues. VISIBLE is set again in the other
        // branch, because recycled holders may still be hidden from an earlier item.
        if(drama.getCoverUrl() == null){
            holder.getView(R.id.rl_content).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.rl_content).setVisibility(View.VISIBLE);
        }

        ImageLoadView imageView = holder.getView(R.id.episode_item_image);
        imageView.setPlayEpisodeImg(mContext, drama.getCoverUrl(),resolutionUtil.px2dp2pxWidth(308),resolutionUtil.px2dp2pxHeight(174));

        // Counts of 10000 or more go through formatPlayCount, for example 10000 gives "1万次播放".
        // Smaller counts print in full before "次播放".
        if (drama.getPlayCount() >= 10000) {
            holder.setText(R.id.tv_playcount, formatPlayCount(drama.getPlayCount()) + "万次播放");
        } else {
            holder.setText(R.id.tv_playcount, drama.getPlayCount() + "次播放");
        }

        // lang 2 picks the English title; any other value picks getTitle.
        if (drama.getLang() == 2) {
            holder.setText(R.id.episode_item_name, drama.getEnTitle());
        } else {
            holder.setText(R.id.episode_item_name, drama.getTitle());
        }

        // The label is reset to type 5 and GONE on each bind. If VIP marking is on and paid is 2,
        // it shows the VIP tag text. Otherwise, newType 1 switches it to type 3 and shows it.
        LabelTypeView labelTypeView = holder.getView(R.id.label_image);
        labelTypeView.setType(5);
        labelTypeView.setVisibility(View.GONE);

        // 标识显示规则
        if (vipEnabled && drama.getPaid() == 2) {
            //已开启VIP标识显示，并且是VIP剧集
            labelTypeView.setVisibility(View.VISIBLE);
            labelTypeView.setText(drama.getVipTag());
        } else {
            labelTypeView.setVisibility(View.GONE);
            //判断new标签
            if (drama.getNewType() == 1) {
                labelTypeView.setType(3);
                labelTypeView.setVisibility(View.VISIBLE);
            } else {
                labelTypeView.setVisibility(View.GONE);
            }
        }
        RelativeLayout.LayoutParams textViewLp = (RelativeLayout.LayoutParams) labelTypeView.getLayoutParams();
        textViewLp.topMargin = resolutionUtil.px2dp2pxHeight(8.64f);
        holder.getView(R.id.episode_item_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read on click, so it reflects list changes after binding
                // and is -1 if the holder is unbound.
                listener.onItemClick(drama, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Integer division gives the whole ten-thousands; the thousands digit, truncated, is the only
     * decimal. For 234567 the result is "23.4". For 230999 it is "23".
     */
    private String formatPlayCount( int playCount ) {
        int count = playCount % 10000 / 1000;
        if(count == 0){
            return playCount / 10000 + "";
        }
        String suffix = count + "";
        return playCount / 10000 + "." +suffix ;
    }



    public void setListener( TopEpisodeClickListener listener ) {
        this.listener = listener;
    }

    /**
     * Calls the base onViewRecycled first, then clears the cover image if the row has that view.
     */
    public void clearImage(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getView(R.id.episode_item_image) != null) {
            ((ImageLoadView) holder.getView(R.id.episode_item_image)).clear(mContext);
        }
    }
}
