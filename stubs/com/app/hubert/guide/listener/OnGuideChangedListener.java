/*
 * Stand-in for listener.OnGuideChangedListener of the NewbieGuide library (com.app.hubert.guide),
 * which no reachable registry serves: told when a guide overlay shows and when it is removed.
 */
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
