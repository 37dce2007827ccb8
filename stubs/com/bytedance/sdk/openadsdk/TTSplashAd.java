// Stand-in for the CSJ ad SDK: a plain orange placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

public class TTSplashAd {
    public interface SplashAdListener {
        void onSplashAdLoad(TTSplashAd ad);

        void onError(int code, String message);
    }

    public interface AdInteractionListener {
        void onAdShown();

        void onAdSkipped();

        void onAdDismissed();

        void onAdFinished();
    }

    private final TextView view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> listener.onAdFinished();

    private TTSplashAd(Context context) {
        view = new TextView(context);
        view.post(() -> {
            listener.onAdShown();
            view.postDelayed(timeOver, 5000);
        });
        view.setBackgroundColor(0xFFFFA726);
        view.setText("Skip");
        view.setOnClickListener(v -> {
            view.removeCallbacks(timeOver);
            listener.onAdSkipped();
            listener.onAdDismissed();
        });
    }

    /**
     * Width, height and timeout are ignored and the result arrives synchronously, unlike the real
     * SDK, which loads over the network and honours the timeout.
     */
    public static void load(Context context, int width, int height, int timeout, SplashAdListener listener) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            listener.onSplashAdLoad(new TTSplashAd(context));
        } else {
            listener.onError(-1, "no network");
        }
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public TextView getSplashView() {
        return view;
    }
}
