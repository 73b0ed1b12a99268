package com.landalix.panda.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import butterknife.internal.DebouncingOnClickListener;

import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The server stand-in for tests: one StubServer on a free port of this machine, started on the
 * first call and pointed at by the system property panda.server, which NetWorks and UrlConfig read
 * when they are first used. Call {@link #start()} (or {@link #signIn()}) in @Before, before the app
 * touches the network.
 */
public final class TestBackend {

    private static final long TIMEOUT_MS = 10_000;
    private static final AtomicInteger PHONES = new AtomicInteger();
    private static StubServer server;

    private TestBackend() {
    }

    public static synchronized StubServer start() {
        freshTaps();
        if (server == null) {
            try {
                server = new StubServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the server stand-in", e);
            }
            System.setProperty("panda.server", "http://127.0.0.1:" + server.port());
            final StubServer started = server;
            Runtime.getRuntime().addShutdownHook(new Thread(started::stop));
        }
        return server;
    }

    /**
     * Takes taps again as a fresh app would. ButterKnife turns taps back on by a post to the main looper,
     * which a test that ended right after a tap leaves unrun, and Utils.isFastClick keeps the last click
     * time in a static field while Robolectric's clock starts again in each test.
     */
    public static void freshTaps() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Store store() {
        return start().store();
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive there), failing after
     * ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + TIMEOUT_MS + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Registers a new user with a fresh phone number and signs it in; returns the phone.
     */
    public static String signIn() {
        String phone;
        do {
            phone = String.format("166%08d", PHONES.incrementAndGet());
        } while (store().byPhone(phone) != null);
        signIn(phone, "password123");
        return phone;
    }

    /**
     * Registers the user through the server (SMS code, check, register) as the app does, and keeps
     * its token and phone in BaseApplication as a login does. Returns the token.
     */
    public static String signIn(String phone, String password) {
        String code = store().newCode(phone, "1");
        Map<String, String> check = new LinkedHashMap<>();
        check.put("phone", phone);
        check.put("userCode", code);
        expect200(post("/hykweb/f/app/checkCode", check));
        Map<String, String> register = new LinkedHashMap<>();
        register.put("phone", phone);
        register.put("password", password);
        register.put("inviterId", "");
        register.put("channel", "android");
        JsonObject reply = expect200(post("/hykweb/f/app/register", register));
        String token = reply.get("token").getAsString();
        BaseApplication.getInstance().setToken(token);
        BaseApplication.getInstance().setAccount(phone);
        return token;
    }

    /**
     * A form POST to the server, as NetService sends it; returns the JSON reply.
     */
    public static JsonObject post(String path, Map<String, String> form) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + start().port() + path)
                    .openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                in.transferTo(bytes);
            }
            return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject expect200(JsonObject reply) {
        if (reply.get("code").getAsInt() != 200) {
            throw new IllegalStateException("server refused: " + reply);
        }
        return reply;
    }
}
