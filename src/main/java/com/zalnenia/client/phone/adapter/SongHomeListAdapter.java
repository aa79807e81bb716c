/*
 * Shows the home page as a vertical list of sections, one per HomeDataEntity, each with a header
 * and a nested RecyclerView of sub items. getItemViewType chooses a type from the entity's content
 * type, or else from 100 plus its model type. That type picks the holder class and decides how
 * onBindViewHolder fills the nested list. Scene and week-hot holders build their inner adapter
 * once; for common rows a new layout manager, decoration and adapter are set on every bind. Header
 * taps store the position in a view tag and reach HomeItemClickListener.onMoreClick through
 * onClick. setDataEntities must supply the list before rows can show.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zalnenia.client.phone.utils.SpanUtils;
import com.zalnenia.client.phone.widget.GridMixSpacingItemDecoration;
import com.zalnenia.client.phone.widget.LinearSpacingItemDecoration;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HomeItemClickListener;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.TextUtil;

import java.util.List;

public class SongHomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * Taken from the application instance, not the constructor's context, and used for every size
     * and margin set below.
     */
    private final ResolutionUtil resolutionUtil;
    /**
     * Computed once here and applied to every holder's logo in applyPlateLayoutParams. Both sizes
     * go through px2dp2pxWidth, so the height also follows the width conversion.
     */
    private final int cardWidth;
    private final int cardHeight;
    /**
     * Holds the caller's list itself, null until setDataEntities runs. Any later change to that
     * list needs a notify call before rows show it.
     */
    private List<HomeDataEntity> dataEntities;
    /**
     * Null until setItemClickListener is called; read at bind time by the inner adapters and at
     * click time by onClick.
     */
    private HomeItemClickListener itemClickListener;

    /**
     * Types 1, 3 and 4 are compared against getContentType. Types 103 and 105 can only come from
     * the 100-plus-model-type fallback, that is model types 3 and 5.
     */
    private static final int TYPE_SCENE = 1;
    private static final int TYPE_COMMON = 3;
    private static final int TYPE_WEEK_HOT = 4;
    private static final int TYPE_HOT = 103;
    private static final int TYPE_CLASSIFY = 105;

    /**
     * All layout sizes that do not depend on an entity are fixed here.
     */
    public SongHomeListAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        cardWidth = resolutionUtil.px2dp2pxWidth(145.8f);
        cardHeight = resolutionUtil.px2dp2pxWidth(155.52f);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;

        if (i == TYPE_SCENE) {
            View view = layoutInflater.inflate(R.layout.module_activity_new_home_common_grid_style, viewGroup, false);
            viewHolder = new SceneHolder(view);
        } else if (i == TYPE_WEEK_HOT) {
            View view = layoutInflater.inflate(R.layout.module_activity_new_home_common_grid_style, viewGroup, false);
            viewHolder = new WeekHotHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.module_activity_new_home_common_grid_style, viewGroup, false);
            viewHolder = new CommonViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        viewHolder.itemView.setTag(i);
        final int type = getItemViewType(i);

        // Scene and week-hot rows keep the inner adapter built in their holder constructor; a
        // rebind only swaps in the new entity and listener.
        if (type == TYPE_SCENE) {
            final SceneHolder sceneHolder = (SceneHolder) viewHolder;

            bindPlateViews(sceneHolder.plateLayoutId, sceneHolder.plateLogo, sceneHolder.plateTitle, sceneHolder.plateDesc, sceneHolder.labelText,
                    sceneHolder.plateArrow, i);

            sceneHolder.sceneAdapter.setHomeData(dataEntities.get(i));
            sceneHolder.sceneAdapter.setItemClickListener(itemClickListener);
        } else if (type == TYPE_COMMON) {
            CommonViewHolder commonHolder = (CommonViewHolder) viewHolder;
            bindPlateViews(commonHolder.plateLayoutId, commonHolder.plateLogo, commonHolder.plateTitle, commonHolder.plateDesc, commonHolder.labelText,
                    commonHolder.plateArrow, i);

            // The span count comes from SpanUtils using the entity's sub item count and 2. The
            // same expression feeds the decoration below, so the columns and the spacing stay in
            // agreement.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, SpanUtils.getSpanCount(dataEntities.get(i).getSubs().size(),
                    2));
            commonHolder.homeCommonGrid.setLayoutManager(gridLayoutManager);
            commonHolder.homeCommonGrid.setHasFixedSize(true);
            // A recycled holder still carries the decoration from its previous bind. Removing it
            // keeps the gaps from growing on each rebind. Only index 0 is removed, so this code
            // adds at most one decoration.
            if (commonHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonHolder.homeCommonGrid.removeItemDecorationAt(0);
            }
            commonHolder.homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration(SpanUtils.getSpanCount(dataEntities.get(i).getSubs().size(),
                    2), resolutionUtil.px2dp2pxWidth(50f), resolutionUtil.px2dp2pxWidth(28f), false));

            // A new adapter on every bind, so nothing from the row this holder showed before
            // carries over.
            HomeAlbumListAdapter homeAlbumListAdapter = new HomeAlbumListAdapter(context, true);
            homeAlbumListAdapter.setLargeLayout(true);
            commonHolder.homeCommonGrid.setAdapter(homeAlbumListAdapter);
            // Keeps the inner grid out of focus handling and nested scrolling, so the outer list
            // alone handles the scroll.
            commonHolder.homeCommonGrid.setFocusable(false);
            commonHolder.homeCommonGrid.setNestedScrollingEnabled(false);
            homeAlbumListAdapter.setItemClickListener(itemClickListener);
            homeAlbumListAdapter.setData(dataEntities.get(i), dataEntities.get(i).getSubs());
        } else if (type == TYPE_WEEK_HOT) {
            WeekHotHolder weekHotHolder = (WeekHotHolder) viewHolder;
            bindPlateViews(weekHotHolder.plateLayoutId, weekHotHolder.plateLogo, weekHotHolder.plateTitle, weekHotHolder.plateDesc, weekHotHolder.labelText,
                    weekHotHolder.plateArrow, i);
            weekHotHolder.weekHotAdapter.bindData(dataEntities.get(i), dataEntities.get(i).getSubs());
            weekHotHolder.weekHotAdapter.setItemClickListener(itemClickListener);
        } else if (type == TYPE_CLASSIFY) {
            CommonViewHolder commonHolder = (CommonViewHolder) viewHolder;
            bindPlateViews(commonHolder.plateLayoutId, commonHolder.plateLogo, commonHolder.plateTitle, commonHolder.plateDesc, commonHolder.labelText,
                    commonHolder.plateArrow, i);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, SpanUtils.getSpanCount(dataEntities.get(i).getSubs().size(),
                    2));
            commonHolder.homeCommonGrid.setLayoutManager(gridLayoutManager);
            commonHolder.homeCommonGrid.setHasFixedSize(true);
            if (commonHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonHolder.homeCommonGrid.removeItemDecorationAt(0);
            }
            commonHolder.homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration(SpanUtils.getSpanCount(dataEntities.get(i).getSubs().size(),
                    2), resolutionUtil.px2dp2pxWidth(80f), resolutionUtil.px2dp2pxWidth(28f), false));

            HomeClassifyListAdapter homeClassifyListAdapter = new HomeClassifyListAdapter(context);
            homeClassifyListAdapter.setScale(1.1625f);
            commonHolder.homeCommonGrid.setAdapter(homeClassifyListAdapter);
            commonHolder.homeCommonGrid.setFocusable(false);
            commonHolder.homeCommonGrid.setNestedScrollingEnabled(false);
            homeClassifyListAdapter.setItemClickListener(itemClickListener);
            homeClassifyListAdapter.setData(dataEntities.get(i));
        }  else if (type == TYPE_HOT) {
            CommonViewHolder commonHolder = (CommonViewHolder) viewHolder;
            bindPlateViews(commonHolder.plateLayoutId, commonHolder.plateLogo, commonHolder.plateTitle, commonHolder.plateDesc, commonHolder.labelText,
                    commonHolder.plateArrow, i);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, SpanUtils.getSpanCount(dataEntities.get(i).getSubs().size(),
                    2));
            commonHolder.homeCommonGrid.setLayoutManager(gridLayoutManager);
            commonHolder.homeCommonGrid.setHasFixedSize(true);
            if (commonHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonHolder.homeCommonGrid.removeItemDecorationAt(0);
            }
            commonHolder.homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration(SpanUtils.getSpanCount(dataEntities.get(i).getSubs().size(),
                    2), resolutionUtil.px2dp2pxWidth(50f), resolutionUtil.px2dp2pxWidth(28f), false));

            HomeHotListAdapter hotListAdapter = new HomeHotListAdapter(context);
            hotListAdapter.setLargeLayout(true);
            commonHolder.homeCommonGrid.setAdapter(hotListAdapter);
            commonHolder.homeCommonGrid.setFocusable(false);
            commonHolder.homeCommonGrid.setNestedScrollingEnabled(false);
            hotListAdapter.setBannerClickListener(itemClickListener);
            hotListAdapter.setData(dataEntities.get(i), dataEntities.get(i).getSubs());
        }
    }

    /**
     * Fills the header shared by every row type. Empty fields hide their view, except the title,
     * which is set to "" so a recycled row never shows an old title. The subtitle's text is left
     * as it was when hidden. The arrow shows only when the entity has an entrance, but the header
     * stays clickable either way.
     */
    private void bindPlateViews(LinearLayout plateLayoutId, ImageLoadView plateLogo, TextView plateTitle, TextView plateDesc, TextView labelText, ImageView plateArrow, int i) {
        HomeDataEntity dataEntity = dataEntities.get(i);

        if (!TextUtils.isEmpty(dataEntity.getName())){
            plateTitle.setText(dataEntity.getName());
        } else {
            plateTitle.setText("");
        }

        if (!TextUtils.isEmpty(dataEntity.getSubTitle())) {
            plateDesc.setText(dataEntity.getSubTitle());
            plateDesc.setVisibility(View.VISIBLE);
        } else {
            plateDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataEntity.getModelTags())) {
            labelText.setVisibility(View.VISIBLE);
            // Joins the model tags through TextUtil.getStrBySplit with "," as the separator
            // argument.
            labelText.setText(TextUtil
                    .getStrBySplit(dataEntity.getModelTags(), ","));
        } else {
            labelText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataEntity.getEntrance())) {
            plateArrow.setVisibility(View.VISIBLE);
        } else {
            plateArrow.setVisibility(View.GONE);
        }

        // The position is stored under this id and read back in onClick. The adapter itself is the
        // click listener for every header.
        plateLayoutId.setTag(R.id.plate_layout_id, i);
        plateLayoutId.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list is set, so getItemViewType and onBindViewHolder are not reached
        // with a null list.
        return dataEntities == null ? 0 : dataEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Content type wins when it is 1, 3 or 4. Otherwise, for example, content type 2 with
        // model type 5 gives 105, which is the classify row. Any model type other than 3 or 5 gets
        // a CommonViewHolder, and onBindViewHolder matches none of its branches.
        if (dataEntities.get(position).getContentType() == TYPE_SCENE) return TYPE_SCENE;
        if (dataEntities.get(position).getContentType() == TYPE_COMMON) return TYPE_COMMON;
        if (dataEntities.get(position).getContentType() == TYPE_WEEK_HOT) return TYPE_WEEK_HOT;
        // model types are offset by 100 to keep them apart from content types
        return 100 + dataEntities.get(position).getModelType();
    }

    /**
     * The list must not be null, because its size is logged before it is stored.
     * notifyDataSetChanged then rebinds every row.
     */
    public void setDataEntities(List<HomeDataEntity> dataEntities) {
        LogUtil.LogI("SongHomeListAdapter", "dataEntities: " + dataEntities.size());
        this.dataEntities = dataEntities;
        notifyDataSetChanged();
    }

    /**
     * Inner, not static, because it uses the outer context, resolutionUtil and
     * applyPlateLayoutParams. Its grid and adapter are set up once in the constructor and reused
     * each time the holder is recycled.
     */
    public class SceneHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.plate_logo)
        ImageLoadView plateLogo;
        @BindView(R.id.plate_title)
        TextView plateTitle;
        @BindView(R.id.plate_desc)
        TextView plateDesc;
        @BindView(R.id.plate_arrow)
        ImageView plateArrow;
        @BindView(R.id.label_text)
        TextView labelText;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.home_common_grid)
        RecyclerView homeCommonGrid;

        /**
         * Created once per holder; onBindViewHolder replaces only its data and listener.
         */
        final SongHomeSceneAdapter sceneAdapter;

        public SceneHolder(View itemView) {
            super(itemView);
            // Must run first: the view fields stay null until this call fills them.
            ButterKnife.bind(this, itemView);

            applyPlateLayoutParams(plateTitleLayoutId, plateLogo, plateTitle, plateDesc, labelText, plateArrow);

            ((LinearLayout.LayoutParams) homeCommonGrid.getLayoutParams()).topMargin = resolutionUtil.px2dp2pxHeight(34.56f);
            // The span count is fixed from a count of 4 instead of the entity's sub item count.
            // This decoration uses px2dp2pxHeight for its second spacing value, where the common
            // rows use px2dp2pxWidth.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, SpanUtils.getSpanCount(4, 2));
            homeCommonGrid.setLayoutManager(gridLayoutManager);
            homeCommonGrid.setHasFixedSize(true);
            homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration(SpanUtils.getSpanCount(4,
                    2), resolutionUtil.px2dp2pxWidth(50f), resolutionUtil.px2dp2pxHeight(28f), false));
            homeCommonGrid.setFocusable(false);
            homeCommonGrid.setNestedScrollingEnabled(false);
            sceneAdapter = new SongHomeSceneAdapter(context);
            homeCommonGrid.setAdapter(sceneAdapter);
        }
    }

    /**
     * Only the header sizes and the grid's top margin are set here. Types 3, 103 and 105 share
     * this holder, so their layout manager, decoration and adapter are set at every bind.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.plate_logo)
        ImageLoadView plateLogo;
        @BindView(R.id.plate_title)
        TextView plateTitle;
        @BindView(R.id.plate_desc)
        TextView plateDesc;
        @BindView(R.id.plate_arrow)
        ImageView plateArrow;
        @BindView(R.id.label_text)
        TextView labelText;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.home_common_grid)
        RecyclerView homeCommonGrid;

        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            applyPlateLayoutParams(plateTitleLayoutId, plateLogo, plateTitle, plateDesc, labelText, plateArrow);
            ((LinearLayout.LayoutParams) homeCommonGrid.getLayoutParams()).topMargin =
                    resolutionUtil.px2dp2pxHeight(34.56f);
        }
    }

    /**
     * Reacts only to header taps. It returns at once when no listener has been set.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }

        if (v.getId() == R.id.plate_layout_id) {
            // The position recorded in bindPlateViews at the last bind, used to pick the entity
            // passed to onMoreClick.
            int tag = (int) v.getTag(R.id.plate_layout_id);
            if (itemClickListener != null) {
                itemClickListener.onMoreClick(dataEntities.get(tag));
            }
        }
    }

    /**
     * Sizes the header views once per holder. The casts require the logo and title block to sit in
     * a LinearLayout, and the subtitle, arrow and label in a RelativeLayout; another parent type
     * would throw ClassCastException. The label starts hidden until bindPlateViews finds tags.
     */
    private void applyPlateLayoutParams(RelativeLayout plateTitleLayoutId, ImageLoadView plateLogo, TextView plateTitle, TextView plateDesc, TextView labelText, ImageView plateArrow) {
        plateTitle.setTextSize(resolutionUtil.px2sp2px(40.32f));
        ((LinearLayout.LayoutParams) plateTitleLayoutId.getLayoutParams()).rightMargin = resolutionUtil.px2dp2pxWidth(10f) ;
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) plateLogo.getLayoutParams());
        layoutParams.width = cardWidth  ;
        layoutParams.height = cardHeight  ;
        layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(10f) ;

        ((RelativeLayout.LayoutParams) plateDesc.getLayoutParams()).leftMargin = resolutionUtil.px2dp2pxWidth(14.4f) ;

        RelativeLayout.LayoutParams arrowParams = ((RelativeLayout.LayoutParams) plateArrow.getLayoutParams());
        arrowParams.width = resolutionUtil.px2dp2pxWidth(18.72f) ;
        arrowParams.height = resolutionUtil.px2dp2pxWidth(25.92f) ;
        arrowParams.leftMargin = resolutionUtil.px2dp2pxWidth(14.4f) ;

        RelativeLayout.LayoutParams labelParams = ((RelativeLayout.LayoutParams) labelText.getLayoutParams());
        labelParams.height = resolutionUtil.px2dp2pxWidth(51.84f) ;
        labelParams.leftMargin = resolutionUtil.px2dp2pxWidth(28.8f) ;
        labelText.setVisibility(View.GONE);
        labelText.setTextSize(resolutionUtil.px2sp2px(35f));
    }

    /**
     * The inner adapters copy this listener only while rows are bound, so rows already on screen
     * get a new listener at their next bind. Header taps read the field when they happen.
     */
    public void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Shows the entity's sub items in a horizontal list instead of a grid, with a 14.4 top margin
     * in place of 34.56. The adapter and decoration are added only once here, so a rebind does not
     * stack spacing.
     */
    public class WeekHotHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.plate_logo)
        ImageLoadView plateLogo;
        @BindView(R.id.plate_title)
        TextView plateTitle;
        @BindView(R.id.plate_desc)
        TextView plateDesc;
        @BindView(R.id.plate_arrow)
        ImageView plateArrow;
        @BindView(R.id.label_text)
        TextView labelText;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.home_common_grid)
        RecyclerView homeCommonGrid;

        /**
         * Built once per holder; each bind calls bindData on it with the new entity and sub items.
         */
        final HomeWeekHotAdapter weekHotAdapter;

        public WeekHotHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            applyPlateLayoutParams(plateTitleLayoutId, plateLogo, plateTitle, plateDesc, labelText, plateArrow);

            ((LinearLayout.LayoutParams) homeCommonGrid.getLayoutParams()).topMargin = resolutionUtil.px2dp2pxHeight(14.4f);

            homeCommonGrid.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            homeCommonGrid.setHasFixedSize(true);
            homeCommonGrid.addItemDecoration(new LinearSpacingItemDecoration(resolutionUtil.px2dp2pxWidth(72f)));
            homeCommonGrid.setFocusable(false);
            homeCommonGrid.setNestedScrollingEnabled(false);
            weekHotAdapter = new HomeWeekHotAdapter(context);
            // Switched to large size before the adapter is attached to the list.
            weekHotAdapter.setUseLargeSize(true);
            homeCommonGrid.setAdapter(weekHotAdapter);
        }
    }
}
