/*
 * Binds LevelListBean.DramaDTOSBean items into a RecyclerView grid through BaseQuickAdapter. The
 * customId and levelName given to the constructor are written into each bean as it is bound, so
 * the bean later passed to the click listener carries them. bindDrama also sizes the card with
 * ResolutionUtil, hides the content block when there is no cover, shows a play count (shortened to
 * ten-thousand units from 10000 up), picks the title by language and sets the corner label.
 * setVipEnabled rebinds all rows, and recycling clears the cover image.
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
import com.zalnenia.library.bean.video.LevelListBean;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class SubjectSssAdapterForLevel extends BaseQuickAdapter<LevelListBean.DramaDTOSBean, BaseViewHolder> {
    private LevelEpisodeClickListener listener;
    private int customId;
    private String levelName;
    private ResolutionUtil resolutionUtil;
    private boolean vipEnabled; //是否开启VIP标识
    private boolean locked;


    public interface LevelEpisodeClickListener {
        void onItemClick(LevelListBean.DramaDTOSBean dramaDTOSBean, int position);
    }

    /**
     * customId and levelName are fixed for the adapter's life and are copied onto each item during
     * binding.
     */
    public SubjectSssAdapterForLevel(int layoutResId, @Nullable List<LevelListBean.DramaDTOSBean> data, int customId, boolean vipEnabled, boolean locked,String levelName) {
        super(layoutResId, data);
        this.customId = customId;
        this.vipEnabled = vipEnabled;
        this.locked = locked;
        this.levelName = levelName;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    /**
     * notifyDataSetChanged makes every visible row run bindDrama again under the new flag.
     */
    public void setVipEnabled( boolean vipEnabled ) {
        this.vipEnabled = vipEnabled;
        notifyDataSetChanged();
    }


    @Override
    protected void convert( BaseViewHolder helper, LevelListBean.DramaDTOSBean item ) {
        bindDrama(helper, item);
    }

    @Override
    public void onViewRecycled( @NonNull BaseViewHolder holder ) {
        // clearImage runs the base recycle step itself.
        clearImage(holder);
    }

    protected void bindDrama( final BaseViewHolder holder, final LevelListBean.DramaDTOSBean dramaDTOSBeanXX ) {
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
        // The item is changed during binding, so only beans that have been bound at least once
        // carry customId and levelName. The click handler hands over this same bean, so a clicked
        // item always has them.
        dramaDTOSBeanXX.setCuntomId(customId);
        dramaDTOSBeanXX.setLevelName(levelName);

        // A null cover hides the content block but binding goes on, so recycled holders still get
        // fresh text and labels. The block is set VISIBLE again explicitly, because a reused
        // holder may have been hidden before.
        if(dramaDTOSBeanXX.getCoverUrl() == null){
            holder.getView(R.id.rl_content).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.rl_content).setVisibility(View.VISIBLE);
        }

        ImageLoadView imageView = holder.getView(R.id.episode_item_image);
        imageView.setPlayEpisodeImg(mContext, dramaDTOSBeanXX.getCoverUrl(),resolutionUtil.px2dp2pxWidth(308),resolutionUtil.px2dp2pxHeight(174));

        // From 10000 up, formatPlayCount is used, for example 45600 gives "4.5万次播放". Below that,
        // the raw count is shown with "次播放".
        if (dramaDTOSBeanXX.getPlayCount() >= 10000) {
            holder.setText(R.id.tv_playcount, formatPlayCount(dramaDTOSBeanXX.getPlayCount()) + "万次播放");
        } else {
            holder.setText(R.id.tv_playcount, dramaDTOSBeanXX.getPlayCount() + "次播放");
        }

        // lang 2 selects getEnTitle; every other value uses getTitle.
        if (dramaDTOSBeanXX.getLang() == 2) {
            holder.setText(R.id.episode_item_name, dramaDTOSBeanXX.getEnTitle());
        } else {
            holder.setText(R.id.episode_item_name, dramaDTOSBeanXX.getTitle());
        }

        // The label starts as type 5 and GONE to wipe any state a recycled holder has. If VIP
        // marking is on and paid is 2, it shows getVipTag. Otherwise, newType 1 shows it as type
        // 3.
        LabelTypeView labelTypeView = holder.getView(R.id.label_image);
        labelTypeView.setType(5);
        labelTypeView.setVisibility(View.GONE);

        // 标识显示规则
        if (vipEnabled && dramaDTOSBeanXX.getPaid() == 2) {
            //已开启VIP标识显示，并且是VIP剧集
            labelTypeView.setVisibility(View.VISIBLE);
            labelTypeView.setText(dramaDTOSBeanXX.getVipTag());
        } else {
            labelTypeView.setVisibility(View.GONE);
            //判断new标签
            if (dramaDTOSBeanXX.getNewType() == 1) {
                labelTypeView.setType(3);
                labelTypeView.setVisibility(View.VISIBLE);
            } else {
                labelTypeView.setVisibility(View.GONE);
            }
        }
        // The top margin is scaled like the other sizes. It is set on the existing layout params,
        // not on a new object.
        RelativeLayout.LayoutParams textViewLp = (RelativeLayout.LayoutParams) labelTypeView.getLayoutParams();
        textViewLp.topMargin = resolutionUtil.px2dp2pxHeight(8.64f);
        holder.getView(R.id.episode_item_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken at click time; RecyclerView gives -1 when the holder is no
                // longer bound.
                listener.onItemClick(dramaDTOSBeanXX, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Keeps one truncated decimal for the thousands digit. For 98765: 8765 / 1000 = 8, so "9.8".
     * For 50999 the digit is 0, so "5".
     */
    private String formatPlayCount( int playCount ) {
        int count = playCount % 10000 / 1000;
        if(count == 0){
            return playCount / 10000 + "";
        }
        String suffix = count + "";
        return playCount / 10000 + "." +suffix ;
    }



    public void setListener( LevelEpisodeClickListener listener ) {
        this.listener = listener;
    }

    /**
     * Runs the base recycle step, then clears the cover image when the view exists.
     */
    public void clearImage(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getView(R.id.episode_item_image) != null) {
            ((ImageLoadView) holder.getView(R.id.episode_item_image)).clear(mContext);
        }
    }
}
