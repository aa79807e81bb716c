/*
 * Badge view that shows either an image badge or a white text badge, selected by a type code. Both
 * children are created in initView and overlap at the top-left; setType then shows one and hides
 * the other. Image codes resize the image child and set its drawable, while text codes give the
 * text child a rounded background and a fixed box. setBigStyle must come before setType to change
 * the size of the IP image badges. setText supplies the caption that the text modes show.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class LabelTypeView extends RelativeLayout {

    /**
     * Codes accepted by setType: 1 to 4 select an image badge and 5 to 8 select a text badge with
     * a background drawable.
     */
    public static final int TYPE_IP_NEW = 1;
    public static final int TYPE_IP_UPDATE = 2;
    public static final int TYPE_VIDEO_NEW = 3;
    public static final int TYPE_VIDEO_UPDATE = 4;
    public static final int TYPE_VIDEO_FREE = 5;
    public static final int TYPE_TEXT_LABEL = 6;
    public static final int TYPE_VIDEO_TEXT_LABEL = 7;
    public static final int TYPE_AUDIO_FREE = 8;

    private ResolutionUtil resolutionUtil;

    private TextView textView;
    private ImageView imageView;

    /**
     * Only setIpSize reads this, so it changes nothing for video or text modes and must be set
     * before the IP type is applied.
     */
    private boolean isBigStyle;

    public LabelTypeView(Context context) {
        super(context);
        initView(context);
    }

    public LabelTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LabelTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors share this method. Neither child gets RelativeLayout rules, so they
     * stack at the top-left, and both stay visible until setType hides one. Sizes pass through
     * ResolutionUtil's px2dp2pxWidth and px2dp2pxHeight.
     */
    private void initView(Context context) {
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView = new ImageView(context);

        LayoutParams imageLayoutParams = new LayoutParams(resolutionUtil.px2dp2pxWidth(97.92f), resolutionUtil.px2dp2pxHeight(66.24f));
        addView(imageView, imageLayoutParams);

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        // setTextSize(float) takes sp, so this raw 31.68 applies until a text mode replaces it
        // with the px2sp2px-scaled value.
        textView.setTextSize(31.68f);

        LayoutParams textLayoutParams = new LayoutParams(resolutionUtil.px2dp2pxWidth(92.16f), resolutionUtil.px2dp2pxHeight(43.2f));
        addView(textView, textLayoutParams);
    }

    public void setBigStyle(boolean bigStyle) {
        isBigStyle = bigStyle;
    }

    public void setType(int type) {
        // There is no default branch, so an unrecognised code leaves visibility, drawable and
        // sizes exactly as they were.
        switch (type) {
            case TYPE_VIDEO_UPDATE:
                setVideoSize();
                imageView.setImageResource(R.drawable.video_label_img_type_update);
                break;
            case TYPE_VIDEO_NEW:
                setVideoSize();
                imageView.setImageResource(R.drawable.video_label_img_type_new);
                break;
            case TYPE_IP_UPDATE:
                setIpSize();
                imageView.setImageResource(R.drawable.video_ip_label_img_type_update);
                break;
            case TYPE_IP_NEW:
                setIpSize();
                imageView.setImageResource(R.drawable.video_ip_label_img_type_new);
                break;
            case TYPE_VIDEO_FREE:
                setVideoText();
                break;
            case TYPE_VIDEO_TEXT_LABEL:
                setVideoLabelText();
                break;
            case TYPE_TEXT_LABEL:
                setLabelText();
                break;
            case TYPE_AUDIO_FREE:
                setAudioText();
                break;
        }
    }


    /**
     * Mutates the image's existing LayoutParams in place: big style gives 140 by 84 before
     * scaling, normal gives 129.6 by 64.8.
     */
    private void setIpSize() {
        textView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);

        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        if (isBigStyle) {
            layoutParams.width = resolutionUtil.px2dp2pxWidth(140f);
            layoutParams.height = resolutionUtil.px2dp2pxHeight(84f);
        } else {
            layoutParams.width = resolutionUtil.px2dp2pxWidth(129.6f);
            layoutParams.height = resolutionUtil.px2dp2pxHeight(64.8f);
        }
    }

    /**
     * Video badges use the same 92.16 by 43.2 box as the text modes, whatever isBigStyle holds.
     */
    private void setVideoSize() {
        textView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);

        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(92.16f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(43.2f);
    }

    /**
     * The four text modes differ only in background drawable. Each scales the 31.68 text size,
     * shows the text, hides the image and sets the 92.16 by 43.2 box.
     */
    private void setVideoText() {
        textView.setTextSize(resolutionUtil.px2sp2px(31.68f));
        textView.setBackgroundResource(R.drawable.corners_bg_for_free_label_video);
        textView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(92.16f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(43.2f);
    }
    private void setAudioText() {
        textView.setTextSize(resolutionUtil.px2sp2px(31.68f));
        textView.setBackgroundResource(R.drawable.corners_bg_for_free_label_audio);
        textView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(92.16f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(43.2f);
    }
    private void setLabelText(){
        textView.setTextSize(resolutionUtil.px2sp2px(31.68f));
        textView.setBackgroundResource(R.drawable.corners_bg_for_text_label);
        textView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(92.16f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(43.2f);
    }

    private void setVideoLabelText(){
        textView.setTextSize(resolutionUtil.px2sp2px(31.68f));
        textView.setBackgroundResource(R.drawable.corners_bg_for_video_text_label);
        textView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(92.16f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(43.2f);
    }

    /**
     * The text is stored even in image modes, but it only shows after a text mode makes textView
     * visible again.
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
