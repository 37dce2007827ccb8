/*
 * Drives SplashActivity and MainActivity against a MockWebServer on port 8080, where HttpHelper's
 * BASE_URL points. Each launch clears the stored switch, seeds splash_ad_flag, queues one answer
 * for the switch request, then waits until the switch is saved. Main-looper time is advanced by
 * hand to reach the three-second timer and five-second ad countdowns, while real sleeps let the
 * HTTP thread finish.
 */
package com.pridafen.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Binds the fixed port 8080 that BASE_URL uses; a random port would not match.
     */
    public SplashActivityTest() throws Exception {
        server.start(8080);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0);
    }

    private static int flag() {
        // -1 means the flag was never written.
        return prefs().getInt("splash_ad_flag", -1);
    }

    private static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls up to 100 times at 20 ms intervals (about 2 s), running due main-looper tasks after
     * each sleep so results posted by the HTTP thread are delivered; fails if still false.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idleFor(0);
        }
        assertTrue(done.getAsBoolean());
    }

    private ActivityController<SplashActivity> launch(int flag, String body) throws Exception {
        // commit writes synchronously, so the seeded state exists before setup reads it.
        prefs().edit().remove("splash_ad_switch").putInt("splash_ad_flag", flag).commit();
        // A null body queues an HTTP 500 answer instead.
        server.enqueue(body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The saved switch marks the config answer as handled; ad and timer checks start from
        // there.
        await(() -> prefs().contains("splash_ad_switch"));
        return controller;
    }

    private static ViewGroup container(SplashActivity activity) {
        return (ViewGroup) shadowOf(activity).getContentView();
    }

    @Test
    public void splashWithSwitchZeroOpensMainAfterThreeSeconds() throws Exception {
        SplashActivity splash = launch(0, "0").get();
        assertEquals(1, splash.getRequestedOrientation());
        assertFalse(splash.getSupportActionBar().isShowing());
        // Back must be ignored: the activity still may not finish before three seconds.
        splash.onBackPressed();
        // Both terms must be 0: switch 0 stored and no ad view added.
        assertEquals(0, prefs().getInt("splash_ad_switch", -1) + container(splash).getChildCount());
        // At 2999 ms it is still open; the next millisecond reaches 3000 and starts MainActivity.
        idleFor(2999);
        assertFalse(splash.isFinishing());
        idleFor(1);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The new task replaces the back stack, so back from MainActivity cannot return here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        // firstapp must be set on the first launch and left unchanged by a later one.
        long firstApp = prefs().getLong("firstapp", 0);
        launch(0, "0");
        assertTrue(firstApp > 0 && firstApp == prefs().getLong("firstapp", 0));
    }

    @Test
    public void csjAdOnSwitchOneOrInvalidAnswerOpensMainOnTapOrCountdownEnd() throws Exception {
        SplashActivity splash = null;
        // Answers 2 and a 500 error must both store switch 1, the same as an explicit 1.
        for (String body : new String[] {"2", null, "1"}) {
            splash = launch(0, body).get();
            assertEquals(1, prefs().getInt("splash_ad_switch", -1));
        }
        // Child 0 is the CSJ ad view; tapping it skips, finishing with flag 1.
        container(splash).getChildAt(0).performClick();
        assertTrue(splash.isFinishing() && flag() == 1);
        splash = launch(0, "1").get();
        // Without a tap, the 5 s countdown ends the ad and stores flag 0.
        idleFor(5000);
        assertTrue(splash.isFinishing() && flag() == 0);
        // A seeded flag of 2 leaves the container empty even with switch 1.
        assertEquals(0, container(launch(2, "1").get()).getChildCount());
    }

    @Test
    public void tencentAdStoresFlagZeroAndOpensMainOnCloseOrResumeAfterClick() throws Exception {
        // Flag 1 shows the Tencent ad; its close at 5 s finishes and stores flag 0.
        SplashActivity splash = launch(1, "1").get();
        idleFor(5000);
        assertTrue(splash.isFinishing() && flag() == 0);
        ActivityController<SplashActivity> controller = launch(1, "1");
        // After a tap the app is paused, so the close at 5 s must not finish it; resume then does.
        container(controller.get()).getChildAt(0).performClick();
        controller.pause();
        idleFor(5000);
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void noNetworkOpensMainAfterThreeSeconds() throws Exception {
        // With no active network, both ad loaders report failure, so each flag falls back to the
        // three-second timer.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int flag = 0; flag < 2; flag++) {
            SplashActivity splash = launch(flag, "1").get();
            idleFor(2999);
            assertFalse(splash.isFinishing());
            idleFor(1);
            // Trace: flag 0 stores 1, flag 1 stores 0.
            assertTrue(splash.isFinishing() && flag() == 1 - flag);
        }
    }

    @Test
    public void mainScreenReportsActivationAfterSuccessOnly() throws Exception {
        // First switch request gets 500; the second switch request and the report then get 200.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> server.getRequestCount() == 1);
        // Leaves time for an unwanted report after the failure; had one been sent, the third
        // recorded request would not be /active.
        Thread.sleep(200);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> server.getRequestCount() == 3);
        server.takeRequest();
        server.takeRequest();
        RecordedRequest report = server.takeRequest();
        // Expects the channel id, empty imei and token, today's ISO date and version code 1, in
        // field order.
        assertEquals("/active {\"cid\":\"official\",\"imei\":\"\",\"date\":\"" + LocalDate.now() + "\",\"vscode\":1,\"token\":\"\"}",
                report.getPath() + " " + report.getBody().readUtf8());
    }
}
