// Replacement for xUtils 2 HttpUtils (not served): POST form or multipart upload, and download to a file, over HttpURLConnection on a background thread; callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int timeout;

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int timeoutMs) {
        timeout = timeoutMs;
    }

    public <T> void send(HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        run(callBack, new Call<T>() {
            @SuppressWarnings("unchecked")
            public T call() throws Exception {
                HttpURLConnection c = open(url);
                c.setDoOutput(true);
                boolean multipart = false;
                for (Object[] f : params.fields) {
                    multipart |= f[1] instanceof File;
                }
                String boundary = "----xu" + System.nanoTime();
                c.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
                        : "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = c.getOutputStream();
                try {
                    if (multipart) {
                        writeMultipart(out, params, boundary);
                    } else {
                        StringBuilder body = new StringBuilder();
                        for (Object[] f : params.fields) {
                            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode((String) f[0], "UTF-8"))
                                    .append('=').append(f[1] == null ? "" : URLEncoder.encode((String) f[1], "UTF-8"));
                        }
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                } finally {
                    out.close();
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                copy(response(c), bytes, null, 0);
                return (T) bytes.toString("UTF-8");
            }
        });
    }

    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        run(callBack, new Call<File>() {
            public File call() throws Exception {
                HttpURLConnection c = open(url);
                InputStream in = response(c);
                File file = new File(target);
                OutputStream out = new FileOutputStream(file);
                try {
                    copy(in, out, callBack, c.getContentLength());
                } finally {
                    out.close();
                }
                return file;
            }
        });
    }

    private interface Call<T> {
        T call() throws Exception;
    }

    private static <T> void run(final RequestCallBack<T> callBack, final Call<T> call) {
        MAIN.post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            public void run() {
                Runnable done;
                try {
                    final ResponseInfo<T> info = new ResponseInfo<T>(call.call());
                    done = new Runnable() {
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    };
                } catch (final Exception e) {
                    final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                    done = new Runnable() {
                        public void run() {
                            callBack.onFailure(error, String.valueOf(e.getMessage()));
                        }
                    };
                }
                MAIN.post(done);
            }
        }).start();
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(timeout);
        c.setReadTimeout(timeout);
        return c;
    }

    private static InputStream response(HttpURLConnection c) throws IOException, HttpException {
        int code = c.getResponseCode();
        if (code >= 300) {
            throw new HttpException(code + " " + c.getResponseMessage());
        }
        return c.getInputStream();
    }

    private static void writeMultipart(OutputStream out, RequestParams params, String boundary) throws IOException {
        for (Object[] f : params.fields) {
            StringBuilder head = new StringBuilder("--").append(boundary)
                    .append("\r\nContent-Disposition: form-data; name=\"").append(f[0]).append('"');
            if (f[1] instanceof File) {
                head.append("; filename=\"").append(((File) f[1]).getName()).append("\"\r\nContent-Type: ")
                        .append(f[2] == null ? "application/octet-stream" : f[2]);
            } else {
                head.append("\r\nContent-Type: text/plain; charset=UTF-8");
            }
            out.write(head.append("\r\n\r\n").toString().getBytes("UTF-8"));
            if (f[1] instanceof File) {
                InputStream in = new FileInputStream((File) f[1]);
                try {
                    copy(in, out, null, 0);
                } finally {
                    in.close();
                }
            } else if (f[1] != null) {
                out.write(((String) f[1]).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out, final RequestCallBack<?> progress, final long total)
            throws IOException {
        byte[] buf = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
            done += n;
            if (progress != null) {
                final long current = done;
                MAIN.post(new Runnable() {
                    public void run() {
                        progress.onLoading(total, current, false);
                    }
                });
            }
        }
        in.close();
    }
}
