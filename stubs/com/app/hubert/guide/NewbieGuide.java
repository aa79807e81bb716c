/*
 * Stand-in for NewbieGuide of the NewbieGuide library (com.app.hubert.guide, huburt-Hu), which no
 * reachable registry serves: the entry point that starts a guide Builder for an activity. Only the
 * members this app calls.
 */
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
