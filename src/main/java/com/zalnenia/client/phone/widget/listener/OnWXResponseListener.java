/*
 * Three outcomes of a response: success, failure with a message, or cancel.
 */
package com.zalnenia.client.phone.widget.listener;


public interface OnWXResponseListener {

    void onSuccess();

    void onFail(String msg);

    void onCancel();

}
