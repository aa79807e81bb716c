/*
 * Plain Dialog that shows caller-supplied text with two buttons. Both buttons report to one
 * listener, which tells them apart by the view it receives. The constructor stores the text and
 * listener, and onCreate applies them once the content view exists.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalnenia.client.phone.R;

public class AudioRecorderDialog extends Dialog implements View.OnClickListener{
    /**
     * Must be non-null, because onClick forwards to it directly.
     */
    private DialogListener listener;
    private String mText;
    private TextView mTv;
    private Button mCancle;
    private Button mSure;

    public AudioRecorderDialog(@NonNull Context context, String text, DialogListener listener) {
        super(context);
        mText=text;
        this.listener =listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除dialog自带的头部
        // The window background is replaced before the content is set.
        getWindow().setBackgroundDrawableResource(R.drawable.while_circle);
        setContentView(R.layout.dialog_audio_recoder);
        initViews();
    }

    /**
     * findViewById works only after setContentView in onCreate, so these fields stay null until
     * the dialog has been created.
     */
    private void initViews() {
         mTv = findViewById(R.id.dialog_tv);
         mSure= findViewById(R.id.btn_sure);
         mCancle =findViewById(R.id.btn_cancle);
         mSure.setOnClickListener(this);
         mCancle.setOnClickListener(this);
         mTv.setText(mText);
    }



    @Override
    public void onClick(View v) {
        // The same listener gets both buttons, so it must compare v or v.getId() to btn_sure and
        // btn_cancle. Nothing here dismisses the dialog; the listener has to do that if wanted.
        listener.onClick(v);
    }

    public interface DialogListener{
        void onClick(View v);
    }


}
