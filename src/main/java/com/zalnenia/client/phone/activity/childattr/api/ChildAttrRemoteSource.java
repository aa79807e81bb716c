/*
 * Runs the three child attribute requests through RetrofitManager and relays each outcome to the
 * caller's ChildAttrCallback. Every method builds its own ZalneniaObserver that first calls the
 * base observer's handler, then forwards the success value unchanged, or calls error() with no
 * arguments, so the Throwable is not passed on. Each subscription is added to the disposables
 * inherited from BaseController, and the presenter's cancel calls clearDisposables on this source.
 */
package com.zalnenia.client.phone.activity.childattr.api;

import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.ChildIpEntity;
import com.zalnenia.library.bean.custom.HobbyTypeEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ChildAttrRemoteSource extends BaseController implements ChildAttrApi {
    /**
     * 获取二级列表
     */
    @Override
    public void getHobbyTypes(int ageId,final ChildAttrCallback callback) {
        // The list is forwarded as received, so an empty list reaches onHobbyTypes like any other
        // result.
        RetrofitManager.getInstance().getHobbyTypeList(ageId, new ZalneniaObserver<List<HobbyTypeEntity>>() {
            @Override
            public void onNext(List<HobbyTypeEntity> entities) {
                super.onNext(entities);
                callback.onHobbyTypes(entities);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added at subscription time, before any result arrives, so a request that is
                // still waiting is already in the collection.
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only the fact of failure reaches the callback; the Throwable goes no further
                // than the base observer's onError.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void getChildIps(int ageId, final ChildAttrCallback callback) {
        RetrofitManager.getInstance().getChildIpList(ageId, new ZalneniaObserver<List<ChildIpEntity>>() {
            @Override
            public void onNext(List<ChildIpEntity> entities) {
                super.onNext(entities);
                callback.onChildIps(entities);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 保存宝宝偏好属性
     * @param tid 宝宝id
     * @param properties 属性map
     * @param callback 回调
     */
    @Override
    public void saveChildAttr(String tid, Map<String, String> properties, final ChildAttrCallback callback) {
        // tid and the properties map go to RetrofitManager as given, and the returned MsgInfo is
        // passed straight to onAttrSaved.
        RetrofitManager.getInstance().saveChildAttr(tid, properties, new ZalneniaObserver<MsgInfo>() {
            @Override
            public void onNext(MsgInfo entities) {
                super.onNext(entities);
                callback.onAttrSaved(entities);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
