/*
 * No-op base for CSJ splash events; onAdLoaded is fired by CsjAdManager.bindSplashAd, not by the
 * SDK.
 */
package com.pridafen.app.core.adv.csj;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class CsjSplashListener implements TTSplashAd.AdInteractionListener {
    public void onAdLoaded() {
    }

    public void onAdShown() {
    }

    public void onAdSkipped() {
    }

    public void onAdDismissed() {
    }

    public void onAdFinished() {
    }
}
