package com.cd673.app;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.cd673.app.login.LoginCache;
import com.cd673.stub.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Shared start-up of the tests: the replacement server in this JVM, the cd673.api setting, login. */
public final class TestEnv {
    private TestEnv() {
    }

    /** The running replacement server; HttpClient is pointed at it. */
    public static ApiServer server() {
        ApiServer server = ApiServer.get();
        System.setProperty("cd673.api", server.url());
        return server;
    }

    /** Fresh server state (call in @Before). */
    public static ApiServer reset() {
        ApiServer server = server();
        server.reset();
        return server;
    }

    /** Logs the seed user in through the server's login API and keeps the reply as the app does. */
    public static void login(String tel) {
        try {
            String password = server().users.byTel(tel).getString("password");
            HttpURLConnection connection = (HttpURLConnection) new URL(server().url() + "/v1/users/login").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("tel=" + tel + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                LoginCache.getInstance(RuntimeEnvironment.getApplication())
                        .saveOriginalJson(JSON.parseObject(scanner.next()).getString("data"));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app's requests are answered and their callbacks have run. */
    public static void idle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            boolean busy = server().inFlight() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
