/*
 * Shares one entry point for Tencent splash ads: showSplashAd hands the container and listener
 * straight to the SDK, which fetches the ad and places it in that container.
 */
package com.pridafen.app.core.adv.tencent;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

public class TencentAdManager {
    private static final TencentAdManager instance = new TencentAdManager();

    /**
     * Ignores its context; all callers share one instance.
     */
    public static TencentAdManager getInstance(Context context) {
        return instance;
    }

    public void showSplashAd(ViewGroup container, TencentSplashListener listener) {
        SplashAD.fetchAndShowIn(container, listener);
    }

    public interface TencentSplashListener extends SplashAD.SplashADListener {
    }
}
