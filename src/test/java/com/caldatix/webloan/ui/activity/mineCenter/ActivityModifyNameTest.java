/*
 * Renames the user from settings. The rename screen starts filled with the default name and
 * refuses a typed invalid character without moving the cursor. It rejects a 17-character name. On
 * a valid name it shows a toast, finishes, and leaves the new name on the server, where it is read
 * back from the S0005 sign-in reply.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.widget.EditText;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.activity.ActMore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityModifyNameTest {

    @Test
    public void changesTheUserNameFromTheSettings() {
        String mobile = AppHarness.newMobile();
        // The new name is "n" plus the mobile from index 5 on, so it differs from the default "u"
        // name.
        String name = "n" + mobile.substring(5);
        AppHarness.register(mobile);
        AppHarness.login(mobile);
        ActMore settings = AppHarness.settingsFromMineTab().get();
        AppHarness.waitFor("the user name", () -> ("u" + mobile.substring(7)).contentEquals(
                ((TextView) settings.findViewById(R.id.nc)).getText()));
        settings.findViewById(R.id.nc_layout).performClick();
        // Peeking leaves the intent queued for startedFrom; a request code other than 3 keeps the
        // rename result apart from the crop result.
        ShadowActivity.IntentForResult started = shadowOf(settings).peekNextStartedActivityForResult();
        assertNotEquals("request code 3 is the photo crop's", 3, started.requestCode);
        ActivityModifyName screen = AppHarness.startedFrom(settings, ActivityModifyName.class).get();
        assertEquals("u" + mobile.substring(7), ((TextView) screen.findViewById(R.id.vestMoney)).getText().toString());

        EditText input = (EditText) screen.findViewById(R.id.vestMoney);
        input.setText("abcd");
        input.setSelection(2);
        // Inserting "-" at position 2 of "abcd" is refused by the input filter, so the text stays
        // "abcd" and the selection stays at 2.
        input.getText().insert(2, "-"); // typed and refused: the cursor stays where it was
        assertEquals(2, input.getSelectionStart());

        // "abcdefghijklmnopq" has 17 letters, one over the 16 limit.
        AppHarness.type(screen, R.id.vestMoney, "abcdefghijklmnopq");
        screen.findViewById(R.id.btn_c).performClick();
        AppHarness.waitForToast("用户名需为4-16位");

        AppHarness.type(screen, R.id.vestMoney, name);
        screen.findViewById(R.id.btn_c).performClick();
        AppHarness.waitForToast("用户名修改成功");
        assertTrue(screen.isFinishing());
        assertEquals(name, AppHarness.api("S0005", null, "Mobile", mobile, "Password", AppHarness.PASSWORD)
                .getJSONObject("Body").getString("UserName"));
    }
}
