/*
 * Single-method callback that receives a String tag when it is invoked.
 */
package com.zalnenia.client.phone.widget.webview;

public  interface WebViewJavaScriptFunction
{
    void onJsFunctionCalled(String tag);

}
