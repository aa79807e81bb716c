/*
 * Connects an IpContentView to a DocuRepository: each load method turns on the view's loading
 * state and passes this presenter as the callback, and each callback, error included, hides
 * loading before forwarding any data.
 */
package com.zalnenia.client.phone.activity.docu.callback;

import com.zalnenia.client.phone.activity.docu.model.DocuRepository;
import com.zalnenia.client.phone.activity.ipcontent.view.IpContentView;
import com.zalnenia.library.bean.category.DocuTypeEntity;
import com.zalnenia.library.bean.video.IpContentEntity;

import java.util.List;

public class IpContentPresenter implements IpContentListener {

    private final DocuRepository model;
    private IpContentView view;

    public IpContentPresenter(IpContentView view) {
        this.view = view;
        this.model = new DocuRepository();
    }

    public void loadVideoTypes() {
        view.showLoading();
        model.loadDocuTypes(this);
    }

    public void loadContent(int type, int lang) {
        view.showLoading();
        // Passes type and lang unchanged; the repository reports back through this presenter's
        // callback methods.
        model.loadDocuVideoInfo(type, lang, this);
    }

    @Override
    public void showDocuTypes(List<DocuTypeEntity> documentaryTypes) {
        view.hideLoading();
        view.showDocuTypes(documentaryTypes);
    }

    @Override
    public void showVideoTypes(IpContentEntity.VideoTypes videoTypes) {
        view.hideLoading();
        view.showVideoTypes(videoTypes);
    }

    /**
     * On failure only the loading indicator is cleared; the view gets no data call.
     */
    @Override
    public void error() {
        view.hideLoading();
    }
}
