/*
 * Stand-in for core.Controller of the NewbieGuide library (com.app.hubert.guide), which no
 * reachable registry serves. Once the activity's window is laid out it checks how often the guide
 * with this label has shown (SharedPreferences "NewbieGuide", an int per label); while that is
 * below the allowed count, or always when alwaysShow is set, it counts one more showing and lays
 * an overlay over the activity's content: each page's layout on the page's background colour, the
 * page's inflate listener called, a tap going to the next page and after the last page removing
 * the overlay. The guide listener hears onShowed and onRemoved.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS_NAME = "NewbieGuide";

    private final Builder builder;
    private final Activity activity;
    private final SharedPreferences prefs;
    private FrameLayout overlay;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        this.activity = builder.activity;
        this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    void show() {
        if (builder.guidePages.isEmpty()) {
            return;
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        content.post(new Runnable() {
            @Override
            public void run() {
                int shown = prefs.getInt(builder.label, 0);
                if (!builder.alwaysShow && shown >= builder.showCounts) {
                    return;
                }
                prefs.edit().putInt(builder.label, shown + 1).apply();
                overlay = new FrameLayout(activity);
                overlay.setClickable(true);
                overlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (current < builder.guidePages.size() - 1) {
                            showPage(current + 1);
                        } else {
                            remove();
                        }
                    }
                });
                content.addView(overlay, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (builder.onGuideChangedListener != null) {
                    builder.onGuideChangedListener.onShowed(Controller.this);
                }
                showPage(0);
            }
        });
    }

    private void showPage(int position) {
        current = position;
        GuidePage page = builder.guidePages.get(position);
        overlay.removeAllViews();
        overlay.setBackgroundColor(page.getBackgroundColor());
        View view = LayoutInflater.from(activity).inflate(page.getLayoutResId(), overlay, false);
        overlay.addView(view);
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
    }

    private void remove() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
