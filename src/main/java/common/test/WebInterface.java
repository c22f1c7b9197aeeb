/*
 * Bridges JavaScript in the app's web pages to native screens and actions. bindFor exposes an
 * instance under the name "android" only to pages on the home URL's host. The page can then report
 * recharge and withdrawal outcomes, open the product purchase screen, start login, run the invite
 * flow, copy the invitation code and share content. Most methods cast the stored context to
 * Activity, so instances must be built with an Activity. The invite flow spans two calls: invite
 * sends a request whose InviteCallback opens the invite screen, and the static inviteFinished flag
 * decides whether the next invite call closes the host instead.
 */
package common.test;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.ui.activity.WebViewActivity;
import com.caldatix.webloan.ui.activity.productBuy.productBuyChongZ;
import com.caldatix.webloan.ui.activity.productBuy.productBuyFirst;
import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;
import common.info.AppConfig;
import common.net.RequestLauncher;

import java.util.HashMap;
import java.util.Map;

public class WebInterface {
	/**
	 * Host screen, also read by InviteCallback to start the invite screen; it is cast to Activity
	 * for results, finishing and starting screens.
	 */
	Context context;
	/**
	 * Static, so it is shared by every instance and survives rebinding; when invite finds it true,
	 * invite finishes the host and resets it to false.
	 */
	public static boolean inviteFinished = false;

	public WebInterface(Context context) {
		this.context = context;
	}

	/** Gives the page at url the "android" interface only when it is on the host of home. */
	public static void bindFor(WebView view, Context context, String url, String home) {
		String host = Uri.parse(url).getHost();
		// Uri.getHost returns null for relative or hostless strings, and such pages lose the
		// bridge. The comparison uses String.equals, so the two hosts must match character for
		// character, including case.
		if (host != null && host.equals(Uri.parse(home).getHost())) {
			view.addJavascriptInterface(new WebInterface(context), "android");
		} else {
			// Removal matters because the same WebView may already carry the bridge from an
			// earlier page on the home host.
			view.removeJavascriptInterface("android");
		}
	}

	/**
	 * WebView calls annotated bridge methods from JavaScript on its own background thread, not on
	 * the UI thread.
	 */
	@JavascriptInterface
	public void rechargeRtn(String str) {
		// The page sends a code and a description joined by "&". For example, "0000&ok" splits
		// into {"0000", "ok"}, and "1001&card declined" splits into {"1001", "card declined"}.
		String arr[] = str.split("&");
		// Both "0" and "0000" count as success; any other first field yields RESULT_FAIL, and the
		// host is finished in either case.
		if (arr[0].equals("0") || arr[0].equals("0000")) {
			((Activity) context).setResult(productBuyChongZ.RESULT_SUCCESS);
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// On failure the second field becomes the "desc" extra, so a failure string must
			// contain at least one "&".
			bundle.putString("desc", arr[1]);
			intent.putExtras(bundle);
			((Activity) context).setResult(productBuyChongZ.RESULT_FAIL, intent);
		}
		((Activity) context).finish();
	}

	/**
	 * Same parsing and success codes as rechargeRtn, and it reuses the result codes of
	 * productBuyChongZ for withdrawal outcomes.
	 */
	@JavascriptInterface
	public void withDrawRtn(String str) {
		String arr[] = str.split("&");
		if (arr[0].equals("0") || arr[0].equals("0000")) {
			((Activity) context).setResult(productBuyChongZ.RESULT_SUCCESS);
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("desc", arr[1]);
			intent.putExtras(bundle);
			((Activity) context).setResult(productBuyChongZ.RESULT_FAIL, intent);
		}
		((Activity) context).finish();
	}

	@JavascriptInterface
	public void getProductId(String id) {
		// The id and the fromWebPage flag are passed through static fields of productBuyFirst, so
		// they are set before that screen is started.
		productBuyFirst.productId = id;
		productBuyFirst.fromWebPage = true;
		Intent intent = new Intent(context, productBuyFirst.class);
		((Activity) context).startActivity(intent);
	}

	@JavascriptInterface
	public void login() {
		// Records an analytics login event tagged with WebViewActivity.extraText, then opens the
		// login screen for a result with request code 1.
		Intent loginIntent = new Intent(context, LoginActivity.class);
		Map map = new HashMap<String, String>();
		map.put("ActivityLogin", WebViewActivity.extraText);
		MobclickAgent.onEvent(context, TrackEvent.ActivityLogin.name(), map);
		((Activity) context).startActivityForResult(loginIntent, 1);
	}

	@JavascriptInterface
	public void invite() {
		// There are three paths: when logged in and a previous invite has finished, the host
		// closes; when logged in otherwise, the invite request is sent; when logged out, login is
		// started as in login().
		if (AppConfig.loggedIn) {
			if (inviteFinished) {
				((Activity) context).finish();
				inviteFinished = false;
			} else {
				// The loading dialog shown here is dismissed by InviteCallback once the response
				// arrives.
				DialogHelper.showLoading(context);
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("ServiceId", "S0084");
				InviteCallback callback = new InviteCallback(this);
				// The request is identified only by its ServiceId and is answered through
				// InviteCallback, which holds this instance to reach the host context.
				RequestLauncher.send(context, params, callback, false);
			}
		} else {
			Intent loginIntent = new Intent(context, LoginActivity.class);
			Map map = new HashMap<String, String>();
			map.put("ActivityLogin", WebViewActivity.extraText);
			MobclickAgent.onEvent(context, TrackEvent.ActivityLogin.name(), map);
			((Activity) context).startActivityForResult(loginIntent, 1);
		}
	}

	@JavascriptInterface
	public void clip() {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies the stored invitation code as plain text through the system clipboard service.
		cmb.setText(AppConfig.invitationCode);

		Toast toast=Toast.makeText(context, "您的推荐码已经拷贝到剪贴板!", Toast.LENGTH_SHORT); 
		toast.setGravity(Gravity.CENTER, 0, 0); 
		toast.show(); 

		Map map = new HashMap<String, String>();
		map.put("UserID", AppConfig.mobile);
		// The event is sent by name only, with no parameter map attached.
		MobclickAgent.onEvent(context, TrackEvent.ActivityGetInvitationCode.name());
	}

	@JavascriptInterface
	public void share(String title, String subTitle, String content, String imageUrl) {
		// Passes the page's four strings unchanged to the app's share dialog.
		DialogHelper.shareContent(context, title, subTitle, content, imageUrl);
	}
}
