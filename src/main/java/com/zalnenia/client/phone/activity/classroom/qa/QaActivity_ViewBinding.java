/*
 * Connects QaActivity's view fields to the widgets of its layout and sends taps on its eight
 * answer widgets to the activity's onViewClicked. The constructor looks up each id under a root
 * view, checks the widget's class and stores it in the target's field. The answer widgets are also
 * kept here so that their listeners can be removed later. unbind undoes all of this: it nulls
 * every field the constructor set and detaches the listeners, and it may run only once per
 * binding.
 */
package com.zalnenia.client.phone.activity.classroom.qa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.StarTextView;
import com.zalnenia.client.phone.widget.UnderlinedTextView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.play.CoursePlayerView;

/**
 * The binding holds the activity from construction until unbind; a null target marks a binding
 * that has already been cleared.
 */
public class QaActivity_ViewBinding implements Unbinder {
  private QaActivity target;

  /**
   * Each answer...View field keeps the raw view that got a click listener, because unbind must
   * call setOnClickListener(null) on it after the activity's own fields are nulled.
   */
  private View answerOneType1View;

  private View answerTwoType1View;

  private View answerOneType2View;

  private View answerTwoType2View;

  private View answerThreeType2View;

  private View answerOneType3View;

  private View answerTwoType3View;

  private View answerThreeType3View;

  @UiThread
  public QaActivity_ViewBinding(QaActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaActivity_ViewBinding(final QaActivity target, View source) {
    // From here on, the binding keeps the activity reachable until unbind clears it.
    this.target = target;

    // The local view is reused for each clickable answer: it is found untyped first so the
    // listener can be set on it, then cast into the field's type.
    View view;
    // findRequiredViewAsType throws if the id is missing under source or the widget has another
    // class, so removing or retyping any of these ids in the layout fails here at bind time
    // instead of leaving a null field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", StarTextView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.ivPlayQuestion = Utils.findRequiredViewAsType(source, R.id.iv_play_question, "field 'ivPlayQuestion'", ImageLoadView.class);
    target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", RelativeLayout.class);
    // The description names both the field and the click method, so a missing answer_one_type1 is
    // reported for both in the exception.
    view = Utils.findRequiredView(source, R.id.answer_one_type1, "field 'answerOneType1' and method 'onViewClicked'");
    // castView checks that the found view is an ImageLoadView. The type1 and type2 answers are
    // images; the three type3 answers below are TextViews.
    target.answerOneType1 = Utils.castView(view, R.id.answer_one_type1, "field 'answerOneType1'", ImageLoadView.class);
    answerOneType1View = view;
    // DebouncingOnClickListener drops taps on every debounced view until the main thread runs the
    // re-enable message it posts, so a quick double tap on one or two answers reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight answer listeners call the same method with the tapped view, so the activity
        // can tell answers apart only through v, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Type1 has two answer widgets and no third, matching the two rlKey...Type1 containers bound
    // further down.
    view = Utils.findRequiredView(source, R.id.answer_two_type1, "field 'answerTwoType1' and method 'onViewClicked'");
    target.answerTwoType1 = Utils.castView(view, R.id.answer_two_type1, "field 'answerTwoType1'", ImageLoadView.class);
    answerTwoType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Type2 has three answer widgets, matching the three rlKey...Type2 containers below.
    view = Utils.findRequiredView(source, R.id.answer_one_type2, "field 'answerOneType2' and method 'onViewClicked'");
    target.answerOneType2 = Utils.castView(view, R.id.answer_one_type2, "field 'answerOneType2'", ImageLoadView.class);
    answerOneType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_two_type2, "field 'answerTwoType2' and method 'onViewClicked'");
    target.answerTwoType2 = Utils.castView(view, R.id.answer_two_type2, "field 'answerTwoType2'", ImageLoadView.class);
    answerTwoType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_three_type2, "field 'answerThreeType2' and method 'onViewClicked'");
    target.answerThreeType2 = Utils.castView(view, R.id.answer_three_type2, "field 'answerThreeType2'", ImageLoadView.class);
    answerThreeType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The type3 answers are cast to TextView, so any layout for them must use TextView or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.answer_one_type3, "field 'answerOneType3' and method 'onViewClicked'");
    target.answerOneType3 = Utils.castView(view, R.id.answer_one_type3, "field 'answerOneType3'", TextView.class);
    answerOneType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_two_type3, "field 'answerTwoType3' and method 'onViewClicked'");
    target.answerTwoType3 = Utils.castView(view, R.id.answer_two_type3, "field 'answerTwoType3'", TextView.class);
    answerTwoType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_three_type3, "field 'answerThreeType3' and method 'onViewClicked'");
    target.answerThreeType3 = Utils.castView(view, R.id.answer_three_type3, "field 'answerThreeType3'", TextView.class);
    answerThreeType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rlChoose views are bound as plain View with no type check, so their layout elements may
    // be of any view class.
    target.rlChoose1 = Utils.findRequiredView(source, R.id.rl_choose1, "field 'rlChoose1'");
    target.rlChoose2 = Utils.findRequiredView(source, R.id.rl_choose2, "field 'rlChoose2'");
    target.rlChoose3 = Utils.findRequiredView(source, R.id.rl_choose3, "field 'rlChoose3'");
    target.rlKeyOneType2 = Utils.findRequiredViewAsType(source, R.id.rl_key_one_type2, "field 'rlKeyOneType2'", RelativeLayout.class);
    target.rlKeyTwoType2 = Utils.findRequiredViewAsType(source, R.id.rl_key_two_type2, "field 'rlKeyTwoType2'", RelativeLayout.class);
    target.rlKeyThreeType2 = Utils.findRequiredViewAsType(source, R.id.rl_key_three_type2, "field 'rlKeyThreeType2'", RelativeLayout.class);
    target.rlKeyOneType1 = Utils.findRequiredViewAsType(source, R.id.rl_key_one_type1, "field 'rlKeyOneType1'", RelativeLayout.class);
    target.rlKeyTwoType1 = Utils.findRequiredViewAsType(source, R.id.rl_key_two_type1, "field 'rlKeyTwoType1'", RelativeLayout.class);
    // The three CoursePlayerView fields, mdPlayerView, qaPlayerView and crPlayView further down,
    // are separate widgets with their own ids.
    target.mdPlayerView = Utils.findRequiredViewAsType(source, R.id.md_play_view, "field 'mdPlayerView'", CoursePlayerView.class);
    target.qaPlayerView = Utils.findRequiredViewAsType(source, R.id.qa_play_view, "field 'qaPlayerView'", CoursePlayerView.class);
    target.rlQa = Utils.findRequiredViewAsType(source, R.id.rl_qa, "field 'rlQa'", RelativeLayout.class);
    target.ivReviewPlay = Utils.findRequiredViewAsType(source, R.id.iv_review_play, "field 'ivReviewPlay'", ImageLoadView.class);
    target.tvReviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_review_title, "field 'tvReviewTitle'", TextView.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tvKnowledge'", UnderlinedTextView.class);
    target.ivReviewLeftbutton = Utils.findRequiredViewAsType(source, R.id.iv_review_leftbutton, "field 'ivReviewLeftbutton'", ImageLoadView.class);
    target.tvReviewLeftbutton = Utils.findRequiredViewAsType(source, R.id.tv_review_leftbutton, "field 'tvReviewLeftbutton'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", RelativeLayout.class);
    target.ivReviewRightbutton = Utils.findRequiredViewAsType(source, R.id.iv_review_rightbutton, "field 'ivReviewRightbutton'", ImageLoadView.class);
    target.ivReviewRightButton1 = Utils.findRequiredViewAsType(source, R.id.iv_review_rightbutton1, "field 'ivReviewRightButton1'", ImageLoadView.class);
    target.rlReview = Utils.findRequiredViewAsType(source, R.id.rl_review, "field 'rlReview'", RelativeLayout.class);
    target.crPlayView = Utils.findRequiredViewAsType(source, R.id.cr_play_view, "field 'crPlayView'", CoursePlayerView.class);
    target.tvGotoSeason = Utils.findRequiredViewAsType(source, R.id.tv_goto_season, "field 'tvGotoSeason'", TextView.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    target.btnKnow = Utils.findRequiredViewAsType(source, R.id.btn_know, "field 'btnKnow'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", TextView.class);
    target.aniLottie = Utils.findRequiredViewAsType(source, R.id.ani_lottie, "field 'aniLottie'", LottieAnimationView.class);
    // dialogCon is bound as plain View; its children, such as the dialog title, star text, share
    // and congratulation layouts, are bound as separate fields below.
    target.dialogCon = Utils.findRequiredView(source, R.id.dialog_congratulatuon, "field 'dialogCon'");
    target.qaPlayViewRl = Utils.findRequiredViewAsType(source, R.id.qa_play_view_rl, "field 'qaPlayViewRl'", RelativeLayout.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvGetstarContent = Utils.findRequiredViewAsType(source, R.id.tv_getstar_content, "field 'tvGetstarContent'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llCongratu = Utils.findRequiredViewAsType(source, R.id.ll_congratu, "field 'llCongratu'", LinearLayout.class);
    // There is one LottieAnimationView per answer widget, eight in all, and each pairs by name
    // with an answer view above.
    target.answerOneType1Lottie = Utils.findRequiredViewAsType(source, R.id.answer_one_type1_lottie, "field 'answerOneType1Lottie'", LottieAnimationView.class);
    target.answerTwoType1Lottie = Utils.findRequiredViewAsType(source, R.id.answer_two_type1_lottie, "field 'answerTwoType1Lottie'", LottieAnimationView.class);
    target.answerOneType2Lottie = Utils.findRequiredViewAsType(source, R.id.answer_one_type2_lottie, "field 'answerOneType2Lottie'", LottieAnimationView.class);
    target.answerTwoType2Lottie = Utils.findRequiredViewAsType(source, R.id.answer_two_type2_lottie, "field 'answerTwoType2Lottie'", LottieAnimationView.class);
    target.answerThreeType2Lottie = Utils.findRequiredViewAsType(source, R.id.answer_three_type2_lottie, "field 'answerThreeType2Lottie'", LottieAnimationView.class);
    target.answerOneType3Lottie = Utils.findRequiredViewAsType(source, R.id.answer_one_type3_lottie, "field 'answerOneType3Lottie'", LottieAnimationView.class);
    target.answerTwoType3Lottie = Utils.findRequiredViewAsType(source, R.id.answer_two_type3_lottie, "field 'answerTwoType3Lottie'", LottieAnimationView.class);
    target.answerThreeType3Lottie = Utils.findRequiredViewAsType(source, R.id.answer_three_type3_lottie, "field 'answerThreeType3Lottie'", LottieAnimationView.class);
    // The last field lookup; unbind nulls this same list of target fields in its first block.
    target.jumpText = Utils.findRequiredViewAsType(source, R.id.jump_text, "field 'jumpText'", UnderlinedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this field first makes the check above fail on any repeated call, while the local
    // copy still lets the method reset the activity's fields.
    this.target = null;

    // Every field set by the constructor is reset, so after unbind each of them is null in the
    // activity and any later use throws NullPointerException.
    target.btnBack = null;
    target.tvStar = null;
    target.rlTopBar = null;
    target.ivPlayQuestion = null;
    target.tvQuestionContent = null;
    target.llQuestion = null;
    target.answerOneType1 = null;
    target.answerTwoType1 = null;
    target.answerOneType2 = null;
    target.answerTwoType2 = null;
    target.answerThreeType2 = null;
    target.answerOneType3 = null;
    target.answerTwoType3 = null;
    target.answerThreeType3 = null;
    target.rlChoose1 = null;
    target.rlChoose2 = null;
    target.rlChoose3 = null;
    target.rlKeyOneType2 = null;
    target.rlKeyTwoType2 = null;
    target.rlKeyThreeType2 = null;
    target.rlKeyOneType1 = null;
    target.rlKeyTwoType1 = null;
    target.mdPlayerView = null;
    target.qaPlayerView = null;
    target.rlQa = null;
    target.ivReviewPlay = null;
    target.tvReviewTitle = null;
    target.llReview = null;
    target.tvKnowledge = null;
    target.ivReviewLeftbutton = null;
    target.tvReviewLeftbutton = null;
    target.btnMore = null;
    target.ivReviewRightbutton = null;
    target.ivReviewRightButton1 = null;
    target.rlReview = null;
    target.crPlayView = null;
    target.tvGotoSeason = null;
    target.ivCancle = null;
    target.btnKnow = null;
    target.btnShare = null;
    target.aniLottie = null;
    target.dialogCon = null;
    target.qaPlayViewRl = null;
    target.tvDialogTitle = null;
    target.tvGetstarContent = null;
    target.llShare = null;
    target.llCongratu = null;
    target.answerOneType1Lottie = null;
    target.answerTwoType1Lottie = null;
    target.answerOneType2Lottie = null;
    target.answerTwoType2Lottie = null;
    target.answerThreeType2Lottie = null;
    target.answerOneType3Lottie = null;
    target.answerTwoType3Lottie = null;
    target.answerThreeType3Lottie = null;
    target.jumpText = null;

    // Each listener reaches the activity through target, so detaching it breaks the link from the
    // answer view back to the activity. The view field is then nulled so that this binding holds
    // no views either.
    answerOneType1View.setOnClickListener(null);
    answerOneType1View = null;
    answerTwoType1View.setOnClickListener(null);
    answerTwoType1View = null;
    answerOneType2View.setOnClickListener(null);
    answerOneType2View = null;
    answerTwoType2View.setOnClickListener(null);
    answerTwoType2View = null;
    answerThreeType2View.setOnClickListener(null);
    answerThreeType2View = null;
    answerOneType3View.setOnClickListener(null);
    answerOneType3View = null;
    answerTwoType3View.setOnClickListener(null);
    answerTwoType3View = null;
    // This pair of calls must stay in step with the listeners set in the constructor; a view that
    // gets a listener there but is missing here keeps pointing at the activity.
    answerThreeType3View.setOnClickListener(null);
    answerThreeType3View = null;
  }
}
