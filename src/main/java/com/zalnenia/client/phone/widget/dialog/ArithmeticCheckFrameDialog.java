/*
 * Shows an arithmetic question and a five-column input grid; the user unlocks by entering the
 * right answer. ArithmeticCheckMathGridAdapter drives the flow and reports typed text through
 * input. A wrong answer comes through inputError, which draws a new question, clears the answer
 * and shakes the layout. A correct answer comes through inputSuccess. The PlayUnLockListener is
 * handed to the adapter and is not called from here. Unlike the upgrade dialog, a tap outside
 * closes it.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.ArithmeticCheckMathGridAdapter;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.RandomUtils;
import com.zalnenia.client.phone.widget.GridMixSpacingItemDecoration;
import com.zalnenia.client.phone.widget.listener.PlayUnLockListener;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 算术题验证解锁
 */
@SuppressLint("ValidFragment")
public class ArithmeticCheckFrameDialog extends BaseDialogFragment implements ArithmeticCheckMathGridAdapter.InputListener {
    public static final int DIALOG_DISMISS_DELY_TIME = 600;
    private Context mContext;
    private PlayUnLockListener mPlayUnLockListener;
    /**
     * Set by inputSuccess and never cleared within this class.
     */
    private boolean isUnlockSuccess;
    @BindView(R.id.math_recycler_view)
    RecyclerView mathRecyclerView;
    @BindView(R.id.arithmetic_top_title_id)
    TextView arithmeticTopTitleId;
    @BindView(R.id.math_text_id)
    TextView mathTextId;
    @BindView(R.id.math_result_id)
    TextView mathResultId;
    @BindView(R.id.center_view)
    LinearLayout centerView;
    @BindView(R.id.math_result_view)
    LinearLayout mathResultView;//结果显示框
    @BindView(R.id.check_view_root_view)
    LinearLayout checkViewRootView;//rootview
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.top_tip_img)
    ImageView topTipImg;
    private ResolutionUtil resolutionUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * No arguments bundle is set, so the context and listener exist only in these fields.
     */
    public static ArithmeticCheckFrameDialog getInstance(Context context, PlayUnLockListener listener) {
        ArithmeticCheckFrameDialog dialog = new ArithmeticCheckFrameDialog();
        dialog.mContext = context;
        dialog.mPlayUnLockListener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View parent = getActivity().getLayoutInflater().inflate(R.layout.dialog_arithmetic_check_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(parent);
        dialog.setCanceledOnTouchOutside(true);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The window gets a scaled width of 960 and the full height reported by resolutionUtil;
        // the card inside is set to a scaled 930, slightly narrower.
        dialog.getWindow().setLayout(resolutionUtil.px2dp2pxWidth(960f), resolutionUtil.getHeight());
        // Must run before initView, which reads the bound views.
        ButterKnife.bind(this, parent);
        initView();
        return dialog;
    }

    private void initView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) checkViewRootView.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(930f);
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(133.92f);
        int margin = resolutionUtil.px2dp2pxHeight(57.6f);
        // Left and right padding use the width conversion, top and bottom the height conversion.
        checkViewRootView.setPadding(resolutionUtil.px2dp2pxWidth(77f), resolutionUtil.px2dp2pxHeight(177.12f), resolutionUtil.px2dp2pxWidth(77f), margin);

        FrameLayout.LayoutParams topImgLp = (FrameLayout.LayoutParams) topTipImg.getLayoutParams();
        // The top image matches the card width.
        topImgLp.width = layoutParams.width;
        topImgLp.height = resolutionUtil.px2dp2pxHeight(267.84f);
        arithmeticTopTitleId.setTextSize(resolutionUtil.px2sp2px(51.8f));
        arithmeticTopTitleId.setTypeface(Typeface.DEFAULT_BOLD);
        mathTextId.setTextSize(resolutionUtil.px2sp2px(68f));
        mathResultId.setTextSize(resolutionUtil.px2sp2px(68f));

        // The first question is drawn here; later ones appear only after a wrong answer.
        refreshQuestion();


        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) centerView.getLayoutParams();
        lp.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);


        lp = (LinearLayout.LayoutParams) mathResultView.getLayoutParams();
        lp.width = resolutionUtil.px2dp2pxWidth(188f);
        lp.height = resolutionUtil.px2dp2pxHeight(90f);

        lp = (LinearLayout.LayoutParams) mathRecyclerView.getLayoutParams();
        lp.topMargin = resolutionUtil.px2dp2pxHeight(43.2f);
        // The adapter reports typed input back to this dialog and receives the unlock listener
        // directly.
        ArithmeticCheckMathGridAdapter adapter = new ArithmeticCheckMathGridAdapter(ZalneNiaApplication.getInstance());
        mathRecyclerView.setAdapter(adapter);
        adapter.setUnlockListener(mPlayUnLockListener);
        adapter.setInputListener(this);
        // The span count 5 is repeated in the item decoration; change both together or the spacing
        // will not match the columns.
        GridLayoutManager glm = new GridLayoutManager(ZalneNiaApplication.getInstance(), 5);
        mathRecyclerView.setLayoutManager(glm);
        // Tells RecyclerView the grid's size does not depend on its item count.
        mathRecyclerView.setHasFixedSize(true);
        mathRecyclerView.addItemDecoration(new GridMixSpacingItemDecoration(5, resolutionUtil.px2dp2pxWidth(34.5f), true));
    }

    private void refreshQuestion() {
        mathTextId.setText(RandomUtils.generateSafeQuestion());
    }

    @Override
    public void input(String string) {
        mathResultId.setText(string);
    }

    @Override
    public void inputError() {
        // Order: new question, cleared answer, then the shake, so a fresh question is already
        // showing while the layout shakes.
        refreshQuestion();
        mathResultId.setText("");
        Animation shakeAnimation = AnimationUtils.loadAnimation(ZalneNiaApplication.getInstance(), R.anim.user_name_edt_shake_anim);
        rootLayout.startAnimation(shakeAnimation);
    }

    @Override
    public void inputSuccess() {
        isUnlockSuccess = true;
    }
}
