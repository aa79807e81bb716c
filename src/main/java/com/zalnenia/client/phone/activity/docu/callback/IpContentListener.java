/*
 * Callback contract through which a repository returns either video types or a documentary type
 * list, with error reporting inherited from onHttpErrorListener.
 */
package com.zalnenia.client.phone.activity.docu.callback;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.category.DocuTypeEntity;
import com.zalnenia.library.bean.video.IpContentEntity;

import java.util.List;

public interface IpContentListener extends onHttpErrorListener {

    void showVideoTypes(IpContentEntity.VideoTypes videoTypes);

    void showDocuTypes(List<DocuTypeEntity> documentaryTypes);
}
