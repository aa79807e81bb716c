/*
 * Shows a shareable card for one question. It sizes the layout for the screen, fills in the title,
 * description, study-day count and learner count, then 1.5 seconds later snapshots the fl_context
 * frame into a bitmap and reveals it with a scale animation over the share dialog. Tapping a share
 * button re-reads that snapshot and hands it to ShareUtils for the WEIXIN or WEIXIN_CIRCLE target.
 * A completed share builds a GetStarBody, and submitStar records the star through StarPresenter
 * when a token exists or in the local GreenDao store otherwise; showStar then posts
 * CourseStepMessage(4) on EventBus. ARouter injection fills questionEntity, classEntity and the
 * string fields before any of this runs.
 */
package com.zalnenia.client.phone.activity.classroom.qa;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.classroom.play.presenter.StarPresenter;
import com.zalnenia.client.phone.activity.classroom.play.view.StarView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.CourseStepMessage;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.classroom.StarEntity;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.question.QuestionEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享答案显示页面
 */
@Route(path = "/activity/class/share")
public class ShareActivity extends BaseActivity implements StarView {

    @BindView(R.id.tv_name_and_time)
    TextView tvNameAndTime;
    @BindView(R.id.tv_class_title)
    TextView tvClassTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.share_cancel)
    ImageView shareCancel;
    @BindView(R.id.fl_context)
    FrameLayout flContext;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.share_img2)
    ImageView shareImg2;
    @BindView(R.id.share_dialog)
    View shareDialog;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.iv_season_img)
    ImageLoadView ivSeasonImg;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.iv_show_bg)
    ImageView ivShowBg;
    @BindView(R.id.share_text)
    TextView shareText;
    @BindView(R.id.share_text2)
    TextView shareText2;
    @BindView(R.id.share_desc)
    TextView shareDesc;
    @BindView(R.id.tv_study_numbers)
    TextView tvStudyNumbers;

    /**
     * Scaler for fixed design-pixel sizes; it is set in onCreate before initLayout and
     * initData read it.
     */
    private ResolutionUtil resolutionUtil5;
    /**
     * Origin scene sent with every star request created after a share.
     */
    private static final String shareScene = "share";
    @Autowired(name = "classEntity")
    DayClassEntity classEntity;
    @Autowired(name = "questionEntity")
    QuestionEntity questionEntity;
    /**
     * Study-day count from the "time" extra. Without a token it is replaced by a locally counted
     * value, and it is used both as text and to size the highlight span.
     */
    @Autowired(name = "time")
    String learnDays;

    @Autowired(name = "classBegin")
    String classBegin;

    @Autowired(name = "classEnd")
    String classEnd;

    private StarPresenter presenter;
    /**
     * Built in initData and applied to both preview images when the snapshot is shown.
     */
    private AnimationSet animationSet;
    /**
     * Holds the fl_context drawing cache; it is reassigned on every share click and recycled in
     * onDestroy.
     */
    private Bitmap shareBitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.class_share_activity);
        // Views must be bound and the extras injected before the two setup methods run, because
        // both read bound views and initData reads the injected entities.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        resolutionUtil5 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        presenter = new StarPresenter(this);

        // Layout sizing runs first. initData then fills the text and may call finish() when no
        // question was passed; finish() only ends the activity later, so onCreate still goes on to
        // captureAndShow.
        initLayout();

        initData();

        /**
         * 截取图片
         * */
        captureAndShow(flContext);
    }

    private void initLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareCancel.getLayoutParams();
        // Converts fixed design-pixel sizes into device pixels, so the cancel button is a square
        // with 28-unit padding on every side.
        int widthHeight = resolutionUtil5.px2dp2pxWidth(145.44f);
        params.width = widthHeight;
        params.height = widthHeight;
        params.rightMargin = resolutionUtil5.px2dp2pxWidth(72);
        params.topMargin = resolutionUtil5.px2dp2pxHeight(30);
        int dp2pxWid28 = resolutionUtil5.px2dp2pxWidth(28);
        shareCancel.setPadding(dp2pxWid28, dp2pxWid28, dp2pxWid28, dp2pxWid28);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivShow.getLayoutParams();
        // The preview and its background get identical sizes, 70% of the screen width minus the
        // notch allowance and 70% of the height, so the background frames the snapshot exactly.
        layoutParams.width = (int) (0.7f * (resolutionUtil.getWidth() - ZalneNiaApplication.notchLength));
        layoutParams.height = (int) (0.7f * resolutionUtil.getHeight());

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivShowBg.getLayoutParams();
        layoutParams1.width = (int) (0.7f * (resolutionUtil.getWidth() - ZalneNiaApplication.notchLength));
        layoutParams1.height = (int) (0.7f * resolutionUtil.getHeight());

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) ivSeasonImg.getLayoutParams();
        params4.rightMargin = resolutionUtil5.px2dp2pxWidth(64);
        params4.width = resolutionUtil5.px2dp2pxWidth(850);


        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvNameAndTime.getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
        // The name line and the description share one width, which is wider on all-screen devices
        // (1044 versus 950 design pixels).
        if (!SysUtil.isAllScreenDevice(app)) {
            params2.width = params1.width = resolutionUtil5.px2dp2pxWidth(950);
        } else {
            params2.width = params1.width = resolutionUtil5.px2dp2pxWidth(1044);
        }
        tvContent.setTextSize(resolutionUtil5.px2sp2px(40.32f));


        tvClass.setTextSize(resolutionUtil5.px2sp2px(48.96f));
        tvNameAndTime.setTextSize(resolutionUtil5.px2sp2px(72f));
        tvClassTitle.setTextSize(resolutionUtil5.px2sp2px(48.96f));
        shareText.setTextSize(resolutionUtil.px2sp2px(34.56f));
        shareText2.setTextSize(resolutionUtil.px2sp2px(34.56f));
        shareDesc.setTextSize(resolutionUtil.px2sp2px(34.56f));
        tvStudyNumbers.setTextSize(resolutionUtil5.px2sp2px(34.56f));
    }

    private void initData() {

        // Without a question there is nothing to show, so the activity closes and the rest of this
        // setup is skipped.
        if (questionEntity == null) {
            finish();
            return;
        }

        ivSeasonImg.setCourseShareImg(this, questionEntity.getShareImg(), resolutionUtil5.px2dp2pxWidth(633), resolutionUtil5.getHeight());

        // Without a token, the injected day count is replaced: each distinct yyyy-MM-dd date among
        // unsent play records of type 4 counts as one day. For example, three type-4 records
        // falling on two calendar days give learnDays "2".
        if (!hasToken()) {
            List<String> unLoadLearnDay = new ArrayList<>();
            List<GreenPlayRecord> unsentPlayRecord = getUnsentPlayRecords("", false);
            for (int i = 0; i < unsentPlayRecord.size(); i++) {

                if (!unLoadLearnDay.contains(formatDate(unsentPlayRecord.get(i).getDate()))
                        && unsentPlayRecord.get(i).getType() == 4
                        ) {
                    unLoadLearnDay.add(formatDate(unsentPlayRecord.get(i).getDate()));
                }
                Log.i("ShareActivity===", "小星星学园播放记录数据库时间：" + formatDate(unsentPlayRecord.get(i).getDate()));
            }
            learnDays = unLoadLearnDay.size() + "";
            for (int i = 0; i < unLoadLearnDay.size(); i++) {
                Log.i("ShareActivity===", "unLoadLearnDay:" + i + "----" + unLoadLearnDay.get(i));
            }
        } else {
            // With a token, the description line is hidden when the passed class already reports a
            // star of type 4.
            if (classEntity != null && classEntity.isHasStar(4)) {
                shareDesc.setVisibility(View.INVISIBLE);
            }
        }
        tvClassTitle.setText(questionEntity.getTitle());
        tvContent.setText(questionEntity.getDescp());
        if (getChildInfo() != null) {
            // The fixed phrase between the nickname and the count is nine characters, so the
            // highlight covers exactly the digits. For nickname "Tom" and learnDays "12", the span
            // runs from 12 to 14.
            tvNameAndTime.setText(getChildInfo().getNickName() + "在小星星学园已学习" + learnDays + "天");
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tvNameAndTime.getText().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffffff00);
            // 高亮显示学习天数
            spanBuilder.setSpan(colorSpan, getChildInfo().getNickName().length() + 9, getChildInfo().getNickName().length() + learnDays.length() + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNameAndTime.setText(spanBuilder);
        } else {
            tvNameAndTime.setText("我的孩子在小星星学园已学习" + learnDays + "天");
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tvNameAndTime.getText().toString());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffffff00);
            // The thirteen-character prefix puts the highlight at 13 up to 13 plus the number of
            // digits.
            spanBuilder.setSpan(colorSpan, 13, learnDays.length() + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNameAndTime.setText(spanBuilder);
        }
        animationSet = new AnimationSet(true);
        // Shrinks from 130% to full size around the view centre in 100 ms, giving a short pop when
        // the preview appears.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        animationSet.addAnimation(scaleAnimation);

        int playCount = questionEntity.getPlayCount();
        String answerCount;
        // Counts below 10000 are shown as they are. Counts below 100000000 are shown in units of
        // 10000 with one decimal rounded half up (12500 becomes 1.3万). Larger counts use units
        // of 100000000 rounded half up too (125000000 becomes 1.3亿).
        if (playCount < 10000) {
            answerCount = String.valueOf(playCount);
        } else if (playCount < 100000000) {
            answerCount = new BigDecimal(Double.toString((double) playCount / 10000)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "万";
        } else {
            answerCount = new BigDecimal(Double.toString((double) playCount / (double) 100000000)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "亿";
        }
        tvStudyNumbers.setText(answerCount + "人正在学习");

    }

    /**
     * With a token, the body goes to the presenter, which was given this activity as its StarView.
     * Without a token, star records for this question are rebuilt from GreenDao, and the body is
     * stored and showStar(null) is called only when no type-4 star exists yet, so repeated offline
     * shares add at most one.
     */
    private void submitStar(GetStarBody body) {
        if (hasToken()) {
            presenter.loadStar(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken(), String.valueOf(1), body);
        } else {
            List<DayClassEntity.StarVOSBean> starVOSBeanList =
                    GreenDaoHelper.getInstance().buildStarVOs(String.valueOf(questionEntity.getId()));
            DayClassEntity entity = new DayClassEntity();
            entity.setStarVOS(starVOSBeanList);
            if (!entity.isHasStar(4)) {
                GreenDaoHelper.getInstance().saveGetStar(body);
                showStar(null);
            }
        }
    }


    /**
     * Builds the frame's drawing cache now but reads it only 1.5 seconds later on the main thread.
     * It then sets the bitmap on the preview, attaches the scale animation to both preview images
     * and reveals them together with the share dialog.
     */
    private void captureAndShow(final FrameLayout frameLayout) {
        frameLayout.setDrawingCacheEnabled(true);
        frameLayout.buildDrawingCache();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shareBitmap = frameLayout.getDrawingCache();
                ivShow.setImageBitmap(shareBitmap);
                ivShow.setAnimation(animationSet);
                ivShowBg.setAnimation(animationSet);
                ivShow.setVisibility(View.VISIBLE);
                ivShowBg.setVisibility(View.VISIBLE);
                shareDialog.setVisibility(View.VISIBLE);
            }
        }, 1500);
    }


    @OnClick({R.id.share_cancel, R.id.share_img, R.id.share_img2, R.id.share_text, R.id.share_text2})
    public void onViewClicked(final View view) {
        // The cache is read again on each click, so the share uses whatever fl_context currently
        // holds; when it is null, the share buttons do nothing.
        shareBitmap = flContext.getDrawingCache();
        switch (view.getId()) {
            case R.id.share_cancel:
                finish();
                break;
            case R.id.share_img:
            case R.id.share_text:
                if (shareBitmap != null) {
                    final UMImage image = new UMImage(ZalneNiaApplication.getInstance(), shareBitmap);
                    // The image serves as its own thumbnail.
                    image.setThumb(image);
                    final SHARE_MEDIA weixin = SHARE_MEDIA.WEIXIN;

                    // Click handlers already run on the UI thread, so runOnUiThread executes the
                    // share immediately.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareImage(image, weixin);
                        }
                    });
                }
                break;
            case R.id.share_img2:
            case R.id.share_text2:
                if (shareBitmap != null) {
                    final UMImage image2 = new UMImage(ZalneNiaApplication.getInstance(), shareBitmap);
                    image2.setThumb(image2);
                    final SHARE_MEDIA weixinCircle = SHARE_MEDIA.WEIXIN_CIRCLE;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareImage(image2, weixinCircle);
                        }
                    });
                }
                break;
        }
    }


    /**
     * 分享调用
     */
    private void shareImage(UMImage image2, final SHARE_MEDIA shareWeiXinEnum) {
        saveLog("分享图片");
        // Only onResult does more than show a toast: it turns a completed share into a star
        // request for this question, using the injected class begin and end values.
        new ShareUtils().shareImage(this, shareWeiXinEnum, "分享一张图片", image2, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                GetStarBody body = new GetStarBody();
                body.setOriginId(String.valueOf(questionEntity.getId()));
                body.setOriginScene(shareScene);
                body.setClassBegin(classBegin);
                body.setClassEnd(classEnd);
                submitStar(body);
                saveLog("小星星学园三星分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "分享已取消");
            }
        });
    }

    @Override
    public void showStar(StarEntity starEntity) {
        EventBus.getDefault().post(new CourseStepMessage(4));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the snapshot only if one was captured and not yet recycled, then releases the
        // presenter.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Parses the string as epoch milliseconds and formats it in the default time zone. A null or
     * non-numeric string makes the Long constructor throw NumberFormatException.
     */
    public static String formatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long longDate = new Long(date);
        Date d = new Date(longDate);
        return sdf.format(d);
    }

}
