/*
 * Process-wide HTTP helper that sends GET, form POST and raw file POST requests on a cached pool
 * of daemon threads. It delivers the outcome on the main thread. Each public method builds its
 * query or body, and execute reads the login token on the caller's thread before handing the work
 * to a worker. The worker rewrites the host when the API property is set, sends the request and
 * posts back either the result or the exception. Callers tell replies apart only by the
 * requestCode they passed in.
 */
package com.cd673.app.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cd673.app.login.LoginCache;
import com.cd673.app.login.bean.LoginBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import zuo.biao.library.model.Parameter;

/**
 * Http请求：在后台线程执行，在主线程回调 HttpCallback.onHttpResponse(requestCode, 响应内容, 异常)。
 * 每个请求带上已登录用户的token（请求头 token 与 Cookie token=）。
 * 系统属性 cd673.api（如 http://127.0.0.1:18080）设置时替换每个请求url的协议和主机。
 */
public class HttpClient {

    /** 替换请求url协议和主机的系统属性 */
    public static final String API_PROPERTY = "cd673.api";

    /**
     * Used for both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 30 * 1000;

    /**
     * Created lazily by getInstance and kept for the rest of the process; later calls ignore their
     * context argument.
     */
    private static HttpClient instance;

    private final Context context;
    /**
     * Daemon threads never keep the JVM from exiting, and the cached pool reuses idle threads or
     * starts new ones when all are busy.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpClient");
            thread.setDaemon(true);
            return thread;
        }
    });

    private HttpClient(Context context) {
        // Keeps the application context when there is one, so the long-lived singleton does not
        // hold on to an activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient(context);
        }
        return instance;
    }

    /** GET，参数拼在url后 */
    public void get(List<Parameter> params, String url, int requestCode, HttpCallback callback) {
        String query = encode(params);
        // For example, params a=1 and b="x y" on "/list?p=2" give "/list?p=2&a=1&b=x+y". With no
        // usable params the url is left unchanged.
        if (!query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        execute("GET", url, null, null, requestCode, callback);
    }

    /** POST表单 */
    public void post(List<Parameter> params, String url, int requestCode, HttpCallback callback) {
        execute("POST", url, "application/x-www-form-urlencoded; charset=UTF-8", encode(params), requestCode, callback);
    }

    /** 同post */
    public void request(List<Parameter> params, String url, int requestCode, HttpCallback callback) {
        post(params, url, requestCode, callback);
    }

    /** 上传文件：以文件内容作为请求体POST */
    public void request(String url, String filePath, int requestCode, HttpCallback callback) {
        // A null path becomes an empty-named file; opening it fails in send, so the callback
        // receives that exception.
        execute("POST", url, "application/octet-stream", filePath == null ? new File("") : new File(filePath),
                requestCode, callback);
    }

    private static String encode(List<Parameter> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Parameter p : params) {
                // Null entries, and entries with a null key or value, are skipped, so they never
                // appear as pairs.
                if (p == null || p.key == null || p.value == null) {
                    continue;
                }
                try {
                    sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(p.key, "UTF-8"))
                            .append("=").append(URLEncoder.encode(String.valueOf(p.value), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return sb.toString();
    }

    /** 设置了 cd673.api 时替换url的协议和主机 */
    static String resolveUrl(String url) {
        String api = System.getProperty(API_PROPERTY);
        if (TextUtils.isEmpty(api) || url == null) {
            return url;
        }
        // The trailing slash is dropped so it does not double up with the leading slash of the
        // kept path.
        if (api.endsWith("/")) {
            api = api.substring(0, api.length() - 1);
        }
        return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*", api);
    }

    private String getToken() {
        LoginBean bean = LoginCache.getInstance(context).getLoginBean();
        // Null when no user is logged in, in which case send adds no token headers.
        return bean == null ? null : bean.getToken();
    }

    private void execute(final String method, final String url, final String contentType, final Object body,
                         final int requestCode, final HttpCallback callback) {
        // The token is read once, when the request is queued, so a login change afterwards does
        // not affect a request that is already waiting.
        final String token = getToken();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                Exception exception = null;
                try {
                    // Any failure, including a malformed url or an HTTP error with an empty body,
                    // is caught and passed to the callback instead of being thrown.
                    result = send(method, resolveUrl(url), contentType, body, token);
                } catch (Exception e) {
                    exception = e;
                }
                final String r = result;
                final Exception ex = exception;
                // Exactly one of the result and the exception is non-null, because send never
                // returns null. A null callback simply drops the reply.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onHttpResponse(requestCode, r, ex);
                        }
                    }
                });
            }
        });
    }

    private static String send(String method, String url, String contentType, Object body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("token", token);
                connection.setRequestProperty("Cookie", "token=" + token);
            }
            // A File body is read fully into memory, and a String body is UTF-8 encoded.
            // Fixed-length mode then sends exactly that many bytes, without chunking.
            if (body != null) {
                byte[] bytes = body instanceof File ? readAll(new FileInputStream((File) body))
                        : ((String) body).getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            // Error statuses read the error stream, which may be null. A non-empty error body is
            // returned as a normal result, so callers must check the text themselves.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : new String(readAll(in), "UTF-8");
            if (status >= 400 && text.isEmpty()) {
                throw new java.io.IOException("HTTP " + status + " " + url);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the stream to its end in 8 KB chunks and always closes it, even when a read fails.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
