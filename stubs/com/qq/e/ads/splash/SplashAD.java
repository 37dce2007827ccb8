// Stand-in for the Tencent ad SDK: a plain light blue placeholder ad.
package com.qq.e.ads.splash;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {
    public interface SplashADListener {
        void onAdPresent();

        void onNoAd();

        void onClick();

        void onClose();
    }

    /**
     * The real SDK fetches asynchronously; here the view shows at once and closes after a fixed 5
     * s.
     */
    public static void fetchAndShowIn(ViewGroup container, SplashADListener listener) {
        Context context = container.getContext();
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onNoAd();
            return;
        }
        TextView view = new TextView(context);
        view.setBackgroundColor(0xFF81D4FA);
        view.setText("AD");
        view.setOnClickListener(v -> listener.onClick());
        container.addView(view);
        listener.onAdPresent();
        view.postDelayed(listener::onClose, 5000);
    }
}
