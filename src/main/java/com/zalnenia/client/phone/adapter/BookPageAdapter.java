/*
 * Each getView call builds a fresh page and does not reuse convertView. The page is a white
 * RelativeLayout holding a full-size image loaded by Glide, with a text view pinned to its bottom.
 * setPages swaps the list and refreshes, and taps go to the PageListener given at construction.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.entity.BookPageEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本翻页适配器: 每页是整页图片 (jpg 或 gif) 和底部的正文 (R.id.text_content, 朗读时逐词高亮);
 * 点图片回调 onPageTap, 朗读模式 (editable) 下点正文回调 onPageAction
 */
public class BookPageAdapter extends BaseAdapter {

    private final Context context;
    private final PageListener listener;
    private final ResolutionUtil resolutionUtil;
    private List<BookPageEntity> pages = new ArrayList<>();
    /**
     * editable is read inside the text click handler rather than applied to any view. Toggling it
     * changes how the next text tap is routed without a refresh.
     */
    private boolean editable;

    public BookPageAdapter(Context context, PageListener listener) {
        this.context = context;
        this.listener = listener;
        resolutionUtil = ResolutionUtil.getInstance(context);
    }

    public void setPages(List<BookPageEntity> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages. getItem and getView index pages directly, so they need
        // a non-null list, which is the case whenever getCount is above zero.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public BookPageEntity getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookPageEntity page = pages.get(position);
        RelativeLayout pageView = new RelativeLayout(context);
        pageView.setBackgroundColor(Color.WHITE);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pageView.addView(imageView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // A null image path leaves the image view empty instead of passing null to Glide, so the
        // white background shows through.
        if (page.getImgPath() != null) {
            Glide.with(context).load(page.getImgPath()).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPageTap();
            }
        });

        TextView textView = new TextView(context);
        // Every page's text view gets the same id R.id.text_content, so code holding one page view
        // can find its text with findViewById.
        textView.setId(R.id.text_content);
        textView.setText(page.getContent());
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        // The text size and padding are derived through ResolutionUtil from the values 50 and 40
        // rather than used as raw sizes.
        textView.setTextSize(resolutionUtil.px2sp2px(50f));
        int padding = resolutionUtil.px2dp2pxWidth(40f);
        textView.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageView.addView(textView, textParams);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                if (editable) {
                    listener.onPageAction();
                } else {
                    listener.onPageTap();
                }
            }
        });
        return pageView;
    }

    public interface PageListener {
        void onPageTap();

        void onPageAction();
    }
}
