/*
 * Connects a LoginView to a LoginModelImpl in a model-view-presenter loop. Each request method
 * shows the view's loading indicator and starts the matching model call with this presenter as
 * callback. Each success callback hides the indicator and forwards the result to the view, while
 * error() only hides it. onCancel clears the model's disposables.
 */
package com.zalnenia.client.phone.activity.login.presenter;

import com.zalnenia.client.phone.activity.login.model.LoginCallback;
import com.zalnenia.client.phone.activity.login.model.LoginModelImpl;
import com.zalnenia.client.phone.activity.login.view.LoginView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;

public class LoginPresenter implements LoginCallback {
  private LoginView view;
  /**
   * Created in the constructor and owned by this presenter, so its inherited disposables hold only
   * requests started here.
   */
  private LoginModelImpl model;

  public LoginPresenter(LoginView view) {
    this.view = view;
    model = new LoginModelImpl();

  }

  public void sendSmsCode(String phoneNum, int type) {
    view.showLoading2();
    model.getSmsCode(phoneNum, type, this);
  }

  public void loginByMobile(String phoneNum, String smsCode) {
    view.showLoading2();
    model.mobileLogin(phoneNum, smsCode, this);
  }

  public void verifyOldMobile(String token, String mobile, String code) {
    view.showLoading2();
    model.verifyOldMobile(token, mobile, code, this);
  }

  public void modifyMobile(String token, String mobile, String code) {
    view.showLoading2();
    model.mobileModify(token, mobile, code, this);
  }

  public void bindMobile(String token, String mobile, String code) {
    view.showLoading2();
    model.bindMobile(token, mobile, code, this);
  }

  public void loginByWx(String appCode) {
    view.showLoading2();
    model.wxappLogin(appCode, this);
  }

  public void bindThird(String token, String code) {
    view.showLoading2();
    model.bindThird(token, code, this);
  }

  @Override
  public void onSmsSent(MsgInfo msgInfo) {
    view.hideLoading2();
    view.onMsgResult(msgInfo);
  }

  @Override
  public void onLoginSucceeded(LoginUserInfo userInfo) {
    view.hideLoading2();
    view.onLoginResult(userInfo);
  }

  @Override
  public void onVerifySucceeded(MsgInfo msgInfo) {
    view.hideLoading2();
    view.onVerifyOldMobileResult(msgInfo);
  }

  @Override
  public void onModifySucceeded(MsgInfo msgInfo) {
    view.hideLoading2();
    view.onModifyMobileResult(msgInfo);
  }

  @Override
  public void onBindMobileSucceeded(LoginUserInfo userInfo) {
    view.hideLoading2();
    view.onBindMobileResult(userInfo);
  }

  @Override
  public void onWxLoginSucceeded(LoginUserInfo userInfo) {
    view.hideLoading2();
    view.onWxLoginResult(userInfo);
  }

  @Override
  public void onBindThirdSucceeded(LoginUserInfo userInfo) {
    view.hideLoading2();
    view.onBindThirdResult(userInfo);
  }

  /**
   * onCancel does not call hideLoading2, so a view that cancels while loading must dismiss the
   * indicator itself.
   */
  @Override
  public void onCancel() {
    model.clearDisposables();
  }

  /**
   * For a failed mobile login this runs first and onLoginSucceeded(null) follows, so hideLoading2
   * is called twice in that case.
   */
  @Override
  public void error() {
    view.hideLoading2();
  }
}
