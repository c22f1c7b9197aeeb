package com.caldatix.webloan.view;

import android.view.View;

/**
 * LoadingFooter has no listener to pass a tap on to, so a tap does nothing; being clickable keeps
 * it from counting as a tap on a list row.
 */
class FooterClickListener implements View.OnClickListener {
	final LoadingFooter footer;

	FooterClickListener(LoadingFooter footer) {
		this.footer = footer;
	}

	@Override
	public void onClick(View v) {
	}
}
