/*
 * Inherits everything from IJKPlayerHardVideoAgent and adds nothing, giving it a separate type
 * name.
 */
package com.zalnenia.playerkit;

import android.content.Context;

public class IJKPlayerHardMusicAgent extends IJKPlayerHardVideoAgent {
    public IJKPlayerHardMusicAgent(Context context) {
        super(context);
    }
}
