/*
 * Handles a successful avatar upload that PhotoPicker.uploadAvatar starts. It saves the returned
 * HeadImg value through PreferenceStore, shows the JPEG saved under jpegDir in the picker's image
 * view, and deletes the camera temp file if one exists.
 */
package com.caldatix.webloan.util;

import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.base.BaseFragment;
import common.net.ResultCallback;

import java.util.HashMap;

class AvatarUploadListener implements ResultCallback {

	final PhotoPicker parent;

	AvatarUploadListener(PhotoPicker picker) {
		parent = picker;
	}

	@Override
	public void onSuccess(HashMap<String, Object> rs) {
		CommonUtils.logMessage("图片上传成功");
		String userImage = (String) rs.get("HeadImg");
		CommonUtils.logMessage("HeadImg=>>>>>>>  " + userImage);
		PreferenceStore.getInstance(BaseFragment.activity).saveAddress(userImage);
		// The image is loaded from the local file that FileUtil.saveBitmap wrote before the
		// upload, not from the server, and the loader's cache is bypassed.
		BaseApplication.imageLoader.displayNoCache("file://" + FileUtil.getJpgPath(PhotoPicker.jpegDir) + "", parent.imageView);
		CommonUtils.logMessage("file=>>>>>>>>>>>.  " + FileUtil.getJpgPath(PhotoPicker.jpegDir)+"");
		// 从相册选择时没有临时拍照文件
		if (parent.tempPhotoFile != null) {
			parent.tempPhotoFile.delete();
		}
	}

}
