/*
 * Signs in a freshly registered user, opens the agreements screen from the mine tab and checks its
 * two rows and the second row's title against the configured titles. It then clicks that row and
 * waits for a view intent of type application/pdf to start. The file that intent points at is read
 * back from disk, and it must begin with the standard PDF header and contain the document name the
 * backend serves.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.caldatix.webloan.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.caldatix.webloan.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's agreements from the mine tab: each row fetches its document's address (S0070) and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRelevantAgreementTest {

    @Test
    public void agreementRowDownloadsAndOpensItsPdf() throws Exception {
        String mobile = AppHarness.newMobile();
        AppHarness.register(mobile);
        AppHarness.login(mobile);
        ActivityRelevantAgreement agreements = AppHarness.openFromMineTab("相关协议", ActivityRelevantAgreement.class);
        LinearLayout rows = (LinearLayout) agreements.findViewById(R.id.viewGroup);
        // Exactly two rows are expected, so index 1 is the last row, and its title must match
        // entry 1 of INVEST_AGREEMENT_TITLES.
        assertEquals(2, rows.getChildCount());
        AppHarness.assertRowsShown(agreements, R.id.viewGroup);
        assertEquals(AppConfig.INVEST_AGREEMENT_TITLES[1],
                ((TextView) rows.getChildAt(1).findViewById(R.id.menuname)).getText().toString());

        rows.getChildAt(1).performClick();
        // The document is fetched on a thread of its own, then handed to a PDF viewer.
        Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the intent it peeked, since a lambda can
        // capture only effectively final locals; peeking leaves the intent in the queue.
        waitFor("the agreement opened", () -> (opened[0] = shadowOf(agreements).peekNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(opened[0].getAction()));
        assertEquals("application/pdf", opened[0].getType());
        // The whole file is decoded as UTF-8 only so its text can be searched, and the assertion
        // message prints it when the check fails.
        String document = new String(Files.readAllBytes(new File(opened[0].getData().getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(document, document.startsWith("%PDF") && document.contains("FYZHXY.pdf"));
    }
}
