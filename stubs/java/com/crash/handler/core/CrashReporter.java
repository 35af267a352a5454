// Replacement for the crash reporter (unknown library): an uncaught-exception handler that posts the crash log with
// the given params to the upload URL, then hands on to the previous handler.
package com.crash.handler.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.crash.handler.core.http.RequestParams2;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class CrashReporter {
    private static boolean debugMode;

    /** In debug mode the crash log is also written to the device log. */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, final String uploadUrl, final RequestParams2 params) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable error) {
                StringWriter log = new StringWriter();
                log.append("thread: ").append(thread.getName()).append("\ndevice: ").append(Build.MODEL)
                        .append(" Android ").append(Build.VERSION.RELEASE).append('\n');
                error.printStackTrace(new PrintWriter(log));
                if (debugMode) {
                    Log.e("CrashReporter", log.toString());
                }
                post(uploadUrl, params, log.toString());
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    /** Posts the form (params + "crashLog") from a thread of its own, waiting for it at most 10 s. */
    private static void post(final String url, final RequestParams2 params, final String log) {
        Thread sender = new Thread(new Runnable() {
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> e : params.params.entrySet()) {
                        body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('&');
                    }
                    body.append("crashLog=").append(URLEncoder.encode(log, "UTF-8"));
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(5000);
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = c.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    c.getResponseCode();
                    c.disconnect();
                } catch (Exception e) {
                    // the log is lost when the server can't be reached
                }
            }
        });
        sender.start();
        try {
            sender.join(10000);
        } catch (InterruptedException e) {
            // hand on at once
        }
    }
}
