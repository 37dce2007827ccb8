package com.pridafen.app.core.net;

import android.os.Handler;
import android.os.Looper;

import com.pridafen.app.core.net.callback.ResultCallback;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Runs each request on a new thread against BASE_URL plus the path and posts the outcome to the
 * main looper, so callbacks run on the UI thread. A non-null json becomes the body, which turns
 * HttpURLConnection's default GET into a POST.
 */
public class HttpHelper {
    static final String BASE_URL = "http://localhost:8080/";

    public static void request(String path, String json, ResultCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
                if (json != null) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(json.getBytes("UTF-8"));
                }
                int code = connection.getResponseCode();
                // Any 2xx counts as success: 200 or 204 pass, while 301 or 500 go to onError with
                // that code.
                if (code / 100 == 2) {
                    // The \A delimiter makes one token of the whole stream; an empty body yields
                    // "".
                    Scanner scanner = new Scanner(connection.getInputStream()).useDelimiter("\\A");
                    String body = scanner.hasNext() ? scanner.next() : "";
                    main.post(() -> callback.onSuccess(body));
                } else {
                    main.post(() -> callback.onError(code, null));
                }
            } catch (Exception e) {
                // Connection or I/O failures report code -1 with the exception.
                main.post(() -> callback.onError(-1, e));
            }
        }).start();
    }
}
