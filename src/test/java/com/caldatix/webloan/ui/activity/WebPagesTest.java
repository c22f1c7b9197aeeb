/*
 * Tests the in-app web pages (help, the achievement share page and a banner page) and the Java
 * object the pages reach under the name "android". Pages are found through their R.id.web_main
 * WebView. follow replays a link through the page's own WebViewClient, and android() fetches the
 * bridge object. The bridge is null while the page is on another host and present again on the
 * app's own host, so it must be fetched again after each follow. The signed-out test shows bridge
 * calls sending the user to login, and the page reloading with the mobile appended once sign-in
 * completes.
 */
package com.caldatix.webloan.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.ui.activity.mineCenter.ActivityInviteFriend;
import com.caldatix.webloan.ui.activity.productBuy.productBuyFirst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.sharesdk.onekeyshare.OnekeyShare;
import common.info.AppConfig;
import common.test.WebInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web pages and what the page's calls on the "android" interface do. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static WebView web(android.app.Activity page) {
        return (WebView) page.findViewById(R.id.web_main);
    }

    /**
     * Returns the object registered on the WebView as the "android" JavaScript interface, or null
     * when none is registered.
     */
    private static WebInterface android(android.app.Activity page) {
        return (WebInterface) shadowOf(web(page)).getJavascriptInterface("android");
    }

    /** Follows a link in the page as its client does: the link loads in place. */
    private static void follow(android.app.Activity page, String url) {
        // Calling shouldOverrideUrlLoading directly runs the same handling a tapped link would.
        // The assertion then requires the client to load the URL in the same WebView.
        WebViewClient client = shadowOf(web(page)).getWebViewClient();
        client.shouldOverrideUrlLoading(web(page), url);
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void helpAndAchievementPagesLoadShareAndAnswerThePage() {
        String mobile = AppHarness.newMobile();
        ActMore more = ActMoreTest.settings(mobile).get();
        // The invitation code is read before the pages open, because the share URL and the
        // clipboard check both use it.
        String code = AppConfig.invitationCode;

        more.findViewById(R.id.btn_help).performClick();
        WebViewActivityhelp help = AppHarness.startedFrom(more, WebViewActivityhelp.class).get();
        assertEquals("file:///android_asset/help.html", shadowOf(web(help)).getLastLoadedUrl());
        assertTrue(AppHarness.texts(help).contains("帮助"));

        more.findViewById(R.id.gerenchengjiu).performClick();
        WebViewActivityShare share = AppHarness.startedFrom(more, WebViewActivityShare.class).get();
        // The share page URL must end with the mobile, the invitation code and OS=android as query
        // parameters; on failure, the message shows the actual URL.
        assertTrue(shadowOf(web(share)).getLastLoadedUrl(), shadowOf(web(share)).getLastLoadedUrl()
                .endsWith("active.html?MobilePhone=" + mobile + "&InvitationCode=" + code + "&OS=android"));
        // S0083 with Type 1 and the code returns the share content the page is expected to fetch.
        // Its GoToUrl must reach shareLink before the share button is tapped.
        JSONObject content = AppHarness.api("S0083", null, "Type", "1", "refferee", code).getJSONObject("Body");
        AppHarness.waitFor("share content", () -> content.getString("GoToUrl").equals(share.shareLink));
        // Resetting OnekeyShare.last ensures the assertions below read the share started by this
        // tap.
        OnekeyShare.last = null;
        AppHarness.tap(share, "分享");
        assertEquals(content.getString("Title"), OnekeyShare.last.title);
        assertEquals(content.getString("GoToUrl"), OnekeyShare.last.url);
        assertEquals(content.getString("Content"), OnekeyShare.last.text);
        assertEquals(content.getString("ImageUrl"), OnekeyShare.last.imageUrl);

        // the page's own calls
        WebInterface page = android(share);
        // clip() copies the invitation code to the clipboard and shows a confirmation toast.
        page.clip();
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getText().toString());
        AppHarness.waitForToast("您的推荐码已经拷贝到剪贴板!");

        // A share requested by the page uses the page's own title, text and image; the URL is not
        // asserted.
        page.share("页面标题", "http://app.example/s", "页面内容", "http://app.example/i.png");
        assertEquals("页面标题", OnekeyShare.last.title);
        assertEquals("页面内容", OnekeyShare.last.text);
        assertEquals("http://app.example/i.png", OnekeyShare.last.imageUrl);
        // Another site's page has no "android" interface; a page on the app's own host has it again.
        follow(share, "https://www.example.org/news");
        // Off the app's host no bridge is registered, so the reference is fetched again after the
        // page returns.
        assertNull(android(share));
        follow(share, "http://app.example/mobile/static/active.html");
        page = android(share);

        page.invite();
        ActivityInviteFriend invite = AppHarness.startedFrom(share, ActivityInviteFriend.class).get();
        // The invite screen keeps the GoToUrl from S0084 in a static field.
        assertEquals(AppHarness.api("S0084", AppConfig.userToken).getJSONObject("Body").getString("GoToUrl"),
                ActivityInviteFriend.shareLink);
        assertTrue(invite != null);

        // A product id sent by the page opens the first purchase screen with that id and marks it
        // as opened from a web page.
        page.getProductId("1002");
        Intent buy = shadowOf(share).getNextStartedActivity();
        assertEquals(productBuyFirst.class.getName(), buy.getComponent().getClassName());
        assertEquals("1002", productBuyFirst.productId);
        assertTrue(productBuyFirst.fromWebPage);
    }

    /**
     * Starts signed out with an existing account and opens a banner page from the home tab. Bridge
     * calls that need an account lead to login, and signing in reloads the page with MobilePhone
     * added.
     */
    @Test
    public void aSignedOutPageSignsInThenReloadsWithTheMobile() {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        // The server and session are reset after registering, so MainActivity starts signed out
        // even though the account exists.
        AppHarness.server();
        AppHarness.resetSession();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first S0010 banner's image URL is the tag that finds its view inside the pager.
        String image = AppHarness.api("S0010", null).getJSONObject("Body").getJSONArray("List").getJSONObject(0).getString("ImageUrl");
        View[] banner = new View[1];
        AppHarness.waitFor("banner", () -> (banner[0] = ((ViewGroup) main.findViewById(R.id.pager_banner)).findViewWithTag(image)) != null);
        // Clears the starts left from building the main screen, so startedFrom finds the page the
        // banner opened.
        shadowOf(main).clearNextStartedActivities();
        banner[0].performClick();
        WebViewActivity page = AppHarness.startedFrom(main, WebViewActivity.class).get();
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().endsWith("/mobile/banner/1"));
        String own = shadowOf(web(page)).getLastLoadedUrl();
        follow(page, "https://www.example.org/news");
        assertNull(android(page));
        // Going back to the page's own URL restores the bridge for the calls below.
        follow(page, own);

        // invite() while signed out starts LoginActivity as a plain start, without a result.
        android(page).invite();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // login() starts LoginActivity for a result, so the page can reload when sign-in
        // completes.
        android(page).login();
        ShadowActivity.IntentForResult toLogin = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        login.login(mobile, AppHarness.PASSWORD);
        AppHarness.waitFor("signed in", () -> AppConfig.loggedIn);
        // After sign-in, the login screen starts another screen for a result. Answering it with
        // RESULT_OK lets login finish and hand control back to the page.
        ShadowActivity.IntentForResult gesture = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(gesture.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertTrue(shadowOf(web(page)).getLastLoadedUrl(),
                shadowOf(web(page)).getLastLoadedUrl().endsWith("/mobile/banner/1?MobilePhone=" + mobile));
    }

    /** A page drawn while its content height is still 0 has not finished loading. */
    @Test
    public void aPageDrawnBeforeItsContentHasNotFinished() {
        // The static url is set before building, so the activity loads the banner page when it is
        // created.
        WebViewActivity.url = AppHarness.server().baseUrl() + "/mobile/banner/1";
        Robolectric.buildActivity(WebViewActivity.class).setup();
        int[] finished = {0};
        WebViewActivity.webView.setOnLoadFinishListener(() -> finished[0]++);
        // Drawing into a 10x10 bitmap runs the WebView's draw path while the content height is
        // still 0; the listener must not fire yet.
        WebViewActivity.webView.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(0, WebViewActivity.webView.getContentHeight());
        assertEquals(0, finished[0]);
    }
}
