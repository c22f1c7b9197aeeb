/*
 * Customizes Umeng push handling. Messages with builder_id 1 get a notification built from the
 * notification_view layout, filled with the message's title, text and icons and set to
 * auto-cancel. Every other builder id falls back to the default notification, and custom messages
 * are posted as a MessageClickRunnable.
 */
package com.caldatix.webloan.base;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.caldatix.webloan.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class CustomMessageHandler extends UmengMessageHandler {

		final BaseApplication application;

		CustomMessageHandler(BaseApplication application) {
			this.application = application;
		}

		@Override
		public Notification getNotification(Context context, UMessage msg) {
			switch (msg.builder_id) {
			case 1:
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				RemoteViews myNotificationView = new RemoteViews(
						context.getPackageName(), R.layout.notification_view);
				myNotificationView.setTextViewText(R.id.notification_title,
						msg.title);
				myNotificationView.setTextViewText(R.id.notification_text,
						msg.text);
				myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
						getLargeIcon(context, msg));
				myNotificationView.setImageViewResource(
						R.id.notification_small_icon,
						getSmallIconId(context, msg));
				builder.setContent(myNotificationView);
				builder.setContentTitle(msg.title).setContentText(msg.text)
						.setTicker(msg.ticker).setAutoCancel(true);
				Notification notification = builder.build();
				notification.contentView = myNotificationView;

				return notification;
			default:
				return super.getNotification(context, msg);
			}
		}

		@Override
		public void dealWithCustomMessage(final Context context,
				final UMessage msg) {
			// new Handler() binds to the calling thread's Looper, so this needs a thread that has
			// one; the runnable then tracks the click and shows a toast there.
			new Handler().post(new MessageClickRunnable(this, msg, context));
		}
	}
