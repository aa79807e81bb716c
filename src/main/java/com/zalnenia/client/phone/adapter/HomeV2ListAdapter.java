/*
 * Renders a home screen as a vertical list of plates, one plate per HomeDataEntity, and picks a
 * layout for each from its content type or model type. getItemViewType maps an entity to a view
 * type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills the shared
 * plate header through bindPlateHeader before filling the plate body, often with a nested child
 * adapter. Every holder sizes its views once in its constructor through applyPlateLayoutParams and
 * the shared ResolutionUtil, while binding sets only data. Clicks on plate headers, the classroom
 * image and the vertical banner all go to the adapter's own onClick, which reads the position
 * stored in a keyed view tag and forwards it to the HomeItemClickListener.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.SpanUtils;
import com.zalnenia.client.phone.widget.GridMixSpacingItemDecoration;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.LinearSpacingItemDecoration;
import com.zalnenia.client.phone.widget.MixGridSpacingItemDecoration;
import com.zalnenia.client.phone.widget.SpacingItemDecoration;
import com.zalnenia.client.phone.widget.home.HomeBannerView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HomeItemClickListener;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as its own click listener, so every view given setOnClickListener(this) must carry the
 * keyed position tag that onClick reads for its id.
 */
public class HomeV2ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Content-type codes; getItemViewType checks these first and returns them unchanged as view
     * types.
     */
    private static final int TYPE_CLASSROOM = 7;
    private static final int TYPE_HISTORY = 2;

    private static final int TYPE_COMMON_GRID = 9;
    private static final int TYPE_WEEK_HOT = 10;

    /**
     * Model-based view types are 100 plus the entity's model type, so model type 1 gives 101 and
     * model type 6 gives TYPE_BANNER (106).
     */
    private static final int TYPE_MODEL_101 = 101;
    private static final int TYPE_MODEL_102 = 102;
    private static final int TYPE_MODEL_103 = 103;
    private static final int TYPE_MODEL_104 = 104;
    private static final int TYPE_MODEL_105 = 105;
    private static final int TYPE_BANNER = 106;
    private static final int TYPE_MODEL_107 = 107;


    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Supplied by setItems or updateItem and held by reference; null means an empty list.
     */
    private List<HomeDataEntity> items;
    /**
     * Rewritten on every bindClassRoom call, so after a bind it holds the URL chosen for the last
     * classroom plate bound.
     */
    private String clubImageUrl;
    /**
     * Read at click time by onClick and the anonymous listeners, but passed into child adapters
     * only at bind time, so a new listener reaches those adapters only when their plates are
     * rebound.
     */
    private HomeItemClickListener itemClickListener;
    private final ResolutionUtil resolutionUtil;
    /**
     * Pixel sizes computed once in the constructor and shared by all holders, as the holders are
     * inner classes.
     */
    private final int clubImageWidth;
    private final int clubImageHeight;
    private final int plateLogoWidth;
    private final int plateLogoHeight;
    private final int bannerWidth;
    private final int bannerHeight;

    /**
     * Takes the ResolutionUtil from the application instance, not from the given context, and
     * converts every fixed design size once. plateLogoHeight and bannerHeight go through
     * px2dp2pxWidth, the same call as their widths, whereas clubImageHeight uses px2dp2pxHeight.
     */
    public HomeV2ListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        plateLogoWidth = resolutionUtil.px2dp2pxWidth(145.8F);
        plateLogoHeight = resolutionUtil.px2dp2pxWidth(155.52F);
        clubImageWidth = resolutionUtil.px2dp2pxWidth(880);
        clubImageHeight = resolutionUtil.px2dp2pxHeight(604);
        bannerWidth = resolutionUtil.px2dp2pxWidth(452.16F);
        bannerHeight = resolutionUtil.px2dp2pxWidth(619.2F);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type returns a holder: types 7 and 2 have their own cases, and the default
        // branch ends in CommonViewHolder, so the returned holder is never null.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_CLASSROOM:
                //班课
                view = inflater.inflate(R.layout.module_activity_new_home_club_style, parent, false);
                holder = new ClassRoomHolder(view);
                break;
            case TYPE_HISTORY:
                //观看历史
                view = inflater.inflate(R.layout.module_activity_new_home_common_grid_style, parent, false);
                holder = new HistoryViewHolder(view);
                break;
            // Any other type lands here. Types 101, 103, 104, 105 and 9, and any unlisted model
            // type (for example model type 8, giving 108), all get CommonViewHolder on the common
            // grid layout.
            default:
                if (viewType == TYPE_MODEL_102 || viewType == TYPE_MODEL_107) {
                    view = inflater.inflate(R.layout.module_activity_new_home_ver_banner_style, parent, false);
                    holder = new VerBannerViewHolder(view);
                } else if (viewType == TYPE_WEEK_HOT) {
                    view = inflater.inflate(R.layout.module_activity_new_home_common_grid_style, parent, false);
                    holder = new WeekHotHolder(view);
                } else if (viewType == TYPE_BANNER) {
                    view = inflater.inflate(R.layout.module_activity_new_home_banner_style, parent, false);
                    holder = new BannerHolder(view);
                } else {
                    view = inflater.inflate(R.layout.module_activity_new_home_common_grid_style, parent, false);
                    holder = new CommonViewHolder(view);
                }
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Stores the adapter position on the item view; the clickable children use keyed tags
        // instead, so both tags can exist side by side.
        holder.itemView.setTag(position);
        // Each branch below casts the holder to the class onCreateViewHolder made for the same
        // view type, so the two switch ladders must stay in step. A type with no branch here, such
        // as 108, gets only the item view tag.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HISTORY) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            bindPlateHeader(historyViewHolder.plateLayoutId, historyViewHolder.plateLogo, historyViewHolder.plateTitle,
                    historyViewHolder.plateDesc, historyViewHolder.labelText, historyViewHolder.plateArrow, position);
            List<HomeDataEntity.recommend> recommends = items.get(position).getRcmds();
            bindHistoryPlate(historyViewHolder, recommends);
            historyViewHolder.adapter.setItems(recommends);
            historyViewHolder.adapter.setOnItemClickListener(itemClickListener);
        } else if (viewType == TYPE_CLASSROOM) {
            ClassRoomHolder classRoomHolder = (ClassRoomHolder) holder;
            bindPlateHeader(classRoomHolder.plateLayoutId, classRoomHolder.plateLogo, classRoomHolder.plateTitle,
                    classRoomHolder.plateDesc, classRoomHolder.labelText, classRoomHolder.plateArrow, position);
            bindClassRoom(position, classRoomHolder);
        } else if (viewType == TYPE_BANNER) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            bindPlateHeader(bannerHolder.plateLayoutId, bannerHolder.plateLogo, bannerHolder.plateTitle,
                    bannerHolder.plateDesc, bannerHolder.labelText, bannerHolder.plateArrow, position);
            // Must come after bindPlateHeader, which shows plateDesc whenever a subtitle exists;
            // in this plate the subtitle goes to bannerDesc instead.
            bannerHolder.plateDesc.setVisibility(View.GONE);
            HomeDataEntity entity = items.get(position);
            bannerHolder.bannerDesc.setText(entity.getSubTitle());
            List<HomeDataEntity.subject> subs = entity.getSubs();
            List<String> images = new ArrayList<>();
            // Null or empty subjects give an empty image list for both the dots and the pager, and
            // bannerTitle is then left untouched. Otherwise the title is the first subject's name
            // and there is one image per subject, in order.
            if (subs != null && !subs.isEmpty()) {
                bannerHolder.bannerTitle.setText(subs.get(0).getName());
                for (HomeDataEntity.subject subject : subs) {
                    images.add(subject.getSubModelImg());
                }
            }
            bannerHolder.pointsAdapter.setNewData(images);
            bannerHolder.bannerList.setData(images);
            // The callback index selects from the same subs list the images came from, so index 2
            // maps to the third subject; entity and subs are captured from this bind.
            bannerHolder.bannerList.setOnClickPosition(new HomeBannerView.OnClickPosition() {
                @Override
                public void onClick(int position) {
                    AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(),"U2_theme_3.0");
                    if (itemClickListener != null) itemClickListener.onBannerClick(entity,subs.get(position),position);
                }
            });
        } else if (viewType == TYPE_COMMON_GRID) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            bindPlateHeader(commonViewHolder.plateLayoutId, commonViewHolder.plateLogo, commonViewHolder.plateTitle,
                    commonViewHolder.plateDesc, commonViewHolder.labelText, commonViewHolder.plateArrow, position);
            // A fresh layout manager and child adapter are created on every bind, so a recycled
            // holder never keeps a grid from its previous plate. The span count comes from
            // SpanUtils given the subject count and 2.
            GridLayoutManager manager = new GridLayoutManager(context, SpanUtils.getSpanCount(items.get(position).getSubs().size(), 2));
            commonViewHolder.homeCommonGrid.setLayoutManager(manager);
            commonViewHolder.homeCommonGrid.setHasFixedSize(true);
            // Only one decoration is ever added per bind, so removing index 0 first keeps the
            // count at one and stops spacing from piling up when the holder is rebound.
            if (commonViewHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonViewHolder.homeCommonGrid.removeItemDecorationAt(0);
            }
            commonViewHolder.homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration(SpanUtils.getSpanCount(items.get(position).getSubs().size(), 2), resolutionUtil.px2dp2pxWidth(50), resolutionUtil.px2dp2pxWidth(28), false));
            // The true flag is passed here, while the 107 branch passes false for the same adapter
            // class.
            HomeAlbumListAdapter adapter = new HomeAlbumListAdapter(context, true);
            commonViewHolder.homeCommonGrid.setAdapter(adapter);
            commonViewHolder.homeCommonGrid.setFocusable(false);
            commonViewHolder.homeCommonGrid.setNestedScrollingEnabled(false);
            adapter.setItemClickListener(itemClickListener);
            adapter.setData(items.get(position), items.get(position).getSubs());
        } else if (viewType == TYPE_WEEK_HOT) {
            WeekHotHolder weekHotHolder = (WeekHotHolder) holder;
            bindPlateHeader(weekHotHolder.plateLayoutId, weekHotHolder.plateLogo, weekHotHolder.plateTitle,
                    weekHotHolder.plateDesc, weekHotHolder.labelText, weekHotHolder.plateArrow, position);
            weekHotHolder.adapter.bindData(items.get(position), items.get(position).getSubs());
            weekHotHolder.adapter.setItemClickListener(itemClickListener);
        } else if (viewType == TYPE_MODEL_101) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            bindPlateHeader(commonViewHolder.plateLayoutId, commonViewHolder.plateLogo, commonViewHolder.plateTitle,
                    commonViewHolder.plateDesc, commonViewHolder.labelText, commonViewHolder.plateArrow, position);
            GridLayoutManager manager = new GridLayoutManager(context, SpanUtils.getSpanCount(items.get(position).getSubs().size(), 2));
            commonViewHolder.homeCommonGrid.setLayoutManager(manager);
            commonViewHolder.homeCommonGrid.setHasFixedSize(true);
            if (commonViewHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonViewHolder.homeCommonGrid.removeItemDecorationAt(0);
            }
            commonViewHolder.homeCommonGrid.addItemDecoration(new MixGridSpacingItemDecoration(SpanUtils.getSpanCount(items.get(position).getSubs().size(), 2), resolutionUtil.px2dp2pxWidth(50), resolutionUtil.px2dp2pxWidth(28), items.get(position).getSubs().size()));
            HomeRecommendListAdapter adapter = new HomeRecommendListAdapter(context);
            adapter.setItemClickListener(itemClickListener);
            commonViewHolder.homeCommonGrid.setAdapter(adapter);
            commonViewHolder.homeCommonGrid.setFocusable(false);
            commonViewHolder.homeCommonGrid.setNestedScrollingEnabled(false);
            // Child items whose view type is 1 take two spans and all others take one; this lookup
            // is set on the manager already attached above, before the data is handed to the
            // adapter.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    if (adapter.getItemViewType(i) == 1) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            adapter.setData(items.get(position));
        } else if (viewType == TYPE_MODEL_105) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            bindPlateHeader(commonViewHolder.plateLayoutId, commonViewHolder.plateLogo, commonViewHolder.plateTitle,
                    commonViewHolder.plateDesc, commonViewHolder.labelText, commonViewHolder.plateArrow, position);

            GridLayoutManager manager = new GridLayoutManager(context, SpanUtils.getSpanCount(items.get(position).getSubs().size(), 2));
            commonViewHolder.homeCommonGrid.setLayoutManager(manager);
            commonViewHolder.homeCommonGrid.setHasFixedSize(true);
            if (commonViewHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonViewHolder.homeCommonGrid.removeItemDecorationAt(0);
            }
            commonViewHolder.homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration(SpanUtils.getSpanCount(items.get(position).getSubs().size(),
                    2), resolutionUtil.px2dp2pxWidth(30), resolutionUtil.px2dp2pxWidth(34.56F), false));
            HomeClassifyListAdapter adapter = new HomeClassifyListAdapter(context);
            commonViewHolder.homeCommonGrid.setAdapter(adapter);
            commonViewHolder.homeCommonGrid.setFocusable(false);
            commonViewHolder.homeCommonGrid.setNestedScrollingEnabled(false);
            adapter.setItemClickListener(itemClickListener);
            adapter.setData(items.get(position));
        } else if (viewType == TYPE_MODEL_102 || viewType == TYPE_MODEL_107) {
            VerBannerViewHolder verBannerViewHolder = (VerBannerViewHolder) holder;
            bindPlateHeader(verBannerViewHolder.plateLayoutId, verBannerViewHolder.plateLogo, verBannerViewHolder.plateTitle,
                    verBannerViewHolder.plateDesc, verBannerViewHolder.labelText, verBannerViewHolder.plateArrow, position);
            verBannerViewHolder.banner.setTag(R.id.banner, position);
            // Requires at least one subject, since get(0) on an empty list throws; the first
            // subject becomes the large banner, and onClick reads the same index 0 back.
            HomeDataEntity.subject subData = items.get(position).getSubs().get(0);
            // Sets the card background's alpha to 0, making it fully transparent.
            verBannerViewHolder.hotBannerParent.getBackground().setAlpha(0);
            verBannerViewHolder.banner.setPlayEpisodeImg(context, subData.getSubModelImg(), bannerWidth, bannerHeight);
            verBannerViewHolder.banner.setOnClickListener(this);
            // newType 1 shows the new-video label and 2 the update label, each hiding the text
            // tag. Any other value hides the label image and shows the tag text only when
            // modelTags is non-empty, so a recycled holder never shows both.
            if (subData.getNewType() == 1) {
                verBannerViewHolder.labelImage.setType(LabelTypeView.TYPE_VIDEO_NEW);
                verBannerViewHolder.labelImage.setVisibility(View.VISIBLE);
                verBannerViewHolder.labelBannerText.setVisibility(View.GONE);
            } else if (subData.getNewType() == 2) {
                verBannerViewHolder.labelImage.setType(LabelTypeView.TYPE_VIDEO_UPDATE);
                verBannerViewHolder.labelImage.setVisibility(View.VISIBLE);
                verBannerViewHolder.labelBannerText.setVisibility(View.GONE);
            } else {
                verBannerViewHolder.labelImage.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(subData.getModelTags())) {
                    verBannerViewHolder.labelBannerText.setVisibility(View.VISIBLE);
                    verBannerViewHolder.labelBannerText.setText(TextUtil.getStrBySplit(subData.getModelTags(), ","));
                } else {
                    verBannerViewHolder.labelBannerText.setVisibility(View.GONE);
                }
            }
            verBannerViewHolder.homeHotGrid.setHasFixedSize(true);
            if (verBannerViewHolder.homeHotGrid.getItemDecorationCount() != 0) {
                verBannerViewHolder.homeHotGrid.removeItemDecorationAt(0);
            }
            // Everything after the banner goes to the side grid. With 5 subjects the grid gets
            // indices 1 to 4, and with exactly 1 it gets an empty list. subList returns a view
            // backed by the entity's own list.
            List<HomeDataEntity.subject> list = items.get(position).getSubs().subList(1, items.get(position).getSubs().size());
            verBannerViewHolder.homeHotGrid.addItemDecoration(new SpacingItemDecoration(SpanUtils.getSpanCount(list.size(), 2), resolutionUtil.px2dp2pxWidth(50), resolutionUtil.px2dp2pxWidth(28), false));
            verBannerViewHolder.homeHotGrid.setFocusable(false);
            verBannerViewHolder.homeHotGrid.setNestedScrollingEnabled(false);
            // Two rows that scroll horizontally, independent of the span count passed to the
            // decoration above.
            GridLayoutManager managerHot = new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false);
            verBannerViewHolder.homeHotGrid.setLayoutManager(managerHot);
            // 107 and 102 share this layout and differ only in the child adapter: 107 uses the
            // album adapter with false, and 102 uses the hot list adapter with the banner click
            // listener.
            if (viewType == TYPE_MODEL_107) {
                HomeAlbumListAdapter hotAdapter = new HomeAlbumListAdapter(context, false);
                verBannerViewHolder.homeHotGrid.setAdapter(hotAdapter);
                hotAdapter.setItemClickListener(itemClickListener);
                hotAdapter.setData(items.get(position), list);
            } else {
                HomeHotListAdapter hotAdapter = new HomeHotListAdapter(context);
                verBannerViewHolder.homeHotGrid.setAdapter(hotAdapter);
                hotAdapter.setBannerClickListener(itemClickListener);
                hotAdapter.setData(items.get(position), list);
            }

        } else if (viewType == TYPE_MODEL_103) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            bindPlateHeader(commonViewHolder.plateLayoutId, commonViewHolder.plateLogo, commonViewHolder.plateTitle,
                    commonViewHolder.plateDesc, commonViewHolder.labelText, commonViewHolder.plateArrow, position);

            // Model 103 uses the same grid setup as model 101 without a span lookup and feeds the
            // hot list adapter all subjects, including the first.
            GridLayoutManager manager = new GridLayoutManager(context, SpanUtils.getSpanCount(items.get(position).getSubs().size(), 2));
            commonViewHolder.homeCommonGrid.setLayoutManager(manager);
            commonViewHolder.homeCommonGrid.setHasFixedSize(true);
            if (commonViewHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonViewHolder.homeCommonGrid.removeItemDecorationAt(0);
            }
            commonViewHolder.homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration(SpanUtils.getSpanCount(items.get(position).getSubs().size(),
                    2), resolutionUtil.px2dp2pxWidth(50), resolutionUtil.px2dp2pxWidth(28), false));
            HomeHotListAdapter hotAdapter = new HomeHotListAdapter(context);
            commonViewHolder.homeCommonGrid.setAdapter(hotAdapter);
            commonViewHolder.homeCommonGrid.setFocusable(false);
            commonViewHolder.homeCommonGrid.setNestedScrollingEnabled(false);
            hotAdapter.setBannerClickListener(itemClickListener);
            hotAdapter.setData(items.get(position), items.get(position).getSubs());
        } else if (viewType == TYPE_MODEL_104) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            bindPlateHeader(commonViewHolder.plateLayoutId, commonViewHolder.plateLogo, commonViewHolder.plateTitle,
                    commonViewHolder.plateDesc, commonViewHolder.labelText, commonViewHolder.plateArrow, position);

            // Model 104 repeats the grid setup with the book adapter, which is given the whole
            // entity rather than a subject list.
            GridLayoutManager manager = new GridLayoutManager(context, SpanUtils.getSpanCount(items.get(position).getSubs().size(), 2));
            commonViewHolder.homeCommonGrid.setLayoutManager(manager);
            commonViewHolder.homeCommonGrid.setHasFixedSize(true);
            if (commonViewHolder.homeCommonGrid.getItemDecorationCount() != 0) {
                commonViewHolder.homeCommonGrid.removeItemDecorationAt(0);
            }
            commonViewHolder.homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration(SpanUtils.getSpanCount(items.get(position).getSubs().size(),
                    2), resolutionUtil.px2dp2pxWidth(50), resolutionUtil.px2dp2pxWidth(28), false));
            HomeBookListAdapter adapter = new HomeBookListAdapter(context);
            commonViewHolder.homeCommonGrid.setAdapter(adapter);
            commonViewHolder.homeCommonGrid.setFocusable(false);
            commonViewHolder.homeCommonGrid.setNestedScrollingEnabled(false);
            adapter.setItemClickListener(itemClickListener);
            adapter.setData(items.get(position));
        }

    }

    /**
     * Runs after bindPlateHeader and overrides it: the first recommendation of type 1 sets the
     * fixed title, shows the arrow and replaces the header click listener with one calling
     * onMoreHistory. With no such item, or with null or empty data, the header keeps the
     * onMoreClick route that bindPlateHeader set.
     */
    private void bindHistoryPlate(HistoryViewHolder holder, List<HomeDataEntity.recommend> data) {
        if (data != null && !data.isEmpty()) {
            for (HomeDataEntity.recommend recommend : data) {
                if (recommend.getType() == 1) {
                    holder.plateTitle.setText("最近观看");
                    holder.plateArrow.setVisibility(View.VISIBLE);
                    holder.plateLayoutId.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) itemClickListener.onMoreHistory();
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Chooses the classroom image by content type and loads it at the club image size. The view is
     * tagged and routed to onClick whichever branch runs.
     */
    private void bindClassRoom(int position, ClassRoomHolder classRoomHolder) {
        HomeDataEntity entity = items.get(position);
        String zalneniaImg = "";
        HomeDataEntity.DailyEntity dailyEntity = entity.getDailyRcmd();
        // Reset before the branches so a content type matching neither branch leaves an empty URL,
        // not one from an earlier plate.
        clubImageUrl = "";
        if (entity.getContentType() == TYPE_CLASSROOM) {
            if (dailyEntity != null) {
                clubImageUrl = dailyEntity.getNewBanner1_3();
                zalneniaImg = dailyEntity.getNewBanner3_6();
            }
            // The context must be a BaseActivity or this cast throws. With apply age 1 the 1_3
            // banner replaces the 3_6 one; a null daily entity leaves both URLs empty.
            int applyAge = ((BaseActivity) context).getCourseApplyAge();
            if (applyAge == 1) {
                zalneniaImg = clubImageUrl;
            }

            LogUtil.LogI("updateClubImage", "zalneniaImg: " + zalneniaImg);
            classRoomHolder.clubImageStatic.setCommonImg(context, zalneniaImg, clubImageWidth, clubImageHeight);
        } else if (entity.getContentType() == 6) {

            // Content type 6 takes pgImg from the daily entity when present, and otherwise the
            // entity's own image.
            if (dailyEntity != null) {
                clubImageUrl = dailyEntity.getPgImg();
                LogUtil.LogI("initHomeContent", "zalneniaImg: " + clubImageUrl);
            } else {
                clubImageUrl = entity.getZalneniaImg();
            }
            classRoomHolder.clubImageStatic.setCommonImg(context, clubImageUrl, clubImageWidth, clubImageHeight);
        }
        // onClick for this id reports a classroom click without reading the position, so the tag
        // here is only stored.
        classRoomHolder.clubImageLayout.setTag(R.id.club_image_layout, position);
        classRoomHolder.clubImageLayout.setOnClickListener(this);

    }

    /**
     * Shared header binding for all plate types; it never touches plateLogo.
     */
    private void bindPlateHeader(LinearLayout plateLayoutId, ImageLoadView plateLogo, TextView plateTitle, TextView plateDesc, TextView labelText, ImageView plateArrow, int position) {
        HomeDataEntity entity = items.get(position);
        // An empty name leaves whatever title the recycled view last showed.
        if (!TextUtils.isEmpty(entity.getName())) {
            plateTitle.setText(entity.getName());
        }
        //板块副标题描述
        if (!TextUtils.isEmpty(entity.getSubTitle())) {
            plateDesc.setText(entity.getSubTitle());
            plateDesc.setVisibility(View.VISIBLE);
        } else {
            plateDesc.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.getModelTags())) {
            labelText.setVisibility(View.VISIBLE);
            labelText.setText(TextUtil.getStrBySplit(entity.getModelTags(), ","));
        } else {
            labelText.setVisibility(View.GONE);
        }
        // The arrow is shown only when an entrance value is present, but the header stays
        // clickable either way.
        if (!TextUtils.isEmpty(entity.getEntrance())) plateArrow.setVisibility(View.VISIBLE);
        else plateArrow.setVisibility(View.GONE);
        // The keyed tag holds the position from this bind, so onClick needs items to keep the same
        // indices until the plate is rebound.
        plateLayoutId.setTag(R.id.plate_layout_id, position);
        plateLayoutId.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Content type wins over model type: content type 7 yields TYPE_CLASSROOM whatever the
        // model type is. Content type 3 with model type 2 falls through to 102, the vertical
        // banner layout.
        if ( items.get(position).getContentType()==TYPE_CLASSROOM ){
            return TYPE_CLASSROOM;
        } else if( items.get(position).getContentType()==TYPE_HISTORY ){
            return TYPE_HISTORY;
        } else if (items.get(position).getContentType() == TYPE_COMMON_GRID) {
            return TYPE_COMMON_GRID;
        } else if (items.get(position).getContentType() == TYPE_WEEK_HOT) {
            return TYPE_WEEK_HOT;
        }
        // Model type 0 would give 100, which onCreateViewHolder treats as a common grid and
        // onBindViewHolder does not bind.
        return items.get(position).getModelType() + 100;
    }

    /**
     * Replaces the list reference and redraws every plate.
     */
    public void setItems(List<HomeDataEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Swaps the whole list but redraws only one position, so the caller must leave every other
     * index unchanged in the new list.
     */
    public void updateItem(List<HomeDataEntity> items, int position) {
        this.items = items;
        notifyItemChanged(position);
    }

    /**
     * 刷新第一个班课板块。
     */
    public void notifyClassRoomChanged() {
        // Redraws only the first entity with content type 7; later classroom plates are not
        // notified.
        if( items!=null ) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getContentType() == TYPE_CLASSROOM) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every click is dropped while no listener is set, before the view id is even checked.
        if (itemClickListener == null) return;
        switch (view.getId()) {
            case R.id.plate_layout_id:
                //板块的更多
                int plateItemPosition = (int) view.getTag(R.id.plate_layout_id);
                if (itemClickListener != null) itemClickListener.onMoreClick(items.get(plateItemPosition));
                break;
            case R.id.club_image_layout:
                //班课
                HashMap<String, String> analyticsMap = new HashMap<>();
                // The context must be a BaseActivity; the apply age is sent as a string in the
                // analytics map before the classroom callback fires.
                analyticsMap.put("age", String.valueOf(((BaseActivity) context).getCourseApplyAge()));
                AnalyticsUtils.onEventWithMap(context, "U2_class_3.0", analyticsMap);
                if (itemClickListener != null) itemClickListener.onClassroomClick();
                break;
            case R.id.banner:
                //轮播图
                int bannerItemPosition = (int) view.getTag(R.id.banner);
                HomeDataEntity bannerEntity = items.get(bannerItemPosition);
                bannerEntity.getSubs().get(0).getContentType();
                HomeDataEntity.subject data = bannerEntity.getSubs().get(0);

                if (itemClickListener != null)
                    itemClickListener.onBannerClick(bannerEntity,data,0);
                break;
        }
    }

    /**
     * The history grid is built once here, and its adapter is kept in a final field so each bind
     * only calls setItems on it.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.home_common_grid)
        RecyclerView homeCommonGrid;
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;

        /**
         * Created once per holder and reused across binds, unlike the per-bind adapters of the
         * common grid plates.
         */
        final HomeHistoryV2Adapter adapter;

        public HistoryViewHolder(final View viewItem) {
            super(viewItem);

            ButterKnife.bind(this, viewItem);
            applyPlateLayoutParams(plateTitleLayoutId, plateLogo, plateTitle, plateDesc, labelText, plateArrow);
            LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) homeCommonGrid.getLayoutParams();
            listParams.topMargin = resolutionUtil.px2dp2pxHeight(34.56f);
            // The span count is fixed from the value 4 instead of from the data, so it does not
            // change with the number of history items.
            GridLayoutManager manager = new GridLayoutManager(context, SpanUtils.getSpanCount(4, 2));
            homeCommonGrid.setLayoutManager(manager);
            homeCommonGrid.setHasFixedSize(true);
            homeCommonGrid.setFocusable(false);
            homeCommonGrid.setNestedScrollingEnabled(false);
            // Added once in the constructor, since the history bind path never changes
            // decorations.
            homeCommonGrid.addItemDecoration(new GridMixSpacingItemDecoration(SpanUtils.getSpanCount(4, 2), resolutionUtil.px2dp2pxWidth(50), resolutionUtil.px2dp2pxHeight(28), false));
            adapter = new HomeHistoryV2Adapter(context);
            homeCommonGrid.setAdapter(adapter);
        }
    }

    /**
     * Binds the classroom plate header, image layout and GIF views; only the static image and the
     * layout are used by bindClassRoom.
     */
    public class ClassRoomHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;
        @BindView(R.id.club_image_back)
        GifImageView clubImageBack;
        @BindView(R.id.club_image_front)
        GifImageView clubImageFront;
        @BindView(R.id.club_image_static)
        ImageLoadView clubImageStatic;
        @BindView(R.id.club_image_layout)
        FrameLayout clubImageLayout;
        @BindView(R.id.club_root_layout)
        LinearLayout clubRootLayout;

        public ClassRoomHolder(View viewItem) {
            super(viewItem);

            ButterKnife.bind(this, viewItem);
            applyPlateLayoutParams(plateTitleLayoutId, plateLogo, plateTitle, plateDesc, labelText, plateArrow);
            // The frame gets the same clubImageWidth and clubImageHeight later passed to
            // setCommonImg, so the view and the requested image size match.
            LinearLayout.LayoutParams clubParams = (LinearLayout.LayoutParams) clubImageLayout.getLayoutParams();
            clubParams.topMargin = resolutionUtil.px2dp2pxHeight(40);
            clubParams.width = clubImageWidth;
            clubParams.height = clubImageHeight;
            clubParams.rightMargin = resolutionUtil.px2dp2pxWidth(43.2f);

        }
    }

    /**
     * Shared by model types 101, 103, 104, 105, content type 9 and any unmatched type; the
     * constructor sets only the margins, and each bind installs its own layout manager, decoration
     * and adapter.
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
        @BindView(R.id.home_common_grid)
        RecyclerView homeCommonGrid;
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;

        public CommonViewHolder(View viewItem) {
            super(viewItem);

            ButterKnife.bind(this, viewItem);
            applyPlateLayoutParams(plateTitleLayoutId, plateLogo, plateTitle, plateDesc, labelText, plateArrow);
            LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) homeCommonGrid.getLayoutParams();
            listParams.topMargin = resolutionUtil.px2dp2pxHeight(34.56f);

        }
    }

    /**
     * The large banner card and the side grid sit in one row, with the tag text and label image
     * overlaid on the card and hidden until bind decides.
     */
    public class VerBannerViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;
        @BindView(R.id.banner)
        ImageLoadView banner;
        @BindView(R.id.label_banner_text)
        TextView labelBannerText;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;
        @BindView(R.id.hot_banner_parent)
        CardView hotBannerParent;
        @BindView(R.id.home_hot_grid)
        RecyclerView homeHotGrid;
        @BindView(R.id.hot_banner_list_layout)
        LinearLayout hotBannerListLayout;

        public VerBannerViewHolder(View viewItem) {
            super(viewItem);

            ButterKnife.bind(this, viewItem);
            applyPlateLayoutParams(plateTitleLayoutId, plateLogo, plateTitle, plateDesc, labelText, plateArrow);
            // Uses the adapter-wide bannerWidth and bannerHeight, the same sizes passed to
            // setPlayEpisodeImg on bind.
            FrameLayout.LayoutParams hotBannerParams = (FrameLayout.LayoutParams) hotBannerParent.getLayoutParams();
            hotBannerParams.width = bannerWidth;
            hotBannerParams.height = bannerHeight;

            FrameLayout.LayoutParams labelBannerTextParams = (FrameLayout.LayoutParams) labelBannerText.getLayoutParams();
            labelBannerTextParams.height = resolutionUtil.px2dp2pxWidth(51.84f);
            labelBannerTextParams.topMargin = resolutionUtil.px2dp2pxWidth(8.64f);
            labelBannerTextParams.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);
            labelBannerText.setVisibility(View.GONE);
            labelBannerText.setTextSize(resolutionUtil.px2sp2px(28.8f));

            FrameLayout.LayoutParams labelImageParams = (FrameLayout.LayoutParams) labelImage.getLayoutParams();
            labelImageParams.topMargin = resolutionUtil.px2dp2pxHeight(10);
            labelImageParams.rightMargin = resolutionUtil.px2dp2pxWidth(31.68f);
            labelImage.setVisibility(View.GONE);

            LinearLayout.LayoutParams hotListParams = (LinearLayout.LayoutParams) homeHotGrid.getLayoutParams();
            hotListParams.leftMargin = resolutionUtil.px2dp2pxWidth(43.2f);

            LinearLayout.LayoutParams hotBannerListLayoutParams = (LinearLayout.LayoutParams) hotBannerListLayout.getLayoutParams();
            hotBannerListLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(34.56f);
        }
    }

    /**
     * The horizontal list, its spacing and its adapter are set up once, so a bind only passes new
     * data and the listener.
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
        @BindView(R.id.home_common_grid)
        RecyclerView homeCommonGrid;
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;
        final HomeWeekHotAdapter adapter;

        public WeekHotHolder(View viewItem) {
            super(viewItem);
            ButterKnife.bind(this, viewItem);
            applyPlateLayoutParams(plateTitleLayoutId, plateLogo, plateTitle, plateDesc, labelText, plateArrow);
            LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) homeCommonGrid.getLayoutParams();
            listParams.topMargin = resolutionUtil.px2dp2pxHeight(14.4f);
            // A single horizontal row, unlike the grid managers used by the other plate types.
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            homeCommonGrid.setLayoutManager(manager);
            homeCommonGrid.setHasFixedSize(true);
            homeCommonGrid.addItemDecoration(new LinearSpacingItemDecoration(resolutionUtil.px2dp2pxWidth(72)));
            homeCommonGrid.setFocusable(false);
            homeCommonGrid.setNestedScrollingEnabled(false);
            adapter = new HomeWeekHotAdapter(context);
            homeCommonGrid.setAdapter(adapter);
        }
    }

    /**
     * Pairs a paging banner with a row of dot indicators; the pager reports page changes to the
     * dot adapter, and image loading goes through the size fields below.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.plate_layout_id)
        LinearLayout plateLayoutId;
        @BindView(R.id.plate_title_layout_id)
        RelativeLayout plateTitleLayoutId;
        @BindView(R.id.banner_points)
        RecyclerView bannerPoints;
        @BindView(R.id.banner_list)
        HomeBannerView bannerList;
        @BindView(R.id.banner_title)
        TextView bannerTitle;
        @BindView(R.id.banner_desc)
        TextView bannerDesc;
        @BindView(R.id.banner_item_parent)
        CardView bannerItemParent;

        final BannerPointsAdapter pointsAdapter;
        /**
         * These fields hide the adapter-wide bannerWidth and bannerHeight, so code inside this
         * holder, including the image loader callback, uses the 1188 by 436.32 design sizes.
         */
        private final int bannerWidth;
        private final int bannerHeight;

        public BannerHolder(View viewItem) {
            super(viewItem);
            ButterKnife.bind(this, viewItem);
            applyPlateLayoutParams(plateTitleLayoutId, plateLogo, plateTitle, plateDesc, labelText, plateArrow);
            // The card, the pager and the text views are cast to LinearLayout and RelativeLayout
            // params, so the layout XML must nest them in those parent types.
            LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) bannerItemParent.getLayoutParams();
            listParams.topMargin = resolutionUtil.px2dp2pxHeight(34.56f);
            listParams.rightMargin = resolutionUtil.px2dp2pxWidth(43.2f);
            bannerWidth = resolutionUtil.px2dp2pxWidth(1188f);
            listParams.width = bannerWidth;
            listParams.height = resolutionUtil.px2dp2pxHeight(619.2f);

            RelativeLayout.LayoutParams bannerListParams = (RelativeLayout.LayoutParams) bannerList.getLayoutParams();
            bannerHeight = resolutionUtil.px2dp2pxHeight(436.32f);
            bannerListParams.height = bannerHeight;

            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) bannerTitle.getLayoutParams();
            titleParams.topMargin = resolutionUtil.px2dp2pxHeight(20 );
            RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) bannerDesc.getLayoutParams();
            descParams.topMargin = resolutionUtil.px2dp2pxHeight(10 );
            int descMargin=resolutionUtil.px2dp2pxWidth(43.2f);
            descParams.leftMargin = descMargin;
            descParams.rightMargin = descMargin;
            titleParams.leftMargin = descMargin;
            titleParams.rightMargin = descMargin;
            bannerTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
            bannerDesc.setTextSize(resolutionUtil.px2sp2px(34.56f));

            RelativeLayout.LayoutParams bannerPointsParams = (RelativeLayout.LayoutParams) bannerPoints.getLayoutParams();
            bannerPointsParams.topMargin = resolutionUtil.px2dp2pxHeight(407);

            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            bannerPoints.setLayoutManager(manager);
            bannerPoints.setHasFixedSize(true);
            bannerPoints.setFocusable(false);
            bannerPoints.setNestedScrollingEnabled(false);
            pointsAdapter = new BannerPointsAdapter(R.layout.home_banner_point_item);
            bannerPoints.setAdapter(pointsAdapter);

            // Keeps the highlighted dot in step with the visible page index reported by the pager.
            bannerList.setBannerChangeListener(new HomeBannerView.BannerChangeListener() {
                @Override
                public void Change(int position) {
                    pointsAdapter.setSelectedPosition(position);
                }
            });
            // Every page image is requested at this holder's banner width and height, not at the
            // image's own size.
            bannerList.setImageLoaderInterface(new HomeBannerView.ImageLoaderInterface() {
                @Override
                public void displayImage(Context context, String url, ImageLoadView imageView) {
                    imageView.setCommonImg(context,url,bannerWidth,bannerHeight);
                }
            });
        }
    }

    /**
     * 板块头部的固定UI布局。包含了大量的px2dp2pxWidth处理。
     */
    private void applyPlateLayoutParams(RelativeLayout plateTitleLayoutId, ImageLoadView plateLogo, TextView plateTitle, TextView plateDesc, TextView labelText, ImageView plateArrow) {
        // Each LayoutParams cast assumes a fixed parent type in the layout: LinearLayout for the
        // title block and logo, RelativeLayout for the description, arrow and tag. A different
        // parent throws ClassCastException.
        plateTitle.setTextSize(resolutionUtil.px2sp2px(40.32f));
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) plateTitleLayoutId.getLayoutParams();
        leftParams.rightMargin = resolutionUtil.px2dp2pxWidth(10);

        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) plateLogo.getLayoutParams();
        logoParams.width = plateLogoWidth;
        logoParams.height = plateLogoHeight;
        logoParams.rightMargin = resolutionUtil.px2dp2pxWidth(10);

        RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) plateDesc.getLayoutParams();
        descParams.leftMargin = resolutionUtil.px2dp2pxWidth(14.4f);

        RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) plateArrow.getLayoutParams();
        arrowParams.width = resolutionUtil.px2dp2pxWidth(18.72f);
        arrowParams.height = resolutionUtil.px2dp2pxWidth(25.92f);
        arrowParams.leftMargin = resolutionUtil.px2dp2pxWidth(14.4f);

        RelativeLayout.LayoutParams labelTextArrow = (RelativeLayout.LayoutParams) labelText.getLayoutParams();
        labelTextArrow.height = resolutionUtil.px2dp2pxWidth(43.2f);
        labelTextArrow.leftMargin = resolutionUtil.px2dp2pxWidth(28.8f);
        // The tag is hidden here; bindPlateHeader shows it only when modelTags is non-empty.
        labelText.setVisibility(View.GONE);
        labelText.setTextSize(resolutionUtil.px2sp2px(31.68f));
        plateDesc.setTextSize(resolutionUtil.px2sp2px(34.56f));
    }

    /**
     * Can be called before or after setItems; plates already bound keep the listener their child
     * adapters were given until they are rebound.
     */
    public void setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
