package com.caldatix.webloan.ui.welcome;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    @Test
    public void launcherOpensWithTheAppsApplicationAndLayout() {
        AppHarness.server();
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(activity.findViewById(R.id.progressBar));
    }
}
