// Stand-in for the Getui push SDK (a push service, not served): polls the backend replacement's queue for this client
// (http://push.example/queue?cid=...) and hands each payload to the app's push receiver as an explicit broadcast.
// The backend replacement queues per user, so the client id here is the signed-in user's id from the app's preferences,
// and only while a token is stored there: a signed-out device polls nothing.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile Context context;
    private Thread poller;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (poller == null) {
            poller = new Thread(new Runnable() {
                public void run() {
                    poll();
                }
            }, "push");
            poller.setDaemon(true);
            poller.start();
        }
    }

    /** The signed-in user's id, or null when nobody is signed in (no token stored). */
    private static String clientId(Context ctx) {
        Map<String, ?> prefs = ctx.getSharedPreferences("circle_config", Context.MODE_PRIVATE).getAll();
        Object id = prefs.get("userId"), token = prefs.get("token");
        return id == null || "0".equals(id.toString()) || token == null || token.toString().isEmpty() ? null : id.toString();
    }

    private void poll() {
        while (true) {
            final Context ctx = context;
            try {
                String cid = clientId(ctx);
                if (cid == null) {
                    throw new IllegalStateException("not signed in");
                }
                URL url = new URL("http://push.example/queue?cid=" + URLEncoder.encode(cid, "UTF-8"));
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                InputStream in = c.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0;) {
                    out.write(buf, 0, n);
                }
                in.close();
                for (JsonElement payload : JsonParser.parseString(out.toString("UTF-8")).getAsJsonArray()) {
                    final Intent intent = new Intent("com.igexin.sdk.action.PUSH")
                            .setClassName(ctx, "com.lantenia.circle.receiver.PushReceiver")
                            .putExtra("payload", payload.toString());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            ctx.sendBroadcast(intent);
                        }
                    });
                }
            } catch (Exception e) {
                // the queue is unreachable or empty now: try again on the next round
            }
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
