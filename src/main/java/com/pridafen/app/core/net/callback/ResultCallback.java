package com.pridafen.app.core.net.callback;

/**
 * Both outcomes do nothing by default; subclasses override what they need.
 */
public class ResultCallback {
    public void onSuccess(String result) {
    }

    public void onError(int code, Exception e) {
    }
}
