/*
 * Stand-in for the Umeng push SDK's notification click handler
 * (com.umeng.message.UmengNotificationClickHandler). PushAgent.click hands a clicked message here.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
