/*
 * Shows a launch screen that asks a remote config for a splash-ad switch, may show an ad from one
 * of two providers, and then opens the main screen. The value "0" skips ads and opens the main
 * screen after 3 s, while "1", any other value or a request error leads to provider selection. The
 * stored "splash_ad_flag" picks the provider: 0 loads the Csj ad and 1 the Tencent ad. A Csj skip
 * or load error stores 1 so the next launch tries Tencent, and a Tencent ad that is shown or
 * missing stores 0 again.
 */
package com.pridafen.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pridafen.app.core.adv.csj.CsjAdManager;
import com.pridafen.app.core.adv.csj.CsjSplashListener;
import com.pridafen.app.core.adv.tencent.TencentAdManager;
import com.pridafen.app.core.net.callback.ResultCallback;
import com.pridafen.app.core.base.BaseApplication;
import com.pridafen.app.core.api.ConfigApi;
import com.pridafen.app.core.util.AppUtils;
import com.pridafen.app.core.util.SpHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SplashActivity extends RxAppCompatActivity {
    private RelativeLayout adContainer;

    /**
     * Together with paused and adClosed, this decides when to leave after a Tencent ad is clicked
     * and the user may have left for the ad's target.
     */
    private boolean adClicked = false;
    //接入声明周期，onResume 跳转到首页
    private boolean paused = false;
    private boolean adClosed = false;
    private int adFlag;
    private int screenWidth, screenHeight;

    private CsjSplashListener csjListener = new CsjSplashListener(){

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdShown() {
            super.onAdShown();

        }

        @Override
        public void onAdSkipped() {
            super.onAdSkipped();
            // This listener is only bound when adFlag is 0, so this stores 1 and the next launch
            // uses the Tencent ad.
            SpHelper.put(getApplicationContext() , "splash_ad_flag", adFlag+1);
        }

        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            jumpToMain();
        }

        @Override
        public void onAdFinished() {
            super.onAdFinished();
            jumpToMain();
        }
    };

    private TencentAdManager.TencentSplashListener tencentListener = new TencentAdManager.TencentSplashListener() {
        @Override
        public void onAdPresent() {
            // Resets the flag so the next launch goes back to the Csj ad.
            SpHelper.put(getApplicationContext() , "splash_ad_flag", 0);
        }

        @Override
        public void onNoAd() {
            SpHelper.put(getApplicationContext() , "splash_ad_flag", 0);
            delayJumpToMain(3000);
        }

        @Override
        public void onClick() {
            if(!adClicked){
                adClicked = true;
            }
        }

        @Override
        public void onClose() {
            // An unclicked ad, or a clicked one while still in the foreground, leaves at once. If
            // the click took the user away (paused), only adClosed is set and onResume does the
            // jump.
            if(!adClicked) {
                jumpToMain();
            }else if(!paused){
                jumpToMain();
            }
            adClosed = true;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        adContainer = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_ad_splash, null);
        setContentView(adContainer);
        hideSystemUi();
        // Only the first launch stores its time in ms. Later launches keep the original value.
        if (!SpHelper.contains(this, "firstapp")) {
            SpHelper.put(this, "firstapp", System.currentTimeMillis());
        }
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        // Every navigation path starts from this request's callback.
        fetchConfig();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This flag is set on any pause and is not cleared on resume.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three must hold. For example, the user clicks the ad, leaves the app, the ad closes
        // meanwhile, and returning here opens the main screen.
        if(adClicked && paused && adClosed){
            jumpToMain();
        }

    }

    @Override
    public void onBackPressed() {
        // 开屏页屏蔽返回键
    }

    private void checkAdFlag(){
        adFlag = SpHelper.getInt(this, "splash_ad_flag");
        switch (adFlag){
            case 0:
                loadCsjAd();
                break;
            case 1:
                loadTencentAd();
                break;
        }
    }

    private void loadCsjAd(){
        String appId = "YOUR_CSJ_APP_ID", splashId = "YOUR_CSJ_SPLASH_ID";
        // If either ID is empty, no ad is requested and the main screen opens after 2000 ms.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(splashId)) {
            delayJumpToMain(2000);
        } else {

            CsjAdManager.getInstance(this).loadSplashAd(screenWidth , screenHeight , 3000, new CsjAdManager.CsjSplashCallback() {
                @Override
                public void onSplashAdLoad(TTSplashAd splashView) {
                    // Binds csjListener so skip, dismiss and finish events drive the flag and
                    // navigation. The ad's view is then placed in the container.
                    CsjAdManager.getInstance(getApplicationContext()).bindSplashAd(splashView , csjListener);
                    adContainer.addView(splashView.getSplashView());
                }

                @Override
                public void onError(int code, String message) {
                    // A load error falls back the same way as a skip (0 becomes 1) and opens the
                    // main screen after 3000 ms.
                    SpHelper.put(getApplicationContext() , "splash_ad_flag", adFlag+1);
                    delayJumpToMain(3000);
                }
            });
        }

    }

    private void loadTencentAd(){
        String appId = "YOUR_TENCENT_APP_ID", splashId = "YOUR_TENCENT_SPLASH_ID";
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(splashId)) {
            delayJumpToMain(2000);
        } else {
            TencentAdManager.getInstance(this).showSplashAd(adContainer, tencentListener);
        }

    }

    private void jumpToMain() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK plus CLEAR_TASK empties the task, so Back from the main screen cannot
            // return here. Any exception is only printed, which leaves the splash on screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取开屏广告开关：0=不展示广告直接进入首页，1=展示开屏广告，其他按出错处理
     */
    private void fetchConfig(){
        ConfigApi.getSplashAdSwitch(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Only the exact strings "0" and "1" count. For example, " 1" or "true" falls
                // through to onError(-1, null) and is treated like a network failure.
                if(!TextUtils.isEmpty(result)){
                    if(result.equals("0")){
                        AppUtils.saveAdSwitch(getApplicationContext(),0);
                        delayJumpToMain(3000);
                        return;
                    }else if(result.equals("1")){
                        AppUtils.saveAdSwitch(getApplicationContext(),1);
                        checkAdFlag();
                        return;
                    }
                }
                //结果无效，按出错处理
                onError(-1 , null);
            }

            @Override
            public void onError(int code, Exception e) {
                // On failure, ads default to enabled (switch 1).
                AppUtils.saveAdSwitch(getApplicationContext(), 1);
                checkAdFlag();
            }
        });
    }

    /**
     * 全屏显示，隐藏状态栏、导航栏和 ActionBar
     */
    protected void hideSystemUi() {
        try {
            View decorView = getWindow().getDecorView();
            if (decorView == null) return;
            // Between Honeycomb and KitKat (both exclusive) the bars are just hidden. From KitKat
            // on, sticky immersive mode also hides them again after a swipe reveals them.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            // If the theme has no action bar this call fails on null, and the catch swallows that
            // like any other failure here.
            getSupportActionBar().hide();
        } catch (Exception ignored) {
        }
    }

    private void delayJumpToMain(long millis) {
        try {
            // The no-argument Handler uses the calling thread's looper. If that thread has none,
            // construction throws, the catch prints it, and no jump is scheduled.
            new Handler().postDelayed(() -> jumpToMain(), millis);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
