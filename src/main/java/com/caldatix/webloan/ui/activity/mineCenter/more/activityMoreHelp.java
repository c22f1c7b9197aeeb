/*
 * Shows the application help text with a keyword search. initView puts the help text into
 * bottomText, posts LineCountTask to read its line count after layout, and wires the search button
 * to SearchClickListener, which reads these package-private views to find a match and scroll to
 * it.
 */
package com.caldatix.webloan.ui.activity.mineCenter.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;

public class activityMoreHelp extends BaseActivity {

	TextView bottomText;
	EditText searchEdit;
	ScrollView scrollView;
	Button searchButton;
	
	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_more_help;
	}

	@Override
	protected void initView() {
		bottomText = (TextView) findViewById(R.id.bottomText);
		
		bottomText.setText(BaseApplication.helpText);
		bottomText.post(new LineCountTask(this));
		searchEdit = (EditText) findViewById(R.id.search);
		// Lets a long keyword wrap onto more lines instead of scrolling sideways.
		searchEdit.setSingleLine(false);
		searchEdit.setHorizontallyScrolling(false);
		
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		searchButton = (Button) findViewById(R.id.winVal);
		
		searchButton.setOnClickListener(new SearchClickListener(this));
	}

	/**
	 * Filled in by LineCountTask after bottomText is laid out; it stays 0 before that.
	 */
	int lineCount; //行数

	@Override
	protected void initData() {
		titleManager.setTitle("帮助");
	}

	@Override
	protected TitleStyle LoadTitleView() {
		return TitleStyle.backtitle;
	}

	@Override
	protected void RightEvent(View v) {
		
	}

}
