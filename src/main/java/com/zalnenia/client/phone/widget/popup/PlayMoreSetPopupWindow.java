/*
 * Builds and drives a right-anchored player settings popup with a horizontal row of six action
 * items, three quality buttons, two language buttons and an info row. The constructor inflates the
 * layout and sizes the window, ViewHolder binds and sizes the child views, initUI fills the action
 * list, and initData reads the stored quality. Callers then call the public setters, which change
 * PlaySetMenu entries by fixed list index and refresh that row, or toggle the enabled and visible
 * state of the buttons. Most clicks dismiss the popup and are forwarded to the IPopuWindowListener
 * given at construction, which may be null.
 */
package com.zalnenia.client.phone.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.PlaySetMenuListAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.PlaySetMenu;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.prefs.QualityConfig;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayMoreSetPopupWindow extends PopupWindow {

    /**
     * Kept for the inflater, the adapter, toasts and image loading; it is the context passed to
     * the constructor.
     */
    private Context mContext;
    private final ViewHolder mHolder;
    private final ResolutionUtil resolutionUtil;
    /**
     * May be null; every forwarding call below checks it first, so a null listener just makes
     * clicks dismiss the popup.
     */
    private IPopuWindowListener mListener;
    /**
     * Fixed order set in initUI: 0 collect, 1 cache, 2 listen, 3 loop, 4 share, 5 lock. The
     * setters address entries by these positions, so reordering the list means updating every
     * get(n) call.
     */
    private List<PlaySetMenu> menus;
    private PlaySetMenuListAdapter menuListAdapter;
    /**
     * Read only when a disabled menu item is tapped, to choose which toast to show; setIsVip
     * writes it.
     */
    private boolean isVip;

    /**
     * Inner (non-static) class so its click handlers can reach mListener and dismiss the outer
     * popup, and its constructor can use the outer resolutionUtil and mContext.
     */
    public class ViewHolder {
        @BindView(R.id.title_text)
        TextView titleText;
        @BindView(R.id.menu_list)
        RecyclerView menuList;
        @BindView(R.id.sharpness_title)
        TextView sharpnessTitle;
        @BindView(R.id.sharpness_view)
        LinearLayout sharpnessView;
        @BindView(R.id.sharpness_hd)
        TextView sharpnessHd;
        @BindView(R.id.sharpness_sd)
        TextView sharpnessSd;
        @BindView(R.id.sharpness_ld)
        TextView sharpnessLd;
        @BindView(R.id.language_title)
        TextView languageTitle;
        @BindView(R.id.language_view)
        LinearLayout languageView;
        @BindView(R.id.language_ch)
        TextView languageCh;
        @BindView(R.id.language_en)
        TextView languageEn;
        @BindView(R.id.ip_info_view)
        RelativeLayout ipInfoView;
        @BindView(R.id.ip_arrow)
        ImageView ipArrow;
        @BindView(R.id.ip_btn)
        ImageLoadView ipHeadView;
        @BindView(R.id.ip_name)
        TextView ipName;

        /**
         * Dismisses before notifying, so the listener runs with the popup already closing. Each
         * quality button sends a fixed string: this one sends "FD", the middle one "LD", the first
         * one "SD"; setSharpnessInfo disables whichever button sends the currently stored value.
         */
        @OnClick(R.id.sharpness_ld)
        public void onSharpnessLdClicked() {
            PlayMoreSetPopupWindow.this.dismiss();
            if (mListener != null) {
                mListener.sharpness("FD");
            }
        }

        @OnClick(R.id.sharpness_sd)
        public void onSharpnessSdClicked() {
            PlayMoreSetPopupWindow.this.dismiss();
            if (mListener != null) {
                mListener.sharpness("LD");
            }
        }

        @OnClick(R.id.sharpness_hd)
        public void onSharpnessHdClicked() {
            PlayMoreSetPopupWindow.this.dismiss();
            if (mListener != null) {
                mListener.sharpness("SD");
            }
        }

        /**
         * One handler for both language buttons, told apart by view id; Chinese sends 1 and
         * English sends 2, matching the lang values the setVideoInfo and setCacheInfo paths read.
         */
        @OnClick({R.id.language_ch, R.id.language_en})
        public void onLanguageChClicked(View v) {
            PlayMoreSetPopupWindow.this.dismiss();
            switch (v.getId()) {
                case R.id.language_ch:
                    if (mListener != null) {
                        mListener.language(1);
                    }
                    break;
                case R.id.language_en:
                    if (mListener != null) {
                        mListener.language(2);
                    }
                    break;
            }
        }

        @OnClick(R.id.ip_info_view)
        public void onIpInfoViewClicked() {
            PlayMoreSetPopupWindow.this.dismiss();
            if (mListener != null) {
                mListener.ipInfo();
            }
        }

        /**
         * Runs from the outer constructor after resolutionUtil and mContext are assigned; created
         * earlier, these lines would hit a null resolutionUtil. It also writes the outer
         * ipHeadBtnSize used later by setIpInfo(EpisodeEntity).
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            //字体和布局初始化处理
            titleText.setTextSize(resolutionUtil.px2sp2px(48.96F));//51*0.96
            // Three shared text sizes: titles of each section, the info row text, and the option
            // buttons.
            int primaryTitleTextSize = resolutionUtil.px2sp2px(34.56F);//36*0.96
            int primaryContentTextSize = resolutionUtil.px2sp2px(37.44F);//39*0.96
            int secondTitleTextSize = resolutionUtil.px2sp2px(43.2F);//45*0.96
            sharpnessTitle.setTextSize(primaryTitleTextSize);
            sharpnessHd.setTextSize(secondTitleTextSize);
            sharpnessSd.setTextSize(secondTitleTextSize);
            sharpnessLd.setTextSize(secondTitleTextSize);
            languageTitle.setTextSize(primaryTitleTextSize);
            languageCh.setTextSize(secondTitleTextSize);
            languageEn.setTextSize(secondTitleTextSize);
            ipName.setTextSize(primaryContentTextSize);
            ipName.setTextSize(primaryContentTextSize);

            // These casts expect each view's parent in the layout file to be a LinearLayout;
            // moving a view into another container type makes the cast throw at construction. The
            // single leftMargin value keeps the title, action list and info row aligned on one
            // left edge.
            LinearLayout.LayoutParams titleTextParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            titleTextParams.topMargin = resolutionUtil.px2dp2pxHeight(86.4F);//90*0.96
            int leftMargin = resolutionUtil.px2dp2pxWidth(115.2F);//120*0.96
            titleTextParams.leftMargin = leftMargin;
            LinearLayout.LayoutParams menuListParams = (LinearLayout.LayoutParams) menuList.getLayoutParams();
            menuListParams.topMargin = resolutionUtil.px2dp2pxHeight(60.48F);//63*0.96
            menuListParams.leftMargin = leftMargin;
            // Horizontal list, so the six actions form one scrolling row; nested scrolling is
            // turned off below.
            menuList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            menuList.addItemDecoration(new EpisodeItemDecoration(resolutionUtil.px2dp2pxWidth(74.88F), 1));//78*0.96
            menuList.setNestedScrollingEnabled(false);

            LinearLayout.LayoutParams sharpnessViewParams = (LinearLayout.LayoutParams) sharpnessView.getLayoutParams();
            sharpnessViewParams.topMargin = resolutionUtil.px2dp2pxHeight(46.08F);//48*0.96
            sharpnessViewParams.leftMargin = resolutionUtil.px2dp2pxWidth(138.48F);//144.25*0.96
            // All three quality buttons share one width, height and left margin; the language
            // buttons below reuse the same height and margin but get a wider width.
            int sharpnessWidth = resolutionUtil.px2dp2pxWidth(236.16F);//246*0.96
            int sharpnessHeight = resolutionUtil.px2dp2pxHeight(83.52F);//87*0.96
            LinearLayout.LayoutParams hdParams = (LinearLayout.LayoutParams) sharpnessHd.getLayoutParams();
            int sharpnessLeftMargin = resolutionUtil.px2dp2pxWidth(76.32F);//79.5*0.96
            hdParams.leftMargin = sharpnessLeftMargin;
            hdParams.width = sharpnessWidth;
            hdParams.height = sharpnessHeight;
            LinearLayout.LayoutParams sdParams = (LinearLayout.LayoutParams) sharpnessSd.getLayoutParams();
            sdParams.leftMargin = sharpnessLeftMargin;
            sdParams.width = sharpnessWidth;
            sdParams.height = sharpnessHeight;
            LinearLayout.LayoutParams ldParams = (LinearLayout.LayoutParams) sharpnessLd.getLayoutParams();
            ldParams.leftMargin = sharpnessLeftMargin;
            ldParams.width = sharpnessWidth;
            ldParams.height = sharpnessHeight;

            // Same left offset as the quality row, so both option rows line up.
            LinearLayout.LayoutParams languageViewParams = (LinearLayout.LayoutParams) languageView.getLayoutParams();
            languageViewParams.topMargin = resolutionUtil.px2dp2pxHeight(72F);//75*0.96
            languageViewParams.leftMargin = resolutionUtil.px2dp2pxWidth(138.48F);//144.25*0.96
            int languageWidth = resolutionUtil.px2dp2pxWidth(391.68F);//408*0.96
            LinearLayout.LayoutParams languageChParams = (LinearLayout.LayoutParams) languageCh.getLayoutParams();
            languageChParams.leftMargin = sharpnessLeftMargin;
            languageChParams.width = languageWidth;
            languageChParams.height = sharpnessHeight;
            LinearLayout.LayoutParams languageEnParams = (LinearLayout.LayoutParams) languageEn.getLayoutParams();
            languageEnParams.leftMargin = sharpnessLeftMargin;
            languageEnParams.width = languageWidth;
            languageEnParams.height = sharpnessHeight;

            LinearLayout.LayoutParams ipInfoViewParams = (LinearLayout.LayoutParams) ipInfoView.getLayoutParams();
            ipInfoViewParams.leftMargin = leftMargin;
            ipInfoViewParams.width = resolutionUtil.px2dp2pxWidth(1049.76F);//1093.5*0.96
            ipInfoViewParams.height = resolutionUtil.px2dp2pxHeight(141.12F);//147*0.96
            ipInfoViewParams.topMargin = resolutionUtil.px2dp2pxHeight(80.64F);//84*0.96
            ipInfoViewParams.bottomMargin = resolutionUtil.px2dp2pxHeight(86.4F);//90*0.96
            // The head image, name and arrow sit inside the RelativeLayout info row, so their
            // params are cast to RelativeLayout.LayoutParams.
            RelativeLayout.LayoutParams ipHeadViewParams = (RelativeLayout.LayoutParams) ipHeadView.getLayoutParams();
            // Saved to the outer field so the head image is loaded at exactly the size the view is
            // given here.
            ipHeadBtnSize = resolutionUtil.px2dp2pxHeight(103.68F);//108*0.96
            ipHeadViewParams.width = ipHeadBtnSize;
            ipHeadViewParams.height = ipHeadBtnSize;
            ipHeadViewParams.leftMargin = resolutionUtil.px2dp2pxWidth(25.92F);
            RelativeLayout.LayoutParams ipNameParams = (RelativeLayout.LayoutParams) ipName.getLayoutParams();
            ipNameParams.leftMargin = sharpnessLeftMargin;
            RelativeLayout.LayoutParams ipArrowParams = (RelativeLayout.LayoutParams) ipArrow.getLayoutParams();
            // The arrow is square, with both sides taken from the height-based conversion.
            int ipArrowWidth = resolutionUtil.px2dp2pxHeight(61.44F);//64*0.96
            ipArrowParams.width = ipArrowWidth;
            ipArrowParams.height = ipArrowWidth;
            ipArrowParams.rightMargin = resolutionUtil.px2dp2pxWidth(31.68F);//33*0.96
        }
    }

    private int ipHeadBtnSize;
    private boolean isCollect;

    /**
     * Order matters: content view first, then resolutionUtil, then ViewHolder (which needs
     * resolutionUtil), then initUI (which needs mHolder.menuList), then initData.
     */
    public PlayMoreSetPopupWindow(Context context, IPopuWindowListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.play_more_set_pop_view, null);
        setContentView(mContentView);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        int width = resolutionUtil.px2dp2pxWidth(1278.72F);//1332*0.96
        // Height is the resolutionUtil height less a scaled 86.4 margin; width is a fixed scaled
        // value.
        int height = resolutionUtil.getHeight() - resolutionUtil.px2dp2pxHeight(86.4F);//90*0.96
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setAnimationStyle(R.style.cache_episode_popwindow_anim_style);
        setTouchable(true);
        setOutsideTouchable(true);
        // An empty drawable is set as background alongside setOutsideTouchable(true), so that
        // touches outside close the popup, as PlatformWindow needs a background for that on older
        // Android releases.
        setBackgroundDrawable(new BitmapDrawable());

        mHolder = new ViewHolder(mContentView);
        initUI();

        initData();
    }

    private void initData() {
        setSharpnessInfo();
    }

    /**
     * All three buttons are made visible first, undoing any hiding by setSharpnessChange(false).
     * If the stored type is none of the three strings, enabled states are left as they were.
     */
    private void setSharpnessInfo() {
        mHolder.sharpnessHd.setVisibility(View.VISIBLE);
        mHolder.sharpnessSd.setVisibility(View.VISIBLE);
        mHolder.sharpnessLd.setVisibility(View.VISIBLE);
        String qualityType = QualityConfig.getInstance(ZalneNiaApplication.getInstance()).getQualityType();
        if (qualityType.equals("FD")) {
            mHolder.sharpnessLd.setEnabled(false);
            mHolder.sharpnessSd.setEnabled(true);
            mHolder.sharpnessHd.setEnabled(true);
        } else if (qualityType.equals("LD")) {
            mHolder.sharpnessLd.setEnabled(true);
            mHolder.sharpnessSd.setEnabled(false);
            mHolder.sharpnessHd.setEnabled(true);
        } else if (qualityType.equals("SD")) {
            mHolder.sharpnessLd.setEnabled(true);
            mHolder.sharpnessSd.setEnabled(true);
            mHolder.sharpnessHd.setEnabled(false);
        }
    }

    /**
     * Each entry gets a type code separate from its list position; clicks dispatch on type,
     * setters on position. Example: collect sits at position 0 but has type 6.
     */
    private void initUI() {
        menus = new ArrayList<>();
        menus.add(new PlaySetMenu(R.drawable.play_btn_un_collect_img, "收藏", 6, true));
        menus.add(new PlaySetMenu(R.drawable.play_btn_cache_img, "缓存", 1, true));
        menus.add(new PlaySetMenu(R.drawable.play_btn_listen_img, "只听", 2, true));
        menus.add(new PlaySetMenu(R.drawable.play_btn_loop_img, "单集循环", 3, true));
        menus.add(new PlaySetMenu(R.drawable.play_btn_share_img, "分享", 4, true));
        menus.add(new PlaySetMenu(R.drawable.play_btn_lock_img, "锁屏", 5, true));
        menuListAdapter = new PlaySetMenuListAdapter(mContext, menus);
        mHolder.menuList.setAdapter(menuListAdapter);
        menuListAdapter.setOnMenuListener(new PlaySetMenuListAdapter.OnMenuSelectListener() {
            @Override
            public void onSelect(int position, int type) {
                // A disabled item is never forwarded and does not dismiss the popup. A VIP tapping
                // a disabled item gets a toast only for type 1 (cache); other disabled items stay
                // silent. A non-VIP gets the same VIP-only toast for every disabled item.
                if (!menus.get(position).enable) {
                    if (isVip) {
                        if (type == 1) {
                            ToastUtil.showLongToast(mContext, mContext.getString(R.string.cache_reject_for_copyright));
                        }
                    } else {
                        ToastUtil.showLongToast(mContext, mContext.getString(R.string.play_action_only_vip_tip));
                    }
                    return;
                }
                // Type 4 (share) has no setter that disables it, so it is always forwarded. An
                // unknown type skips the switch but still dismisses.
                switch (type) {
                    case 6:
                        if (mListener != null) {
                            mListener.collect();
                        }
                        break;
                    case 1:
                        if (mListener != null) {
                            mListener.download();
                        }
                        break;
                    case 2:
                        if (mListener != null) {
                            mListener.listen();
                        }
                        break;
                    case 3:
                        if (mListener != null) {
                            mListener.loop();
                        }
                        break;
                    case 4:
                        if (mListener != null) {
                            mListener.share();
                        }
                        break;
                    case 5:
                        if (mListener != null) {
                            mListener.lock();
                        }
                        break;
                }
                // Reached only for enabled items, after the listener call.
                PlayMoreSetPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Turns the cache item on unconditionally, then fills language and name from the download
     * record; the head image is not loaded on this path.
     */
    public void setCacheInfo(GreenDownLoad greenDownLoad) {
        setIsCanDownload(true);
        setLanguageInfo(greenDownLoad);
        setIpInfo(greenDownLoad);
    }

    private void setIpInfo(GreenDownLoad greenDownLoad) {
        mHolder.ipName.setText(greenDownLoad.getIpName());
    }

    /**
     * The disabled button marks the current language. lang 1: Chinese disabled, English shown only
     * when bilingual. lang 2 is the mirror case. Any other value disables Chinese, enables English
     * but hides it, and leaves Chinese visibility as it was.
     */
    private void setLanguageInfo(GreenDownLoad greenDownLoad) {
        if (greenDownLoad.getLang() == 1) {
            mHolder.languageCh.setEnabled(false);
            mHolder.languageEn.setEnabled(true);
            mHolder.languageCh.setVisibility(View.VISIBLE);
            mHolder.languageEn.setVisibility(greenDownLoad.getBilingual() ? View.VISIBLE : View.GONE);
        } else if (greenDownLoad.getLang() == 2) {
            mHolder.languageCh.setEnabled(true);
            mHolder.languageEn.setEnabled(false);
            mHolder.languageCh.setVisibility(greenDownLoad.getBilingual() ? View.VISIBLE : View.GONE);
            mHolder.languageEn.setVisibility(View.VISIBLE);
        } else {
            mHolder.languageCh.setEnabled(false);
            mHolder.languageEn.setEnabled(true);
            mHolder.languageEn.setVisibility(View.GONE);
        }
    }

    /**
     * Language visibility here depends on whether the episode has a vid for the other language;
     * the overload below also requires isBilingual.
     */
    public void setVideoInfo(EpisodeEntity episodeEntity, int lang) {
        setLanguageInfo(episodeEntity, lang);
        setIpInfo(episodeEntity);
    }

    public void setVideoInfo(EpisodeEntity episodeEntity, int lang, boolean isBilingual) {
        setLanguageInfo(episodeEntity, lang, isBilingual);
        setIpInfo(episodeEntity);
    }

    /**
     * With true, quality states are rebuilt from the stored setting. With false, only the middle
     * button stays visible, and it is disabled, so no quality can be picked.
     */
    public void setSharpnessChange(boolean isChange){//是否画质变化了
        if (isChange) {
            setSharpnessInfo();
        }else{//不是VIP
            mHolder.sharpnessSd.setEnabled(false);
            mHolder.sharpnessHd.setEnabled(true);
            mHolder.sharpnessLd.setEnabled(true);

            mHolder.sharpnessHd.setVisibility(View.GONE);//非VIP只保留一个画质选项
            mHolder.sharpnessLd.setVisibility(View.GONE);
        }
    }

    /**
     * Always re-enables the loop item, undoing setDisableRepeatPlay, and picks the icon from the
     * flag.
     */
    public void setIsRepeatPlay(boolean isRepeatOne) {//循环播放
        menus.get(3).enable = true;
        menus.get(3).imgResId = isRepeatOne ? R.drawable.play_btn_loop_one_img : R.drawable.play_btn_loop_img;
        menuListAdapter.notifyItemChanged(3);
    }

    /**
     * Called only from setIsVip(false); setIsRepeatPlay is the way back.
     */
    private void setDisableRepeatPlay() {//不支持单曲循环
        menus.get(3).enable = false;
        menus.get(3).imgResId = R.drawable.play_btn_loop_disable_img;
        menuListAdapter.notifyItemChanged(3);
    }

    /**
     * Loads the head image at ipHeadBtnSize, set in the ViewHolder constructor, so this must not
     * run before the holder is built.
     */
    public void setIpInfo(EpisodeEntity episodeEntity) {
        mHolder.ipHeadView.setFitCenterImg(mContext.getApplicationContext(), episodeEntity.getHeadImg(), ipHeadBtnSize, ipHeadBtnSize);
        mHolder.ipName.setText(episodeEntity.getIpName());
    }

    /**
     * Only the enable flag and icon change; a later tap on a disabled cache item is handled by the
     * toast logic in initUI.
     */
    public void setIsCanDownload(boolean isCan) {//是否支持下载
        menus.get(1).enable = isCan;
        menus.get(1).imgResId = isCan ? R.drawable.play_btn_cache_img : R.drawable.play_btn_not_cache_img;
        menuListAdapter.notifyItemChanged(1);
    }

    /**
     * Example: setIsDlna(true) disables items 2 and 5; setIsDlna(false) enables both again, even
     * if setIsVip(false) had turned them off.
     */
    public void setIsDlna(boolean isDlna){//投屏时不支持只听以及锁屏
        setIsCanListen(!isDlna);
        setIsCanLock(!isDlna);
    }

    private void setIsCanListen(boolean isCan) {
        menus.get(2).enable = isCan;
        menus.get(2).imgResId = isCan ? R.drawable.play_btn_listen_img : R.drawable.play_btn_not_listen_img;
        menuListAdapter.notifyItemChanged(2);
    }

    private void setIsCanLock(boolean isCan) {
        menus.get(5).enable = isCan;
        menus.get(5).imgResId = isCan ? R.drawable.play_btn_lock_img : R.drawable.play_btn_not_lock_img;
        menuListAdapter.notifyItemChanged(5);
    }

    //收藏状态需要变更，采用直接更新图片并标识是否点击收藏
    public void setCollectState(boolean isCollect) {
        // Stored only; click handling does not read it, and the collect item stays enabled either
        // way.
        this.isCollect = isCollect;
        // Position 0 is the collect entry (type 6); both its icon and label text follow the flag.
        menus.get(0).imgResId = isCollect ? R.drawable.play_btn_has_collect_img: R.drawable.play_btn_un_collect_img;
        menus.get(0).name = isCollect ? "已收藏" : "收藏";
        menuListAdapter.notifyItemChanged(0);
    }

    /**
     * Any lang other than 1, including 0, takes the else branch and is treated as English. The
     * other language's button is shown only if the episode has a non-empty id for it: getEnVid for
     * English, getVid for Chinese.
     */
    private void setLanguageInfo(EpisodeEntity episodeEntity, int lang) {
        if (lang == 1) {//中文配音（和英文互斥点击事件）
            mHolder.languageCh.setEnabled(false);
            mHolder.languageEn.setEnabled(true);
            mHolder.languageCh.setVisibility(View.VISIBLE);
            boolean showEn = !TextUtils.isEmpty(episodeEntity.getEnVid());
            mHolder.languageEn.setVisibility(showEn ? View.VISIBLE : View.GONE);
        } else {
            mHolder.languageCh.setEnabled(true);
            mHolder.languageEn.setEnabled(false);
            mHolder.languageEn.setVisibility(View.VISIBLE);
            boolean showCh = !TextUtils.isEmpty(episodeEntity.getVid());
            mHolder.languageCh.setVisibility(showCh ? View.VISIBLE : View.GONE);
        }
    }

    //非双语时隐藏另一种语言
    private void setLanguageInfo(EpisodeEntity episodeEntity, int lang,boolean isBilingual) {
        // Same as the two-argument version, but the other language also needs isBilingual; with
        // isBilingual false only the current language's button, disabled, is visible.
        if (lang == 1) {//中文配音（和英文互斥点击事件）
            mHolder.languageCh.setEnabled(false);
            mHolder.languageEn.setEnabled(true);
            mHolder.languageCh.setVisibility(View.VISIBLE);
            boolean showEn = !TextUtils.isEmpty(episodeEntity.getEnVid())&&isBilingual;
            mHolder.languageEn.setVisibility(showEn ? View.VISIBLE : View.GONE);
        } else {
            mHolder.languageCh.setEnabled(true);
            mHolder.languageEn.setEnabled(false);
            mHolder.languageEn.setVisibility(View.VISIBLE);
            boolean showCh = !TextUtils.isEmpty(episodeEntity.getVid())&&isBilingual;
            mHolder.languageCh.setVisibility(showCh ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Callback for all popup actions. sharpness receives one of "FD", "LD", "SD"; language
     * receives 1 or 2. Each method is called after the popup has been dismissed.
     */
    public interface IPopuWindowListener {
        void download();

        void collect();

        void share();

        void loop();

        void listen();

        void lock();

        void sharpness(String quality);

        void ipInfo();

        void language(int type);
    }

    /**
     * Anchored to the right edge, vertically centred, with zero offsets; the view argument only
     * supplies the window to attach to. System UI is hidden on the content view after showing.
     */
    public void show(View view) {
        showAtLocation(view, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);//弹出后隐藏系统栏
        PhoneUiHelper.hideSystemUi(getContentView());
    }

    /**
     * Passing true only records the flag; items turned off by an earlier false call stay off until
     * their own setters (setIsCanDownload, setIsDlna, setIsRepeatPlay, setSharpnessChange) turn
     * them on again.
     */
    public void setIsVip(boolean isVip) {//非VIP禁用部分功能
        this.isVip = isVip;
        // Non-VIP disables cache, listen, lock and loop, and cuts quality to a single disabled
        // button; collect and share stay usable.
        if (!isVip) {
            setIsCanDownload(false);
            setIsDlna(true);
            setDisableRepeatPlay();
            setSharpnessChange(false);
        }
    }
}
