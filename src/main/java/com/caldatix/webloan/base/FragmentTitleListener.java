/*
 * Handles title-bar clicks for a BaseFragment: a left-area click with style backtitle or
 * backtitleother finishes the static BaseFragment.activity, the host of the last fragment created.
 * Any right-area click is passed to the fragment's bindListeners with the clicked view.
 */
package com.caldatix.webloan.base;

import android.view.View;

import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.manager.TitleBarManager.TitleArea;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;

class FragmentTitleListener implements TitleBarManager.OnTitleClickListener {

		final BaseFragment fragment;

		FragmentTitleListener(BaseFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onTitleClick(TitleStyle style, TitleArea areaType, View view) {
			if (TitleStyle.backtitleother == style)
			{
				if (TitleArea.left == areaType)
				{
					BaseFragment.activity.finish();
				}
			} else if (TitleStyle.backtitle == style)
			{
				if (TitleArea.left == areaType)
				{
					BaseFragment.activity.finish();
				}
			}
			if (TitleArea.right == areaType)
			{
				fragment.bindListeners( view);
			}
		}
	}
