/*
 * Delivers push messages through the library's PushAgent inside Robolectric and checks what the
 * app does with them. A normal message must post exactly one notification built from the app's own
 * layout. Tapping it must surface the message's custom text as a toast. A custom-type message must
 * also surface its text as a toast but post no notification.
 */
package com.caldatix.webloan.base;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.AppHarness;
import com.caldatix.webloan.R;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * A push message shows the app's own notification layout (builder 1); tapping it runs the app's
     * click handler, and a custom message goes to the app's message handler.
     */
    @Test
    public void messageShowsNotificationAndTapRunsClickHandler() {
        Application app = RuntimeEnvironment.getApplication();
        PushAgent agent = PushAgent.getInstance(app);
        UMessage message = new UMessage();
        // Builder id 1 is the value expected to select the app's own notification layout, which is
        // checked below.
        message.builder_id = 1;
        message.title = "回款通知";
        message.text = "您出借的稳盈宝已回款";
        message.ticker = "回款通知";
        message.custom = "查看回款详情";
        agent.deliver(message);

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(R.layout.notification_view, shown.get(0).contentView.getLayoutId());
        // apply() inflates the RemoteViews into a real view, so the title and text fields can be
        // read back.
        View content = shown.get(0).contentView.apply(app, null);
        assertEquals("回款通知", ((TextView) content.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("您出借的稳盈宝已回款", ((TextView) content.findViewById(R.id.notification_text)).getText().toString());

        agent.click(message);
        AppHarness.waitForToast("查看回款详情");

        UMessage custom = new UMessage();
        custom.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
        custom.custom = "新手标今日开放";
        agent.deliver(custom);
        AppHarness.waitForToast("新手标今日开放");
        // The count is still one: the custom-type message raised a toast but added no
        // notification.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }
}
