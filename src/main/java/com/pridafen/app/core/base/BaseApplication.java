/*
 * Keeps the running Application in a static field set in onCreate, so code without a Context can
 * reach resources and screen size.
 */
package com.pridafen.app.core.base;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Until onCreate has run, this returns null and the screen getters throw.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    public static int getScreenWidth() {
        return instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return instance.getResources().getDisplayMetrics().heightPixels;
    }
}
