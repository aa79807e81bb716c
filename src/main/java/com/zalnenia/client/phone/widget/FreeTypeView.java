/*
 * Builds a small label: a white, centred TextView inside a wrap-content RelativeLayout, which
 * every constructor sets up through initView. setType switches the label's background drawable and
 * height between a video variant and an audio variant. All sizes come from fixed values passed
 * through ResolutionUtil's px2dp2px methods.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class FreeTypeView extends RelativeLayout{

    private ResolutionUtil resolutionUtil;
    public static final int TYPE_VIDEO_FREE = 1;
    public static final int TYPE_AUDIO_FREE = 2;
    private TextView textView;

    public FreeTypeView(Context context) {
        super(context);
        initView(context);
    }

    public FreeTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FreeTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The view sets its own layout params here. A parent that adds it with other params
        // replaces these.
        setLayoutParams(layoutParams);

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        // setTextSize(float) takes the value in sp, so 34.56 is used directly rather than
        // converted like the sizes.
        textView.setTextSize(34.56f);
        // The starting size matches the video variant, so the label has a size before setType is
        // called.
        LayoutParams relativeLayout = new LayoutParams(resolutionUtil.px2dp2pxWidth(97.92f),
                resolutionUtil.px2dp2pxHeight(48.96f));
        addView(textView,relativeLayout);
    }

    /**
     * A new method, not an override. It only forwards the string to the inner TextView.
     */
    public void setText(String text){
        textView.setText(text);
    }

    /**
     * Any type other than the two constants leaves both size and background unchanged.
     */
    public void setType(int type){
        switch (type){
            case TYPE_VIDEO_FREE:
                setVideoSize();
                textView.setBackgroundResource(R.drawable.corners_bg_for_free_label_video);
                break;
            case TYPE_AUDIO_FREE:
                setAudioSize();
                textView.setBackgroundResource(R.drawable.corners_bg_for_free_label_audio);
                break;
            default:
                break;
        }
    }

    private void setVideoSize(){
        // Edits the params object already attached to textView in place. The new size is applied
        // on the next layout pass.
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(97.92f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(48.96f);
    }

    private void setAudioSize(){
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(97.92f);
        // Same width as the video size but taller.
        layoutParams.height = resolutionUtil.px2dp2pxHeight(66.24f);
    }
}
