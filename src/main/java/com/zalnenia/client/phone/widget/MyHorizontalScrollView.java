/*
 * Horizontal scroller that tells an external Handler when its horizontal offset crosses one screen
 * width, sending HomeV2Activity's show or hide fast-back message. isShowBack remembers the last
 * state sent, so only crossings produce messages.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.zalnenia.client.phone.activity.home.HomeV2Activity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class MyHorizontalScrollView extends HorizontalScrollView {

	private static final String TAG = "MyHorizontalScrollView";

	private static int THRESHOLD_OFFSET = 30;

	private int scrollX = 0;
	boolean controlVisible = true;
	int scrollDistance = 0;

	private Handler mHandler;

	private boolean isShowBack;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must be called before the first crossing, because onScrollChanged dereferences mHandler at
	 * that point.
	 */
	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	/**
	 * 监听滑动
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
        boolean showBack;
        int screenWidth = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance()).getWidth();
        if(l >= screenWidth) {
			showBack = true;
		}else {
            showBack = false;
        }
        // 滑过一屏宽度时状态变化，通知 handler
        if(showBack != isShowBack) {
			mHandler.sendEmptyMessage(showBack ? HomeV2Activity.MSG_SHOW_FAST_BACK : HomeV2Activity.MSG_HIDE_FAST_BACK);
			isShowBack = showBack;
        }
	}
}
