/*
 * Fetches medals for a token, type and applyAge through RetrofitManager and hands the outcome to a
 * MedalCallback: the list on success, error() on failure. Each subscription joins the inherited
 * disposables set, which the presenter's cancel() clears.
 */
package com.zalnenia.client.phone.activity.classroom.medal.model;

import com.zalnenia.client.phone.activity.classroom.medal.presenter.MedalCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MedalRemoteModel extends BaseController implements MedalModel{

    @Override
    public void loadMedals(String token, int type, int applyAge, final MedalCallback callback) {
        RetrofitManager.getInstance().getMyMedals(token, type, applyAge, new ZalneniaObserver() {

            @Override
            public void onNext(Object value) {
                // The observer is untyped, so this cast is unchecked: only the List type is
                // checked here, not its elements.
                List<MedalEntity> response = (List<MedalEntity>)value;
                super.onNext(response);
                callback.onMedalsLoaded(response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracked so clearDisposables can drop this request later.
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only error() is signalled; the Throwable is not passed to the callback.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }


}
