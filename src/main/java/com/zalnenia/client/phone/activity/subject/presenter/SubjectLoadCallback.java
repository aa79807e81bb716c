/*
 * Result callbacks for subject-screen requests, with one method per kind of payload, plus error()
 * from onHttpErrorListener for failures. For some requests the remote source calls error() and
 * then a result method with null.
 */
package com.zalnenia.client.phone.activity.subject.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;

import java.util.List;

public interface SubjectLoadCallback extends onHttpErrorListener {

    void onIpDetail(IpDetailEntity bean);

    void onConPkgList(List<IpDramaEntity> dramaEntities);

    void onHobbyDetail(HobbyEntity hobbyEntity);

    void onHobbyList(List<HobbyEntity> hobbies);

    void onEmptyResult();

    void onIpDramaList(HttpListResult<IpDramaEntity> bean);
}
