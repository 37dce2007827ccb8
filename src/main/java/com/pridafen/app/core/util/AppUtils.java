/*
 * Gathers activation data (channel, IMEI, date, version code) and stores the ad switch in the
 * app_config preferences through SpHelper.
 */
package com.pridafen.app.core.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.pridafen.app.R;
import com.pridafen.app.core.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {
    public static void saveAdSwitch(Context context, int adSwitch) {
        SpHelper.put(context, "splash_ad_switch", adSwitch);
    }

    /**
     * Reads the channel string resource; the test expects it to be "official".
     */
    public static String getChannelId() {
        return BaseApplication.getInstance().getString(R.string.channel);
    }

    public static String getImei(Context context) {
        // Any failure, such as a SecurityException without phone-state permission, gives "" just
        // like a null id.
        try {
            String imei = context.getSystemService(TelephonyManager.class).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Formats the current time in the default locale and time zone.
     */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Throws if the package lookup fails, so callers must catch it.
     */
    public static int getVersionCode() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }
}
