package com.caldatix.webloan.ui.activity.mineCenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab and the account screens as a signed-in user reaches them. */
public final class Mine {

    private Mine() {
    }

    /** The main screen with its mine tab selected. */
    public static MainActivity tab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_layout).performClick();
        AppHarness.waitFor("mine tab", () -> main.findViewById(R.id.minelay) != null);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The security centre, opened from the mine tab's "安全中心" row. */
    public static CertificationSafetyActivity securityCentre() {
        MainActivity main = tab();
        tap(main.getWindow().getDecorView(), "安全中心");
        return follow(main, CertificationSafetyActivity.class);
    }

    /** Taps the clickable view that holds a text showing exactly this. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen this one started last, built and set up. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the result of a finished screen back to the one that started it, as Android does. */
    public static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), Activity.RESULT_OK, null);
    }

    /** Waits for a toast showing this text, plain or in DialogHelper's own layout (the server's refusals). */
    public static void waitForToast(String text) {
        AppHarness.waitFor("toast " + text, () -> {
            for (Toast toast : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
                TextView custom = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.toasttext);
                if (custom != null && text.contentEquals(custom.getText())) return true;
            }
            return ShadowToast.showedToast(text);
        });
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
