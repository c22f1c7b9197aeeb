/*
 * Routes title-bar clicks to the owning activity: a left-area click finishes it when the style is
 * backtitle or backtitleother, and a right-area click calls RightEvent with the clicked view.
 */
package com.caldatix.webloan.base;

import android.view.View;

import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.manager.TitleBarManager.TitleArea;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;

class BaseActivityTitleListener implements TitleBarManager.OnTitleClickListener {

		final BaseActivity activity;

		BaseActivityTitleListener(BaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTitleClick(TitleStyle style, TitleArea areaType, View view) {
			if (TitleStyle.backtitleother == style)
			{
				if (TitleArea.left == areaType)
				{
					activity.finish();
				}
			} else if (TitleStyle.backtitle == style)
			{
				if (TitleArea.left == areaType)
				{
					activity.finish();
				}
			}
			// Checked apart from the style branches, so this runs for every style.
			if (TitleArea.right == areaType)
			{
				activity.RightEvent(view);
			}
		}
	}
