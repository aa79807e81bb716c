/*
 * Interface for loading English classes, and the customs of one class, with each result reported
 * to an EnglishDataCallback.
 */
package com.zalnenia.client.phone.activity.english.model;

import com.zalnenia.client.phone.activity.english.presenter.EnglishDataCallback;

public interface EnglishDataSource {
    void loadClasses(EnglishDataCallback callback);
    void loadCustoms(int classId, EnglishDataCallback callback);
}
