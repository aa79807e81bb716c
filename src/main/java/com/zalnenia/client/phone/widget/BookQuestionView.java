/*
 * Shows a picture quiz from image files on disk. The view holds a full-size background, a question
 * image, a column of four answer images and a logo image. setPath must be called before setData,
 * because every image path is built from path plus a "/question<n>" folder, where n is the 1-based
 * question number. Tapping an answer logs an analytics event and opens a tip dialog, whose confirm
 * callback moves to the next question only when it reports true. A correct answer on the last
 * question opens the completion dialog with comListener instead. The host Context must be an
 * Activity, since both dialogs are shown with its fragment manager.
 */
package com.zalnenia.client.phone.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.BookQuestionEntity;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.widget.dialog.BookQuestionCompleteFrameDialog;
import com.zalnenia.client.phone.widget.dialog.BookQuestionFrameDialog;
import com.zalnenia.library.utils.ResolutionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookQuestionView extends FrameLayout implements View.OnClickListener {

    private BookQuestionEntity bookQuestionEntity;
    /**
     * Holds the four answer views in order; each view's id (0–3) is its answer index.
     */
    private List<View> viewList = new ArrayList<>();
    private ImageView bgImageView;
    private ImageView questionImageView;
    private LinearLayout.LayoutParams questionImageViewParams;
    private LinearLayout.LayoutParams answerImageViewParams;
    private ImageView logoImageView;
    private LinearLayout.LayoutParams logoImageViewParams;
    private ImageView answerImageView;
    /**
     * The 0-based current question. It starts at 0 and only ever increases.
     */
    private int questionIndex;
    private int questionSize;
    private String path;
    private ResolutionUtil resolutionUtil;
    private BookQuestionCompleteFrameDialog.OnDialogListener comListener;
    private String bookId;
    /**
     * ipId and bookId are sent only as analytics parameters; they stay 0 and null until setParams
     * is called.
     */
    private int ipId;

    public BookQuestionView(Context context) {
        super(context);
        initView();
    }

    public BookQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BookQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bgImageView = new ImageView(getContext());
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bgImageView.setLayoutParams(bgParams);
        addView(bgImageView);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams bgLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bgLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.setLayoutParams(bgLayoutParams);
        addView(linearLayout);
        //question
        questionImageView = new ImageView(getContext());
        questionImageViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        questionImageViewParams.topMargin = resolutionUtil.px2dp2pxHeight(100);
        questionImageView.setLayoutParams(questionImageViewParams);
        linearLayout.addView(questionImageView);
        //answer
        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearLayout2Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayout2Params.topMargin = resolutionUtil.px2dp2pxHeight(50);
        linearLayout2.setLayoutParams(linearLayout2Params);
        linearLayout.addView(linearLayout2);
        LinearLayout linearLayout3 = new LinearLayout(getContext());
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        linearLayout2.addView(linearLayout3);
        // Builds exactly four answer slots, so a question can show at most four answers.
        for (int i = 0; i < 4; i++) {
            answerImageView = new ImageView(getContext());
            answerImageView.setOnClickListener(this);
            // The id doubles as the answer index that onClick passes to showDialog.
            answerImageView.setId(i);
            answerImageViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            answerImageViewParams.topMargin = resolutionUtil.px2dp2pxHeight(50);
            // After the loop, the answerImageView and answerImageViewParams fields refer to the
            // last (fourth) slot.
            answerImageView.setLayoutParams(answerImageViewParams);
            linearLayout3.addView(answerImageView);
            viewList.add(answerImageView);
        }
        logoImageView = new ImageView(getContext());
        logoImageViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoImageViewParams.leftMargin = resolutionUtil.px2dp2pxWidth(100);
        logoImageViewParams.topMargin = resolutionUtil.px2dp2pxHeight(70);
        logoImageView.setLayoutParams(logoImageViewParams);
        linearLayout2.addView(logoImageView);

    }

    public void setData(BookQuestionEntity bookQuestionEntity) {
        // The entity is stored before the check, so a null or empty entity replaces the old one
        // but draws nothing.
        this.bookQuestionEntity = bookQuestionEntity;
        if (null == bookQuestionEntity || bookQuestionEntity.getData().size() == 0) {
            return;
        }
        questionSize = bookQuestionEntity.getData().size();
        // Draws the current questionIndex rather than question 0, so a later setData continues
        // from where the quiz had reached.
        setAnswerImage(questionIndex);

    }

    private void setAnswerImage(int index) {
        String bgImage = path + File.separator + "/bg.png";
        if (new File(bgImage).exists()) {
            Bitmap bgBitmap = BitmapFactory.decodeFile(bgImage);
            bgImageView.setImageBitmap(bgBitmap);
        }
        // Example: path "/q", index 0, question "a.png" gives "/q/question1/a.png".
        String questionPathString = path + "/question" + (index + 1) + File.separator + bookQuestionEntity.getData().get(index).getQuestion();
        // Missing files are skipped, so the view keeps whatever image it showed before.
        if (new File(questionPathString).exists()) {
            Bitmap questionBitmap = BitmapFactory.decodeFile(questionPathString);
            // Both sides are passed through px2dp2pxWidth after multiplying by 1.44, so the aspect
            // ratio is kept. Example: a 200×100 bitmap passes 288 and 144.
            questionImageViewParams.height = resolutionUtil.px2dp2pxWidth(questionBitmap.getHeight() * 1.44f);
            questionImageViewParams.width = resolutionUtil.px2dp2pxWidth(questionBitmap.getWidth() * 1.44f);
            questionImageView.setLayoutParams(questionImageViewParams);
            questionImageView.setImageBitmap(questionBitmap);
        }
        String logoPathString = path + "/question" + (index + 1) + File.separator + bookQuestionEntity.getData().get(index).getLogo();
        if (new File(logoPathString).exists()) {
            Bitmap logoBitmap = BitmapFactory.decodeFile(logoPathString);
            logoImageViewParams.height = resolutionUtil.px2dp2pxWidth(logoBitmap.getHeight() * 1.44f);
            logoImageViewParams.width = resolutionUtil.px2dp2pxWidth(logoBitmap.getWidth() * 1.44f);
            logoImageView.setLayoutParams(logoImageViewParams);
            logoImageView.setImageBitmap(logoBitmap);
        }
        int size = bookQuestionEntity.getData().get(index).getAnswers().size();
        for (int i = 0; i < viewList.size(); i++) {
            // Shows the first size slots and hides the rest. With more than four answers, the
            // later loop asks viewList for an index it does not hold.
            viewList.get(i).setVisibility(i < size ? View.VISIBLE : View.GONE);
        }
        if (size == 0) return;
        for (int i = 0; i < size; i++) {
            String answerImageViewString = path + "/question" + (index + 1) + File.separator + bookQuestionEntity.getData().get(index).getAnswers().get(i).getImg();
            if (new File(answerImageViewString).exists()) {
                Bitmap anserBitmap = BitmapFactory.decodeFile(answerImageViewString);
                LinearLayout.LayoutParams answerParams = (LinearLayout.LayoutParams) viewList.get(i).getLayoutParams();
                answerParams.height = resolutionUtil.px2dp2pxWidth(anserBitmap.getHeight() * 1.44f);
                answerParams.width = resolutionUtil.px2dp2pxWidth(anserBitmap.getWidth() * 1.44f);
                viewList.get(i).setLayoutParams(answerParams);
                ((ImageView) viewList.get(i)).setImageBitmap(anserBitmap);
            }
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // Only the answer views register this listener, so the id is an answer index from 0 to 3.
        if (v instanceof ImageView)
            showDialog(v.getId());
    }

    private void showDialog(int i) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ip_id", String.valueOf(ipId));
        map.put("book_id", bookId);
        AnalyticsUtils.onEventWithMap(getContext(), "U8_option", map);
        BookQuestionEntity.Question.Answer aAnswer = bookQuestionEntity.getData().get(questionIndex).getAnswers().get(i);
        // Only a correct answer on the last question ends the quiz; every other tap opens the tip
        // dialog.
        if (questionIndex == questionSize - 1 && aAnswer.isCorrect()) {
            showCompleteView(aAnswer.getTip());
        } else {
            // The tip image comes from the folder of the current question.
            String tipImgPath = path + "/question" + (questionIndex + 1) + File.separator + aAnswer.getTipImg();
            BookQuestionFrameDialog bookFrameDialog = new BookQuestionFrameDialog(getContext(), tipImgPath, aAnswer.getTip(), aAnswer.isCorrect(), listener);
            bookFrameDialog.show(((Activity) getContext()).getFragmentManager(), "bookFragmentManager");
        }
    }

    BookQuestionFrameDialog.OnDialogListener listener = new BookQuestionFrameDialog.OnDialogListener() {
        @Override
        public void onConfirm(boolean isTrue) {
            // Advances only when the dialog reports true. Once questionIndex reaches questionSize,
            // nothing is redrawn.
            if (isTrue) {
                questionIndex++;
                if (questionIndex < questionSize) {
                    setAnswerImage(questionIndex);
                }
            }
        }
    };

    private void showCompleteView(String message) {
        // comListener is passed when the dialog is created, so setOnCompleteListener must be
        // called before the final correct answer.
        BookQuestionCompleteFrameDialog completeFrameDialog = new BookQuestionCompleteFrameDialog(getContext(), message, comListener);
        completeFrameDialog.show(((Activity) getContext()).getFragmentManager(), "bookCompleteFragmentManager");

    }


    public void setOnCompleteListener(BookQuestionCompleteFrameDialog.OnDialogListener listener) {
        this.comListener = listener;
    }

    public void setParams(int ipId, String bookId) {
        this.ipId = ipId;
        this.bookId = bookId;

    }
}
