/*
 * Drives the home page list, in which each HomeDataEntity in dataList becomes one "plate" row
 * holding a header and a nested grid RecyclerView. getItemViewType derives each row's type:
 * content type 2 means history, otherwise the type is 100 plus the model type. onCreateViewHolder
 * picks a holder and layout from that type. onBindViewHolder then builds a fresh child adapter,
 * layout manager and spacing decoration for the nested grid, and calls bindPlate to fill the
 * header. Holder constructors run initPlateStyle, which sizes the header views and stores
 * plateImageWidth/Height for bindPlate, so every bind depends on a prior create. Header and banner
 * clicks return to onClick, which reads the row position from a view tag and forwards the click to
 * HomeItemListener.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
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
import com.zalnenia.client.phone.utils.SpanUtils;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.widget.GridMixSpacingItemDecoration;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.MixGridSpacingItemDecoration;
import com.zalnenia.client.phone.widget.SpacingItemDecoration;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.TextUtil;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View
        .OnClickListener {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. A null list means zero rows, and setData or refreshFirstItem
     * replace it as a whole.
     */
    private List<HomeDataEntity> dataList;
    /**
     * May be null. It is handed to each child adapter at bind time and read by onClick at click
     * time.
     */
    private HomeItemListener listener;
    private Context context;
    /**
     * Also the content type value that marks a history row, so one constant serves both meanings
     * in getItemViewType.
     */
    private static final int TYPE_HISTORY = 2;

    /**
     * Grid view types are 100 plus the entity's model type, so model types 1 to 5 map to these
     * five. Example: model type 3 gives 103, which is TYPE_HOT_GRID.
     */
    private static final int TYPE_COMMON_GRID = 100 + 1;
    private static final int TYPE_VER_BANNER = 100 + 2;
    private static final int TYPE_HOT_GRID = 100 + 3;
    private static final int TYPE_BOOK_GRID = 100 + 4;
    private static final int TYPE_CLASSIFY_GRID = 100 + 5;

    /**
     * Written by initPlateStyle whenever a holder is created, and read by bindPlate to size the
     * logo image load.
     */
    public int plateImageWidth, plateImageHeight;
    /**
     * Written by the VerBannerViewHolder constructor and read when a banner row loads its image.
     */
    private int hotBannerWidth, hotBannerHeight;

    /**
     * The history grid is laid out for MAX_ITEMS / 2 = 4 items.
     */
    private static final int MAX_ITEMS = 8;
    private ResolutionUtil resolutionUtil;

    public HomeListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The resolution helper is built from the application instance, not the passed context, so
        // the scaling it applies does not depend on the activity.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    public void setData(List<HomeDataEntity> list) {
        this.dataList = list;
        // A full refresh, so every visible row is rebound against the new list.
        notifyDataSetChanged();
    }

    public void refreshFirstItem(List<HomeDataEntity> list) {
        this.dataList = list;
        // Swaps the whole list but only rebinds row 0. The other rows keep their current bindings
        // until they are rebound for another reason.
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            // History and common grid rows share one layout. They differ only in that
            // HistoryViewHolder configures its grid once, in its constructor.
            case TYPE_HISTORY:
                view = inflater.inflate(R.layout.module_activity_new_home_common_grid_style,
                        parent, false);
                viewHolder = new HistoryViewHolder(view);
                break;
            case TYPE_COMMON_GRID:
                view = inflater.inflate(R.layout.module_activity_new_home_common_grid_style,
                        parent, false);
                viewHolder = new CommonViewHolder(view);
                break;
            case TYPE_VER_BANNER:
                view = inflater.inflate(R.layout.module_activity_new_home_ver_banner_style,
                        parent, false);
                viewHolder = new VerBannerViewHolder(view);
                break;
            // Hot, book and classify rows reuse CommonViewHolder, and onBindViewHolder tells them
            // apart by view type.
            case TYPE_HOT_GRID:
            case TYPE_BOOK_GRID:
            case TYPE_CLASSIFY_GRID:
                view = inflater.inflate(R.layout.module_activity_new_home_common_grid_style,
                        parent, false);
                viewHolder = new CommonViewHolder(view);
                break;
            // No holder is made here for any view type other than those listed, including 0, which
            // getItemViewType returns for an empty list.
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 判断数据类型，分别进行数据设置

        if (dataList.get(position) == null) {
            // A null entry skips binding entirely, so a recycled holder keeps showing the previous
            // row's content.
            return;
        }

        holder.itemView.setTag(position);

        // Each branch re-runs getItemViewType on the same position to choose how the nested grid
        // is configured.
        if (getItemViewType(position) == TYPE_HISTORY) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            // 历史记录
            HomeHistoryListAdapter homeHistoryListAdapter = new HomeHistoryListAdapter(context);
            // A new child adapter is made on every bind, so nothing from a recycled row's adapter
            // carries over.
            historyViewHolder.homeCommonGrid.setAdapter(homeHistoryListAdapter);
            homeHistoryListAdapter.setOnItemClickListener(listener);

            bindPlate(historyViewHolder.plateLayoutId, historyViewHolder.plateLogo, historyViewHolder
                    .plateTitle, historyViewHolder.labelText, historyViewHolder.plateArrow,
                    position);

            // Items are handed over only when the list is non-empty. Otherwise the new adapter
            // stays empty.
            if (dataList.get(position).getRcmds() != null && dataList.get(position).getRcmds()
                    .size() > 0) {
                homeHistoryListAdapter.setItems(dataList.get(position).getRcmds());
            }
        } else if (getItemViewType(position) == TYPE_COMMON_GRID) {
            // Unlike the history holder, a common holder's grid is set up on every bind. The
            // layout manager is replaced each time, and its span count comes from the number of
            // subjects.
            final CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            // 包含混合型列表
            GridLayoutManager manager = new GridLayoutManager(context, SpanUtils
                    .getSpanCount(dataList.get(position).getSubs().size(), 2));
            commonViewHolder.homeCommonGrid.setLayoutManager(manager);
            commonViewHolder.homeCommonGrid.setHasFixedSize(true);

            // Removes the decoration added by an earlier bind so recycled holders don't stack
            // spacing. Only index 0 is removed, which relies on each bind adding at most one
            // decoration.
            if (commonViewHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonViewHolder.homeCommonGrid.removeItemDecorationAt(0);
            }

            // The mixed decoration takes the span count, a 57.6 and a 43.2 design-pixel spacing,
            // and the item count.
            commonViewHolder.homeCommonGrid.addItemDecoration(new MixGridSpacingItemDecoration
                    (SpanUtils.getSpanCount(dataList.get(position).getSubs().size(), 2), resolutionUtil
                            .px2dp2pxWidth(57.6f), resolutionUtil.px2dp2pxWidth(43.2f), dataList
                            .get(position).getSubs().size()));
            final HomeRecommendListAdapter recommendGridAdapter = new HomeRecommendListAdapter
                    (context);
            recommendGridAdapter.setEpisodeClickListener(listener);
            commonViewHolder.homeCommonGrid.setAdapter(recommendGridAdapter);
            // Disabling focus and nested scrolling keeps scroll gestures on the outer home list
            // rather than the inner grid.
            commonViewHolder.homeCommonGrid.setFocusable(false);
            commonViewHolder.homeCommonGrid.setNestedScrollingEnabled(false);

            // Child items whose view type is 1 span two columns and all others span one. Example:
            // with a span count of 2, a type-1 item fills a whole row. The position parameter here
            // shadows the outer one and indexes the child adapter.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    if (recommendGridAdapter.getItemViewType(position) == 1) {
                        return 2;
                    } else {
                        return 1;
                    }

                }
            });

            bindPlate(commonViewHolder.plateLayoutId, commonViewHolder.plateLogo,
                    commonViewHolder.plateTitle, commonViewHolder.labelText, commonViewHolder
                            .plateArrow, position);

            // The child adapter gets the whole entity, not just its subjects, and only when there
            // is at least one subject.
            if (dataList.get(position).getSubs() != null && dataList.get(position).getSubs()
                    .size() > 0) {
                recommendGridAdapter.setData(dataList.get(position));
            }
        } else if (getItemViewType(position) == TYPE_CLASSIFY_GRID) {
            // 推荐分类
            final CommonViewHolder commonViewHolder = (CommonViewHolder) holder;

            GridLayoutManager manager = new GridLayoutManager(context, SpanUtils
                    .getSpanCount(dataList.get(position).getSubs().size(), 2));
            commonViewHolder.homeCommonGrid.setLayoutManager(manager);
            commonViewHolder.homeCommonGrid.setHasFixedSize(true);

            if (commonViewHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonViewHolder.homeCommonGrid.removeItemDecorationAt(0);
            }

            // Classify rows use a single 43.2 design-pixel spacing, while book and hot rows pass
            // two spacings.
            commonViewHolder.homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration
                    (SpanUtils.getSpanCount(dataList.get(position).getSubs().size(), 2), resolutionUtil
                            .px2dp2pxWidth(43.2f), false));

            HomeClassifyListAdapter homeClassifyListAdapter = new HomeClassifyListAdapter(context);
            commonViewHolder.homeCommonGrid.setAdapter(homeClassifyListAdapter);
            commonViewHolder.homeCommonGrid.setFocusable(false);
            commonViewHolder.homeCommonGrid.setNestedScrollingEnabled(false);

            homeClassifyListAdapter.setClickListener(listener);

            bindPlate(commonViewHolder.plateLayoutId, commonViewHolder.plateLogo,
                    commonViewHolder.plateTitle, commonViewHolder.labelText, commonViewHolder
                            .plateArrow, position);

            if (dataList.get(position).getSubs() != null && dataList.get(position).getSubs()
                    .size() > 0) {
                homeClassifyListAdapter.setData(dataList.get(position));
            }
        } else if (getItemViewType(position) == TYPE_VER_BANNER) {
            // A banner row splits its subjects: the first goes to the large banner image, and the
            // rest go to a horizontal grid beside it.
            VerBannerViewHolder verBannerViewHolder = (VerBannerViewHolder) holder;
            // 竖版演播
            verBannerViewHolder.banner.setTag(R.id.banner, position);

            // Reads index 0 without a size check, so a banner row needs at least one subject.
            HomeDataEntity.subject subject = dataList.get(position).getSubs().get(0);
            // The image is requested at the size set on the banner container in the holder
            // constructor.
            verBannerViewHolder.banner.setPlayEpisodeImg
                    (context, subject.getSubModelImg(), hotBannerWidth, hotBannerHeight);

            // newType 1 shows the "new" label and 2 shows the "update" label. Any other value
            // falls back to the comma-split tag text, or to nothing, so the label image and tag
            // text are never both shown.
            if (subject.getNewType() == 1) {
                verBannerViewHolder.labelImage.setType(LabelTypeView.TYPE_VIDEO_NEW);
                verBannerViewHolder.labelImage.setVisibility(View.VISIBLE);
                verBannerViewHolder.labelBannerText.setVisibility(View.GONE);
            } else if (subject.getNewType() == 2) {
                verBannerViewHolder.labelImage.setType(LabelTypeView.TYPE_VIDEO_UPDATE);
                verBannerViewHolder.labelImage.setVisibility(View.VISIBLE);
                verBannerViewHolder.labelBannerText.setVisibility(View.GONE);
            } else {
                verBannerViewHolder.labelImage.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(subject.getModelTags())) {
                    verBannerViewHolder.labelBannerText.setVisibility(View.VISIBLE);
                    verBannerViewHolder.labelBannerText.setText(TextUtil.getStrBySplit(subject
                            .getModelTags(), ","));
                } else {
                    verBannerViewHolder.labelBannerText.setVisibility(View.GONE);
                }
            }

            verBannerViewHolder.homeHotGrid.setHasFixedSize(true);

            // The decoration is cleared here but re-added only when extra subjects exist. A
            // recycled row with only a banner therefore ends up with no grid spacing.
            if (verBannerViewHolder.homeHotGrid.getItemDecorationCount() != 0) {
                verBannerViewHolder.homeHotGrid.removeItemDecorationAt(0);
            }

            final HomeHotListAdapter hotListAdapter = new HomeHotListAdapter(context);
            verBannerViewHolder.homeHotGrid.setAdapter(hotListAdapter);
            verBannerViewHolder.homeHotGrid.setFocusable(false);
            verBannerViewHolder.homeHotGrid.setNestedScrollingEnabled(false);

            hotListAdapter.setClickListener(listener);

            // Counts the subjects after the banner and takes a view of them from index 1. Example:
            // 5 subjects give subSize 4 and indices 1 to 4, while 1 subject gives 0 and an empty
            // subList.
            int subSize = dataList.get(position).getSubs().size() - 1;
            List<HomeDataEntity.subject> subList = dataList.get(position).getSubs().subList(1,
                    dataList.get(position).getSubs().size());

            if (subSize > 0) {
                verBannerViewHolder.homeHotGrid.addItemDecoration(new SpacingItemDecoration
                        (SpanUtils.getSpanCount(subList.size(), 2), resolutionUtil.px2dp2pxWidth(57.6f),
                                resolutionUtil.px2dp2pxWidth(43.2f), false));

                // A horizontal grid with two rows, so items fill column by column.
                GridLayoutManager manager = new GridLayoutManager(context, 2, GridLayoutManager
                        .HORIZONTAL, false);
                verBannerViewHolder.homeHotGrid.setLayoutManager(manager);
                // Repeats the subSize > 0 test in terms of the full list size, so it holds
                // whenever this branch runs.
                if (dataList.get(position).getSubs() != null && dataList.get(position).getSubs()
                        .size() > 1) {

                    hotListAdapter.setData(dataList.get(position), subList);
                }
            } else {
                // With no extra subjects, the adapter gets a null entity and the empty list. The
                // grid keeps whatever layout manager it already had, which is none on a freshly
                // created holder.
                hotListAdapter.setData(null, subList);
            }

            bindPlate(verBannerViewHolder.plateLayoutId, verBannerViewHolder.plateLogo,
                    verBannerViewHolder.plateTitle, verBannerViewHolder.labelText, verBannerViewHolder
                            .plateArrow, position);

            // The click comes back to onClick, which finds the row through the R.id.banner tag set
            // above.
            verBannerViewHolder.banner.setOnClickListener(this);
        } else if (getItemViewType(position) == TYPE_BOOK_GRID) {
            // 推荐书籍
            final CommonViewHolder commonViewHolder = (CommonViewHolder) holder;

            GridLayoutManager manager = new GridLayoutManager(context, SpanUtils
                    .getSpanCount(dataList.get(position).getSubs().size(), 2));
            commonViewHolder.homeCommonGrid.setLayoutManager(manager);
            commonViewHolder.homeCommonGrid.setHasFixedSize(true);

            if (commonViewHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonViewHolder.homeCommonGrid.removeItemDecorationAt(0);
            }

            // Book rows use the same two-spacing grid decoration as hot rows.
            commonViewHolder.homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration
                    (SpanUtils.getSpanCount(dataList.get(position).getSubs().size(), 2), resolutionUtil
                            .px2dp2pxWidth(57.6f), resolutionUtil.px2dp2pxWidth(43.2f), false));

            HomeBookListAdapter homeBookListAdapter = new HomeBookListAdapter(context);
            commonViewHolder.homeCommonGrid.setAdapter(homeBookListAdapter);
            commonViewHolder.homeCommonGrid.setFocusable(false);
            commonViewHolder.homeCommonGrid.setNestedScrollingEnabled(false);

            homeBookListAdapter.setClickListener(listener);

            bindPlate(commonViewHolder.plateLayoutId, commonViewHolder.plateLogo,
                    commonViewHolder.plateTitle, commonViewHolder.labelText, commonViewHolder
                            .plateArrow, position);

            if (dataList.get(position).getSubs() != null && dataList.get(position).getSubs()
                    .size() > 0) {
                homeBookListAdapter.setData(dataList.get(position));
            }
        } else if (getItemViewType(position) == TYPE_HOT_GRID) {
            // Unlike a banner row, a hot grid row hands all its subjects to the hot adapter, with
            // none held back for a banner.
            final CommonViewHolder commonViewHolder = (CommonViewHolder) holder;

            GridLayoutManager manager = new GridLayoutManager(context, SpanUtils
                    .getSpanCount(dataList.get(position).getSubs().size(), 2));
            commonViewHolder.homeCommonGrid.setLayoutManager(manager);
            commonViewHolder.homeCommonGrid.setHasFixedSize(true);

            if (commonViewHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonViewHolder.homeCommonGrid.removeItemDecorationAt(0);
            }

            commonViewHolder.homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration
                    (SpanUtils.getSpanCount(dataList.get(position).getSubs().size(), 2), resolutionUtil
                            .px2dp2pxWidth(57.6f), resolutionUtil.px2dp2pxWidth(43.2f), false));

            HomeHotListAdapter hotListAdapter = new HomeHotListAdapter(context);
            commonViewHolder.homeCommonGrid.setAdapter(hotListAdapter);
            commonViewHolder.homeCommonGrid.setFocusable(false);
            commonViewHolder.homeCommonGrid.setNestedScrollingEnabled(false);

            hotListAdapter.setClickListener(listener);

            bindPlate(commonViewHolder.plateLayoutId, commonViewHolder.plateLogo,
                    commonViewHolder.plateTitle, commonViewHolder.labelText, commonViewHolder
                            .plateArrow, position);

            if (dataList.get(position).getSubs() != null && dataList.get(position).getSubs()
                    .size() > 0) {
                hotListAdapter.setData(dataList.get(position), dataList.get(position)
                        .getSubs());
            }
        }
    }

    /**
     * Content type 2 takes precedence over model type, so a history entry is a history row
     * whatever its model type.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList == null || dataList.size() == 0) {
            // Returns 0 for an empty list, and no holder case matches 0.
            return 0;
        }
        if (dataList.get(position).getContentType() == TYPE_HISTORY) {
            return TYPE_HISTORY;
        }

        // type的值：100+modelType
        return 100 + dataList.get(position).getModelType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs before setData.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Child adapters capture the listener when a row is bound. A listener set later reaches only
     * rows bound after the call, though onClick always reads the current one.
     */
    public void setListener(HomeItemListener listener) {
        this.listener = listener;
    }

    /**
     * This class calls onBannerClicked, onMoreClicked and onJumpRequested itself. The listener is
     * also handed to each child adapter.
     */
    public interface HomeItemListener {

        void onBannerClicked(HomeDataEntity homeDataEntity, HomeDataEntity.subject subject, int
                position);

        void onSectionClicked(int id);

        void onSubjectClicked(HomeDataEntity.subject subject, int comePosi);

        void onSubjectSelected(HomeDataEntity.subject subject, int comePosi);

        void onPositionClicked(int id, int lang);

        void onJumpRequested(int contentId);

        void onMoreClicked();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, header and banner clicks are ignored.
        if (listener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.plate_layout_id:
                // The position comes from the tag bindPlate stored. A "more" plate is checked
                // first, and only otherwise does content type 3 request a jump with the entity's
                // jump type.
                int pos = (int) v.getTag(R.id.plate_layout_id);

                if (PhoneUiHelper.isMorePlate(dataList.get(pos).getId())) {
                    listener.onMoreClicked();
                } else if (dataList.get(pos).getContentType() == 3) {
                    listener.onJumpRequested(dataList.get(pos).getJumpType());
                }

                break;
            case R.id.banner:
                // Always reports the first subject, the one shown in the banner, and passes 0 as
                // the position.
                int bannerPos = (int) v.getTag(R.id.banner);
                HomeDataEntity homeDataEntity = dataList.get(bannerPos);
                homeDataEntity.getSubs().get(0).getContentType();

                HomeDataEntity.subject subject = homeDataEntity.getSubs().get(0);

                if (listener != null) {
                    listener.onBannerClicked(homeDataEntity, subject, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Its grid gets a fixed layout manager and decoration once, here. Binding never replaces them,
     * so history rows always use the 4-item span setup. As an inner class, it reads context and
     * resolutionUtil from the adapter.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;
        @BindView(R.id.plate_logo)
        ImageLoadView plateLogo;
        @BindView(R.id.plate_title)
        TextView plateTitle;
        @BindView(R.id.label_text)
        TextView labelText;
        @BindView(R.id.plate_arrow)
        ImageView plateArrow;
        @BindView(R.id.home_common_grid)
        RecyclerView homeCommonGrid;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            initPlateStyle(plateLayoutId, plateTitleLayoutId, plateLogo, plateTitle, labelText,
                    plateArrow);
            GridLayoutManager manager = new GridLayoutManager(context, SpanUtils.getSpanCount
                    (MAX_ITEMS / 2, 2));
            homeCommonGrid.setLayoutManager(manager);
            homeCommonGrid.setHasFixedSize(true);
            homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration(SpanUtils.getSpanCount
                    (MAX_ITEMS / 2, 2), resolutionUtil
                    .px2dp2pxWidth(43.2f), false));
            homeCommonGrid.setFocusable(false);
            homeCommonGrid.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Only the header is styled here. The grid's layout manager, decoration and adapter are all
     * set per bind.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;
        @BindView(R.id.plate_logo)
        ImageLoadView plateLogo;
        @BindView(R.id.plate_title)
        TextView plateTitle;
        @BindView(R.id.label_text)
        TextView labelText;
        @BindView(R.id.plate_arrow)
        ImageView plateArrow;
        @BindView(R.id.home_common_grid)
        RecyclerView homeCommonGrid;

        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            initPlateStyle(plateLayoutId, plateTitleLayoutId, plateLogo, plateTitle, labelText,
                    plateArrow);
        }
    }

    /**
     * Besides the header, it holds the banner card, its label views and the horizontal grid for
     * the remaining subjects.
     */
    public class VerBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;
        @BindView(R.id.plate_logo)
        ImageLoadView plateLogo;
        @BindView(R.id.plate_title)
        TextView plateTitle;
        @BindView(R.id.plate_arrow)
        ImageView plateArrow;
        @BindView(R.id.label_text)
        TextView labelText;
        @BindView(R.id.hot_banner_parent)
        CardView hotBannerParent;
        @BindView(R.id.banner)
        ImageLoadView banner;
        @BindView(R.id.home_hot_grid)
        RecyclerView homeHotGrid;
        @BindView(R.id.label_banner_text)
        TextView labelBannerText;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;

        public VerBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            initPlateStyle(plateLayoutId, plateTitleLayoutId, plateLogo, plateTitle, labelText,
                    plateArrow);

            // The casts require each view's parent to be the layout type named. The params are
            // changed in place before the first layout pass, so no relayout is requested.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) hotBannerParent
                    .getLayoutParams();
            // Written to adapter-wide fields. Every banner holder computes the same values, which
            // the bind step then reads.
            hotBannerWidth = resolutionUtil.px2dp2pxWidth(552.96f);
            hotBannerHeight = resolutionUtil.px2dp2pxWidth(803.52f);
            params.width = hotBannerWidth;
            params.height = hotBannerHeight;

            FrameLayout.LayoutParams textViewParams = (FrameLayout.LayoutParams) labelBannerText
                    .getLayoutParams();
            textViewParams.height = resolutionUtil.px2dp2pxWidth(51.84f);
            textViewParams.topMargin = resolutionUtil.px2dp2pxWidth(8.64f);
            textViewParams.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);
            // Both labels start hidden, and the bind step shows at most one of them.
            labelBannerText.setVisibility(View.GONE);
            labelBannerText.setTextSize(resolutionUtil.px2sp2px(28.8f));

            FrameLayout.LayoutParams imageViewParams = (FrameLayout.LayoutParams) labelImage
                    .getLayoutParams();
            imageViewParams.topMargin = resolutionUtil.px2dp2pxHeight(8.64f);
            imageViewParams.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);
            labelImage.setVisibility(View.GONE);

            LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) homeHotGrid
                    .getLayoutParams();
            // Indents the hot grid by the same 57.6 design-pixel spacing its decoration uses.
            gridParams.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        }
    }

    /**
     * Converts fixed design-pixel sizes through resolutionUtil into header view dimensions. Each
     * cast assumes the parent layout type shown. It also stores the logo size in
     * plateImageWidth/Height for bindPlate, and hides the tag label until bindPlate decides
     * otherwise.
     */
    public void initPlateStyle(LinearLayout plateLayout, RelativeLayout plateTitleLayout,
                                ImageLoadView plateLogo, TextView plateTitle, TextView labelText,
                                ImageView plateArrow) {
        plateTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) plateLayout
                .getLayoutParams();
        params.height = resolutionUtil.px2dp2pxWidth(155.52f);
        params.bottomMargin = resolutionUtil.px2dp2pxWidth(43.2f);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) plateTitleLayout
                .getLayoutParams();
        layoutParams.bottomMargin = resolutionUtil.px2dp2pxWidth(5.76f);

        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) plateLogo
                .getLayoutParams();
        plateImageWidth = resolutionUtil.px2dp2pxWidth(145.8f);
        plateImageHeight = resolutionUtil.px2dp2pxWidth(155.52f);
        imageParams.width = plateImageWidth;
        imageParams.height = plateImageHeight;
        imageParams.rightMargin = resolutionUtil.px2dp2pxWidth(10f);

        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) labelText
                .getLayoutParams();
        textParams.height = resolutionUtil.px2dp2pxWidth(51.84f);
        textParams.leftMargin = resolutionUtil.px2dp2pxWidth(28.8f);
        labelText.setVisibility(View.GONE);
        labelText.setTextSize(resolutionUtil.px2sp2px(35f));

        RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) plateArrow
                .getLayoutParams();
        // The arrow is square, with width and height both set from one 69.12 value.
        arrowParams.height = arrowParams.width = resolutionUtil.px2dp2pxWidth(69.12f);
        arrowParams.rightMargin = resolutionUtil.px2dp2pxWidth(57.6f);
    }

    /**
     * Fills the shared header views of any holder type from the entity at position, and decides
     * whether the header is clickable.
     */
    public void bindPlate(LinearLayout plateLayout, ImageLoadView plateLogo,
                           TextView plateTitle, TextView labelText,
                           ImageView plateArrow, int position) {
        // An empty logo URL hides the logo instead of loading nothing.
        if (!TextUtils.isEmpty(dataList.get(position).getLogoImg())) {
            plateLogo.setFitCenterImg(context, dataList.get(position).getLogoImg(),
                    plateImageWidth, plateImageHeight);
            plateLogo.setVisibility(View.VISIBLE);
        } else {
            plateLogo.setVisibility(View.GONE);
        }

        // The title is set only when non-empty. Otherwise a recycled holder keeps the previous
        // row's title.
        if (!TextUtils.isEmpty(dataList.get(position).getName())) {
            plateTitle.setText(dataList.get(position).getName());
        }

        if (!TextUtils.isEmpty(dataList.get(position).getModelTags())) {
            labelText.setVisibility(View.VISIBLE);
            labelText.setText(TextUtil.getStrBySplit(dataList.get(position)
                    .getModelTags(), ","));
        } else {
            labelText.setVisibility(View.GONE);
        }

        // 符合条件的楼层显示“更多”箭头并响应点击
        if (PhoneUiHelper.isMorePlate(dataList.get(position).getId())
                || dataList.get(position).getModelType() + 100 == TYPE_CLASSIFY_GRID
                && dataList.get(position).getContentType() == 3) {
            // && binds tighter than ||, so the arrow shows for a "more" plate, or for a classify
            // plate (model type 5) with content type 3. Example: a hot grid row with content type
            // 3 that is not a "more" plate gets no arrow and no click.
            plateArrow.setVisibility(View.VISIBLE);
            // Stores the position under the layout's own id so onClick can find the row.
            plateLayout.setTag(R.id.plate_layout_id, position);
            plateLayout.setOnClickListener(this);
        } else {
            plateArrow.setVisibility(View.GONE);
            // Removes the listener and clickability a recycled holder may carry from an earlier
            // clickable row.
            plateLayout.setOnClickListener(null);
            plateLayout.setClickable(false);
        }
    }
}
