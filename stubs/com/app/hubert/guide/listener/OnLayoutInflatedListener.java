/*
 * Stand-in for listener.OnLayoutInflatedListener of the NewbieGuide library
 * (com.app.hubert.guide), which no reachable registry serves: told when a guide page's layout has
 * been inflated into the overlay.
 */
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
