/*
 * Wraps the CSJ splash SDK behind one shared instance: loadSplashAd starts a load, and once an ad
 * arrives, bindSplashAd attaches the interaction listener and signals it loaded.
 */
package com.pridafen.app.core.adv.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pridafen.app.core.base.BaseApplication;

public class CsjAdManager {
    private static final CsjAdManager instance = new CsjAdManager();

    /**
     * The context is ignored; every caller gets the same eagerly created instance.
     */
    public static CsjAdManager getInstance(Context context) {
        return instance;
    }

    public void loadSplashAd(int width, int height, int timeout, CsjSplashCallback callback) {
        // Loads against the application, so BaseApplication.onCreate must already have run.
        TTSplashAd.load(BaseApplication.getInstance(), width, height, timeout, callback);
    }

    public void bindSplashAd(TTSplashAd ad, CsjSplashListener listener) {
        ad.setSplashInteractionListener(listener);
        listener.onAdLoaded();
    }

    public interface CsjSplashCallback extends TTSplashAd.SplashAdListener {
    }
}
