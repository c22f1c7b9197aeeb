/*
 * Stand-in for the Umeng push SDK's agent (com.umeng.message.PushAgent). No push service is
 * reached: enable() registers this device with a token made here, and a message handed to
 * deliver() (or a click handed to click()) goes to the handlers the app set.
 */
package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
	private static PushAgent instance;

	private final Context context;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
	private int notificationId;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		// One agent per application (a Robolectric run makes a new one for each test).
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	public void onAppStart() {
	}

	/**
	 * Registers this device: the first call makes its token (a random UUID in hex) and keeps it,
	 * so UmengRegistrar.getRegistrationId returns it from then on.
	 */
	public void enable(IUmengRegisterCallback callback) {
		SharedPreferences prefs = context.getSharedPreferences(UmengRegistrar.PREFS, Context.MODE_PRIVATE);
		String token = prefs.getString(UmengRegistrar.KEY_TOKEN, null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(UmengRegistrar.KEY_TOKEN, token).commit();
		}
		if (callback != null) {
			callback.onRegistered(token);
		}
	}

	/** A message arriving: custom ones go to the handler, the others are shown as a notification. */
	public void deliver(UMessage msg) {
		if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
			messageHandler.dealWithCustomMessage(context, msg);
		} else {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(++notificationId, messageHandler.getNotification(context, msg));
		}
	}

	/** The user tapping the notification of msg. */
	public void click(UMessage msg) {
		clickHandler.dealWithCustomAction(context, msg);
	}
}
