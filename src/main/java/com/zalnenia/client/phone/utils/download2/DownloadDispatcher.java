/*
 * Receives download lifecycle callbacks on any thread and re-posts each one as a Message to a
 * Handler, which passes it to every registered listener on the Handler's thread. The listener list
 * is static, so every dispatcher instance shares the same listeners. Each callback maps to a fixed
 * message code, 0 to 6, and the switch in handleMessage must use the same codes. Errors also carry
 * their code in a Bundle under the "error" key.
 */
package com.zalnenia.client.phone.utils.download2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * 下载事件分发
 */
public class DownloadDispatcher implements DownloadListener {

    /**
     * Static and copy-on-write, so listeners added or removed while an event is being delivered do
     * not disturb the loop in progress.
     */
    private static List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dispatcher, and it
     * delivers every event on that thread in the order it was posted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The event object is passed as-is, and for errors the code is read from the Bundle in
            // case 6.
            DownloadEvent entity = (DownloadEvent) msg.obj;
            switch (msg.what) {
                case 0:
                    for (DownloadListener listener : listeners) {
                        listener.onStart(entity);
                    }
                    break;
                case 1:
                    for (DownloadListener listener : listeners) {
                        listener.onProgress(entity);
                    }
                    break;
                case 2:
                    for (DownloadListener listener : listeners) {
                        listener.onPause(entity);
                    }
                    break;
                case 3:
                    for (DownloadListener listener : listeners) {
                        listener.onFinish(entity);
                    }
                    break;
                case 4:
                    for (DownloadListener listener : listeners) {
                        listener.onCancel(entity);
                    }
                    break;
                case 5:
                    for (DownloadListener listener : listeners) {
                        listener.onWait(entity);
                    }
                    break;
                case 6:
                    // Reads back the value that postErrorEvent stored under "error".
                    int error = msg.getData().getInt("error");
                    for (DownloadListener listener : listeners) {
                        listener.onError(entity, error);
                    }
                    break;
            }
        }
    };

    /**
     * Returns false for a listener that is already registered. A null listener skips the duplicate
     * check and is appended.
     */
    public boolean addListener(DownloadListener listener) {
        if (listener != null) {
            if (listeners.contains(listener)) {
                return false;
            }
        }
        return listeners.add(listener);
    }

    /**
     * Returns false without touching the list when the listener is not registered.
     */
    public boolean removeListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            return false;
        }
        return listeners.remove(listener);
    }

    @Override
    public void onStart(DownloadEvent entity) {
        postEvent(0, entity);
    }

    @Override
    public void onProgress(DownloadEvent entity) {
        postEvent(1, entity);
    }

    @Override
    public void onPause(DownloadEvent entity) {
        postEvent(2, entity);
    }

    @Override
    public void onFinish(DownloadEvent entity) {
        postEvent(3, entity);
    }

    @Override
    public void onCancel(DownloadEvent entity) {
        postEvent(4, entity);
    }

    @Override
    public void onWait(DownloadEvent entity) {
        postEvent(5, entity);
    }

    @Override
    public void onError(DownloadEvent entity, int errorCode) {
        postErrorEvent(6, entity, errorCode);
    }


    /**
     * Queues the event rather than calling listeners directly, so callers on worker threads return
     * at once.
     */
    private void postEvent(int what, DownloadEvent entity) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = entity;
        handler.sendMessage(msg);
    }

    /**
     * The error code travels in the message's Bundle because what and obj already hold the event
     * type and the entity.
     */
    private void postErrorEvent(int type, DownloadEvent entity, int errorCode) {
        Message msg = new Message();
        msg.what = type;
        msg.obj = entity;
        Bundle data = new Bundle();
        data.putInt("error", errorCode);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
