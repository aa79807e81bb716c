/*
 * A popup showing two age-group images and a background area. The caller passes the current group
 * to show() or updateAge(); both store it in currentAge and swap in the selected and unselected
 * artwork. Taps reach onViewClicked through the generated binder. A tap on the image that does not
 * match currentAge notifies the listener, and a tap on the background closes the window. The popup
 * never changes currentAge itself; only show() and updateAge() do.
 */
package com.zalnenia.client.phone.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 切换年龄段弹窗
 */
public class CourseSelectAgePopupWindow extends PopupWindow {

    @BindView(R.id.type1)
    ImageView type1;
    @BindView(R.id.type2)
    ImageView type2;
    @BindView(R.id.bg_view)
    LinearLayout bgView;

    private final Context mContext;
    private final View mContentView;
    private final ResolutionUtil resolutionUtil;
    /**
     * The value 1 draws the first group as selected; any other value draws the second group as
     * selected.
     */
    private int currentAge;
    private IPopupWindowListener mListener;

    public interface IPopupWindowListener {
        void changeAgeTip(int age);
    }

    public CourseSelectAgePopupWindow(Context context) {
        super(context);
        mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.course_select_age_pop_view, null);
        setContentView(mContentView);
        ButterKnife.bind(this, mContentView);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Full screen height, and screen width minus notchLength. With the right gravity used in
        // show(), the window spans from notchLength to the right edge.
        setWidth(resolutionUtil.getWidth() - ZalneNiaApplication.notchLength);
        setHeight(resolutionUtil.getHeight());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initUI();
        initData();
    }

    private void initUI() {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) type1.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) type2.getLayoutParams();
        // Both images are squares of the same scaled size; the second image is set apart from the
        // first by its left margin.
        int typeSize = resolutionUtil.px2dp2pxWidth(748.8f);
        params1.width = typeSize;
        params2.width = typeSize;
        params1.height = typeSize;
        params2.height = typeSize;
        params2.leftMargin = resolutionUtil.px2dp2pxWidth(100.8f);

    }

    private void initData() {

    }

    /**
     * The generated binder attaches debouncing listeners to these three ids.
     */
    @OnClick({R.id.type1, R.id.type2, R.id.bg_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type1:
                // Tapping the group that is already current does nothing.
                if (currentAge == 1) {

                } else {
                    if(null!=mListener) {
                        // The listener receives currentAge as it stands, not the tapped group. The
                        // artwork changes only once the caller calls updateAge.
                        mListener.changeAgeTip(currentAge);
                    }
                }
                break;
            case R.id.type2:
                if (currentAge == 2) {

                } else {
                    if(null!=mListener){
                        mListener.changeAgeTip(currentAge);
                    }
                }
                break;
            case R.id.bg_view:
                // The isShowing check keeps a tap that arrives during closing from calling dismiss
                // twice.
                if(isShowing()) {
                    dismiss();
                }
                break;
        }
    }

    public void show(View view, int age) {
        // currentAge is set first, so updateImage, which runs after the window is shown, draws the
        // correct selection.
        currentAge = age;
        showAtLocation(view, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
        PhoneUiHelper.hideSystemUi(getContentView());
        updateImage();
    }

    private void updateImage() {
        // For example, an age of 2 (or 0) takes the else branch and shows the second image as
        // selected.
        if(currentAge==1){
            type1.setImageResource(R.drawable.course_age1_select);
            type2.setImageResource(R.drawable.course_age2_unselect);
        }else{
            type1.setImageResource(R.drawable.course_age1_unselect);
            type2.setImageResource(R.drawable.course_age2_select);
        }
    }

    public void setIPopuWindowListener(IPopupWindowListener listener) {
        mListener = listener;
    }

    /**
     * Redraws the images even while the popup is hidden; the image views exist from the moment the
     * constructor runs.
     */
    public void updateAge(int age){
        currentAge = age;
        updateImage();
    }
}
