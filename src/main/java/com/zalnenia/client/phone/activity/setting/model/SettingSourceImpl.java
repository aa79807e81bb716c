/*
 * Implements the settings calls by handing each request to the RetrofitManager singleton with an
 * anonymous ZalneniaObserver. Every observer follows the same path. onSubscribe registers its
 * Disposable with the disposables inherited from BaseController. onNext casts the untyped result
 * to the entity that request returns, then passes it first to the base onNext and then to the
 * matching SettingCallback method. onError runs the base onError and then calls
 * settingCallback.error(). All eight methods share that one error() callback, so a caller cannot
 * tell from it which request failed.
 */
package com.zalnenia.client.phone.activity.setting.model;

import com.zalnenia.client.phone.activity.setting.presenter.SettingCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

public class SettingSourceImpl extends BaseController implements SettingSource {
	@Override
	public void getSetting(String token, SettingCallback settingCallback) {
		RetrofitManager.getInstance().getSetting(token, new ZalneniaObserver() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				// The qualified this is needed because the anonymous observer has its own this;
				// without this add, the outer class would hold no handle on the subscription.
				SettingSourceImpl.this.disposables.add(d);
			}

			@Override
			public void onNext(Object result) {
				// The cast fixes the contract with RetrofitManager.getSetting: it must emit a
				// SettingEntity, or this throws ClassCastException before the callback runs.
				SettingEntity settingInfo = (SettingEntity) result;
				handleSetting(settingInfo);
			}

			public void handleSetting(SettingEntity settingInfo) {
				// Base handling of the value runs before the callback, so anything the base
				// observer does with a result has already happened by the time onSettingResult
				// sees it.
				super.onNext(settingInfo);
				settingCallback.onSettingResult(settingInfo);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// onError is the only path to error(); every emitted value goes to the result
				// callback whatever its contents.
				settingCallback.error();
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}

	@Override
	public void saveSetting(String token, SettingEntity settingEntity, SettingCallback settingCallback) {
		RetrofitManager.getInstance().saveSetting(token, settingEntity, new ZalneniaObserver() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				SettingSourceImpl.this.disposables.add(d);
			}

			@Override
			public void onNext(Object result) {
				MsgInfo msgInfo = (MsgInfo) result;
				handleMsg(msgInfo);
			}

			public void handleMsg(MsgInfo msgInfo) {
				super.onNext(msgInfo);
				// Shares onSaveSettingResult with saveAnonSetting, so the callback receives the
				// same MsgInfo shape from both saves.
				settingCallback.onSaveSettingResult(msgInfo);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				settingCallback.error();
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}

	@Override
	public void getCustomAttrs(String token, SettingCallback settingCallback) {
		RetrofitManager.getInstance().getCustomAttrs(token, new ZalneniaObserver() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				SettingSourceImpl.this.disposables.add(d);
			}

			@Override
			public void onNext(Object result) {
				CustomAttrsEntity customAttrsEntity = (CustomAttrsEntity) result;
				handleCustomAttrs(customAttrsEntity);
			}

			public void handleCustomAttrs(CustomAttrsEntity customAttrsEntity) {
				super.onNext(customAttrsEntity);
				settingCallback.onCustomAttrsResult(customAttrsEntity);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				settingCallback.error();
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}

	@Override
	public void saveAnonSetting(SettingEntity settingEntity, SettingCallback settingCallback) {
		// Same flow as saveSetting but sends no token, and it reports through the same
		// onSaveSettingResult callback.
		RetrofitManager.getInstance().saveAnonSetting(settingEntity, new ZalneniaObserver() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				SettingSourceImpl.this.disposables.add(d);
			}

			@Override
			public void onNext(Object result) {
				MsgInfo msgInfo = (MsgInfo) result;
				handleMsg(msgInfo);
			}

			public void handleMsg(MsgInfo msgInfo) {
				super.onNext(msgInfo);
				settingCallback.onSaveSettingResult(msgInfo);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				settingCallback.error();
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}

	@Override
	public void queryUdInfo(String token, SettingCallback settingCallback) {
		RetrofitManager.getInstance().queryUdInfo(token, new ZalneniaObserver() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				SettingSourceImpl.this.disposables.add(d);
			}

			@Override
			public void onNext(Object result) {
				UserDeviceEntity entity = (UserDeviceEntity) result;
				handleUdInfo(entity);
			}

			public void handleUdInfo(UserDeviceEntity entity) {
				super.onNext(entity);
				settingCallback.onUdInfoResult(entity);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				settingCallback.error();
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}

	@Override
	public void udLogout(String token, String udid, SettingCallback settingCallback) {
		RetrofitManager.getInstance().udLogout(token, udid, new ZalneniaObserver() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				SettingSourceImpl.this.disposables.add(d);
			}

			@Override
			public void onNext(Object result) {
				MsgInfo msgInfo = (MsgInfo) result;
				handleMsg(msgInfo);
			}

			public void handleMsg(MsgInfo msgInfo) {
				super.onNext(msgInfo);
				// The captured udid is returned alongside msgInfo, so a caller issuing logouts for
				// several devices can match each result to its request.
				settingCallback.onUdLogoutResult(msgInfo, udid);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				settingCallback.error();
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}

	@Override
	public void getServiceInfo(SettingCallback settingCallback) {
		// Sends no token, unlike the token-taking calls above.
		RetrofitManager.getInstance().getServiceInfo(new ZalneniaObserver() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				SettingSourceImpl.this.disposables.add(d);
			}

			@Override
			public void onNext(Object result) {
				// The local is named msgInfo but holds a SettingServiceInfo, which is what the
				// cast requires the request to emit.
				SettingServiceInfo msgInfo = (SettingServiceInfo) result;
				handleServiceInfo(msgInfo);
			}

			public void handleServiceInfo(SettingServiceInfo msgInfo) {
				super.onNext(msgInfo);
				settingCallback.onServiceInfoResult(msgInfo);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				settingCallback.error();
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}

	@Override
	public void getSendLogOss(SettingCallback settingCallback) {
		RetrofitManager.getInstance().getSendLogOss(new ZalneniaObserver() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				SettingSourceImpl.this.disposables.add(d);
			}

			@Override
			public void onNext(Object result) {
				// The request must emit a LogOssEntity; the entity goes to onSendLogOssResult
				// after the base onNext.
				LogOssEntity entity = (LogOssEntity) result;
				handleLogOss(entity);
			}

			public void handleLogOss(LogOssEntity entity) {
				super.onNext(entity);
				settingCallback.onSendLogOssResult(entity);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				settingCallback.error();
			}

			// onComplete only defers to the base observer; no callback is told that a request
			// finished.
			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}
}
