/*
 * Drives the app from its launcher activity through three hand-offs, using a local StubServer, the
 * AppHarness helpers and Robolectric's paused main looper. Each step builds the activity named by
 * the intent the previous one started, idles the looper so posted work runs, and captures the
 * screen. A capture lays the view out at 720x1280 pixels, prints its texts and writes a numbered
 * PNG, so the files sort in the order the screens were reached. The later steps wait on static app
 * state that the earlier steps leave behind, such as the loading dialog and the version-check
 * flag, so the steps must run in order.
 */
package com.caldatix.webloan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.util.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import common.info.AppConfig;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run by hand (not a test of the normal run):
 *     mvn -B test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the stand-in backend on 127.0.0.1, points the app's address setting at it and runs the app
 * from the manifest's launcher through its own hand-offs: splash, guide pages, main tabs. Each screen
 * it reaches is printed (activity and texts) and drawn to target/start/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    /**
     * The path is relative to the working directory, so the PNGs land under the build's target
     * folder when the run starts from the project root.
     */
    private final File out = new File("target/start");
    /**
     * Counts captures across the whole run and feeds the two-digit prefix of each file name.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Called before any activity is built, so requests made during launch can reach the
        // server.
        StubServer server = AppHarness.server();
        System.out.println("stand-in backend: " + server.baseUrl() + ", app address setting: " + AppConfig.serverUrl);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        out.mkdirs();

        // The launch intent carries an explicit component, which start() below needs for
        // Class.forName; a manifest without a launcher yields null and fails the assertion at
        // once.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher in the manifest", launch);
        Activity logo = start(launch);
        // Proceeds once a dialog has appeared, or immediately when BaseApplication.enabled is
        // false, since then no dialog is awaited.
        AppHarness.waitFor("the version check", () -> !BaseApplication.enabled || ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // The isShowing test skips a dialog that was already dismissed; a showing one is captured
        // at its wrapped height and closed with its negative button so the flow can continue.
        if (update != null && update.isShowing()) {
            screen("update-dialog", update.getWindow().getDecorView(), "dialog");
            ((AlertDialog) update).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        // Advances the looper's clock by 1100 ms and runs any delayed posts due by then; the logo
        // screen's next start is read right after, so it must have been posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // Not captured here, since each guide page gets its own capture in the loop below.
        Activity welcome = start(next(logo), false);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewPager);
        // A three-page adapter gives guide-1 to guide-3; setCurrentItem with false skips the
        // scroll animation, and the idle lets the page's posted work finish before drawing.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            screen("guide-" + (page + 1), welcome.getWindow().getDecorView(), welcome.getClass().getName());
        }
        // The click is expected to start the main screen, which next() then asserts.
        welcome.findViewById(R.id.btn_next).performClick();

        Activity main = start(next(welcome), false);
        // Waits until no loading dialog is held and at least one list row, headers and footers
        // excluded, is visible in the window, so the home capture shows loaded products.
        AppHarness.waitFor("the home tab's products", () -> DialogHelper.loadingDialog == null && rows(main.getWindow().getDecorView()) > 0);
        screen("home", main);
        tab(main, R.id.sanbiao_layout, "loan-items");
        tab(main, R.id.loan_layout, "loan-application");
        // The mine tab starts a separate activity instead of swapping content, so it is followed
        // through next() and captured by start().
        main.findViewById(R.id.mine_layout).performClick();
        start(next(main));
        System.out.println("PNGs in " + out.getAbsolutePath());
    }

    /**
     * Clicks a tab button of the main screen, waits for its loading dialog to clear and captures
     * the whole window under the given name.
     */
    private void tab(Activity main, int id, String name) {
        main.findViewById(id).performClick();
        AppHarness.waitFor("the " + name + " tab", () -> DialogHelper.loadingDialog == null);
        screen(name, main);
    }

    /**
     * Captures by default; the two-argument form with false is used where the caller captures the
     * screen itself.
     */
    private Activity start(Intent intent) throws Exception {
        return start(intent, true);
    }

    /** Builds the activity the intent names, as the system would, and shows it. */
    @SuppressWarnings("unchecked")
    private Activity start(Intent intent, boolean show) throws Exception {
        // Throws NullPointerException for an intent without a component, since only an explicit
        // intent names a class to load.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, as the system
        // would before the user sees it.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the tasks the lifecycle posted to the paused main looper, so the capture sees their
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
        if (show) screen(type.getSimpleName(), activity);
        return activity;
    }

    /**
     * Consumes the next intent queued by startActivity on that activity, so two calls return
     * successive starts; when nothing was started, the run fails with the activity's name.
     */
    private Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        return intent;
    }

    private void screen(String name, Activity activity) {
        screen(name, activity.getWindow().getDecorView(), activity.getClass().getName());
    }

    /** Prints the screen's texts and writes it as a 720x1280 PNG. */
    private void screen(String name, View view, String what) {
        // Density xhdpi is 2x, so the configured 360x640 dp screen is 720x1280 px; a dialog gets
        // AT_MOST height so it keeps its own height instead of filling the screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, "dialog".equals(what) ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        // Layout must follow measure, or the draw below would render views at zero size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        String texts = AppHarness.texts(view);
        // The pre-increment numbers the first capture 01, so a third capture named guide-1 writes
        // 03-guide-1.png.
        File file = new File(out, String.format("%02d-%s.png", ++shot, name));
        // Sized to the measured view, so a dialog's bitmap is only as tall as the dialog.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        } catch (IOException e) {
            // Wraps the checked exception in an unchecked one, so screen() needs no throws clause
            // and a failed write still stops the run.
            throw new IllegalStateException(e);
        }
        System.out.println("== screen " + shot + ": " + what + "\n   texts: " + texts + "\n   png: " + file);
    }

    /** Rows of the visible lists, headers and footers left out. */
    private static int rows(View view) {
        // An invisible or gone subtree adds nothing, so lists on hidden tabs are not counted.
        if (view.getVisibility() != View.VISIBLE) return 0;
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            // With headers or footers, ListView.getAdapter returns a wrapper whose count includes
            // them; 12 entries with one header and one footer give 10 rows. A ListView's children
            // are not visited.
            return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        }
        int rows = 0;
        // A ListView without an adapter falls through to here, since ListView is a ViewGroup.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) rows += rows(group.getChildAt(i));
        }
        return rows;
    }
}
