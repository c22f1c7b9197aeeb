/*
 * Static helpers shared by the screens: alert and date dialogs, toasts and logging, masking and
 * number formatting of text, input checks, a click-debounce timer, dialing, and a background
 * download. The dialog methods build an AlertDialog.Builder, attach small listener classes that
 * carry the caller's ResultCallback, and show the dialog at once. Several methods only forward to
 * DialogHelper, DecimalUtils, SystemUtils or Logger, and some exist in pairs under two names.
 * Shared static state is the timestamp behind isRapidClick, the screen size fields and the
 * alertShowing flag.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * 通用工具：对话框、提示、日志、文本与金额格式、校验、拨号和后台下载
 */
public class CommonUtils {
	/**
	 * Tag for every Logger call here. Debug lines are written only when SystemUtils.DEBUG is set,
	 * while warnings are always written.
	 */
	private static final String TAG = "webloan";
	/** 两次点击的最短间隔(毫秒) */
	private static final long CLICK_INTERVAL = 1000;
	/** Starts one interval back, so the first click is never taken as a repeat. */
	private static long lastClickTime = -CLICK_INTERVAL;

	/** 屏幕宽高，BaseApplication启动时写入 */
	public static int screenWidth;
	/**
	 * Stays 0 until written.
	 */
	public static int screenHeight;

	/** 提示框显示标记，ResetFlagDialogListener关闭对话框时清除 */
	public static boolean alertShowing;

	// ---------------- 对话框 ----------------

	/**
	 * 提示框，只有"确定"，点击后回调并关闭
	 */
	public static void showConfirm(Context context, String message, ResultCallback callback) {
		// The builder keeps its default cancelable setting, so back or an outside tap closes this
		// dialog without running the callback.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new ConfirmDialogClickListener(callback));
		builder.show();
	}

	/**
	 * 提示框，只有"确定"；cancelable为false时返回键和点外部不能关闭
	 */
	public static void showConfirmDialog(Context context, String message, ResultCallback callback,
			boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setCancelable(cancelable);
		builder.setPositiveButton("确定", new ConfirmCallbackListener(callback));
		builder.show();
	}

	/**
	 * 两个按钮的对话框：text1的按钮回调callback2，text2的按钮回调callback1
	 * (如 "忽略","更新", 更新的回调, 忽略的回调)
	 */
	public static void showDualActionDialog(Context context, String title, String message,
			String text1, String text2, ResultCallback callback1, ResultCallback callback2) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// text1 becomes the negative button and text2 the positive one. Each listener also
		// receives its own label along with the crossed callback.
		builder.setNegativeButton(text1, new ChoiceClickListener(callback2, text1));
		builder.setPositiveButton(text2, new ChoiceClickListener(callback1, text2));
		builder.show();
	}

	/**
	 * "确定"回调，"取消"关闭
	 */
	public static void showTwoButtonDialog(Context context, String message, ResultCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new ConfirmDialogTapListener(callback));
		builder.setNegativeButton("取消", new CancelButtonListener());
		builder.show();
	}

	/**
	 * 自定义按钮文字：okText回调，cancelText关闭
	 */
	public static void showCustomButtonDialog(Context context, String message, String okText,
			String cancelText, ResultCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton(okText, new ConfirmDismissClickListener(callback));
		builder.setNegativeButton(cancelText, new CloseButtonListener());
		builder.show();
	}

	public static AlertDialog.Builder createDialogBuilder(Context context, boolean dark) {
		return DialogHelper.createThemedBuilder(context, dark);
	}

	/**
	 * 把已显示对话框的按钮文字设为color
	 */
	public static void setDialogColors(AlertDialog dialog, int color) {
		// getButton returns null for a button the dialog does not have, so a dialog with one or
		// two buttons is handled. The dialog must already be shown for its buttons to exist.
		int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
				DialogInterface.BUTTON_NEUTRAL};
		for (int i = 0; i < which.length; i++) {
			Button button = dialog.getButton(which[i]);
			if (button != null) {
				button.setTextColor(color);
			}
		}
	}

	/**
	 * 日期选择，默认今天；yearOnly只选年，dateLimited时不能选今天以后
	 */
	public static void showDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener,
			boolean yearOnly, boolean dateLimited) {
		Calendar today = Calendar.getInstance();
		DatePickerDialog dialog;
		// Both branches open on today's year, month and day. The last constructor argument is
		// false here, whereas showMonthPickerHidingDay passes !yearOnly.
		if (yearOnly) {
			dialog = new YearMonthPickerDialog(context, listener, today.get(Calendar.YEAR),
					today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), false);
		} else {
			dialog = new DatePickerDialog(context, listener, today.get(Calendar.YEAR),
					today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		}
		if (dateLimited) {
			// The limit is the current moment, so today can still be chosen but any later day
			// cannot.
			dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
		}
		dialog.show();
	}

	/**
	 * 年月选择，隐藏日；yearOnly只选年，dateLimited时不能选今天以后
	 */
	public static void showMonthPickerHidingDay(Context context, DatePickerDialog.OnDateSetListener listener,
			boolean yearOnly, boolean dateLimited) {
		Calendar today = Calendar.getInstance();
		YearMonthPickerDialog dialog = new YearMonthPickerDialog(context, listener,
				today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH), !yearOnly);
		// Same limit as in showDatePickerDialog: days after today are blocked.
		if (dateLimited) {
			dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
		}
		dialog.show();
		// The day field exists only in the spinner style of the picker.
		View day = dialog.getDatePicker().findViewById(
				Resources.getSystem().getIdentifier("day", "id", "android"));
		// The day view is looked up after show(). If the system has no such view in this picker,
		// nothing is hidden and the dialog still works.
		if (day != null) {
			day.setVisibility(View.GONE);
		}
	}

	/**
	 * 关闭加载框(DialogHelper.showLoading所显示的)
	 */
	public static void dismissProgressDialog() {
		DialogHelper.dismissLoading();
	}

	// ---------------- 提示与日志 ----------------

	public static void showMessage(Context context, String message) {
		DialogHelper.showToast(message, context, Toast.LENGTH_SHORT);
	}

	public static void logMessage(String message) {
		// String.valueOf turns a null message into the text "null" instead of failing.
		if (SystemUtils.DEBUG) {
			Logger.debug(TAG, String.valueOf(message));
		}
	}

	public static void logWarning(String message) {
		Logger.warn(TAG, String.valueOf(message));
	}

	// ---------------- 文本 ----------------

	public static boolean isEmpty(String str) {
		// Only null and "" count as empty; " " does not, which is why callers trim first.
		return str == null || str.length() == 0;
	}

	/** 补足两位，如 5 → "05" */
	public static String padTwoDigits(int value) {
		// 0-9 get a leading zero and 10 and up are unchanged, e.g. 12 gives "12".
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/**
	 * 读取assets中的文本(UTF-8)，读取失败时返回已读到的部分(可能为"")
	 */
	public static String readAssetText(Context context, String fileName) {
		StringBuilder text = new StringBuilder();
		try {
			// Reads in 1024-character chunks. If an IOException is thrown partway, the chunks
			// already appended are still returned.
			InputStream in = context.getAssets().open(fileName);
			Reader reader = new InputStreamReader(in, "UTF-8");
			char[] buffer = new char[1024];
			int count;
			while ((count = reader.read(buffer)) != -1) {
				text.append(buffer, 0, count);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text.toString();
	}

	/** 隐藏中间位，如 13812345678 → 138****5678 */
	public static String maskMiddle(String str) {
		// Keeps the first 3 and last 4 characters. With exactly 7, "1234567" gives "123****4567",
		// which still shows every character.
		if (isEmpty(str) || str.length() < 7) {
			return str;
		}
		return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
	}

	public static String maskPartial(String str) {
		return maskMiddle(str);
	}

	/** 卡号只留前四位和后四位 */
	public static String maskIdCard(String str) {
		// Under 8 characters the text is returned as is. "6222021234567890123" gives "6222 ****
		// **** 0123".
		if (isEmpty(str) || str.length() < 8) {
			return str;
		}
		return str.substring(0, 4) + " **** **** " + str.substring(str.length() - 4);
	}

	/** 邮箱用户名只留前两位，如 abcdef@qq.com → ab***@qq.com */
	public static String maskEmail(String email) {
		if (isEmpty(email) || email.indexOf('@') < 1) {
			return email;
		}
		int at = email.indexOf('@');
		return email.substring(0, at > 2 ? 2 : 1) + "***" + email.substring(at);
	}

	// ---------------- 金额 ----------------

	/**
	 * 金额(元)带单位：满一万以万为单位，如 25000 → "2.5万"，100 → "100元"
	 */
	public static String formatAmountWan(String amount) {
		if (isEmpty(amount)) {
			return amount;
		}
		// Text that is not a number makes the BigDecimal constructor throw NumberFormatException.
		// Dividing by 10000 always terminates, so the exact divide cannot fail: 25000 gives 2.5
		// and 10000 gives "1万".
		BigDecimal value = new BigDecimal(amount);
		if (value.compareTo(new BigDecimal(10000)) >= 0) {
			return value.divide(new BigDecimal(10000)).stripTrailingZeros().toPlainString() + "万";
		}
		// toPlainString undoes the exponent left by stripTrailingZeros: 100 strips to 1E+2 but
		// prints "100".
		return value.stripTrailingZeros().toPlainString() + "元";
	}

	/**
	 * 两到四位小数，去掉第三、四位末尾的0，如 "8" → "8.00"，"9.5" → "9.50"，"0.123456" → "0.1235"；
	 * 空串原样返回（ActProductDetail按小数点拆分利率，故总有小数点）
	 */
	public static String formatMoneyFourDigits(String number) {
		if (isEmpty(number)) {
			return number;
		}
		// Rounds half up to 4 places, drops trailing zeros, then pads back to at least 2 places.
		// "8" → 8 → "8.00"; "100" strips to scale -2, max(2, -2) = 2 → "100.00"; "0.123456" →
		// 0.1235, which stays at scale 4.
		BigDecimal value = new BigDecimal(number).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
		return value.setScale(Math.max(2, value.scale())).toPlainString();
	}

	public static String formatDecimal(String number) {
		return formatMoneyFourDigits(number);
	}

	public static String formatMoneyTwoDecimals(String amount) {
		return DecimalUtils.formatTwoDecimals(amount);
	}

	/** 取整的金额，如 "12345.67" → "12346"；空串原样返回 */
	public static String formatMoneyInteger(String amount) {
		if (isEmpty(amount)) {
			return amount;
		}
		// Half up rounds away from zero: "2.5" gives "3" and "-2.5" gives "-3". Non-numeric text
		// throws.
		return new BigDecimal(amount).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	// ---------------- 校验 ----------------

	/** 金额：数字，最多两位小数 */
	public static boolean isValidAmount(String amount) {
		// "12", "12.5" and "12.50" pass; "12.", ".5", "-1" and "1.234" fail.
		return amount != null && amount.matches("\\d+(\\.\\d{1,2})?");
	}

	public static boolean isValidDecimal(String amount) {
		return isValidAmount(amount);
	}

	public static boolean isValidEmail(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** 只含字母和汉字(空串也算) */
	public static boolean isChineseOnly(String str) {
		// Covers Latin letters and the range U+4E00 to U+9FA5 only; digits, spaces and punctuation
		// fail.
		return str != null && str.matches("[a-zA-Z\\u4e00-\\u9fa5]*");
	}

	/** 距上次调用不到CLICK_INTERVAL时返回true */
	public static boolean isRapidClick() {
		// elapsedRealtime ignores changes to the wall clock. The time is stored even for a rapid
		// call, so taps every 0.9 s keep counting as rapid until a full second passes.
		long now = SystemClock.elapsedRealtime();
		boolean rapid = now - lastClickTime < CLICK_INTERVAL;
		lastClickTime = now;
		return rapid;
	}

	// ---------------- 系统 ----------------

	/** 打开拨号界面 */
	public static void dialPhone(String number, Context context) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		context.startActivity(intent);
	}

	public static void callPhone(String number, Activity activity) {
		// Same as dialPhone; no call is placed directly.
		dialPhone(number, activity);
	}

	public static String getAppVersionName(Context context) {
		return SystemUtils.getVersionName(context);
	}

	/**
	 * 在新线程下载url，存为fileName并打开(pdf)
	 */
	public static void startBackgroundTask(Context context, String url, String fileName) {
		// Each call starts its own thread, and nothing here keeps or tracks it.
		new Thread(new SaveFileTask(context, url, fileName)).start();
	}
}
