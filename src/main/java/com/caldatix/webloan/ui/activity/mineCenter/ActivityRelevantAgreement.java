/*
 * Builds a tappable list of agreements from the static arrays agreementTitles and agreementTypes,
 * which must be set before initView runs; a null agreementTitles throws there. Each title becomes
 * an inflated menu-item row with its icon hidden. Every row but the last keeps its divider, and
 * each row is bound to an AgreementItemListener. A tap depends on the static action: 1 sends
 * service S0070 with the row's contract type, and 2 calls CommonUtils.startBackgroundTask with
 * that type. Any other value does nothing.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import java.util.HashMap;

import common.net.RequestLauncher;

public class ActivityRelevantAgreement extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout listContainer;
	public static String[] agreementTitles;
	/**
	 * Read in parallel with agreementTitles by row index, so it must be at least as long.
	 * Otherwise tapping a later row throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] agreementTypes;
	public static int action; // 点击条目时的处理方式：1 或 2
	public static ActivityRelevantAgreement instance;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_xieyi;
	}

	@Override
	protected void initView() {

		listContainer = (LinearLayout) findViewById(R.id.viewGroup);
		// Example: with three titles, rows 0, 1 and 2 are added in order, and only row 2 has its
		// divider hidden.
		for (int i = 0; i < agreementTitles.length; i++) {
			View itemView = LinearLayout.inflate(ActivityRelevantAgreement.this,
					R.layout.fragment_mine_menu_item, null);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			itemView.setLayoutParams(layoutParams);
			TextView title = (TextView) itemView.findViewById(R.id.menuname);
			title.setText(agreementTitles[i]);
			ImageView image = (ImageView) itemView.findViewById(R.id.menuImage);
			image.setVisibility(View.GONE);
			View lineView = itemView.findViewById(R.id.menuLineView);
			if (i == agreementTitles.length - 1) {
				lineView.setVisibility(View.GONE);
			}
			// The constructor registers the listener on the row, and the row keeps it alive, so
			// the local variable is not used again.
			AgreementItemListener listener = new AgreementItemListener(i, itemView); // 添加点击事件
			listContainer.addView(itemView);
		}
	}

	@Override
	protected void initData() {
		instance = this;
		titleManager.setTitle("相关协议");
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void RightEvent(View v) {
	}

	@Override
	public void onClick(View v) {
	}

	class AgreementItemListener implements View.OnClickListener {
		int index;
		View itemView;
		String url = null;

		/**
		 * index selects the entry in agreementTypes that a tap on this row sends or opens.
		 */
		public AgreementItemListener(int index, View itemView) {
			this.index = index;
			this.itemView = itemView;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// action is static and shared, so every row acts the same way. The value read is the
			// one in place at tap time, not at build time.
			switch (action) {
			case 1:
				DialogHelper.showLoading(ActivityRelevantAgreement.this);
				HashMap<String, Object> requestMap = new HashMap<String, Object>();
				requestMap.put("ServiceId", "S0070");

				requestMap.put("contractType", agreementTypes[index]);
				// The callback receives this row listener, not the activity.
				AgreementCallback callback = new AgreementCallback(this);
				RequestLauncher.send(ActivityRelevantAgreement.this, requestMap,
						callback, true);
				break;
			case 2:
				CommonUtils.startBackgroundTask(ActivityRelevantAgreement.this,
						agreementTypes[index], "相关协议");
				break;
			}
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
