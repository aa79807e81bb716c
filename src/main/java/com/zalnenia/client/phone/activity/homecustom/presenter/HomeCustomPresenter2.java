/*
 * Drives a screen that shows a list of home custom entries, fetching it through
 * HomeCustomModelImpl and drawing it on a HomeCustomView. A load first asks the model for the
 * cached copy under CACHE_KEY. A non-empty cache is rendered at once and sets fromCache.
 * onCacheDone then starts the network fetch. A non-empty network result is always written back to
 * the cache, but it is rendered only when nothing came from the cache. Every rendered list goes
 * through the model's convertHomeCustomList and comes back to onRecordsLoaded, where it is sorted
 * by sortId, highest first. A separate path toggles a lock flag through saveLockState and redraws
 * the locked or unlocked state from the lock attribute the model reports.
 */
package com.zalnenia.client.phone.activity.homecustom.presenter;

import android.util.Log;

import com.zalnenia.client.phone.activity.homecustom.model.HomeCustomModelImpl;
import com.zalnenia.client.phone.activity.homecustom.view.HomeCustomView;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.playsheet.HomeCustomEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeCustomPresenter2 implements HomeCustomPresenter {

    private static final String CACHE_KEY = "home_custom_cache";

    private HomeCustomView view;
    private HomeCustomModelImpl model;
    /**
     * True once a cached list has been rendered in the current load. While it is set, network
     * results only refresh the cache and leave the screen as it is.
     */
    private boolean fromCache = false;
    private List<HomeCustomEntity.ListBean> items;
    private long syncTime;
    /**
     * Set after the first non-empty render. It decides whether a later network error replaces the
     * screen with an error view or only shows a toast.
     */
    private boolean synced = false;
    /**
     * Set by requestRefresh so the success message shows only for a refresh the user asked for. It
     * is cleared once a non-empty list renders and kept if the result is empty.
     */
    private boolean refreshPending = false;

    public HomeCustomPresenter2(HomeCustomView view, boolean isFirst) {
        this.view = view;
        model = new HomeCustomModelImpl();
        synced = false;
        applyLockState(model.getLockAttr(), isFirst);
    }

    /**
     * A lock attribute of "1" means locked. On first entry, a locked user sees the alert tip if the top
     * tip was already shown, and the top tip otherwise.
     */
    private void applyLockState(String userId, boolean isFirst) {
        if ("1".equals(userId)) {
            view.showLockedState();
            if (isFirst) {
                if (model.isTopTipShown()) {
                    model.setAlertShown(false);
                    view.showAlertTip();
                } else {
                    view.showTopTip();
                }
            }
        } else {
            view.showUnlockedState();
        }
    }

    /**
     * Loads nothing and shows the login prompt unless model.isLocked() (signed in) is true. The VIP hints are
     * shown alongside the cache-then-network load, not instead of it.
     */
    public void loadHomeCustom() {
        if (model.isLocked()) {
            view.showLoading();
            view.hideNetError();
            fromCache = false;
            model.loadCachedHomeCustom(CACHE_KEY, this);
            if (GreenVipManager.getInstance().isFreeUser()) {
                view.showFreeUserHint();
            } else if (!GreenVipManager.getInstance().isVipNotExpired()) {
                view.showVipExpiredHint();
            }
        } else {
            view.showLoginRequired();
        }
    }

    public void openEdit(boolean isShow) {
        if (model.isLocked()) {
            if (GreenVipManager.getInstance().isFreeUser()) {
                view.showFreeUserHint();
            } else if (!GreenVipManager.getInstance().isVipNotExpired()) {
                view.showVipExpiredHint();
            } else {
                view.openCustomEdit(isShow);
            }
        } else {
            view.showLoginRequired();
        }
    }

    public void requestRefresh() {
        refreshPending = true;
        reloadCustomList();
    }

    /**
     * Skips the cache and goes straight to the network. Clearing fromCache makes the coming
     * network result render.
     */
    public void reloadCustomList() {
        view.hideContent();
        view.hideNetError();
        view.showLoading();
        fromCache = false;
        startSync();
    }

    private void showRecords(List<HomeCustomEntity.ListBean> itemList) {
        view.hideLoading();
        view.hideNetError();
        view.hideContent();
        // A null or empty list shows the empty view and leaves synced and refreshPending
        // untouched.
        if (itemList == null || itemList.isEmpty()) {
            view.showEmpty();
        } else {
            synced = true;
            view.renderRecords(itemList);
            if (refreshPending) {
                view.showRefreshSuccess();
            }
            refreshPending = false;
        }
    }

    private void loadRecords(List<HomeCustomEntity.ListBean> itemList) {
        Log.d("records_px", "getRecord");
        model.convertHomeCustomList(itemList, this);
    }

    public void toggleLock() {
        if (model.getLockAttr().equals("1")) {
            AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U38_lock_off");
            view.confirmUnlock();
        } else {
            AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U38_lock_on");
            syncLock(true);
        }
    }

    public void syncLock(boolean isLock) {
        view.showLoading2();
        model.saveLockState(isLock, this);
    }

    @Override
    public void onNetResult(HttpResult<HomeCustomEntity> httpResult) {
        Log.d("custom_presenter", "get from net");
        // Only a non-empty list is saved, so an empty response never overwrites a cached copy.
        if (httpResult != null && httpResult.getData() != null && httpResult.getData().getList() != null && !httpResult.getData().getList().isEmpty()) {
            model.saveCachedHomeCustom(CACHE_KEY, httpResult, this);
        }
        if (!fromCache) {
            if (httpResult != null && httpResult.getData() != null && httpResult.getData().getList() != null && !httpResult.getData().getList().isEmpty()) {
                items = httpResult.getData().getList();
                // Long.parseLong throws NumberFormatException when curtime is null or not a plain
                // decimal number.
                syncTime = Long.parseLong(httpResult.getCurtime());
                loadRecords(items);
                return;
            }
            // Reached for a null or empty response when no cache was shown.
            view.showEmpty();
        }
    }

    @Override
    public void onNetError() {
        Log.d("custom_presenter", "get from net error");
        // Before any list has rendered, the whole screen switches to the error view. Afterwards
        // the shown list stays, and only a toast and a retry are offered.
        if (!synced) {
            view.showNetError();
        } else {
            view.hideLoading();
            view.renderRecords(items);
            view.showToast("同步失败");
            view.enableRetry();
        }
    }

    @Override
    public void onCacheResult(HttpResult<HomeCustomEntity> httpResult) {
        Log.d("custom_presenter", "get from cache");
        // An empty cache does nothing here. onCacheDone still follows and starts the network
        // fetch.
        if (httpResult != null && httpResult.getData() != null && httpResult.getData().getList() != null && !httpResult.getData().getList().isEmpty()) {
            items = httpResult.getData().getList();
            view.hideLoading();
            fromCache = true;
            syncTime = Long.parseLong(httpResult.getCurtime());
            loadRecords(items);
        }
    }

    @Override
    public void onCacheDone() {
        Log.d("custom_presenter", "get from net cache done");
        startSync();
    }

    private void startSync() {
        model.fetchHomeCustom(this);
        // The fetch's outcome comes back through onNetResult or onNetError.
        model.clearCache();
    }

    @Override
    public void onRecordsLoaded(List<HomeCustomEntity.ListBean> itemList) {
        Log.d("custom_presenter", "get from record");
        Log.d("records_px", "getRecord callback");
        if (itemList != null && !itemList.isEmpty()) {
            // 按sortId降序排列
            Collections.sort(itemList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareBeans((HomeCustomEntity.ListBean) o1, (HomeCustomEntity.ListBean) o2);
                }

                public int compareBeans(HomeCustomEntity.ListBean b1, HomeCustomEntity.ListBean b2) {
                    if (b1.getSortId() > b2.getSortId()) {
                        return -1;
                    }
                    return b1.getSortId() == b2.getSortId() ? 0 : 1;
                }
            });
            items = itemList;
            Log.d("records_px", "set1");
            showRecords(items);
        } else {
            Log.d("records_px", "set2");
            // An empty converted list falls back to the last stored items. If those are null or
            // empty, the empty view is shown.
            showRecords(items);
        }
    }

    @Override
    public void onLockResult(String userId) {
        view.hideLoading2();
        // A locked result with the alert flag set clears the model's alert flag and shows the
        // alert tip. A locked result without the flag shows a toast instead.
        if ("1".equals(userId) && model.isAlertShown()) {
            model.setAlertShown(false);
            view.showAlertTip();
        } else if ("1".equals(userId)) {
            view.showToast("已锁定");
        }
        // isFirst is false here, so only the locked or unlocked view is redrawn, never the
        // first-entry tips.
        applyLockState(userId, false);
    }

    @Override
    public void onSaveFailed(String message) {
        // The message argument is ignored, and a fixed retry toast is shown.
        view.showToast("保存失败，请重试");
    }

    /**
     * Server curtime of the last cached or network list that was loaded; 0 until one arrives.
     */
    public long getSyncTime() {
        return syncTime;
    }

    public void detachView() {
        model.clearDisposables();
    }
}
