/*
 * Static UI helpers shared across screens: a centered custom toast, alert and edit dialogs,
 * loading indicators, click listeners for SMS-code buttons, dialog themes and a share sheet.
 * Static fields carry state between calls. loadingDialog keeps one loading dialog at a time until
 * dismissLoading clears it, countdownActive is read by CountdownRunnable and raised by
 * SendCodeClickListener, and callback holds one registered DialogCallback.
 */
package com.caldatix.webloan.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.caldatix.webloan.R;
import com.caldatix.webloan.view.LoadingDialog;

/**
 * 界面帮助的类
 */
public class DialogHelper {
	/**
	 * Set true when a code send starts; clearing it stops a running countdown before its next
	 * tick.
	 */
	public static boolean countdownActive = true;
	static TextView toastText;
	static Toast toast;
	public static String lastMessage;

	/** 显示吐司的提示信息
	 */
	public static void showToast(String str, Context context, int duration) {
		if (context != null) {
			// Each call builds a new Toast and overwrites these references; an earlier toast still
			// on screen is left to time out.
			toast = null;
			toastText = null;
			// 获取自定义弹出框布局文件
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.toast_shape, null);

			// 构造函数
			toast = new Toast(context);
			// 为view赋值，显示在Toast中
			toast.setView(v);
			toastText = (TextView) v.findViewById(R.id.toasttext);
			// Pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
			toast.setDuration(duration);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toastText.setText(str);
			toast.show();
		}
	}

	/**
	 * 创建确认的对话框(一个确认按钮）
	 */
	public static AlertDialog showViewDialog(Context context, String title,
			String message, View view, String okText,
			View.OnClickListener okBtnListener, String cancelText,
			DialogInterface.OnClickListener cancelBtnListener) {
		AlertDialog.Builder builder = CommonUtils.createDialogBuilder(context, true);
		if (title != null) {
			builder.setTitle(title);
		}
		if (!CommonUtils.isEmpty(message)) {
			builder.setMessage(message);
		}
		builder.setView(view);
		// The null listener here, replaced on the button after show, means OK clicks no longer
		// dismiss the dialog by themselves; okBtnListener must dismiss it.
		builder.setPositiveButton(okText, null);
		// The cancel button appears only when a cancel listener is given.
		if (cancelBtnListener != null) {
			builder.setNegativeButton(cancelText, cancelBtnListener);
		}
		AlertDialog dialog = builder.show();
		// getButton returns the button only once the dialog is shown, so this must follow
		// builder.show().
		Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		okButton.setOnClickListener(okBtnListener);
		CommonUtils.setDialogColors(dialog,context.getResources().getColor(R.color.orange));
		return dialog;
	}

	/**
	 * Returns the dialog unshown, so the caller must call show(); input must not already have a
	 * parent view, or addView throws.
	 */
	public static Dialog showEditDialog(Context context, String title,
			String message, EditText input, String okText,
			DialogInterface.OnClickListener okBtnListener, String cancelText,
			DialogInterface.OnClickListener cancelBtnListener) {
		LinearLayout lay = new LinearLayout(context);
		lay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		lay.setOrientation(LinearLayout.VERTICAL);
		lay.setPadding(10, 10, 10, 10);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 0, 0);
		lay.addView(input, params);
		AlertDialog.Builder editDialog = new AlertDialog.Builder(context);
		if (title != null) {
			editDialog.setTitle(title);
		}
		editDialog.setView(lay);
		// Each button is added only when its listener is non-null.
		if (okBtnListener != null) {
			editDialog.setPositiveButton(okText, okBtnListener);
		}
		if (cancelBtnListener != null) {
			editDialog.setNegativeButton(cancelText, cancelBtnListener);
		}
		AlertDialog dialog = editDialog.create();
		return dialog;
	}

	/**
	 * SendCodeClickListener checks the phone field, or the saved login name when mobileEditText is
	 * null, and the 4-character picture code in codeEditText before requesting an SMS code for
	 * action.
	 */
	public static void bindSmsButton(Activity activity, Button sendButton, EditText mobileEditText, String action, EditText codeEditText) {
		sendButton.setOnClickListener(new SendCodeClickListener(mobileEditText, activity,codeEditText,sendButton,action));
	}

	/**
	 * 获取短信验证码点击事件
	 */
	public static final void bindLoginButton(Activity activity, Button sendButton,
					 EditText mobileEditText, String action){
		sendButton.setOnClickListener(new SendCodeClickListener2(mobileEditText,activity,sendButton,action));
	}

	public static final void bindRegisterButton(boolean isRegisterFinancial,Activity activity, Button sendButton,
												EditText mobileEditText,String action,EditText codeEditText,EditText passwordEditText){
		sendButton.setOnClickListener(new RegisterSendCodeClickListener(mobileEditText,activity,sendButton,
						action,passwordEditText,codeEditText,isRegisterFinancial));
	}

	public static final void bindButton(final Activity activity, Button sendButton,
										final String mobile, final String action) {
		sendButton.setOnClickListener(new ForgotSendCodeClickListener(sendButton,activity,mobile,action));
	}

	/**
	 * 这里设置成静态类型，便于进行判断是否重复弹框
	 */
	public static Dialog loadingDialog;
	/**
	 * 显示加载数据提示框
	 */
	public static void showLoading(Context context) {
		// While one loading dialog is open, further calls only log, and the first message stays
		// until dismissLoading runs.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context,
					"正在获取数据，请稍后...");
			loadingDialog.show();
		}
		CommonUtils.logMessage("showloading");
	}

	/**
	 * 显示加载数据提示框
	 */
	public static void showLoadingWithMessage(Context context, String message) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context, message);
			loadingDialog.show();
		}
		CommonUtils.logMessage("showloading");
	}

	/**
	 * 关闭加载数据提示框
	 */
	public static void dismissLoading() {
		if (loadingDialog != null) {
			// Clearing the field lets the next showLoading create a fresh dialog.
			loadingDialog.cancel();
			loadingDialog = null;
		}

	}

	static DialogInterface.OnCancelListener cancelListener;

	static {
		// Shared by every showCenteredLoading dialog: a back-press cancel there calls
		// RequestLauncher.cancelAll.
		cancelListener = new LoadingCancelListener();
	}

	static DialogInterface.OnDismissListener dismissListener;

	static {
		dismissListener = new EmptyDismissListener();

	}

	/**
	 * Not tracked in loadingDialog, so the caller keeps and dismisses the returned dialog;
	 * touching outside does not cancel it, but back does.
	 */
	public static Dialog showCenteredLoading(Context context, String message) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.dialog_loading, null);
		LinearLayout loadingView = (LinearLayout) dialogView.findViewById(R.id.dialog_loading_view);
		TextView tipTextView = (TextView) dialogView.findViewById(R.id.tipTextView);
		tipTextView.setText(message);
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(cancelListener);
		dialog.setOnDismissListener(dismissListener);
		dialog.setContentView(loadingView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Sized to a third of the screen width and a quarter of its height from
		// CommonUtils.screenWidth and screenHeight, which must already hold the screen size.
		lp.width = CommonUtils.screenWidth / 3;
		lp.height = CommonUtils.screenHeight / 4;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		return dialog;
	}

	/**
	 * Returns the dialog unshown, with the login layout filling it.
	 */
	public static Dialog createLoginDialog(Context context, String message) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.activity_login_dialog, null);
		Dialog dialog = new Dialog(context);
		dialog.setContentView(dialogView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return dialog;
	}

	/**
	 * 格式化有颜色的文本信息
	 */
	public static String formatColoredText(Context context, int colorId,
						   String str) {
		// getColor returns a packed ARGB int, written here in decimal, e.g. opaque red as -65536.
		return "<font color='" + context.getResources().getColor(colorId)
				+ "'>" + str + "</font>";
	}

	/**
	 * 操作后回调
	 */
	public interface DialogCallback {
		/**
		 * 操作后回调函数
		 */
		void onResult();
	}

	/**
	 * 对话框的回调
	 */
	public static DialogCallback callback;

	/**
	 * Only one callback is held; a new one replaces the old.
	 */
	public static void setCallback(DialogCallback cb) {
		callback = null;
		callback = cb;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static int getDialogTheme(boolean dark) {
		int version = android.os.Build.VERSION.SDK_INT;
		// From API 11 the Holo themes are used, with dark choosing the variant without an action
		// bar; older devices ignore dark.
		if (version >= Build.VERSION_CODES.HONEYCOMB) {
			if (dark)
				return android.R.style.Theme_Holo_Dialog_NoActionBar;
			return android.R.style.Theme_Holo_Dialog;
		} else {
			return android.R.style.Theme_Dialog;
		}
	}

	/**
	 * 创建窗口
	 */
	public static AlertDialog.Builder createThemedBuilder(Context context,
				  boolean dark) {
		return new AlertDialog.Builder(new ContextThemeWrapper(context,
				getDialogTheme(dark)));
	}

	/**
	 * Initializes ShareSDK on every call before showing the share sheet; the title string is also
	 * passed as the title URL and site URL, and the site name is the app name.
	 */
	public static void shareContent(Context context, String title, String url,
					String content, String imageurl) {
		// ShareSDK
		ShareSDK.initSDK(context);
		OnekeyShare ossp = new OnekeyShare();
		ossp.disableSSOWhenAuthorize();
		// 设置分享内容
		ossp.setText(content);
		ossp.setTitle(title);
		ossp.setImageUrl(imageurl);
		ossp.setUrl(url);
		ossp.setTitleUrl(title);
		ossp.setComment("我是测试评论文本");
		ossp.setSite(context.getString(R.string.app_name));
		ossp.setSiteUrl(title);
		// 显示分享界面
		ossp.show(context);
	}
}
