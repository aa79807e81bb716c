/*
 * Feeds a RecyclerView with one header row that shows a cover image, followed by one row per
 * episode, so position 0 is the header and position n shows episode n-1. Both holders size their
 * child views from fixed pixel values scaled by the resolution helper. The episode holder also
 * stores the scaled image width and height in adapter fields that binding later reads. Binding
 * picks each episode's label from the login token, trial mode and the episode's paid and labels
 * values. A click on an episode row reports its adapter position to the registered listener.
 */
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
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.MyRatingBar;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class SingEpisodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Stays null until setEpisodes is called, and while it is null the adapter reports no rows at
     * all, not even the header.
     */
    private List<SingEpisodeEntity> episodes;
    private Context context;
    private final LayoutInflater inflater;
    private boolean trialMode;
    private onItemClickListener itemClickListener;
    /**
     * Written by every MyViewHolder constructor, which always runs before any episode row is
     * bound, and passed to the image loader as the target size.
     */
    private int itemWidth;
    private int itemHeight;
    private final ResolutionUtil resolutionUtil;
    private final int cornerRadius;
    private String imageUrl;

    public SingEpisodeListAdapter(Context context, boolean trialMode,String imageUrl) {

        this.context = context;
        this.trialMode = trialMode;
        this.imageUrl = imageUrl;
        // The inflater and resolution helper come from the application instance rather than the
        // given context. That context is used only for image loading and the token lookup.
        inflater = LayoutInflater.from(ZalneNiaApplication.getInstance());
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        cornerRadius = resolutionUtil.px2dp2pxWidth(23.04f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns 0 only for position 0, so every other view type builds an
        // episode row.
        if (viewType == 0) {

            View view = inflater.inflate(R.layout.headview_iplist_sing, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view =
                    inflater.inflate(R.layout.module_activity_sing_list_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {

            // The adapter position is shifted by one to skip the header. The check only matters if
            // an episode holder is ever bound at position 0, and in that case it is left unbound.
            int localPosition = position - 1;
            if (localPosition >= 0) {
                SingEpisodeEntity episodeEntity = episodes.get(localPosition);
                MyViewHolder myHolder = ((MyViewHolder) holder);
                myHolder.episodeItemImage.setCommonCornersImg(context, episodeEntity.getCoverUrl(), cornerRadius, itemWidth, itemHeight);
                myHolder.episodeItemName.setText(episodeEntity.getName());
                myHolder.tvDuration.setText(episodeEntity.getDuration());
                // A null description is shown as empty text, so a recycled row does not keep the
                // previous episode's description.
                if (episodeEntity.getDescp() != null) {
                    myHolder.episodeItemStu.setText(episodeEntity.getDescp());
                } else {
                    myHolder.episodeItemStu.setText("");
                }

                // 判断是否登陆  如果已经登陆  则判断试看模式  否则  看是否是vip节目  决定要不要显示vip标签
                if (!TextUtils.isEmpty(TokenConfig.getInstance(context.getApplicationContext()).getToken())) {

                    // 判断是否是试看模式
                    if (!trialMode) { // 不是试看模式
                        if (episodeEntity.getLabels() == 2) {  // vip模式
                            // Every branch sets the label's visibility explicitly because holders
                            // are recycled. Without that, a label left visible by an earlier
                            // episode would stay on screen.
                            myHolder.labelImage.setType(3);
                            myHolder.labelImage.setVisibility(View.VISIBLE);
                        } else {
                            myHolder.labelImage.setVisibility(View.GONE);
                        }
                    } else { // 是试看模式
                        // In trial mode the paid check is tested first. For example, an episode
                        // with paid 2 and labels 2 shows type 5 with the trial text, not the type
                        // 3 label.
                        if (episodeEntity.getPaid() == 2) {  // 试看
                            myHolder.labelImage.setVisibility(View.VISIBLE);
                            myHolder.labelImage.setType(5);
                            myHolder.labelImage.setText("试录");
                        } else if (episodeEntity.getLabels() == 2) {  // vip模式 非试看
                            myHolder.labelImage.setType(3);
                            myHolder.labelImage.setVisibility(View.VISIBLE);

                        } else { // 非试看 非vip模式
                            myHolder.labelImage.setVisibility(View.GONE);
                        }
                    }
                } else {  // 未登陆用户 判断是否为试看
                    if (episodeEntity.getPaid() == 2) { // 试看
                        myHolder.labelImage.setVisibility(View.VISIBLE);
                        myHolder.labelImage.setType(5);
                        myHolder.labelImage.setText("试录");
                    } else {
                        myHolder.labelImage.setVisibility(View.GONE);
                    }
                }
                // The tag holds the adapter position including the header, so the first episode
                // reports 1. A listener that indexes the episode list has to subtract one.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(this);
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder mHolder = (HeaderViewHolder) holder;
            // The header image is requested at its own scaled size, which is separate from the
            // layout size set in HeaderViewHolder.
            mHolder.gitSingListItem.setPlayEpisodeImg(context, imageUrl, resolutionUtil.px2dp2pxWidth(766.08f), resolutionUtil.px2dp2pxHeight(629.12f));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the episodes plus the header, so five episodes give six rows. An empty list gives
        // one row, the header alone.
        return episodes == null ? 0 : episodes.size() + 1;
    }

    public void setEpisodes(List<SingEpisodeEntity> episodes) {
        this.episodes = episodes;
        // A full refresh rebinds the header and every episode row against the new list.
        notifyDataSetChanged();
    }

    /**
     * 清除当前数据
     */
    public void clearEpisodes() {
        // Setting the list to null drops the row count to zero, so the header disappears as well.
        this.episodes = null;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (null != itemClickListener) {
            // The cast relies on the Integer tag set in onBindViewHolder. Only episode rows get
            // this listener, so the header never reaches this method.
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public void setTrialMode(boolean trialMode) {
        this.trialMode = trialMode;
        // Trial mode changes which label every row shows, so all rows are rebound.
        notifyDataSetChanged();
    }

    /**
     * item 点击监听事件
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the view's layout params with a fresh RecyclerView params object, so any margins
     * the view had are lost. When shown, the view gets full width and content height. When hidden,
     * it becomes 0 by 0 and GONE, so it takes up no space.
     */
    public void setItemVisibility(boolean visibility, View view) {
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        if (visibility) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            param.height = 0;
            param.width = 0;
            view.setVisibility(View.GONE);
        }
        view.setLayoutParams(param);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;
        @BindView(R.id.episode_item_stu)
        TextView episodeItemStu;
        @BindView(R.id.class_title)
        TextView classTitle;
        @BindView(R.id.ratingBar)
        MyRatingBar ratingBar;
        @BindView(R.id.class_view)
        RelativeLayout classView;
        @BindView(R.id.item_root_layout)
        RelativeLayout itemRootLayout;
        @BindView(R.id.cartoon_item_delete_btn)
        ImageView cartoonItemDeleteBtn;
        @BindView(R.id.image_parent)
        FrameLayout imageParent;
        @BindView(R.id.cartoon_item_shadow)
        FrameLayout cartoonItemShadow;
        @BindView(R.id.shadow_view)
        View shadowView;
        @BindView(R.id.tv_duration)
        TextView tvDuration;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Every holder computes the same values, so each write to these shared adapter fields
            // repeats the earlier ones.
            itemWidth = resolutionUtil.px2dp2pxWidth(766.08f);
            itemHeight = resolutionUtil.px2dp2pxHeight(429.12f);
            // These casts depend on the row layout's parents: the root row must sit in a
            // FrameLayout and the other views in RelativeLayouts, or creating the holder throws
            // ClassCastException.
            FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) itemRootLayout.getLayoutParams();
            rootParams.width = itemWidth;

            RelativeLayout.LayoutParams imageParentParams = (RelativeLayout.LayoutParams) imageParent.getLayoutParams();
            imageParentParams.width = itemWidth;
            imageParentParams.height = itemHeight;
            imageParentParams.bottomMargin = resolutionUtil.px2dp2pxHeight(28.0f);

            RelativeLayout.LayoutParams classParams = (RelativeLayout.LayoutParams) classView.getLayoutParams();
            classParams.topMargin = resolutionUtil.px2dp2pxHeight(25f);

            RelativeLayout.LayoutParams ratingBarParams = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
            ratingBarParams.leftMargin = resolutionUtil.px2dp2pxWidth(30f);

            RelativeLayout.LayoutParams episodeNameParams = (RelativeLayout.LayoutParams) episodeItemName.getLayoutParams();
            episodeNameParams.topMargin = resolutionUtil.px2dp2pxHeight(10f);

            RelativeLayout.LayoutParams episodeStuParams = (RelativeLayout.LayoutParams) episodeItemStu.getLayoutParams();
            episodeStuParams.topMargin = resolutionUtil.px2dp2pxHeight(6f);

            ratingBar.setStarImageSize(resolutionUtil.px2dp2pxWidth(43.2f));
            ratingBar.setStarPadding(resolutionUtil.px2dp2pxWidth(14.4f));

            episodeItemName.setTextSize(resolutionUtil.px2sp2px(48.0f));
            episodeItemStu.setTextSize(resolutionUtil.px2sp2px(36.0000f));
            classTitle.setTextSize(resolutionUtil.px2sp2px(37.44f));

            RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) labelImage.getLayoutParams();
            labelParams.rightMargin = resolutionUtil.px2dp2pxWidth(34.56f);

            // The label starts hidden and binding decides whether to show it. The class view is
            // hidden here and binding never shows it.
            labelImage.setType(5);
            labelImage.setVisibility(View.GONE);
            classView.setVisibility(View.GONE);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.git_sing_list_item)
        ImageLoadView gitSingListItem;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gitSingListItem.getLayoutParams();
            params.width = resolutionUtil.px2dp2pxWidth(648f);
            params.height = resolutionUtil.px2dp2pxHeight(492f);
            params.topMargin = resolutionUtil.px2dp2pxHeight(50f);
            // Only an empty url hides the header image. A null url leaves the image visible.
            if (imageUrl != null && imageUrl.equals("")) {
                gitSingListItem.setVisibility(View.GONE);
            }
        }
    }

    //使用Header的，必须重写方法
    @Override
    public int getItemViewType(int position) {
        // This split must agree with the one-row offset in onBindViewHolder and the extra row
        // counted in getItemCount.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }

    }
}
