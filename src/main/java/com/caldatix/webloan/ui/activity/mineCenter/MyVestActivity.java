/*
 * Lists the user's investments under two tab labels above a ViewPager. initData puts
 * firstTabLayout into the pager and marks the first tab selected. onResume resets pageIndex to 1
 * and starts a refresh on that list. getInvestList sends S0017 with Type "0" and the page, and
 * VestRecordCallback receives the reply. onInvestListLoaded redraws the first list and applies the
 * page-count rule used by the other record screens. Tab clicks move the pager, and
 * VestPageChangeListener receives page changes.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.adapter.MyPagerAdapter;
import com.caldatix.webloan.adapter.VestAdapter;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.MyVestEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.ListViewErrorViewRelativeLayout;
import common.net.RequestLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 我的出借 包括 融资，信用的记录
 * 
 */
public class MyVestActivity extends BaseActivity implements View.OnClickListener {
	ViewPager pager;
	private ListViewErrorViewRelativeLayout firstTabLayout, secondTabLayout;
	MyPagerAdapter pagerAdapter;
	VestAdapter<MyVestEntity> firstTabAdapter, secondTabAdapter;
	/**
	 * Backing lists for the two adapters; each adapter is created around its list in initView.
	 */
	ArrayList<MyVestEntity> firstTabRecords, secondTabRecords;

	/**
	 * Pages handed to MyPagerAdapter; filled in initData before the adapter is built.
	 */
	private List<View> pageViews = new ArrayList<View>();
	TextView tabText, firstTabText, secondTabText;

	/**
	 * Page for the next getInvestList call. onResume resets it to 1 and onInvestListLoaded
	 * advances it.
	 */
	int pageIndex = 1;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_myvest;
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void initView() {

		firstTabText = (TextView) findViewById(R.id.btn_dyB);
		firstTabText.setOnClickListener(this);
		secondTabText = (TextView) findViewById(R.id.btn_creditB);
		secondTabText.setOnClickListener(this);

		pager = (ViewPager) findViewById(R.id.viewPager);

		firstTabLayout = createListLayout();
		// The two lists get different refresh listeners, VestRefreshListener for the first and
		// VestEmptyRefreshListener for the second.
		firstTabLayout.getPulllistView().setOnRefreshListener(
				new VestRefreshListener(this));

		secondTabLayout = createListLayout();
		secondTabLayout.getPulllistView().setOnRefreshListener(
				new VestEmptyRefreshListener(this));

		firstTabRecords = new ArrayList<MyVestEntity>();
		firstTabAdapter = new VestAdapter<MyVestEntity>(
				R.layout.activity_myvest_finacing_item, this, firstTabRecords);
		firstTabLayout.getXlistView().setAdapter(firstTabAdapter);

		secondTabRecords = new ArrayList<MyVestEntity>();
		secondTabAdapter = new VestAdapter<MyVestEntity>(
				R.layout.activity_myvest_finacing_item, this, secondTabRecords);
		secondTabLayout.getXlistView().setAdapter(secondTabAdapter);

		// Item clicks are handled only on the first list.
		firstTabLayout.getXlistView().setOnItemClickListener(
				new VestItemClickListener(this));
	}

	@Override
	protected void initData() {
		titleManager.setTitle("我的出借");
		pageViews.add(firstTabLayout);

		pagerAdapter = new MyPagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		// The first tab starts with the selected style. resetTabStyles sets both tabs back to
		// unselected.
		styleSelectedTab(firstTabText);

		pager.setOnPageChangeListener(new VestPageChangeListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen restarts from page 1, so the first list reloads from the
		// beginning.
		pageIndex = 1;
		firstTabLayout.getPulllistView().startRefreshing(true, 100L);
	}

	public void resetTabStyles() {
		styleUnselectedTab(firstTabText);
		styleUnselectedTab(secondTabText);

	}

	public void styleUnselectedTab(TextView unselectedTab) {
		unselectedTab.setBackgroundResource(R.drawable.tab_unselect_bg);
		unselectedTab.setTextColor(getResources().getColor(R.color.black));
	}

	public void styleSelectedTab(TextView selectedTab) {

		selectedTab.setBackgroundResource(R.drawable.tab_bg);
		selectedTab.setTextColor(getResources().getColor(R.color.orange));

	}

	/**
	 * Each call returns a new container that fills its parent, so every tab gets its own list and
	 * error view.
	 */
	public ListViewErrorViewRelativeLayout createListLayout() {
		ListViewErrorViewRelativeLayout layout = new ListViewErrorViewRelativeLayout(
				this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);
		return layout;
	}

	@Override
	protected void RightEvent(View v) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dyB:
			pager.setCurrentItem(0);
			break;
		case R.id.btn_creditB:
			pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Unlike the income and fund record screens, this notifies firstTabAdapter on every call,
	 * whatever the page count. Example: with pageCount 3, calls at pageIndex 1 and 2 enable footer
	 * dividers and advance the page, and the call at 3 reports no more data.
	 */
	public void onInvestListLoaded(int pageCount, boolean loadAsNewData) {
		if (!loadAsNewData) {
			CommonUtils.logMessage("okkkkkkkkkkk");
			firstTabLayout.getPulllistView().onPullDownRefreshComplete();
			firstTabLayout.getPulllistView().onPullUpRefreshComplete();
		}
		firstTabAdapter.notifyDataSetChanged();
		if (pageCount != 1 && pageCount != 0) {
			if (pageCount == pageIndex) {
				firstTabLayout.getPulllistView().setHasMoreData(false);
			} else {
				if (pageCount > 1) {
					firstTabLayout.getXlistView().setFooterDividersEnabled(
							true);
				}
				pageIndex++;
			}
		} else {
			firstTabLayout.getPulllistView().setScrollLoadEnabled(false);
		}

	}

	/**
	 * displayLoadUI controls only the loading dialog and, unlike the other screens, is not passed
	 * to VestRecordCallback. Only loadAsNewData goes with it.
	 */
	public void getInvestList(boolean displayLoadUI, boolean loadAsNewData) {
		if (displayLoadUI) {
			DialogHelper.showLoading(MyVestActivity.this);
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ServiceId", "S0017");
		map.put("Type", "0");
		map.put("PageIndex", pageIndex);
		map.put("PageSize", 20);
		
		RequestLauncher.send(MyVestActivity.this, map,
				new VestRecordCallback(this, loadAsNewData), true);
	}
}
