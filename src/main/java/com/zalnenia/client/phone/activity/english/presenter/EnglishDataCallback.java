/*
 * Results of the English data loads: a success and a failure method for the class list and for the
 * customs of one class.
 */
package com.zalnenia.client.phone.activity.english.presenter;

import com.zalnenia.library.bean.english.EnglishClass;
import com.zalnenia.library.bean.english.EnglishCustom;

import java.util.List;

public interface EnglishDataCallback {
    void onClassesLoaded(List<EnglishClass> classes);
    void onClassesFailed();
    void onCustomsLoaded(List<EnglishCustom> customs);
    void onCustomsFailed();
}
