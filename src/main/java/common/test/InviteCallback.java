/*
 * Completes the web page's invite request: it stores the returned image URL and link in static
 * fields of ActivityInviteFriend, opens that screen for a result and clears the loading dialog
 * that WebInterface.invite showed.
 */
package common.test;

import android.app.Activity;
import android.content.Intent;

import com.caldatix.webloan.ui.activity.mineCenter.ActivityInviteFriend;
import com.caldatix.webloan.util.DialogHelper;
import common.net.ResultCallback;

import java.util.HashMap;

/**
 * ResultCallback in web interface;
 */
class InviteCallback implements ResultCallback
{

	final WebInterface webInterface;

	InviteCallback(WebInterface webInterface) {
		super();
		this.webInterface = webInterface;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result)
	{
		String imageUrl = (String) result.get("ImageUrl");
		String goToUrl = (String) result.get("GoToUrl");
		
		// The target screen gets both values through static fields rather than intent extras, so
		// they must be set before it starts.
		ActivityInviteFriend.qrImageUrl = imageUrl;
		ActivityInviteFriend.shareLink = goToUrl;

		
		// The context is cast to Activity, so the WebInterface must have been built with an
		// Activity; request code 1 matches the one used for login.
		Intent intent = new Intent(webInterface.context, ActivityInviteFriend.class);
	    ((Activity)webInterface.context).startActivityForResult(intent, 1);
	    DialogHelper.dismissLoading();
	}

}
