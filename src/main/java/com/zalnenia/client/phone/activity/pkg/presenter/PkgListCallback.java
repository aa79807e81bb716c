/*
 * Result of the package list request: either a loaded list, or the error() signal inherited from
 * onHttpErrorListener.
 */
package com.zalnenia.client.phone.activity.pkg.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.video.PkgEntity;

import java.util.List;

public interface PkgListCallback extends onHttpErrorListener {

    void onPkgListLoaded(List<PkgEntity> list);

}
