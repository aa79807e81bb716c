/*
 * Shows first-run overlay guides through the NewbieGuide library. Each guide is a labelled run of
 * pages that inflate a layout and place a guide image inside it. The static fields hold the image
 * geometry for the page being built. The entry points reset them and fill them from scaled pixel
 * values plus the stored notch length. Later page listeners overwrite them before a bind helper
 * copies them into the image's layout params. Each label is set to show once, and each entry point
 * reports whether the "NewbieGuide" preferences still hold 0 for that label.
 */
package com.zalnenia.client.phone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;

public class GuidePageUtils {
    /**
     * These are the only type values showGuide handles; any other type returns false before
     * anything is shown.
     */
    public static final int GUIDE_TYPE_SING = 3;
    public static final int GUIDE_TYPE_HOME = 4;
    public static final int GUIDE_TYPE_MUSIC = 5;

    /**
     * These static fields are shared by every guide and page. Values written by one page listener
     * stay in place until the next entry point resets them.
     */
    private static int marginLeft;
    private static int marginTop;
    private static int marginRight;
    private static int imageWidth;
    private static int imageHeight;
    private static ResolutionUtil resolutionUtil;
    /**
     * This is added to the home guide's left margin only.
     */
    private static int notchHeight;

    public static boolean showGuide(Activity activity, int type) {
        return showGuide(activity, type, null);
    }

    /**
     * The home guide has three pages. The first is positioned by the values computed here; the
     * next two set their own geometry, and hasHeadphones chooses their left margins.
     */
    public static boolean showHomeGuide(Activity activity, boolean hasHeadphones) {
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        marginLeft = 0;
        marginTop = 0;
        marginRight = 0;
        imageWidth = 0;
        imageHeight = 0;

        notchHeight = GuideConfig.getInstance(activity.getApplicationContext()).getNotchLength();

        String tag;
        int resId;

        // The scaled offset is shifted right by the notch length read above.
        marginLeft = resolutionUtil.px2dp2pxWidth(77.76f) + notchHeight;
        marginTop = resolutionUtil.px2dp2pxHeight(31.68f);
        imageWidth = resolutionUtil.px2dp2pxWidth(806.4f);
        imageHeight = resolutionUtil.px2dp2pxHeight(529.92f);

        tag = "HomeGuideV2";
        resId = R.drawable.guide_image_for_home_guide1;

        // The same preference file name is read by showGuide and shouldShowSingModuleGuide.
        final SharedPreferences guidePrefs = activity.getSharedPreferences("NewbieGuide",
                Context.MODE_PRIVATE);

        showHomeGuideSteps(activity, tag, resId, hasHeadphones);

        // True when the label has no stored value or a stored 0.
        int result = guidePrefs.getInt(tag, 0);
        return result == 0;
    }

    public static boolean showGuide(Activity activity, int type, OnGuideChangedListener guideListener) {
        String tag;
        int resId = -1;

        // Resetting all geometry keeps a margin set for one type, such as music's marginRight,
        // from carrying into another type that never sets it.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        marginLeft = 0;
        marginTop = 0;
        marginRight = 0;
        imageWidth = 0;
        imageHeight = 0;

        notchHeight = GuideConfig.getInstance(activity.getApplicationContext()).getNotchLength();

        switch (type) {
            case GUIDE_TYPE_HOME:
                tag = "HomeGuideV2";
                resId = R.drawable.guide_image_for_home_guide1;

                marginLeft = resolutionUtil.px2dp2pxWidth(77.76f) + notchHeight;
                marginTop = resolutionUtil.px2dp2pxHeight(31.68f);
                imageWidth = resolutionUtil.px2dp2pxWidth(806.4f);
                imageHeight = resolutionUtil.px2dp2pxHeight(529.92f);
                break;
            case GUIDE_TYPE_SING:
                tag = "SingAudioGuide";
                resId = R.drawable.guide_image_for_sing_audio3;

                marginTop = resolutionUtil.px2dp2pxHeight(90);
                marginLeft = resolutionUtil.px2dp2pxWidth(190f);
                imageWidth = resolutionUtil.px2dp2pxWidth(1219.68f);
                imageHeight = resolutionUtil.px2dp2pxHeight(524.16f);
                break;
            case GUIDE_TYPE_MUSIC:
                tag = "MusicCollectGuide";
                resId = R.drawable.guide_image_for_music_collect1;

                marginTop = resolutionUtil.px2dp2pxHeight(652);
                marginRight = resolutionUtil.px2dp2pxWidth(265);
                imageWidth = resolutionUtil.px2dp2pxWidth(1080f);
                imageHeight = resolutionUtil.px2dp2pxHeight(380.16f);
                break;
            default:
                return false;
        }

        if (resId == -1)
            return false;

        final SharedPreferences guidePrefs = activity.getSharedPreferences("NewbieGuide",
                Context.MODE_PRIVATE);

        // For GUIDE_TYPE_HOME, control goes through showHomeGuide, which recomputes the same
        // geometry, passes hasHeadphones as false, and does not forward guideListener.
        if (type == GUIDE_TYPE_HOME) {
            showHomeGuide(activity, false);
        } else if (type == GUIDE_TYPE_MUSIC) {
            showMusicCollectGuide(activity, tag, resId);
        } else if (type == GUIDE_TYPE_SING) {
            showSingGuide(activity, tag, resId, guideListener);
        } else {
            showOverlayGuide(activity, tag, resId, guideListener);
        }

        int result = guidePrefs.getInt(tag, 0);
        return result == 0;
    }

    /**
     * This guide has two pages with right-aligned images. The first page uses the geometry
     * computed in showGuide, and the second replaces it before binding.
     */
    private static void showMusicCollectGuide(final Activity activity, String tag, final int resId) {
        NewbieGuide.with(activity)
                .setLabel(tag)
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_view_layout)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {

                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                bindImageRightAligned(view, activity, resId);
                                AnalyticsUtils.onEvent(activity, "U16_ok");
                                LogUtil.LogI("GuidePageUtils", "onLayoutInflated");
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_view_layout)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {

                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // These writes go to the shared static fields and remain after the
                                // guide is shown.
                                marginRight = resolutionUtil.px2dp2pxWidth(457);
                                marginTop = resolutionUtil.px2dp2pxHeight(206);
                                imageWidth = resolutionUtil.px2dp2pxWidth(878.4f);
                                imageHeight = resolutionUtil.px2dp2pxHeight(380.16f);
                                bindImageRightAligned(view, activity, R.drawable.guide_image_for_music_collect2);
                                AnalyticsUtils.onEvent(activity, "U16_audio");
                                LogUtil.LogI("GuidePageUtils", "onLayoutInflated");
                            }
                        }))
                .show();
    }

    /**
     * Both pages use guide_sing_view_layout and bindImageCentered, so that layout's guide image
     * must have FrameLayout params. guideListener receives the library's guide change callbacks.
     */
    private static void showSingGuide(final Activity activity, String tag, final int resId, OnGuideChangedListener guideListener) {
        NewbieGuide.with(activity)
                .setLabel(tag)
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_sing_view_layout)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {

                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                bindImageCentered(view, activity, resId);
                                LogUtil.LogI("GuidePageUtils", "onLayoutInflated");
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_sing_view_layout)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {

                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // This replaces the first page's geometry with values for the
                                // second image.
                                marginTop = resolutionUtil.px2dp2pxHeight(180);
                                marginLeft = resolutionUtil.px2dp2pxWidth(45);
                                imageWidth = resolutionUtil.px2dp2pxWidth(1582.56f);
                                imageHeight = resolutionUtil.px2dp2pxHeight(786.24f);
                                bindImageCentered(view, activity, R.drawable.guide_image_for_sing_audio4);
                                LogUtil.LogI("GuidePageUtils", "onLayoutInflated");
                            }
                        }))
                .setOnGuideChangedListener(guideListener)
                .show();
    }

    /**
     * The first page uses guide_view_layout with RelativeLayout-based placement; the other two use
     * guide_sing_view_layout with centred FrameLayout placement.
     */
    private static void showHomeGuideSteps(final Activity activity, String tag, final int resId, final boolean hasHeadphones) {
        NewbieGuide.with(activity)
                .setLabel(tag)
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_view_layout)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {

                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                bindImageLeftAligned(view, activity, resId);
                                AnalyticsUtils.onEvent(activity, "U16_ok");
                                LogUtil.LogI("GuidePageUtils", "onLayoutInflated");
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_sing_view_layout)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {

                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // With headphones the image sits further left: 165 instead of 267
                                // in the same scaled units.
                                if (hasHeadphones) {
                                    marginLeft = resolutionUtil.px2dp2pxWidth(165);
                                } else {
                                    marginLeft = resolutionUtil.px2dp2pxWidth(267);
                                }
                                marginTop = resolutionUtil.px2dp2pxHeight(46.08f);
                                imageWidth = resolutionUtil.px2dp2pxWidth(947.52f);
                                imageHeight = resolutionUtil.px2dp2pxHeight(515.52f);

                                bindImageCentered(view, activity, R.drawable.guide_image_for_home_guide2);
                                AnalyticsUtils.onEvent(activity, "U16_audio");
                                LogUtil.LogI("GuidePageUtils", "onLayoutInflated");
                            }
                        }))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_sing_view_layout)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {

                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // The third page follows the same rule: 137 with headphones, 244
                                // without.
                                if (hasHeadphones) {
                                    marginLeft = resolutionUtil.px2dp2pxWidth(137);
                                } else {
                                    marginLeft = resolutionUtil.px2dp2pxWidth(244);
                                }
                                marginTop = resolutionUtil.px2dp2pxHeight(46.08f);
                                imageWidth = resolutionUtil.px2dp2pxWidth(806.4f);
                                imageHeight = resolutionUtil.px2dp2pxHeight(529.92f);

                                bindImageCentered(view, activity, R.drawable.guide_image_for_home_guide3);
                                AnalyticsUtils.onEvent(activity, "U16_audio");
                                LogUtil.LogI("GuidePageUtils", "onLayoutInflated");
                            }
                        }))
                .show();
    }

    /**
     * This is a single page whose background colour is parsed from the string passed to
     * setBackgroundColor. It is reached only through the final else branch in showGuide.
     */
    private static void showOverlayGuide(final Activity activity, String tag, final int resId, OnGuideChangedListener guideListener) {
        NewbieGuide.with(activity)
                .setLabel(tag)
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_view_layout)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {

                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                bindImageLeftAligned(view, activity, resId);
                                LogUtil.LogI("GuidePageUtils", "onLayoutInflated");
                            }
                        })
                        .setBackgroundColor(Color.parseColor("#BF000000")))
                .setOnGuideChangedListener(guideListener)
                .show();
    }

    /**
     * Image aligned to the parent's right edge, placed by right and top margins (for music collect guide)
     */
    private static void bindImageRightAligned(View view, Activity activity, int resId) {
        // The cast requires the guide image's parent to give it RelativeLayout params; any other
        // type throws ClassCastException.
        ImageView imageView = view.findViewById(R.id.guide_image);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.rightMargin = marginRight;
        lp.topMargin = marginTop;
        lp.width = imageWidth;
        lp.height = imageHeight;
        // With ALIGN_PARENT_RIGHT, rightMargin is measured from the parent's right edge.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setLayoutParams(lp);

        ImageLoader.with(activity).load(resId).into(imageView);
    }

    /**
     * Image placed by left and top margins
     */
    private static void bindImageLeftAligned(View view, Activity activity, int resId) {
        ImageView imageView = view.findViewById(R.id.guide_image);
        // As in bindImageRightAligned, the cast requires RelativeLayout params. No alignment rule
        // is added, so the margins place the image from the top-left.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.leftMargin = marginLeft;
        lp.topMargin = marginTop;
        lp.width = imageWidth;
        lp.height = imageHeight;
        imageView.setLayoutParams(lp);

        ImageLoader.with(activity).load(resId).into(imageView);
    }

    /**
     * Image centered horizontally with manual margins
     * Requires FrameLayout.LayoutParams with gravity
     */
    private static void bindImageCentered(View view, Activity activity, int resId) {
        ImageView imageView = view.findViewById(R.id.guide_image);
        // The cast requires FrameLayout params, which guide_sing_view_layout must supply.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        lp.leftMargin = marginLeft;
        lp.topMargin = marginTop;
        lp.width = imageWidth;
        lp.height = imageHeight;
        // Under CENTER_HORIZONTAL, FrameLayout first centres the image, then moves it right by
        // leftMargin, so marginLeft here is an offset from centre.
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(lp);

        ImageLoader.with(activity).load(resId).into(imageView);
    }

    /**
     * This is true while no nonzero value is stored under the "HomeSingModuleGuide" label in the
     * "NewbieGuide" preferences.
     */
    public static boolean shouldShowSingModuleGuide() {
        final SharedPreferences guidePrefs = ZalneNiaApplication.getInstance().getSharedPreferences("NewbieGuide",
                Context.MODE_PRIVATE);
        int result = guidePrefs.getInt("HomeSingModuleGuide", 0);
        return result == 0;
    }
}
