/*
 * Binds EpisodeEntity items into a RecyclerView grid through BaseQuickAdapter: convert hands each
 * item to bindEpisode, which sizes the card via ResolutionUtil, loads the cover, picks the title
 * by language and sets the corner label. Clicks on the cover go to the listener set by
 * setListener, along with the holder's current position. setVipEnabled rebinds every row so the
 * label rule is applied again. When a holder is recycled, its cover image is cleared so the old
 * picture is not shown.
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
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class SubjectNormalAdapter extends BaseQuickAdapter<EpisodeEntity, BaseViewHolder> {
    private NormalEpisodeClickListener listener;
    private List<EpisodeEntity> episodes; //剧集集合
    private ResolutionUtil resolutionUtil;
    private boolean vipEnabled; //是否开启VIP标识
    private boolean highlighted;

    public interface NormalEpisodeClickListener {
        void onItemClick(EpisodeEntity episodeEntity, int position);
    }

    /**
     * data goes to the base adapter and is also kept in episodes. ResolutionUtil is fetched from
     * the application instance, not from the item context.
     */
    public SubjectNormalAdapter(int layoutResId, @Nullable List<EpisodeEntity> data, boolean vipEnabled, boolean highlighted) {
        super(layoutResId, data);
        this.vipEnabled = vipEnabled;
        this.highlighted = highlighted;
        this.episodes = data;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each label is worked out again with the
     * new flag.
     */
    public void setVipEnabled( boolean vipEnabled ) {
        this.vipEnabled = vipEnabled;
        notifyDataSetChanged();
    }

    /**
     * setNewData makes this list the base adapter's data; episodes is kept pointing at the same
     * list.
     */
    public void setEpisodes( List<EpisodeEntity> episodes ) {
        this.episodes = episodes;
        setNewData(episodes);
    }


    @Override
    protected void convert( BaseViewHolder helper, EpisodeEntity item ) {
        bindEpisode(helper, item);
    }

    /**
     * The base recycle step runs inside clearImage, so it is not called a second time here.
     */
    @Override
    public void onViewRecycled( @NonNull BaseViewHolder holder ) {
        clearImage(holder);
    }

    protected void bindEpisode( final BaseViewHolder holder, final EpisodeEntity episodeEntity ) {
        // An item with no cover hides the whole content block and skips the rest of binding. The
        // views keep whatever a recycled holder last showed, but they stay hidden until a later
        // bind sets them VISIBLE again.
        if(episodeEntity.getCoverUrl() == null){
            holder.getView(R.id.rl_content).setVisibility(View.INVISIBLE);
            return ;
        }
        holder.getView(R.id.rl_content).setVisibility(View.VISIBLE);
        RelativeLayout rlContent = holder.getView(R.id.rl_content);
        ViewGroup.LayoutParams rlLayoutParams = rlContent.getLayoutParams();
        // Sizes are given as design values and turned into screen pixels by resolutionUtil. Height
        // and width are scaled separately.
        rlLayoutParams.height = resolutionUtil.px2dp2pxHeight(346);
        CardView cardView = holder.getView(R.id.episode_item_parent);
        RelativeLayout.LayoutParams layoutPr = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        layoutPr.width = resolutionUtil.px2dp2pxWidth(444);
        layoutPr.height = resolutionUtil.px2dp2pxHeight(250);

        TextView nameText = holder.getView(R.id.episode_item_name);
        nameText.setTextSize(resolutionUtil.px2sp2px(34.56f));
        TextView playCountText = holder.getView(R.id.tv_playcount);
        playCountText.setTextSize(resolutionUtil.px2sp2px(28.8f));

        ImageLoadView imageView = holder.getView(R.id.episode_item_image);
        imageView.setPlayEpisodeImg(mContext, episodeEntity.getCoverUrl(),resolutionUtil.px2dp2pxWidth(308),resolutionUtil.px2dp2pxHeight(174));

        // A lang of 2 shows getEnTitle; any other value, including 0, shows getTitle.
        if (episodeEntity.getLang() == 2) {
            holder.setText(R.id.episode_item_name, episodeEntity.getEnTitle());
        } else {
            holder.setText(R.id.episode_item_name, episodeEntity.getTitle());
        }

        // 默认隐藏
        holder.getView(R.id.iv_botton_video).setVisibility(View.INVISIBLE);
        // The label is reset to type 5 and hidden on every bind, because a recycled holder may
        // still show the last item's label. If VIP marking is on and paid is 2, it shows with
        // getVipTag text. Otherwise a newType of 1 switches it to type 3 and shows it. Any other
        // case leaves it hidden.
        LabelTypeView labelTypeView = holder.getView(R.id.label_image);
        labelTypeView.setType(5);
        labelTypeView.setVisibility(View.GONE);

        // 标识显示规则
        if (vipEnabled && episodeEntity.getPaid() == 2) {
            //已开启VIP标识显示，并且是VIP剧集
            labelTypeView.setVisibility(View.VISIBLE);
            labelTypeView.setText(episodeEntity.getVipTag());
        } else {
            labelTypeView.setVisibility(View.GONE);
            //判断new标签
            if (episodeEntity.getNewType() == 1) {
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
                // getAdapterPosition is read at click time, so it reflects moves since binding;
                // RecyclerView returns NO_POSITION (-1) when the holder is not bound.
                listener.onItemClick(episodeEntity, holder.getAdapterPosition());
            }
        });
    }

    public void setListener( NormalEpisodeClickListener listener ) {
        this.listener = listener;
    }

    /**
     * Runs the base recycle step first, then clears the cover image if the layout has one. Calling
     * it outside recycling also runs that base step.
     */
    public void clearImage(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getView(R.id.episode_item_image) != null) {
            ((ImageLoadView) holder.getView(R.id.episode_item_image)).clear(mContext);
        }
    }
}
