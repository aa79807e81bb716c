package com.zalnenia.client.phone.activity.game;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.webview.X5WebView;

/**
 * The help page: shows the web page of the "url" extra in the game page's layout (its binding finds the root
 * and the web view there).
 */
@Route(path = "/activity/help")
public class HelpActivity extends AppCompatActivity {

    @BindView(R.id.game_root)
    LinearLayout rootLayout;
    @BindView(R.id.webView)
    X5WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_game);
        ButterKnife.bind(this);
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }
}
