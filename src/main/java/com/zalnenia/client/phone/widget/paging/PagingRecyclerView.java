/*
 * onScrolled sets a loadingMore flag just before calling onLoadMore, so reaching the end of the
 * list produces one callback. The caller must call stopLoadingMore once the page arrives or fails;
 * until then no further callbacks happen.
 */
package com.zalnenia.client.phone.widget.paging;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 分页列表: 滑到最后一项时回调 onLoadMore, 直到 stopLoadingMore 前不再回调; setLoadMoreEnable(false) 关闭加载更多
 */
public class PagingRecyclerView extends RecyclerView {

    private OnLoadListener onLoadListener;
    private boolean loadMoreEnable = true;
    private boolean loadingMore;

    public PagingRecyclerView(Context context) {
        super(context);
    }

    public PagingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public void stopLoadingMore() {
        loadingMore = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Checks only downward scrolls (dy > 0), and only on a list with a LinearLayoutManager or
        // one of its subclasses and an adapter. Upward and horizontal-only scrolls never trigger
        // loading.
        if (dy <= 0 || !loadMoreEnable || loadingMore || onLoadListener == null
                || !(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // Example: with 20 items, the callback fires when the item at index 19 becomes even partly
        // visible.
        if (last >= getAdapter().getItemCount() - 1) {
            loadingMore = true;
            onLoadListener.onLoadMore();
        }
    }

    public interface OnLoadListener {
        void onLoadMore();
    }
}
