/*
 * Queues each report body on a single worker thread and posts it as JSON to AdConfig.reportUrl. A
 * reply other than 200 or an I/O error is logged, never thrown. init must run before the first
 * post, because post hands work straight to sender.
 */
package com.ht.adsdk.core.api;

import com.ht.adsdk.core.config.AdConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.AdLogger;

/** Posts the SDK's reports to the settings' report address, one at a time, off the main thread. */
public final class HTApiClient {
    private static final String TAG = "HT_AD_HTApiClient";
    private static final HTApiClient INSTANCE = new HTApiClient();
    private ExecutorService sender;

    public static HTApiClient getInstance() {
        return INSTANCE;
    }

    public void init() {
        // Only the first call creates the executor; later calls keep the same thread.
        if (sender == null) sender = Executors.newSingleThreadExecutor();
    }

    public void post(String body) {
        sender.execute(() -> send(body));
    }

    private void send(String body) {
        try {
            // The address is read when the worker sends, so it reflects AdConfig as it stands at
            // that moment.
            HttpURLConnection connection = (HttpURLConnection) new URL(AdConfig.reportUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Each timeout is 5000 ms, so an unresponsive server holds the single worker, and
            // every report queued behind it, for several seconds per report.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code != HttpURLConnection.HTTP_OK) AdLogger.log(TAG, "report refused: " + code);
        } catch (IOException e) {
            AdLogger.log(TAG, "report failed: " + e);
        }
    }
}
