package com.caldatix.webloan.util;

import common.dispatch.Listener;

/**
 * Runs when the avatar upload ends without success: drops the temporary camera file, as
 * AvatarUploadListener does after a success.
 */
class UploadFailListener implements Listener {

	final PhotoPicker parent;

	UploadFailListener(PhotoPicker picker) {
		parent = picker;
	}

	@Override
	public void onEvent() {
		CommonUtils.logMessage("图片上传失败");
		if (parent.tempPhotoFile != null) {
			parent.tempPhotoFile.delete();
		}
	}
}
