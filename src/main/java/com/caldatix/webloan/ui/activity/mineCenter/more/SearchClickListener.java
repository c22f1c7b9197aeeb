/*
 * Scrolls the help screen to the first place the typed keyword occurs, matching against the same
 * application help text that the bottom TextView shows.
 */
package com.caldatix.webloan.ui.activity.mineCenter.more;

import android.view.View;

import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.util.CommonUtils;

/**
 * 搜索
 */
class SearchClickListener implements View.OnClickListener {
	final activityMoreHelp help;
	SearchClickListener(activityMoreHelp help) {
		this.help = help;
	}
	
	@Override
	public void onClick(View v) {
		if(CommonUtils.isEmpty(help.searchEdit.getText().toString())) {
			help.showMessage("请输入搜索关键字");
		} else {
			// Matching is case-sensitive and uses the untrimmed text; when the keyword does not
			// occur, the click does nothing.
			if(BaseApplication.helpText.contains(help.searchEdit.getText().toString())) {
				// Scrolls the help text to the line that holds the first match.
				android.text.Layout layout = help.bottomText.getLayout();
				int line = layout.getLineForOffset(BaseApplication.helpText.indexOf(help.searchEdit.getText().toString()));
				help.scrollView.scrollTo(0, layout.getLineTop(line));
			}
		}
	}
}
