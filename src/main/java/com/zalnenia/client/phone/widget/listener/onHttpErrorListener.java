/*
 * A parameterless callback invoked for an HTTP error.
 */
package com.zalnenia.client.phone.widget.listener;

public interface onHttpErrorListener {
    void error();
}
