/*
 * Shows the change-mobile screen, whose single button is wired to a ServicePhoneClickListener
 * holding this activity. The screen closes itself when a result for request code 3 comes back
 * while the network is available.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.SystemUtils;

public class Activity_ModifyMobile  extends BaseActivity {
	public static Activity_ModifyMobile instance;
	Button changeButton;
	
	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_modifymobile;
	}

	@Override
	protected void initView() {
		// The static handle is set in initView here, not in initData as on the other screens, and
		// nothing clears it.
		instance = this;
		changeButton = (Button) findViewById(R.id.btnhuanx);
		changeButton.setOnClickListener(new ServicePhoneClickListener(this));
	}

	@Override
	protected void initData() {
		titleManager.setTitle("更换手机号");
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void RightEvent(View view) {}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode and data are not checked; if there is no network the screen stays open.
		if (requestCode == 3) {
			if (SystemUtils.isNetworkAvailable(mContext)) {
				finish();
			}

		}
	}

}
