/*
 * Shows an image code on the loan screen. It takes the BaseImg string from a successful response,
 * decodes it into a bitmap through AppStatusUtil and sets it on the fragment's image code view.
 */
package com.caldatix.webloan.ui.fragment;

import android.graphics.Bitmap;

import com.caldatix.webloan.util.AppStatusUtil;

import common.net.ResultCallback;

import java.util.HashMap;

class BaseImageCallback implements ResultCallback {

	final LoanFragment loanFragment;

	BaseImageCallback(LoanFragment loanFragment) {
		this.loanFragment = loanFragment;
	}
	@Override
	public void onSuccess(HashMap<String, Object> result) {
		String baseImg = (String) result.get("BaseImg");
		Bitmap bitmap = AppStatusUtil.decodeBitmap(baseImg);
		loanFragment.imageCodeImage.setImageBitmap(bitmap);
	}

}
