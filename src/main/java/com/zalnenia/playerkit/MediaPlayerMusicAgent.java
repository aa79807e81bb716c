/*
 * Reuses MediaPlayerAgent unchanged, adding only a context-passing constructor.
 */
package com.zalnenia.playerkit;

import android.content.Context;

public class MediaPlayerMusicAgent extends MediaPlayerAgent {

    public MediaPlayerMusicAgent(Context context) {
        super(context);
    }

}
