/*
 * Posted by CustomMessageHandler: it records a click on the push message through UTrack with the
 * application context, then shows the message's custom text as a long toast.
 */
package com.caldatix.webloan.base;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class MessageClickRunnable implements Runnable {

		final CustomMessageHandler handler;
		private final UMessage message;
		private final Context context;

		MessageClickRunnable(CustomMessageHandler handler, UMessage msg, Context context) {
			this.handler = handler;
			message = msg;
			this.context = context;
		}

		@Override
		public void run() {
			UTrack.getInstance(handler.application.getApplicationContext())
					.trackMsgClick(message);
			Toast.makeText(context, message.custom, Toast.LENGTH_LONG).show();
		}
	}
