package com.caldatix.webloan.ui.register;

import android.widget.ImageView;

import com.caldatix.webloan.util.AppStatusUtil;

import java.util.HashMap;

/**
 * Shows the image code of the reply (BaseImg, Base64) in the register screen's code image.
 */
class CaptchaImageCallback implements common.net.ResultCallback {
	private final ImageView imageView;

	CaptchaImageCallback(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map) {
		imageView.setImageBitmap(AppStatusUtil.decodeBitmap((String) map.get("BaseImg")));
	}
}
