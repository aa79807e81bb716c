/*
 * Connects the package list view to its model. loadData shows the loading indicator and starts the
 * fetch, and either outcome hides it again, with success also passing the list to the view.
 * release cancels outstanding requests.
 */
package com.zalnenia.client.phone.activity.pkg.presenter;

import com.zalnenia.client.phone.activity.pkg.model.PkgListModelImpl;
import com.zalnenia.client.phone.activity.pkg.view.PkgListView;
import com.zalnenia.library.bean.video.PkgEntity;

import java.util.List;

public class PkgListPresenter implements PkgListCallback {

    private PkgListView view;
    private final PkgListModelImpl model;

    public PkgListPresenter(PkgListView view) {
        this.view = view;
        this.model = new PkgListModelImpl();
    }

    public void loadData() {
        view.showLoading2();
        model.fetchPkgList(this);
    }

    @Override
    public void onPkgListLoaded(List<PkgEntity> list) {
        view.hideLoading2();
        view.showPkgList(list);
    }

    public void release() {
        model.clearDisposables();
    }

    @Override
    public void error() {
        // On error the view keeps whatever it already showed; only the loading indicator is
        // removed.
        view.hideLoading2();
    }

}
