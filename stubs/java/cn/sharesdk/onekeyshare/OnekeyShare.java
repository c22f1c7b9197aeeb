/*
 * Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare, called by
 * util/DialogHelper.shareContent). Sharing sends nothing: each setter keeps its value in a field,
 * and show(Context) keeps the whole share in "last", where a test can read it.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
	/** The share most recently shown. */
	public static OnekeyShare last;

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
	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	/** Shows the panel: here the share is only kept. */
	public void show(Context context) {
		shown = true;
		last = this;
	}
}
