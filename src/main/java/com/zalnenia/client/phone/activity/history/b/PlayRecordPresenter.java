/*
 * Bridges a PlayRecordView and its own PlayRecordApiImpl. deletePlayRecord passes this presenter
 * as the callback, so the reply comes back here and is forwarded unchanged to the view. release
 * calls the API's clearDisposables, which holds every subscription PlayRecordApiImpl registered
 * for its requests.
 */
package com.zalnenia.client.phone.activity.history.b;

import com.zalnenia.client.phone.activity.history.a.PlayRecordApiImpl;
import com.zalnenia.client.phone.activity.history.a.PlayRecordCallback;
import com.zalnenia.client.phone.activity.history.c.PlayRecordView;
import com.zalnenia.library.bean.MsgInfo;

import java.util.List;

public class PlayRecordPresenter implements PlayRecordCallback {

    private PlayRecordView view;

    private PlayRecordApiImpl api;

    public PlayRecordPresenter(PlayRecordView view) {
        this.view = view;
        api = new PlayRecordApiImpl();
    }

    public void deletePlayRecord(String token, List<Integer> ids,int type) {
        api.deletePlayRecord(token, ids, type, this);
    }


    @Override
    public void onPlayRecordDeleted(MsgInfo response) {
        view.onPlayRecordDeleted(response);
    }

    @Override
    public void release() {
        api.clearDisposables();
    }

    @Override
    public void error() {

    }
}
