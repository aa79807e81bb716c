/*
 * Display states the presenter switches between (loading, empty, content) and the two lists it
 * shows: classes and the flattened custom entries.
 */
package com.zalnenia.client.phone.activity.english.view;

import com.zalnenia.library.bean.english.EnglishClass;
import com.zalnenia.library.bean.english.EnglishCustom;

import java.util.List;

public interface EnglishView {

    void showLoading();
    void hideLoading();
    void showEmpty();

    void showContent();
    void showClasses(List<EnglishClass> classes);
    void showCustoms(List<EnglishCustom.SubVOSBean> customs);

}
