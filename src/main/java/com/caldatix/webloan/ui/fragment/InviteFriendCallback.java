/*
 * On a successful invite request, stores the QR image URL and share link in ActivityInviteFriend's
 * static fields. It then opens that activity for a result with request code 1 and dismisses the
 * loading dialog.
 */
package com.caldatix.webloan.ui.fragment;

import com.caldatix.webloan.ui.activity.mineCenter.ActivityInviteFriend;
import com.caldatix.webloan.util.DialogHelper;

import common.net.ResultCallback;

import java.util.HashMap;

class InviteFriendCallback implements ResultCallback {

	final LoanFragment loanFragment;
	
	InviteFriendCallback(LoanFragment loanFragment) {
		this.loanFragment = loanFragment;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result) {
		// 二维码图片url
		String qrCode = (String) result.get("ImageUrl");
		// 分享链接
		String goToUrl = (String) result.get("GoToUrl");
		
		// Both static fields are filled before the activity is opened.
		ActivityInviteFriend.qrImageUrl = qrCode;
		ActivityInviteFriend.shareLink = goToUrl;

		loanFragment.openActivityForResult(ActivityInviteFriend.class, null, 1);
		
		DialogHelper.dismissLoading();
		
	}

}
