/*
 * A centered popup that shows a title above a three-column grid of share platforms, and passes the
 * user's choice to the given listener. The constructor sizes the window from scaled pixel values,
 * builds the view holder, and then sets up the grid and its adapter. After that, initData fills
 * the adapter. That order matters, because initData uses the adapter that initUI creates. The exit
 * button dismisses the popup directly.
 */
package com.zalnenia.client.phone.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.SharePlatformListAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.SharePlatformEntity;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.ShareSpaceItemDecoration;
import com.zalnenia.client.phone.widget.share.SharePlatformWidget;
import com.zalnenia.library.utils.ResolutionUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**分享活动弹窗
 * */
public class ShareActivePopupWindow extends PopupWindow {
	private final Context mContext;
	private final ViewHolder mHolder;
	private final View mContentView;
	private final ResolutionUtil resolutionUtil;
	private SharePlatformListAdapter platformListAdapter;
	private SharePlatformWidget.OnSharePlatformListener platformListener;
	private String title;


	/**
	 * The title and the platform listener are stored before the views are built, because initData
	 * reads both during construction.
	 */
	public ShareActivePopupWindow(Context context, String title,SharePlatformWidget.OnSharePlatformListener platformListener) {
		super(context);
		mContext = context;
		this.title = title;
		this.platformListener = platformListener;
		mContentView = LayoutInflater.from(mContext).inflate(R.layout.share_active_pop_view, null);
		setContentView(mContentView);
		resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
		int width = resolutionUtil.px2dp2pxWidth(946.8f);
		// The height is scaled with the width factor, so the window keeps the same proportions on
		// every screen.
		int height = resolutionUtil.px2dp2pxWidth(1150f);
		this.setWidth(width);
		this.setHeight(height);
		setFocusable(true);
		setTouchable(true);                 // 设置PopupWindow可触摸
		setOutsideTouchable(true);          // 设置非PopupWindow区域可触摸
		// A non-null background lets outside touches dismiss the window on older platform
		// versions.
		setBackgroundDrawable(new BitmapDrawable());
		// The holder must exist before initUI, and the holder's constructor needs resolutionUtil,
		// which is already set above.
		mHolder = new ViewHolder(mContentView);
		initUI();
		// This must follow initUI, because platformListAdapter is null until initUI creates it.
		initData();
	}

	private void initData(){
		mHolder.shareTitleText.setText(title);
		List<SharePlatformEntity> entities = new ArrayList<>();
		// The loop runs over this string array and indexes the two arrays below with the same i.
		// The resource must therefore have no more than six entries, and entry i is paired with
		// drawable i and media i.
		String[] shareType = mContext.getResources().getStringArray(R.array.share_platform_type);
		int[] imgs = {R.drawable.share_platform_img_weibo,R.drawable.share_platform_img_weixin,R.drawable.share_platform_img_weixin_circle
		,R.drawable.share_platform_img_qzone,R.drawable.share_platform_img_qq,R.drawable.share_platform_img_copy};
		// The sixth entry has no share media, so its platform entity carries null.
		SHARE_MEDIA[] shares = {SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE
		,SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,null};
		for (int i = 0;i < shareType.length;i++){
			SharePlatformEntity platform = new SharePlatformEntity(imgs[i],shareType[i],shares[i]);
			entities.add(platform);
		}
		platformListAdapter.setEntities(entities);
		platformListAdapter.setOnSharePlatformListener(platformListener);
	}

	private void initUI() {
		// With three columns, the six possible entries fill two rows.
		mHolder.sharePlatformList.setLayoutManager(new GridLayoutManager(mContext, 3));
		mHolder.sharePlatformList.addItemDecoration(new ShareSpaceItemDecoration(
				resolutionUtil.px2dp2pxWidth(144), resolutionUtil
				.px2dp2pxHeight(100), 3));
		platformListAdapter = new SharePlatformListAdapter(mContext);
		mHolder.sharePlatformList.setAdapter(platformListAdapter);
	}

	/**
	 * 展示PopuWindow
	 */
	public void show(View view) {
		//设置弹窗的位置
		showAtLocation(view, Gravity.CENTER, 0, 0);
		// The system UI is hidden on the content view once the popup is shown.
		PhoneUiHelper.hideSystemUi(getContentView());
	}

	public class ViewHolder {
		@BindView(R.id.share_title_text)
		TextView shareTitleText;
		@BindView(R.id.popup_exit_btn)
		ImageView popupExitBtn;
		@BindView(R.id.share_platform_list)
		RecyclerView sharePlatformList;

		/**
		 * The fields are bound before they are used. The margins and the exit button size below
		 * are then scaled from fixed pixel values through resolutionUtil.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
			shareTitleText.setTextSize(resolutionUtil.px2sp2px(48.96f));
			RelativeLayout.LayoutParams layoutParams =
					(RelativeLayout.LayoutParams)shareTitleText.getLayoutParams();
			layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(86.4f);
			RelativeLayout.LayoutParams layoutParams3 =
					(RelativeLayout.LayoutParams)sharePlatformList.getLayoutParams();
			layoutParams3.topMargin = resolutionUtil.px2dp2pxHeight(86.4f);
			layoutParams3.bottomMargin = resolutionUtil.px2dp2pxHeight(86.4f);
			layoutParams3.leftMargin = resolutionUtil.px2dp2pxWidth(100f);
			RelativeLayout.LayoutParams layoutParams2 =
					(RelativeLayout.LayoutParams)popupExitBtn.getLayoutParams();
			layoutParams2.width = resolutionUtil.px2dp2pxWidth(72f);
			layoutParams2.height = resolutionUtil.px2dp2pxHeight(129.6f);
		}

		/**
		 * 点击关闭按钮回调
		 *
		 */
		@OnClick(R.id.popup_exit_btn)
		void onExit() {
			// Dismisses the outer popup directly, with no listener callback.
			ShareActivePopupWindow.this.dismiss();
		}
	}

}
