/*
 * Sits between the active screen and ActiveModelImpl. The public methods start requests with this
 * presenter as the listener, and the result callbacks forward to the ActiveCallback view. Only the
 * free-VIP result and the VIP-receipt result reach the view. The active-info, discount and error
 * callbacks have empty bodies.
 */
package com.zalnenia.client.phone.activity.active.presenter;

import com.zalnenia.client.phone.activity.active.model.ActiveModelImpl;
import com.zalnenia.client.phone.activity.active.view.ActiveCallback;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.ActiveInfoEntity;
import com.zalnenia.library.bean.active.DiscountInfo;
import com.zalnenia.library.bean.active.ReceiveVipEntity;

public class ActivePresenter implements  ActiveListener {

    private ActiveCallback view;
    private final ActiveModelImpl model;

    public ActivePresenter(ActiveCallback callback){
        this.view = callback;
        // Each presenter creates its own model, so cancelRequests affects only requests started
        // through this instance.
        this.model = new ActiveModelImpl();
    }

    public void receiveVip(){

        model.receiveVip(this);
    }

    public void checkFreeVip(String vid){
        model.checkFreeVip(vid, this);
    }

    public void queryActive(){
        model.queryActive(this);
    }

    public void queryDiscountActive(String vid, String activeId){

        model.queryDiscountActive(vid, activeId, this);
    }

    @Override
    public void onActiveInfo(ActiveInfoEntity activeInfoEntity) {

    }

    @Override
    public void onDiscountResult(DiscountInfo discountInfo) {

    }

    @Override
    public void onFreeVipResult(MsgInfo msgInfo) {
        view.onFreeVipResult(msgInfo);
    }

    @Override
    public void onVipReceived(ReceiveVipEntity receiveVipEntity) {
        view.onVipReceived(receiveVipEntity);
    }

    @Override
    public void error() {

    }

    @Override
    public void cancelRequests() {
        // Delegates to the model, whose disposables hold every request registered in onSubscribe;
        // the owner should call this when the screen goes away.
        model.clearDisposables();
    }

}
