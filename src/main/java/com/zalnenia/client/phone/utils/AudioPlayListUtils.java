/*
 * Holds the current audio playlist and current song for the player, and works out the previous or
 * next song. The play mode stored in ListenConfig decides between list order and a shuffle order.
 * Both currentIndex and the shuffle order are derived from the playlist, so setting a new list
 * clears the shuffle, and setting a song recomputes the index. getPrevious and getNext only look
 * up a song; the caller must pass the chosen song to setCurrentSong to move forward.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;
import android.util.Log;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.ListenConfig;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

public class AudioPlayListUtils {
    private static AudioPlayListUtils instance;
    /**
     * Replaced on every getInstance call. It is used only to read the play mode from ListenConfig.
     */
    private static Context context;
    private List<AudioSongEntity> playList;
    private AudioSongEntity currentSong;
    /**
     * Position of currentSong in playList, found by id. It falls back to 0 when there is no match
     * or no list.
     */
    private int currentIndex;
    private String sourceTag = null;

    /**
     * A shuffled order of playlist positions, starting with the current one. It is rebuilt lazily
     * once cleared.
     */
    private List<Integer> shuffleOrder;

    public static AudioPlayListUtils getInstance(Context context) {
        AudioPlayListUtils.context = context;
        if (instance == null) {
            synchronized (AudioPlayListUtils.class) {
                instance = new AudioPlayListUtils();
            }
        }
        return instance;
    }

    // 设置播放列表
    public void setPlayList(List<AudioSongEntity> playList) {
        // Compares by reference, so passing the same list object again keeps the existing shuffle
        // order.
        if (this.playList != playList) {
            clearShuffle();
        }
        this.playList = playList;
        ZalneNiaApplication.initialized = false;
    }

    // 获取播放列表
    public List<AudioSongEntity> getPlayList() {
        return this.playList;
    }

    // 设置当前播放歌曲
    public void setCurrentSong(AudioSongEntity currentSong) {
        this.currentSong = currentSong;
        updateCurrentIndex(); // 更新当前歌曲index
    }

    // 获取当前播放歌曲
    public AudioSongEntity getCurrentSong() {
        return this.currentSong;
    }

    // 更新当前歌曲index
    public int updateCurrentIndex() {
        currentIndex = 0;
        if (playList != null && currentSong != null) {
            for (int index = 0; index < playList.size(); index++) {
                // Songs are matched by id, not by object identity, so a song object with the same
                // id at another index still finds its place.
                if (currentSong.getId() == playList.get(index).getId()) {
                    currentIndex = index;
                    break;
                }
            }
        }
        return currentIndex;
    }

    // 根据歌曲id获取当前歌曲的索引
    public int findIndexById(int id) {
        // Overwrites currentIndex as a side effect. An id of 0, or an id that is not found, sets
        // it to 0.
        currentIndex = 0;
        if (playList != null && id != 0) {
            for (int index = 0; index < playList.size(); index++) {
                if (id == playList.get(index).getId()) {
                    currentIndex = index;
                    break;
                }
            }
        }
        return currentIndex;
    }

    public AudioSongEntity getPrevious() {
        if (playList == null || playList.isEmpty()) {
            return null;
        }
        if (ListenConfig.getInstance(context).getAudioPlayMode() == ListenConfig.PLAY_MODE_SHUFFLE) {
            if (shuffleOrder == null || shuffleOrder.isEmpty()) {
                generateShuffleOrder();
            }
            // Finds where the current position sits in the shuffle order and steps back, wrapping
            // to the end. For example, with order [2,0,3,1] and currentIndex 0, the result is song
            // 2. If indexOf returns -1, the last entry in the order is used.
            int index = shuffleOrder.indexOf(currentIndex);
            LogUtil.LogI("AudioPlayListUtils", "index: " + currentIndex);
            if (index > 0) {
                return playList.get(shuffleOrder.get(index - 1));
            } else {
                return playList.get(shuffleOrder.get(shuffleOrder.size() - 1));
            }
        } else {
            // In list order, stepping back from the first song wraps to the last one.
            if (currentIndex > 0) {
                return playList.get(currentIndex - 1);
            } else {
                return playList.get(playList.size() - 1);
            }
        }
    }

    public AudioSongEntity getNext() {
        if (playList == null || playList.isEmpty()) {
            return null;
        }
        if (ListenConfig.getInstance(context).getAudioPlayMode() == ListenConfig.PLAY_MODE_SHUFFLE) {
            if (shuffleOrder == null || shuffleOrder.isEmpty()) {
                generateShuffleOrder();
            }
            int index = shuffleOrder.indexOf(currentIndex);
            LogUtil.LogI("AudioPlayListUtils", "index: " + currentIndex);
            // Steps forward in the shuffle order and wraps to its start. With order [2,0,3,1] and
            // currentIndex 0, the result is song 3. If indexOf returns -1, the first entry in the
            // order is used.
            if (index < shuffleOrder.size() - 1) {
                return playList.get(shuffleOrder.get(index + 1));
            } else {
                return playList.get(shuffleOrder.get(0));
            }
        } else {
            if (currentIndex < playList.size() - 1) {
                return playList.get(currentIndex + 1);
            } else {
                return playList.get(0);
            }
        }
    }

    public AudioSongEntity resetToFirst() {
        if (playList == null) {
            return null;
        }

        if (playList.size() != 0) {
            // setCurrentSong recomputes currentIndex, and since the first song matches itself at
            // index 0, the first song is returned.
            setCurrentSong(playList.get(0));
            return playList.get(currentIndex);
        } else {
            return null;
        }
    }



    public boolean isLastEpisode() {
        if (playList == null) {
            return false;
        }
        Log.d("isLastEpisode","isLastEpisode = " + playList.size() + "  index" + currentIndex);
        // A null list gives false. For an empty list, size minus one is -1, which never equals
        // currentIndex.
        return playList.size() - 1 == currentIndex;
    }

    // 生成随机播放列表
    public void generateShuffleOrder() {
        if (playList == null) {
            return;
        }
        currentIndex = updateCurrentIndex();
        Random random = new Random();
        // LinkedHashSet 不含重复值
        LinkedHashSet<Integer> integerSet = new LinkedHashSet<>();
        // Puts the current position first, so the shuffle cycle starts from the song that is
        // playing.
        integerSet.add(currentIndex);
        // Draws random positions in the range 0 to size minus 1 until every position appears.
        // Repeats are dropped by the set, which keeps the first-drawn order. For example, with
        // size 4 and current 2, the draws 1, 2, 0, 1, 3 give [2,1,0,3].
        while (integerSet.size() < playList.size()) {
            Integer temp = random.nextInt(playList.size()) - 1 + 1;
            integerSet.add(temp);
        }
        shuffleOrder = new ArrayList<>(integerSet);
    }

    /**
     * 清除随机列表
     */
    public void clearShuffle() {
        if (shuffleOrder != null) {
            shuffleOrder.clear();
        }
    }
}
