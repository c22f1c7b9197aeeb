/*
 * Tests the gesture password screen in both uses: setting a pattern after login, and unlocking
 * when the app starts. draw lays the 3x3 grid out when needed and sends a single finger's touch
 * events through the centres of the given cells. The title text shows each step. The set screen
 * must refuse a short pattern and a second drawing that does not match; the unlock screen must
 * refuse a wrong pattern, start nextActivityClass on the right one, and lead to login through the
 * forgot link.
 */
package com.caldatix.webloan.ui.gesture;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GesturePasswordActivityTest {

    /** Draws through the cells (numbered 1-9 row by row) with one finger. */
    private static void draw(GesturePasswordActivity activity, int... cells) {
        View grid = activity.findViewById(R.id.lpv_lock);
        if (grid.getWidth() == 0) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        }
        float size = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = size * ((cells[i] - 1) % 3 + 0.5f);
            float y = size * ((cells[i] - 1) / 3 + 0.5f);
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static String title(GesturePasswordActivity activity) {
        return ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
    }

    private static GesturePasswordActivity open(Intent intent) {
        assertEquals(GesturePasswordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GesturePasswordActivity.class, intent).setup().get();
    }

    /**
     * Builds the unlock intent directly with the given type extra, as the start does.
     */
    private static Intent unlock(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GesturePasswordActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * After login the pattern is drawn twice (too short and differing drawings refused); the start
     * unlock then refuses a wrong pattern, opens the main tabs on the right one, and "forgot" leads
     * to the login screen.
     */
    @Test
    public void drawnAfterLoginAndCheckedAtUnlock() {
        String mobile = AppHarness.newMobile();
        AppHarness.server();
        AppHarness.register(mobile);
        LoginActivity login = AppHarness.login(mobile);
        // Login starts the set screen for result, and that queued intent is what opens it here.
        GesturePasswordActivity set = open(shadowOf(login).getNextStartedActivityForResult().intent);
        assertEquals("请绘制您的手势密码", title(set));
        // Three cells are below the four-point minimum. Five are accepted, and the mismatching
        // second drawing keeps the first pattern, so redrawing it completes the setup.
        draw(set, 1, 2, 3);
        assertEquals("至少连接4个点，请重新绘制", title(set));
        draw(set, 1, 2, 3, 6, 9);
        assertEquals("请再次绘制手势密码", title(set));
        draw(set, 1, 4, 7, 8, 9);
        assertEquals("与上次绘制不一致，请重新绘制", title(set));
        draw(set, 1, 2, 3, 6, 9);
        AppHarness.waitForToast("手势密码设置成功");
        assertTrue(set.isFinishing());

        // The start's unlock, as WelcomeActivity opens it.
        GesturePasswordActivity.nextActivityClass = MainActivity.class;
        GesturePasswordActivity check = open(unlock("3"));
        assertEquals("请输入手势密码", title(check));
        draw(check, 1, 4, 7, 8, 9);
        assertEquals("手势密码错误，请重新输入", title(check));
        assertFalse(check.isFinishing());
        draw(check, 1, 2, 3, 6, 9);
        assertTrue(check.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());

        // A fresh unlock screen shows the forgot link, and clicking it starts LoginActivity.
        GesturePasswordActivity forgot = open(unlock("3"));
        View link = forgot.findViewById(R.id.text_foreight_view);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
    }
}
