/*
 * Shows a string in which one range, start_this inclusive to end_this exclusive, can be coloured
 * and, when a listener is given, made tappable by an inner ClickableSpan that forwards taps to the
 * view's single ClickListener field. Each setContent call replaces both the stored listener and
 * the whole text. The span reads the current listener and the underline flag each time it is
 * tapped or drawn.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

public class ClickSpanTextView extends AppCompatTextView{
    private ClickListener clickListener;
    private boolean isShowUnderline;

    public ClickSpanTextView(Context context) {
        super(context);
    }

    public ClickSpanTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickSpanTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * LinkMovementMethod routes touches to ClickableSpans. The transparent highlight keeps a
     * pressed span from getting the default highlight background. This runs only when a listener
     * is passed.
     */
    private void init(){
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setContent(String contentText,int color,int start_this,int end_this,ClickListener listener){
        clickListener = listener;
        if(listener!=null){
            init();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(contentText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // The indices must satisfy 0 <= start <= end <= length, or setSpan throws
        // IndexOutOfBoundsException. For example, "Read terms" with 5 and 10 colours "terms".
        // INCLUSIVE_EXCLUSIVE means text inserted at the start is covered by the span, while text
        // inserted at the end is not.
        builder.setSpan(foregroundColorSpan, start_this, end_this, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if(listener != null){

            builder.setSpan(new TextClick(), start_this, end_this,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    /**
     * Same as the other overload but without a colour span, so the clickable range keeps the
     * view's normal text colour.
     */
    public void setContent(String contentText,int start_this,int end_this,ClickListener listener){
        clickListener = listener;
        if(listener!=null){
            init();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(contentText);
        if(listener != null){

            builder.setSpan(new TextClick(), start_this, end_this,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    /**
     * Returns this so calls can be chained. The flag takes effect when TextClick.updateDrawState
     * next runs.
     */
    public ClickSpanTextView showUndelline(boolean isShowUnderline){
        this.isShowUnderline = isShowUnderline;
        return this;
    }

    /**
     * A non-static inner class, so it reads the enclosing view's current clickListener and
     * isShowUnderline rather than values captured when it was created.
     */
    private class TextClick extends ClickableSpan {


        @Override
        public void onClick(View widget) {
            if(clickListener != null){
                clickListener.onClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base updateDrawState, which would apply the link colour, is not called. Only the
            // underline is set here.
            ds.setUnderlineText(isShowUnderline);
        }
    }

    public interface ClickListener {
        void onClick();
    }

}
