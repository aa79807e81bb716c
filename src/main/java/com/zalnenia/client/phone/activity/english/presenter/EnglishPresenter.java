/*
 * Runs the English screen: it loads classes on start, selects a class, loads that class's customs
 * and passes each state to the EnglishView. start asks the model for classes. A non-empty result
 * is shown and the first class is selected at once, which starts the customs load. The presenter
 * keeps the class list and one selected class, and it moves the select flag as the selection
 * changes. Both loads report back through the EnglishDataCallback methods this class implements.
 */
package com.zalnenia.client.phone.activity.english.presenter;

import android.util.Log;

import com.zalnenia.client.phone.activity.english.model.EnglishDataSourceImpl;
import com.zalnenia.client.phone.activity.english.view.EnglishView;
import com.zalnenia.library.bean.english.EnglishClass;
import com.zalnenia.library.bean.english.EnglishCustom;

import java.util.ArrayList;
import java.util.List;

public class EnglishPresenter implements EnglishDataCallback {

    private EnglishDataSourceImpl model;
    private EnglishView view;

    private List<EnglishClass> classes;
    private EnglishClass selectedClass;

    public EnglishPresenter(EnglishView view) {
        this.view = view;
        this.model = new EnglishDataSourceImpl();
    }

    public void start(){
        view.showContent();
        view.showLoading();
        model.loadClasses(this);
    }

    /**
     * A position at or past the list size, or an empty or missing list, keeps the current
     * selection and reloads its customs. If nothing was ever selected, only the loading state is
     * shown. Callers must pass a non-negative position.
     */
    public void selectClass(int position){
        if(classes != null && !classes.isEmpty() && position < classes.size()){
            // The old flag is cleared first so at most one class stays flagged. Choosing the same
            // position again clears the flag on that object and then sets it again.
            if(selectedClass != null) selectedClass.setSelect(false);
            selectedClass = classes.get(position);
        }
        view.showContent();
        view.showLoading();
        if(selectedClass != null){
            selectedClass.setSelect(true);
            model.loadCustoms(selectedClass.getId(),this);
        }
    }

    @Override
    public void onClassesLoaded(List<EnglishClass> classes) {
        if(classes == null || classes.isEmpty()){
            view.hideLoading();
            view.showEmpty();
        }else {
            this.classes = classes;
            view.showClasses(this.classes);
            // Selecting the first class on its own means a successful class load always goes on to
            // a customs load.
            selectClass(0);
        }
    }

    @Override
    public void onClassesFailed() {
        view.hideLoading();
        view.showEmpty();
    }

    @Override
    public void onCustomsLoaded(List<EnglishCustom> customs) {
        view.hideLoading();
        if (customs != null) {
            Log.d("englishCustoms", " not null");
            view.showContent();
        }else {
            Log.d("englishCustoms", " is null");
            view.showEmpty();
        }

        // Builds one flat list for the view: a leading entry that wraps the selected class, then
        // every sub item of every custom, in order. For example, customs holding 2 and 3 sub items
        // give 1 + 5 = 6 entries. A null customs list still gives the leading entry, after
        // showEmpty.
        List<EnglishCustom.SubVOSBean> customSubs = new ArrayList<>();

        EnglishCustom.SubVOSBean englishClass = new EnglishCustom.SubVOSBean();

        if(selectedClass != null){
            englishClass.setEnglishClass(selectedClass);
            customSubs.add(englishClass);
        }

        if(customs != null && !customs.isEmpty()){
            int size = customs.size();
            for (int i = 0; i < size ; i++ ){
                customSubs.addAll(customs.get(i).getSubVOS());
            }
        }

        view.showCustoms(customSubs);
    }

    @Override
    public void onCustomsFailed() {
        view.hideLoading();
        view.showEmpty();
    }
}
