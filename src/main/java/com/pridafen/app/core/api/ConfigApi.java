/*
 * Requests splash_ad_switch as a GET with no body; the result reaches the callback on the main
 * thread.
 */
package com.pridafen.app.core.api;

import com.pridafen.app.core.net.HttpHelper;
import com.pridafen.app.core.net.callback.ResultCallback;

public class ConfigApi {
    public static void getSplashAdSwitch(ResultCallback callback) {
        HttpHelper.request("splash_ad_switch", null, callback);
    }
}
