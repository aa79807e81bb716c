/*
 * Builds the subject detail screen as a vertical list: row 0 is a header with description text and
 * an optional image, and each later row is a season holding its own horizontal episode list.
 * setIpDetail supplies the data and refreshes. Each season row gets a fresh
 * SubjectEpisodeListAdapter, or a SubjectDetailBookAdapter for video type 4, and their item clicks
 * go to the EpisodeClickListener set by setListener. The TopHolder constructor computes the header
 * image size that binding reads, and a season's scroll position kept on its SeasonEntity is
 * restored when the row is rebound.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.ScrollBindHelper;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.MyRecyclerOnScrollListener;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.client.phone.widget.play.VerticalSeekBar;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.SeasonEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class SubjectDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Both are null until setIpDetail runs; seasons is the list taken from ipDetail, indexed as
     * adapter position minus one.
     */
    private IpDetailEntity ipDetail;
    private List<SeasonEntity> seasons;
    private boolean editMode;
    private final ResolutionUtil resolutionUtil;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_SEASON = 2;
    /**
     * Pixel size for the header image, set by the TopHolder constructor; onBindViewHolder reads
     * them, which works because a holder is created before it is bound.
     */
    private int headImageWidth;
    private int headImageHeight;
    private EpisodeClickListener listener;

    public interface EpisodeClickListener {
        void onEpisodeClick(EpisodeEntity episodeEntity);

        /**
         * Fired by the regular episode lists with the episode and its index in the season; the
         * book list uses onEpisodeClick instead.
         */
        void onEpisodePositionClick(EpisodeEntity episodeEntity, int position);
    }

    public void setListener(EpisodeClickListener listener) {
        this.listener = listener;
    }

    public SubjectDetailAdapter(Context context, boolean editMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        this.editMode = editMode;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_HEADER gets a season row, matching getItemViewType, which
        // returns only these two types.
        if (viewType == TYPE_HEADER) {
            View inflate = inflater.inflate(R.layout.subject_extend_header, parent, false);
            return new TopHolder(inflate);
        } else {
            View inflate = inflater.inflate(R.layout.module_activity_subject_detail_item, parent, false);
            return new MyViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int holderPosition) {
        if (getItemViewType(holderPosition) == TYPE_HEADER) {
            TopHolder topHolder = (TopHolder) holder;
            topHolder.topIpDesc.setText(ipDetail.getDescp());
            String descpImg = ipDetail.getDescpImg();
            // An empty or null image URL hides the image with GONE, so it takes no layout space.
            if (TextUtils.isEmpty(descpImg)) {
                topHolder.ipHeadImage.setVisibility(View.GONE);
            } else {
                topHolder.ipHeadImage.setVisibility(View.VISIBLE);
                topHolder.ipHeadImage.setFitCenterImg(context, descpImg, headImageWidth, headImageHeight);
            }
        } else {
            // Skips the header row: holder position 1 maps to season index 0, and position 3 maps
            // to index 2.
            final int position = holderPosition - 1;

            final MyViewHolder myHolder = (MyViewHolder) holder;
            final SeasonEntity seasonEntity = seasons.get(position);
            final List<EpisodeEntity> episodeEntities = seasonEntity.getDramaDTOS();
            GridLayoutManager layoutManager;
            // A count of 2 means the header plus exactly one season, which hides its name and lays
            // episodes out in two horizontal rows; with several seasons each list uses one row
            // under a visible name.
            if (getItemCount() == 2) {
                myHolder.seasonName.setVisibility(View.GONE);
                layoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false);
                myHolder.seasonList.setLayoutManager(layoutManager);
                // A decoration is added only when the list has none yet, so rebinding a recycled
                // holder does not stack spacing.
                if (myHolder.seasonList.getItemDecorationCount() == 0 || myHolder.seasonList.getItemDecorationAt(0) == null) {
                    myHolder.seasonList.addItemDecoration(new EpisodeItemDecoration(resolutionUtil.px2dp2pxWidth(43.2f), 2));
                }
            } else {
                myHolder.seasonName.setVisibility(View.VISIBLE);
                layoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false);
                myHolder.seasonList.setLayoutManager(layoutManager);
                if (myHolder.seasonList.getItemDecorationCount() == 0 || myHolder.seasonList.getItemDecorationAt(0) == null) {
                    myHolder.seasonList.addItemDecoration(new EpisodeItemDecoration(resolutionUtil.px2dp2pxWidth(43.2f), 1));
                }
            }
            // video type 4 is shown as a picture book list
            if (seasonEntity.getVideoType() != 4) {
                // Notes, when present, are appended to the name, e.g. name Season 1 with notes
                // Part A shows as Season 1 - Part A.
                if (TextUtils.isEmpty(seasonEntity.getNotes())) {
                    myHolder.seasonName.setText(seasonEntity.getName());
                } else {
                    myHolder.seasonName.setText(String.format("%s - %s", seasonEntity.getName(), seasonEntity.getNotes()));
                }

                // A new child adapter is built on every bind, so it takes the editMode value
                // current at that bind.
                final SubjectEpisodeListAdapter adapter = new SubjectEpisodeListAdapter(context, editMode, false);
                myHolder.seasonList.setAdapter(adapter);
                adapter.setEpisodesWithOptions(episodeEntities, true, false, ipDetail.getNewType() == 2);
                adapter.setListener(new SubjectEpisodeListAdapter.ItemActionListener() {
                    @Override
                    public void onItemClick(int episodePosition) {
                        if (listener != null) {
                            // episodeEntities is the same list handed to the child adapter, so the
                            // reported index picks out the clicked episode.
                            listener.onEpisodePositionClick(episodeEntities.get(episodePosition), episodePosition);
                        }
                    }

                    @Override
                    public void onMoreClick() {

                    }
                });
            } else {
                // Book seasons use a fixed header text instead of the season name and notes.
                myHolder.seasonName.setText("全部绘本");
                SubjectDetailBookAdapter listAdapter = new SubjectDetailBookAdapter(context);
                myHolder.seasonList.setAdapter(listAdapter);
                listAdapter.setEpisodes(episodeEntities);
                listAdapter.setOnItemClickListener(new onItemClickListener() {
                    @Override
                    public void onItemClick(int episodePosition) {
                        if (listener != null) {
                            listener.onEpisodeClick(episodeEntities.get(episodePosition));
                        }
                    }
                });
            }

            // A saved positive offset moves the new layout manager back to the stored position and
            // offset; a zero offset skips the jump.
            if (seasonEntity.scrollOffset > 0) {
                layoutManager.scrollToPositionWithOffset(seasonEntity.scrollPosition, seasonEntity.scrollOffset);
            }

            // Old scroll listeners are cleared first, because otherwise a recycled holder would
            // keep the listener built for the previous season's entity as well.
            myHolder.seasonList.clearOnScrollListeners();
            myHolder.seasonList.addOnScrollListener(new MyRecyclerOnScrollListener(seasonEntity, layoutManager));
        }
    }

    @Override
    public int getItemCount() {
        // Gives no rows until setIpDetail runs, and only the header when there is no season list;
        // e.g. three seasons give four rows.
        if (ipDetail == null) {
            return 0;
        }
        return seasons == null ? 1 : 1 + seasons.size();
    }

    public void setIpDetail(IpDetailEntity ipDetail) {
        // ipDetail must be non-null, because its season list is read right away; the full refresh
        // rebinds the header and every season row.
        this.ipDetail = ipDetail;
        this.seasons = ipDetail.getSeasonDTOS();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a season.
        return position == 0 ? TYPE_HEADER : TYPE_SEASON;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.season_name)
        TextView seasonName;
        @BindView(R.id.season_list)
        RecyclerView seasonList;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Text size and top margin are scaled once per holder, not per bind; the cast requires
            // the list's parent in the item layout to be a RelativeLayout.
            seasonName.setTextSize(resolutionUtil.px2sp2px(43.2f));
            RelativeLayout.LayoutParams seasonListParam = (RelativeLayout.LayoutParams) seasonList.getLayoutParams();
            seasonListParam.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        }
    }

    public class TopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ip_head_image)
        ImageLoadView ipHeadImage;
        @BindView(R.id.top_ip_desc)
        TextView topIpDesc;
        @BindView(R.id.vertical_seek_bar)
        VerticalSeekBar seekBar;
        @BindView(R.id.top_view)
        LinearLayout topView;
        @BindView(R.id.top_desc_scrollview)
        NestedScrollView topDescScrollview;

        TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) topView.getLayoutParams();
            // These are adapter fields, so each new TopHolder rewrites the shared header image
            // size used by onBindViewHolder.
            headImageWidth = resolutionUtil.px2dp2pxWidth(155.52f);
            headImageHeight = resolutionUtil.px2dp2pxHeight(115.2f);

            LinearLayout.LayoutParams seekBarParam = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
            seekBarParam.rightMargin = resolutionUtil.px2dp2pxWidth(244.8f);
            seekBarParam.height = resolutionUtil.px2dp2pxHeight(180f);

            LinearLayout.LayoutParams descScrollParam = (LinearLayout.LayoutParams) topDescScrollview.getLayoutParams();
            descScrollParam.rightMargin = resolutionUtil.px2dp2pxWidth(35f);
            descScrollParam.height = headImageHeight;

            topIpDesc.setTextSize(resolutionUtil.px2sp2px(37.44f));
            LinearLayout.LayoutParams ip_head_image_param = (LinearLayout.LayoutParams) ipHeadImage.getLayoutParams();
            ip_head_image_param.width = headImageWidth;
            ip_head_image_param.height = headImageHeight;
            ip_head_image_param.rightMargin = resolutionUtil.px2dp2pxWidth(28.8f);

            // The line count is only known after layout, so it is read just before the first draw;
            // the listener removes itself so that it runs once per holder.
            topIpDesc.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    topIpDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = topIpDesc.getLineCount();
                    // More than two lines enables the scroll bar and shows the seek bar; the seek
                    // bar starts at its maximum, and that value is kept as a tag for
                    // restoreSeekBarProgress.
                    topDescScrollview.setVerticalScrollBarEnabled(lineCount > 2);
                    seekBar.setVisibility(lineCount > 2 ? View.VISIBLE : View.INVISIBLE);
                    seekBar.setProgress(seekBar.getMax());
                    seekBar.setTag(seekBar.getMax());
                    return false;
                }
            });

            ScrollBindHelper.bind(seekBar, topDescScrollview);
        }

        /**
         * Resets the seek bar to the value saved in onPreDraw; before that first draw the tag is
         * null and nothing changes.
         */
        public void restoreSeekBarProgress() {
            if (seekBar.getTag() != null) {
                seekBar.setProgress((Integer) seekBar.getTag());
            }
        }

        /**
         * x and y must be screen coordinates, since both rectangles come from getLocationOnScreen,
         * and edges count as inside. Because && binds tighter than ||, a point in either the
         * description scroll view or the seek bar returns true; e.g. a scroll view at (100, 200)
         * measuring 300 by 150 accepts x from 100 to 400 and y from 200 to 350.
         */
        public boolean isTouchInsideContent(float x, float y) {
            int[] scrollLocation = new int[2];
            int[] seekBarLocation = new int[2];
            topDescScrollview.getLocationOnScreen(scrollLocation);
            int width = topDescScrollview.getMeasuredWidth();
            int height = topDescScrollview.getMeasuredHeight();
            seekBar.getLocationOnScreen(seekBarLocation);
            int seekBarWidth = seekBar.getMeasuredWidth();
            int seekBarHeight = seekBar.getMeasuredHeight();
            return x >= scrollLocation[0] && x <= scrollLocation[0] + width &&
                    y >= scrollLocation[1] && y <= scrollLocation[1] + height ||
                    (x >= seekBarLocation[0] && x <= seekBarLocation[0] + seekBarWidth &&
                            y >= seekBarLocation[1] && y <= seekBarLocation[1] + seekBarHeight);
        }
    }
}
