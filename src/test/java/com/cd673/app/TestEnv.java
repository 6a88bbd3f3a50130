/*
 * Shared harness for the app's Robolectric tests. Every entry point goes through server(), which
 * gets the ApiServer and sets the cd673.api system property to its URL; App calls it before the
 * application's own onCreate. A test calls reset in @Before, then optionally login, then start or
 * layout, and closeAll in @After, with STARTED as the state start and closeAll share. idle is the
 * synchronisation point: it pumps the main looper until the server, HttpClient's thread pool and
 * the looper have all been quiet for several checks in a row.
 */
package com.cd673.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cd673.app.application.MyApplication;
import com.cd673.app.area.AreaDataManager;
import com.cd673.app.common.search.SearchUtils;
import com.cd673.app.commonsetting.SettingsStore;
import com.cd673.app.http.HttpClient;
import com.cd673.app.login.LoginCache;
import com.cd673.stub.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/** Shared start-up of the tests: the replacement server in this JVM, the cd673.api setting, login. */
public final class TestEnv {
    /**
     * Controllers opened by start, in start order; closeAll pauses and stops them, then empties
     * the list.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private TestEnv() {
    }

    /** The application of every test (robolectric.properties): the app's own, started with the server already in place. */
    public static class App extends MyApplication {
        @Override
        public void onCreate() {
            server();
            // FileProvider keeps the roots it found in a static cache, and each test's application has other folders
            ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
            super.onCreate();
        }
    }

    /** The running replacement server; HttpClient is pointed at it. */
    public static ApiServer server() {
        ApiServer server = ApiServer.get();
        System.setProperty("cd673.api", server.url());
        return server;
    }

    /** Fresh server state, and the app's singletons let go of the previous test's application (call in @Before). */
    public static ApiServer reset() {
        ApiServer server = server();
        server.reset();
        // Clears the static instance field of each listed singleton by reflection, so the next
        // getInstance builds against the current test's application. A class without that field
        // stops setup with IllegalStateException.
        for (Class<?> type : new Class<?>[]{HttpClient.class, LoginCache.class, SettingsStore.class, SearchUtils.class, AreaDataManager.class}) {
            try {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Starts a screen as the app would show it, and waits for its requests. closeAll() ends it. */
    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        // setup() brings the activity to the resumed state and visible() attaches its window; idle
        // then lets the screen's first requests complete.
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        STARTED.add(controller);
        idle();
        return controller.get();
    }

    /** Starts a screen by its class alone, as start(cls, intent). */
    public static <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Takes the screens start() showed off the window and stops them (call in @After): a countdown the app leaves
     * running keeps ticking into its screen, which, still shown, would lay itself out while the next test is set up.
     * They are not destroyed: a tick into a destroyed screen's fragment fails.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            // Each controller has its own try, so one failing screen does not leave the rest
            // running.
            try {
                Activity activity = controller.get();
                if (activity.getWindow().getDecorView().isAttachedToWindow()) {
                    activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
                }
                controller.pause().stop();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        STARTED.clear();
    }

    /** Logs the seed user in through the server's login API and keeps the reply as the app does. */
    public static void login(String tel) {
        try {
            // The password comes from the server's own user record for tel, so the request carries
            // matching credentials.
            String password = server().users.byTel(tel).getString("password");
            HttpURLConnection connection = (HttpURLConnection) new URL(server().url() + "/v1/users/login").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                // Sent as a form body with the password URL-encoded, matching the declared content
                // type.
                out.write(("tel=" + tel + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes next() return the whole body as one token; only the reply's
            // data member is saved to LoginCache.
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                LoginCache.getInstance(RuntimeEnvironment.getApplication())
                        .saveOriginalJson(JSON.parseObject(scanner.next()).getString("data"));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Measures and lays the window out as a 480x800 screen would, so list and grid rows exist. */
    public static void layout(Activity activity) {
        // Idling before measuring lets pending posts and responses add their views first; idling
        // after lets work triggered by the new layout, such as rows being bound, finish.
        idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        idle();
    }

    /** Runs the main looper until the app's requests are answered and their callbacks have run. */
    public static void idle() {
        // Waits at most about 10 seconds, then returns whatever the state after one final idle.
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        // Requires six checks in a row without work, at least 150 ms at 25 ms apart, so a request
        // started by a callback in between resets the count.
        while (quiet < 6 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives time to the server and request threads, which run outside the
                // looper.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without the final idle.
                Thread.currentThread().interrupt();
                return;
            }
            boolean busy = server().inFlight() > 0 || requests().getActiveCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** HttpClient's request threads. */
    private static ThreadPoolExecutor requests() {
        try {
            // Reads HttpClient's private executor by reflection; its getActiveCount shows requests
            // still running on its threads.
            Field executor = HttpClient.class.getDeclaredField("executor");
            executor.setAccessible(true);
            return (ThreadPoolExecutor) executor.get(HttpClient.getInstance(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
