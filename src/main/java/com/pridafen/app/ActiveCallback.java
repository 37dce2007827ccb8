/*
 * Reacts to a successful result by building an activation record from device and app details and
 * passing it to the activation service. Any exception while building or sending is caught and
 * printed, so it never reaches the caller.
 */
package com.pridafen.app;

import com.pridafen.app.core.net.callback.ResultCallback;
import com.pridafen.app.core.bean.ActiveBean;
import com.pridafen.app.core.service.ActiveService;
import com.pridafen.app.core.util.AppUtils;

class ActiveCallback extends ResultCallback {
    final MainActivity activity;
    final ActiveService activeService;

    ActiveCallback(MainActivity activity , ActiveService activeService){
        this.activity = activity;
        this.activeService = activeService;
    }
    @Override
    public void onSuccess(String result) {
        // The result string is never read; the record depends only on local device and app data.
        try {
            ActiveBean activeBean = new ActiveBean();
            activeBean.setCid(AppUtils.getChannelId());
            activeBean.setImei(AppUtils.getImei(activity));
            activeBean.setDate(AppUtils.getCurrentDate("yyyy-MM-dd"));
            activeBean.setVscode(AppUtils.getVersionCode());
            activeBean.setToken("");

            activeService.activate( activeBean);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
