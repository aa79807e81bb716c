/*
 * WebView based on com.tencent.smtt.sdk. Both constructors turn on JavaScript and DOM storage, so
 * every instance has them on before any page is loaded.
 */
package com.zalnenia.client.phone.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯X5内核WebView: 页面靠js桥与app交互, 打开JavaScript和DOM存储
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
