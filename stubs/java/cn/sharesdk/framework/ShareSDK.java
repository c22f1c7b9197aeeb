/*
 * Stand-in for the ShareSDK framework entry point (cn.sharesdk.framework.ShareSDK). There is no
 * share service to start, so initSDK does nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
