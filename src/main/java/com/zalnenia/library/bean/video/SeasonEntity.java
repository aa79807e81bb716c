/*
 * One season, extending ScrollEntity, with its id, name, notes, two type codes and the list of its
 * episodes.
 */
package com.zalnenia.library.bean.video;

import com.zalnenia.library.bean.ScrollEntity;

import java.util.List;

public class SeasonEntity extends ScrollEntity {
    private int id;
    private String name;
    private String notes;
    private int newType;
    private int videoType;
    /**
     * Has no initializer, so it stays null until something sets it; check it before iterating.
     */
    private List<EpisodeEntity> dramaDTOS;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public int getNewType() {
        return newType;
    }

    public int getVideoType() {
        return videoType;
    }

    public List<EpisodeEntity> getDramaDTOS() {
        return dramaDTOS;
    }
}
