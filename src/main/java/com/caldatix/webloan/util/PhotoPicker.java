/*
 * Gets an image from the gallery or the camera, crops it to a square, and then either shows it or
 * saves and uploads it. The host must call pickImage or captureImage, then forward its
 * onActivityResult calls here. A pick or capture result starts a crop, and the crop result either
 * fills imageView or goes through FileUtil.saveBitmap and uploadAvatar. Upload success and failure
 * are handled by AvatarUploadListener and UploadFailListener, which read this picker's imageView
 * and tempPhotoFile.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.caldatix.webloan.base.BaseFragment;
import common.net.RequestLauncher;

import java.io.File;

/**
 * 照片裁减，上传
 */
public class PhotoPicker {

	/**
	 * Each constructor overwrites this static field, so it always holds the most recently created
	 * picker.
	 */
	public static PhotoPicker instance;

	/**
	 * These request codes tell onActivityResult which step the returned result belongs to.
	 */
	public static final int REQUEST_CAPTURE = 0x01;
	public static final int REQUEST_PICK = 0x02;
	public static final int REQUEST_CROP = 0x03;

	/**
	 * Directory name handed to FileUtil for saving the cropped JPEG, and used again by
	 * AvatarUploadListener to display it.
	 */
	public static String jpegDir = "/jpeg";
	private static final String TEMP_PHOTO_NAME = "temp_photo.jpg";

	String photoPath;

	File cacheFile;
	/**
	 * Assigned only when a camera capture returns. AvatarUploadListener deletes this file after a
	 * successful upload.
	 */
	File tempPhotoFile;
	ImageView imageView;
	/**
	 * Crop output size in pixels, sent as outputX and outputY.
	 */
	private int outputWidth = 200;
	private int outputHeight = 200;
	private String outputFormat = "JPEG";
	private Bitmap bitmap;
	private Fragment fragment;
	private Context context;
	/**
	 * When true, a finished crop is saved and uploaded. When false, it is only shown in imageView.
	 */
	boolean uploadAfterCrop = false;

	/**
	 * @param fragment 用来启动选择、拍照和裁剪的Fragment
	 * @param imageView 需要加载到的imageView
	 * @param uploadAfterCrop 是否需要上传
	 */
	public PhotoPicker(Fragment fragment, ImageView imageView, boolean uploadAfterCrop) {
		// Only one of fragment and context is set by each constructor. Launch code tries fragment
		// first.
		this.fragment = fragment;
		this.imageView = imageView;
		instance = this;
		this.uploadAfterCrop = uploadAfterCrop;
	}

	/**
	 * This context must be an Activity, because the launch methods cast it before starting
	 * activities.
	 */
	public PhotoPicker(Context context, ImageView imageView, boolean uploadAfterCrop) {
		this.context = context;
		this.imageView = imageView;
		instance = this;
		this.uploadAfterCrop = uploadAfterCrop;
	}

	public void onClick(View view) {
	}

	public void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");

		// If neither host is set, nothing is launched.
		if (fragment != null) {
			fragment.startActivityForResult(intent, REQUEST_PICK);
		} else if (context != null) {
			((Activity) context).startActivityForResult(intent, REQUEST_PICK);
		}
	}

	public void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 判断SD卡是否存在，并将其拍摄的照片存放在指定位置
		if (isSdCardMounted()) {
			// With external storage mounted, the camera writes its full photo to a fixed file
			// there, which onActivityResult later reads back. Without it, no output file is
			// requested.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_NAME)));
		}
		if (fragment != null) {
			fragment.startActivityForResult(intent, REQUEST_CAPTURE);
		} else if (context != null) {
			((Activity) context).startActivityForResult(intent, REQUEST_CAPTURE);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		CommonUtils.logMessage(" 执行了");

		// The pick branch does not check resultCode. A null data intent, as on a cancelled pick,
		// just skips the crop.
		if (requestCode == REQUEST_PICK) {
			if (data != null) {
				Uri uri = data.getData();
				CommonUtils.logMessage(uri.toString());
				cropImage(uri);
			}
		} else if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK) {
			if (isSdCardMounted()) {
				// This rebuilds the same path that captureImage passed as EXTRA_OUTPUT.
				tempPhotoFile = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_NAME);
				cropImage(Uri.fromFile(tempPhotoFile));
			} else {
				tempPhotoFile = new File(Environment.getRootDirectory(), TEMP_PHOTO_NAME);
				cropImage(Uri.fromFile(tempPhotoFile));
			}
		} else if (requestCode == REQUEST_CROP) {

			// Any exception in this block is printed and ignored. That includes a missing data
			// intent when no crop result came back.
			try {
				// get the cropped bitmap
				bitmap = data.getParcelableExtra("data");

				// The bitmap must be written to disk before uploading, because
				// AvatarUploadListener later displays that saved file.
				if(uploadAfterCrop){
					FileUtil.saveBitmap(bitmap, jpegDir);
					uploadAvatar();
				} else {
					imageView.setImageBitmap(bitmap);
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	public void uploadAvatar() {
		// The loading dialog and the upload both use BaseFragment.activity, not this picker's
		// fragment or context.
		DialogHelper.showLoadingWithMessage(BaseFragment.activity, "正在上传头像，请稍后...");
		UploadFailListener onFailListener = new UploadFailListener(this);
		AvatarUploadListener listener = new AvatarUploadListener(this);
		RequestLauncher.upload(BaseFragment.activity, onFailListener, listener);
	}

	private void cropImage(Uri uri) {
		// Asks for a 1:1 crop at outputWidth by outputHeight. "return-data" makes the cropped
		// bitmap come back in the "data" extra, which the REQUEST_CROP branch reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputWidth);
		intent.putExtra("outputY", outputHeight);
		intent.putExtra("outputFormat", outputFormat);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		if (fragment != null) {
			fragment.startActivityForResult(intent, REQUEST_CROP);
		} else if (context != null) {
			((Activity) context).startActivityForResult(intent, REQUEST_CROP);
		}
	}

	/**
	 * Returns true only when the external storage state equals MEDIA_MOUNTED.
	 */
	private boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
