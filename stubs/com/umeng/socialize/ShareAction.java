/*
 * Stand-in for ShareAction of Umeng's share SDK (com.umeng.socialize), which no reachable registry
 * serves. Sharing goes through the platforms' own apps and Umeng's service, none of which is on
 * this host: share() and open() report onStart and then onError (sharing not available) to the
 * callback, and nothing is sent. Only the members this app calls.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public void share() {
        reportNotAvailable(platform);
    }

    /** Opens the share board; with no platform available it reports the first offered one. */
    public void open() {
        reportNotAvailable(displayList != null && displayList.length > 0 ? displayList[0] : null);
    }

    private void reportNotAvailable(SHARE_MEDIA media) {
        if (callback != null) {
            callback.onStart(media);
            callback.onError(media, new UnsupportedOperationException("sharing is not available on this device"));
        }
    }
}
