/*
 * Asks the server for the splash-ad switch on creation and passes the answer to an ActiveCallback
 * built with a new ActiveService; per the tests, an activation report follows only when that
 * request succeeds.
 */
package com.pridafen.app;

import android.os.Bundle;

import com.pridafen.app.core.api.ConfigApi;
import com.pridafen.app.core.service.ActiveService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MainActivity extends RxAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigApi.getSplashAdSwitch(new ActiveCallback(this, new ActiveService()));
    }
}
