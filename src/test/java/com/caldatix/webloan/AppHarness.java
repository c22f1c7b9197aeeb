package com.caldatix.webloan;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.ui.LoginActivity;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the stand-in backend on 127.0.0.1 for the tests and points the app's address setting at it. */
public final class AppHarness {

    private static StubServer server;
    private static final AtomicInteger nextMobile = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    public static final String PASSWORD = "abc12345";
    public static final String TRADE_PASSWORD = "123456";

    private AppHarness() {
    }

    /** The stand-in backend of this sandbox, started on a free port the first time. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        common.info.AppConfig.serverUrl = server.baseUrl();
        return server;
    }

    /** Runs the main looper until the condition holds (requests run on real background threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Every text that the activity's window shows, joined with " | ". */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append(out.length() > 0 ? " | " : "").append(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** A mobile number no test has used yet. */
    public static String newMobile() {
        return "139" + String.format("%08d", nextMobile.incrementAndGet());
    }

    /** Forgets the signed-in user on the app's side, as a fresh start would. */
    public static void resetSession() {
        common.info.AppConfig.userToken = null;
        common.info.AppConfig.debugMode = false;
        common.info.AppConfig.enabled = false;
        common.info.AppConfig.appName = null;
    }

    /** Calls the stand-in backend as a client would, outside the app (for a test's setup). */
    public static JSONObject api(String serviceId, String token, Object... kv) {
        JSONObject params = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) params.put((String) kv[i], kv[i + 1]);
        JSONObject envelope = new JSONObject();
        envelope.put("ServiceId", serviceId);
        envelope.put("UserToken", token);
        try {
            envelope.put("Data", StubServer.encrypt(params.toJSONString(), StubServer.KEY_REPORT));
            JSONObject outer = JSON.parseObject(post(server().baseUrl() + "/mobile/mobiledata/", envelope.toJSONString()));
            return JSON.parseObject(StubServer.decrypt(outer.getString("Data"), StubServer.KEY_REPORT));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String post(String url, String body) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(StubServer.readAll(c.getInputStream()), StandardCharsets.UTF_8);
    }

    /** Registers a user on the backend (SMS code, register) and returns its session token. */
    public static String register(String mobile) {
        api("S0001", null, "Mobile", mobile, "Action", "1");
        JSONObject reply = api("S0002", null, "Mobile", mobile, "Password", PASSWORD,
                "SMSVerifyCode", server().backend.lastSmsCode(mobile));
        return reply.getJSONObject("Body").getString("UserToken");
    }

    /**
     * A registered investor with real name, completed information, custody account, trade password
     * and the given balance, recharged through the stand-in gateway. Returns the session token.
     */
    public static String investor(String mobile, int balance) {
        String token = register(mobile);
        String id = "11010119900101" + mobile.substring(7);
        api("S0032", token, "RealName", "测试" + mobile.substring(9), "CerId", id);
        api("S0033", token, "Email", "", "ContractUser", "联系人", "ContractPhone", "13800000000");
        api("S0009", token, "BankCard", "6222000011112222", "Bank", "0102", "SubBank", "北京分行", "Province", "11",
                "City", "1101", "PayPassword", "pay123456");
        api("S0001", null, "Mobile", mobile, "Action", "3");
        api("S0029", token, "TradePassword", TRADE_PASSWORD, "Mobile", mobile,
                "SMSVerifyCode", server().backend.lastSmsCode(mobile));
        if (balance > 0) {
            api("S0011", token, "CashAmount", String.valueOf(balance));
            String order = "R" + server().backend.orderCount();
            try {
                post(server().baseUrl() + "/gateway/" + order, "confirm=1");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return token;
    }

    /** Signs the user in through the app's own login screen and request path. */
    public static LoginActivity login(String mobile) {
        server();
        resetSession();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.login(mobile, PASSWORD);
        waitFor("login of " + mobile, () -> common.info.AppConfig.debugMode);
        return activity;
    }
}
