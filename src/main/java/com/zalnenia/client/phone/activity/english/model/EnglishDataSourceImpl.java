/*
 * Fetches English classes, and the customs of one class, through RetrofitManager and passes each
 * result on to an EnglishDataCallback. Each load subscribes an anonymous ZalneniaObserver whose
 * onSubscribe puts the subscription into the disposables collection inherited from BaseController.
 * The emitted Object is cast to the expected list and given to a helper that first runs
 * ZalneniaObserver's own onNext and then the success callback. On error the base onError runs
 * before the failure callback. Loads do not share state, so several can be in flight, each
 * reporting to its own callback.
 */
package com.zalnenia.client.phone.activity.english.model;

import android.util.Log;

import com.zalnenia.client.phone.activity.english.presenter.EnglishDataCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.english.EnglishClass;
import com.zalnenia.library.bean.english.EnglishCustom;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class EnglishDataSourceImpl extends BaseController implements EnglishDataSource {

    @Override
    public void loadClasses(EnglishDataCallback callback) {
        Log.d("EnglishCustomActivityss","-->ggg");
        RetrofitManager.getInstance().getEnglishClass(new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // The observer delivers an untyped Object, which is taken to be the list of
                // EnglishClass that getEnglishClass emits.
                List<EnglishClass> englishClasses = (List<EnglishClass>) o;
                handleClasses(englishClasses);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Puts this subscription into BaseController's collection with the controller's
                // other subscriptions.
                disposables.add(d);
            }

            public void handleClasses(List<EnglishClass> englishClasses){
                // The base observer handles the list before the callback is told, so the presenter
                // only sees the list after that handling.
                super.onNext(englishClasses);
                Log.d("EnglishCustomActivityss","-->eng "+englishClasses.toString());
               callback.onClassesLoaded(englishClasses);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d("EnglishCustomActivityss","-->error "+e.toString());
                // The callback gets only a failure signal; the Throwable is logged here and not
                // passed on.
                callback.onClassesFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

        });

    }

    @Override
    public void loadCustoms(int classId,EnglishDataCallback callback) {
        RetrofitManager.getInstance().getEnglishCustom(classId,new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // Taken to be the list of EnglishCustom emitted for the requested classId.
                List<EnglishCustom> englishCustoms = (List<EnglishCustom>) o;
                handleCustoms(englishCustoms);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Same handling as in loadClasses: the subscription joins the inherited
                // disposables collection.
                disposables.add(d);
            }

            public void handleCustoms(List<EnglishCustom> englishCustoms){
                super.onNext(englishCustoms);
                callback.onCustomsLoaded(englishCustoms);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failure callback runs before the log line, and the error itself is not
                // passed to it.
                callback.onCustomsFailed();
                Log.d("englishCustoms", " is null --"+e.toString());

            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

        });
    }
}
