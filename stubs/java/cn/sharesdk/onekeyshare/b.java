/*
 * Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare, obfuscated class name "b",
 * called by util/DialogHelper.shareContent). Sharing sends nothing: each setter keeps its value in a
 * field, and a(Context) (show) keeps the whole share in "last", where a test can read it.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class b {
	/** The share most recently shown. */
	public static b last;

	public boolean ssoDisabled;
	public String text;
	public String title;
	public String imageUrl;
	public String url;
	public String titleUrl;
	public String comment;
	public String site;
	public String siteUrl;
	public boolean shown;

	/** Turns off single sign-on for the authorisation step. */
	public void d() {
		ssoDisabled = true;
	}

	public void b(String text) {
		this.text = text;
	}

	public void c(String title) {
		this.title = title;
	}

	public void d(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void f(String url) {
		this.url = url;
	}

	public void g(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void i(String comment) {
		this.comment = comment;
	}

	public void j(String site) {
		this.site = site;
	}

	public void k(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	/** Shows the panel: here the share is only kept. */
	public void a(Context context) {
		shown = true;
		last = this;
	}
}
