/*
 * Stand-in for IjkLibLoader of ijkplayer (tv.danmaku.ijk.media.player), which no reachable
 * registry serves: the type of the native-library loader IjkMediaPlayer.loadLibrariesOnce takes.
 */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
