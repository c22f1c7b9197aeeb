/*
 * Signs a new user in, opens settings from the mine tab, and checks that the contact row starts
 * the dialler with the service number filled in as a tel: URI.
 */
package com.caldatix.webloan.ui.activity;

import android.content.Intent;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The customer-service call from the settings that the mine tab opens: the dialler with the service number. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceCallTest {

    @Test
    public void contactRowDialsTheServiceNumber() {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        AppHarness.login(mobile);
        ActMore settings = AppHarness.settingsFromMineTab().get();
        settings.findViewById(R.id.btn_contact).performClick();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        // ACTION_DIAL only opens the dialler with the number; the call itself is left to the user.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
