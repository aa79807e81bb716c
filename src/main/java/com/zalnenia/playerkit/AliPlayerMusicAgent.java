/*
 * Adds nothing to AliPlayerAgent and builds the same Ali-backed player under a separate type.
 */
package com.zalnenia.playerkit;

import android.content.Context;

public class AliPlayerMusicAgent extends AliPlayerAgent {
    public AliPlayerMusicAgent(Context context) {
        super(context);
    }
}
