/*
 * Shows the about screen. The BaseActivity hooks supply the layout and the back-title style,
 * initView fills in the about text from the about.txt asset and the app version name, and initData
 * sets the title.
 */
package com.caldatix.webloan.ui.activity.mineCenter.more;

import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;
import com.caldatix.webloan.util.CommonUtils;

public class activityMoreAbout extends BaseActivity{

	TextView aboutText,versionText;
	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_more_about;
	}

	@Override
	protected TitleStyle LoadTitleView() {
		return TitleStyle.backtitle;
	}

	@Override
	protected void initView() {
		aboutText = (TextView) findViewById(R.id.aboutText);
		versionText = (TextView) findViewById(R.id.textView1);
		aboutText.setText(CommonUtils.readAssetText(this, "about.txt"));
		versionText.setText("版本号"+CommonUtils.getAppVersionName(this));
	}

	@Override
	protected void initData() {
		titleManager.setTitle("关于我们");
	}

	/**
	 * The right-hand title event does nothing on this screen.
	 */
	@Override
	protected void RightEvent(View v) {
		
	}

}
