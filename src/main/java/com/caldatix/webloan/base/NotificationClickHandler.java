/*
 * On a notification's custom action, shows the message's custom field as a long toast; the
 * application reference is stored but not used.
 */
package com.caldatix.webloan.base;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NotificationClickHandler extends UmengNotificationClickHandler {

		final BaseApplication application;

		NotificationClickHandler(BaseApplication application) {
			this.application = application;
		}

		@Override
		public void dealWithCustomAction(Context context, UMessage msg) {
			Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
		}
	}
