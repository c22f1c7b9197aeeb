/*
 * Shows the real-name success screen with two exits: btn_submit continues to
 * ActivityOpenRepayComplet, and the underlined nextDown text simply closes this screen.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayComplet;

public class CertificationRealNameSucessActivity extends BaseActivity implements View.OnClickListener {
	
	private Button submitButton;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_certification_real_name_sucess;
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		// Uses the one title style, unlike the backtitle style of the other screens here.
		return TitleBarManager.TitleStyle.one;
	}

	@Override
	protected void initView() {
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		
		TextView skipText = (TextView) findViewById(R.id.nextDown);
		// Paint.setFlags replaces all paint flags with the underline flag, so anti-aliasing is
		// turned back on right after.
		skipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		skipText.getPaint().setAntiAlias(true);
		skipText.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleManager.setTitle("实名认证");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Forwards this screen's own intent extras unchanged with request code 1, then
			// finishes so this screen does not stay behind the next one.
			transActivity(ActivityOpenRepayComplet.class, getIntent().getExtras(), 1);
			finish();
			break;
		case R.id.nextDown:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void RightEvent(View view) {
	
	}
}
