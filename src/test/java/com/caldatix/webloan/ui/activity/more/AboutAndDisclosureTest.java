/*
 * Checks two menus of web pages: the about screen opened from the settings and the disclosure
 * screen opened from the mine tab. openRow taps a row by its title. It expects a WebViewActivity
 * whose title bar repeats that title and whose WebView last loaded the given address. Each test
 * also checks the menu's row count, four for about and five for disclosure.
 */
package com.caldatix.webloan.ui.activity.more;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.activity.ActMore;
import com.caldatix.webloan.ui.activity.WebViewActivity;
import com.caldatix.webloan.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "关于我们" (from the settings) and "信息披露" (from the mine tab): each row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndDisclosureTest {

    private static void signIn() {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        AppHarness.login(mobile);
    }

    /** Clicks the row with this title and checks the page that opens: its title and its address. */
    private static void openRow(android.app.Activity menu, String title, String url) {
        AppHarness.assertRowsShown(menu, R.id.viewGroup);
        // The tap is given the row container, so it searches among the rows rather than the whole
        // screen.
        AppHarness.tap(menu.findViewById(R.id.viewGroup), title);
        WebViewActivity page = AppHarness.startedFrom(menu, WebViewActivity.class).get();
        assertEquals(title, ((TextView) page.findViewById(R.id.titleView)).getText().toString());
        // The WebView shadow records the last address passed to it, so the page's address is
        // checked without any network load.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_main)).getLastLoadedUrl());
    }

    @Test
    public void aboutUsRowsOpenTheCompanyPages() {
        signIn();
        ActMore settings = AppHarness.settingsFromMineTab().get();
        settings.findViewById(R.id.btn_about).performClick();
        AboutAct about = AppHarness.startedFrom(settings, AboutAct.class).get();
        // Four rows are expected here; changing the menu means changing this count.
        assertEquals(4, ((LinearLayout) about.findViewById(R.id.viewGroup)).getChildCount());
        // The expected address is taken from AppConfig by index, so the row titles and
        // COMPANY_NEWS_URLS must stay in the same order.
        openRow(about, "企业荣誉", AppConfig.COMPANY_NEWS_URLS[2]);
    }

    @Test
    public void disclosureRowsOpenTheInformationPages() {
        signIn();
        Disclosure disclosure = AppHarness.openFromMineTab("信息披露", Disclosure.class);
        assertEquals(5, ((LinearLayout) disclosure.findViewById(R.id.viewGroup)).getChildCount());
        // INFO_CATEGORY_URLS is indexed the same way, so the row titled 运营月报 must stay paired with
        // entry 3.
        openRow(disclosure, "运营月报", AppConfig.INFO_CATEGORY_URLS[3]);
    }
}
