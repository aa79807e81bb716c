/*
 * Looks up, within one episode list, the item in the other language that matches a given item by
 * scanning the whole list; getInstance lazily creates one shared instance.
 */
package com.zalnenia.client.phone.utils;

import com.zalnenia.library.bean.video.EpisodeEntity;

import java.util.List;

/**
 * 播单中的中英文配对：播单里同一集的中文、英文各占一项，按各自语言的id配对
 */
public class EpisodeLanguageHelper {

    private static EpisodeLanguageHelper instance;

    public static EpisodeLanguageHelper getInstance() {
        if (instance == null) {
            instance = new EpisodeLanguageHelper();
        }
        return instance;
    }

    /**
     * 该集是否有另一种语言的配对项
     */
    public boolean hasPairedLanguage(List<EpisodeEntity> episodes, int index) {
        return findPairedIndex(episodes, index) != -1;
    }

    /**
     * 另一种语言配对项的位置，没有时为-1
     */
    public int findPairedIndex(List<EpisodeEntity> episodes, int index) {
        // A null list or an out-of-range index yields -1 rather than an exception.
        if (episodes == null || index < 0 || index >= episodes.size()) {
            return -1;
        }
        EpisodeEntity current = episodes.get(index);
        for (int i = 0; i < episodes.size(); i++) {
            EpisodeEntity other = episodes.get(i);
            if (i == index || other.getLang() == current.getLang()) {
                continue;
            }
            // Which id is compared depends on the other item's lang: when it is 1, getId values
            // must match, otherwise getEnId values; the first match in list order wins.
            boolean paired = other.getLang() == 1 ? other.getId() == current.getId() : other.getEnId() == current.getEnId();
            if (paired) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 该项按其语言的剧集id：中文取id，英文取enId
     */
    public int getPairedId(List<EpisodeEntity> episodes, int index) {
        // No range check here, so the index must be valid.
        EpisodeEntity episode = episodes.get(index);
        return episode.getLang() == 1 ? episode.getId() : episode.getEnId();
    }
}
