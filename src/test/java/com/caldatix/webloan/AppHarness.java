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

    /**
     * The text of the latest toast, plain or in DialogHelper's own toast layout (R.id.toasttext),
     * whose text ShadowToast.getTextOfLatestToast does not see.
     */
    public static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        View view = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toasttext);
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast, plain or the app's own layout, shows this text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(latestToast()));
    }

    /**
     * Scrolls the list to its last row and tells its scroll listener that the scroll stopped, as a
     * user's fling to the end does (PullToRefreshListView then loads the next page).
     */
    public static void scrollToEnd(android.widget.ListView list) {
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount()); // a footer row is not selectable
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.scrollListBy(list.getHeight()); // on down to the footer, below a row nearly as high as the list
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list,
                android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Every text that the activity's window shows, joined with " | ". */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every text that the view and those in it show, joined with " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The text of the TextView with this id. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types this text into the field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the clickable view that holds a shown text reading exactly this. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View view = find(root, text);
        org.junit.Assert.assertNotNull("no view shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands the result of a finished screen back to the one that started it, as Android does. */
    public static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), Activity.RESULT_OK, null);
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

    /**
     * Lays the activity's window out on a 720x1280 screen and checks that each row of the list
     * with this id shows at its own height: none is empty, none takes the whole screen.
     */
    public static void assertRowsShown(Activity activity, int listId) {
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        ViewGroup rows = (ViewGroup) activity.findViewById(listId);
        for (int i = 0; i < rows.getChildCount(); i++) {
            int height = rows.getChildAt(i).getHeight();
            assertTrue("row " + i + " is " + height + " px high", height > 0 && height < 1280 / 4);
        }
    }

    /** A mobile number no test has used yet. */
    public static String newMobile() {
        return "139" + String.format("%08d", nextMobile.incrementAndGet());
    }

    /** Forgets the signed-in user and an earlier test's pending hooks, as a fresh start would. */
    public static void resetSession() {
        common.net.DataRequestTask.pendingCallback = null;
        common.net.ImageUploadTask.pendingCallback = null;
        com.caldatix.webloan.util.DialogHelper.loadingDialog = null;
        common.info.AppConfig.userToken = null;
        common.info.AppConfig.loggedIn = false;
        common.info.AppConfig.autoLoggingIn = false;
        common.info.AppConfig.mobile = null;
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
        return account(register(mobile), mobile, "测试" + mobile.substring(9), balance);
    }

    /** Real name, information, custody account, trade password and a recharged balance for this user. */
    private static String account(String token, String mobile, String realName, int balance) {
        api("S0032", token, "RealName", realName, "CerId", "11010119900101" + mobile.substring(7));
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

    /**
     * Moves the clock past the app's double-tap guard (CommonUtils.isRapidClick keeps its last tap
     * in a static, while each test starts its clock again), running what falls due meanwhile.
     */
    public static void pastDoubleTapGuard() {
        try {
            java.lang.reflect.Field last = com.caldatix.webloan.util.CommonUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long wait = Math.max(0, last.getLong(null) + 1001 - android.os.SystemClock.elapsedRealtime());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(wait));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a user invited with this invitation code (S0001 and S0002 carry it); returns its token. */
    public static String registerInvited(String mobile, String invitationCode) {
        api("S0001", null, "Mobile", mobile, "Action", "1", "InvitationCode", invitationCode);
        JSONObject reply = api("S0002", null, "Mobile", mobile, "Password", PASSWORD,
                "SMSVerifyCode", server().backend.lastSmsCode(mobile), "InvitationCode", invitationCode);
        return reply.getJSONObject("Body").getString("UserToken");
    }

    /** As investor(mobile, balance), for a user invited with this invitation code. */
    public static String invitedInvestor(String mobile, String invitationCode, int balance) {
        return account(registerInvited(mobile, invitationCode), mobile, "友" + mobile.substring(9), balance);
    }

    /** Buys product 1001 with this investor's trade password, as many times as asked (setup). */
    public static void buy(String token, int times, int amount) {
        for (int i = 0; i < times; i++) {
            api("S0046", token, "Id", "1001", "Amount", String.valueOf(amount), "TradePassword", TRADE_PASSWORD, "Type", "0");
        }
    }

    /** The main screen with the mine tab shown, for a user signed in by login(mobile). */
    public static com.caldatix.webloan.ui.MainActivity mineTab() {
        com.caldatix.webloan.ui.MainActivity main = Robolectric.buildActivity(com.caldatix.webloan.ui.MainActivity.class).setup().get();
        main.findViewById(R.id.mine_layout).performClick();
        waitFor("mine tab", () -> main.findViewById(R.id.minelay) != null);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Opens the mine tab, clicks its row with this title and returns the screen it starts. */
    public static <T extends Activity> T openFromMineTab(String rowTitle, Class<T> screen) {
        com.caldatix.webloan.ui.MainActivity main = mineTab();
        tap(main.findViewById(R.id.minelay), rowTitle);
        return startedFrom(main, screen).get();
    }

    /**
     * Drags the list's top down past the refresh header and lets go, as a user's pull to refresh
     * does (the list is first shown from its first row); then runs what falls due meanwhile.
     */
    public static void pullDown(com.caldatix.webloan.view.refreshView.PullToRefreshListView view) {
        android.widget.ListView list = view.getRefreshableView();
        list.setSelection(0);
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {10, 60, 200, 400, 600};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, i == 0
                    ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 50, 600, 0));
    }

    /** Lets the app's delayed work (e.g. a list's refresh started with a delay) fall due. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Opens the mine tab and its title's right button "设置": the settings screen. */
    public static org.robolectric.android.controller.ActivityController<com.caldatix.webloan.ui.activity.ActMore> settingsFromMineTab() {
        com.caldatix.webloan.ui.MainActivity main = mineTab();
        View tab = main.findViewById(R.id.minelay);
        while (tab.findViewById(R.id.rightView) == null) tab = (View) tab.getParent();
        TextView right = (TextView) tab.findViewById(R.id.rightView);
        org.junit.Assert.assertEquals("设置", right.getText().toString());
        right.performClick();
        return startedFrom(main, com.caldatix.webloan.ui.activity.ActMore.class);
    }

    /**
     * Waits until the activity starts this screen (the latest screen started is this one), then
     * creates and resumes it.
     */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> startedFrom(Activity from, Class<T> screen) {
        waitFor(screen.getSimpleName() + " started", () -> {
            android.content.Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName());
        });
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Signs the user in through the app's own login screen and request path. */
    public static LoginActivity login(String mobile) {
        server();
        resetSession();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.login(mobile, PASSWORD);
        waitFor("login of " + mobile, () -> common.info.AppConfig.loggedIn);
        return activity;
    }
}
