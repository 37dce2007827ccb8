/*
 * POSTs an ActiveBean as JSON to the active endpoint; the plain ResultCallback discards the
 * outcome.
 */
package com.pridafen.app.core.service;

import com.google.gson.Gson;
import com.pridafen.app.core.bean.ActiveBean;
import com.pridafen.app.core.net.HttpHelper;
import com.pridafen.app.core.net.callback.ResultCallback;

public class ActiveService {
    public void activate(ActiveBean activeBean) {
        HttpHelper.request("active", new Gson().toJson(activeBean), new ResultCallback());
    }
}
