/*
 * Builds a focusable side popup that shows a title and a three-column grid of share platforms, and
 * hands the caller's listener to the list adapter so a selection is handled outside. The
 * constructor inflates the layout and sizes the window through ResolutionUtil. It then binds the
 * ViewHolder, which also scales the text and margins, and runs initUI to create the grid and
 * adapter and initData to fill it. The data comes from a string resource paired by index with
 * fixed image and media arrays. show anchors the window on the right of the parent and hides
 * system UI on its content.
 */
package com.zalnenia.client.phone.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.SharePlatformListAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.SharePlatformEntity;
import com.zalnenia.client.phone.utils.ShareSpaceItemDecoration;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.widget.share.SharePlatformWidget;
import com.zalnenia.library.utils.ResolutionUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareEpisodePopupWindow extends PopupWindow {

    private final View mContentView;
    private final ViewHolder mHolder;

    private Context mContext;
    private SharePlatformListAdapter platformListAdapter;
    private final ResolutionUtil resolutionUtil;
    private String title;
    private SharePlatformWidget.OnSharePlatformListener platformListener;

    public ShareEpisodePopupWindow(Context context, String title, SharePlatformWidget.OnSharePlatformListener platformListener) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.platformListener = platformListener;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.share_episode_pop_view, null);
        setContentView(mContentView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The scaled inputs are 275 * 4 = 1100 for the width and 120 * 0.72 = 86.4 for the height.
        // The height is ResolutionUtil's height less that scaled 86.4, the same value used below
        // as the title's top margin.
        int width = resolutionUtil.px2dp2pxWidth(275.0f * 4);
        int height = resolutionUtil.getHeight() - resolutionUtil.px2dp2pxHeight(120 * 0.72f);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setAnimationStyle(R.style.cache_episode_popwindow_anim_style);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable( new BitmapDrawable());
        // This must follow the resolutionUtil assignment, because the ViewHolder constructor reads
        // it. initUI must run before initData, which uses the adapter that initUI creates.
        mHolder = new ViewHolder(mContentView);
        initUI();
        initData();
    }

    private void initData() {
        mHolder.shareTitleText.setText(title);
        List<SharePlatformEntity> entities = new ArrayList<SharePlatformEntity>();
        String[] sharePlatform = mContext.getResources().getStringArray(R.array.share_platform_type);
        int[] sharePlatformImage = new int[]{R.drawable.share_platform_img_weibo, R.drawable.share_platform_img_weixin, R.drawable.share_platform_img_weixin_circle,
                R.drawable.share_platform_img_qzone, R.drawable.share_platform_img_qq, R.drawable.share_platform_img_copy};
        SHARE_MEDIA[] platform_mediaList =new SHARE_MEDIA[] { SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, null};
        // Items are paired by index, so the string array must hold no more than the six images and
        // media. The sixth item, the copy entry, gets a null media.
        for (int i = 0; i < sharePlatform.length; i++) {
            SharePlatformEntity entity = new SharePlatformEntity(sharePlatformImage[i], sharePlatform[i], platform_mediaList[i]);
            entities.add(entity);
        }
        platformListAdapter.setEntities(entities);
        platformListAdapter.setOnSharePlatformListener(platformListener);
    }

    private void initUI() {
        mHolder.sharePlatformList.setLayoutManager(new GridLayoutManager(mContext,3));
        // The last argument 3 matches the grid's span count of 3, and the spacing inputs are 36 *
        // 4 = 144 and 100.
        mHolder.sharePlatformList.addItemDecoration(new ShareSpaceItemDecoration(resolutionUtil.px2dp2pxWidth(36.0f * 4), resolutionUtil.px2dp2pxHeight(100.0f), 3));
        platformListAdapter = new SharePlatformListAdapter(mContext);
        mHolder.sharePlatformList.setAdapter(platformListAdapter);
    }

    public void show(View parent) {
        // Offsets of 0 place the window flush against the parent's right edge, centred vertically.
        showAtLocation(parent, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
        PhoneUiHelper.hideSystemUi(getContentView());
    }

    public class ViewHolder {

        @BindView(R.id.share_title_text)
        TextView shareTitleText;

        @BindView(R.id.share_platform_list)
        RecyclerView sharePlatformList;

        /**
         * The class is non-static so that it can read the outer resolutionUtil.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            shareTitleText.setTextSize(resolutionUtil.px2sp2px(48.96f));
            //加载标题布局的层边距
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams)shareTitleText.getLayoutParams();
            titleLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(120 * 0.72f);
            titleLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(190 * 0.72f);
            //加载列表布局的层边距
            RelativeLayout.LayoutParams platformLayoutParams = (RelativeLayout.LayoutParams)sharePlatformList.getLayoutParams();
            platformLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(140 * 0.72f);
            platformLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(190 * 0.72f);
        }
    }

}
