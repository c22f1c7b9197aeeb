/*
 * Builds the about-us menu from parallel title and icon arrays. initView finds the container and
 * calls populateMenu, which inflates one item per title and attaches an AboutMenuItemListener to
 * it. A click stores the matching link and name from AppConfig in WebViewActivity's static fields
 * and opens that activity.
 */
package com.caldatix.webloan.ui.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;
import com.caldatix.webloan.ui.activity.WebViewActivity;
import com.caldatix.webloan.util.AppConfig;

/**
 * 关于我们
 */
public class AboutAct extends BaseActivity {

	private LinearLayout menuContainer;
	/**
	 * Index i picks from titles, icons and the AppConfig news arrays alike, so these stay in the
	 * same order and icons has at least as many entries as titles.
	 */
	private String[] titles = new String[] { "公司简介", "新闻发布", "企业荣誉",
			"公司动态" };

	private int[] icons = new int[] { R.drawable.companyprofile,
			R.drawable.newsrelease, R.drawable.enterprisehonor,
			R.drawable.companydynamice};

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.about_menu;
	}

	@Override
	protected void initView() {
		menuContainer = (LinearLayout) findViewById(R.id.viewGroup);
		populateMenu();
	}

	@Override
	protected void initData() {
		titleManager.setTitle("关于我们");
	}

	/**
	 * 填充数据，构造界面
	 */
	public void populateMenu() {

		// Clearing first keeps a repeated call from adding a second set of items.
		menuContainer.removeAllViews();

		// 构造菜单项
		for (int i = 0; i < titles.length; i++) {
			View typeView = LinearLayout.inflate(this,
					R.layout.fragment_mine_menu_item, null);
			typeView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

			// 设置文本
			((TextView) typeView.findViewById(R.id.menuname))
					.setText(titles[i]);

			// 设置图标
			((ImageView) typeView.findViewById(R.id.menuImage))
					.setImageResource(icons[i]);

			// 设置分隔线
			View line = typeView.findViewById(R.id.menuLineView);
			// The last item hides its separator; with four titles that is i == 3.
			if (i == titles.length - 1) {
				line.setVisibility(View.GONE);
			}

			// 监听器在构造时注册到菜单项上
			new AboutMenuItemListener(i,
					typeView);
			menuContainer.addView(typeView);
		}
	}

	class AboutMenuItemListener implements View.OnClickListener {
		int index;
		View itemView;

		/**
		 * The listener registers itself as the click listener here, so the created object needs no
		 * other reference.
		 */
		public AboutMenuItemListener(int index, View itemView) {
			this.index = index;
			this.itemView = itemView;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			WebViewActivity.url = AppConfig.COMPANY_NEWS_URLS[index];
			WebViewActivity.title = AppConfig.COMPANY_NEWS_NAMES[index];

			transActivity(WebViewActivity.class);
		}
	}

	@Override
	protected TitleStyle LoadTitleView() {
		return TitleStyle.backtitle;
	}

	@Override
	protected void RightEvent(View v) {

	}

}
