/*
 * Shows two tabbed, pull-to-refresh lists of loan listings in a ViewPager, one per type code ("2"
 * for the first tab, "1" for the second). Each list has its own entity list, adapter and page
 * index. getP2PList requests a page of a type at that tab's current index, with results handed to
 * P2PListCallback or P2PListErrorCallback. addEntity and finishLoad are the entry points for
 * adding rows and settling paging state. The first tab is loaded once during setup;
 * PullRefreshTask and PullLoadTask only wait a second before ending a pull state, and the load
 * task appends numbered rows.
 */
package com.caldatix.webloan.ui.fragment;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.adapter.MyPagerAdapter;
import com.caldatix.webloan.adapter.PrivateProductAdapter;
import com.caldatix.webloan.base.BaseFragment;
import com.caldatix.webloan.entity.PrivateEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.ListViewErrorViewRelativeLayout;
import com.caldatix.webloan.view.refreshView.PullToRefreshListView;

import common.net.DataRequestTask;
import common.net.RequestLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrivateFragment extends BaseFragment implements View.OnClickListener
{

	ViewPager pager;

	MyPagerAdapter pagerAdapter;
	PrivateProductAdapter<PrivateEntity> dyAdapter;
	PrivateProductAdapter<PrivateEntity> creditAdapter;

	ArrayList<PrivateEntity> dyList;
	ArrayList<PrivateEntity> creditList;

	TextView titleView;
	TextView btnDy;
	TextView btnCredit;

	ListViewErrorViewRelativeLayout dyPage;
	ListViewErrorViewRelativeLayout creditPage;

	/**
	 * Holds the two page layouts in tab order; initData hands them to MyPagerAdapter.
	 */
	private List<View> pageViews = new ArrayList<View>();

	/**
	 * Type codes are sent to the server and also choose which list, adapter and page index a call
	 * touches. Any value other than dyType counts as the second tab.
	 */
	public final String dyType = "2";
	public final String creditType = "1";

	int maxCount = 220;
	/**
	 * Shared by both append methods, so row numbers added on one tab continue from those added on
	 * the other.
	 */
	int itemOffset = 0;

	/**
	 * Next page to request per tab; each starts at 1 and is advanced by finishLoad.
	 */
	int dyPageIndex = 1;
	int creditPageIndex = 1;

	/**
	 * Set to 1 by loadIfNeeded so its first-load check runs at most once.
	 */
	public int dyLoaded = 0;

	/**
	 * Adds five rows numbered from itemOffset, then refreshes the adapter; for example, offset 0
	 * gives rows 0 to 4 and moves the offset to 5.
	 */
	public void appendDyItems()
	{
		for (int i = this.itemOffset; i < this.itemOffset + 5; i++)
		{
			PrivateEntity entity = new PrivateEntity();
			entity.setBorrowtitle("房产抵押借款房产抵押借款房产抵押借款房产抵押借款" + i);
			dyList.add(entity);
		}

		itemOffset += 5;
		dyAdapter.notifyDataSetChanged();
	}

	public void appendCreditItems()
	{

		for (int i = this.itemOffset; i < this.itemOffset + 5; i++)
		{
			PrivateEntity entity = new PrivateEntity();
			entity.setBorrowtitle("房产抵押借款房产抵押借款房产抵押借款房产抵押借款" + i);

			creditList.add(entity);
		}

		itemOffset += 5;
		creditAdapter.notifyDataSetChanged();
	}

	/**
	 * Tab 0 is the first tab and 1 the second; other values do nothing.
	 */
	public void appendItems(int tabId)
	{
		switch (tabId)
		{
			case 0:
				appendDyItems();
				break;
			case 1:
				appendCreditItems();
				break;

			default:
				break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_private;
	}

	@Override
	protected TitleBarManager.TitleStyle getTitleType()
	{
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void initView(View baseView)
	{
		btnDy = (TextView) baseView.findViewById(R.id.btn_dyB);
		btnDy.setOnClickListener(this);

		btnCredit = (TextView) baseView.findViewById(R.id.btn_creditB);
		btnCredit.setOnClickListener(this);

		pager = (ViewPager) baseView.findViewById(R.id.viewPager);

		dyPage = createRefreshLayout();
		// Scroll loading lets reaching the list's end start a pull-up load; finishLoad turns it
		// off when there is at most one page.
		dyPage.getPulllistView().setScrollLoadEnabled(true);
		dyPage.getXlistView().setFooterDividersEnabled(false);
		dyPage.getPulllistView().setOnRefreshListener(new PrivateListRefreshListener(this));

		creditPage = createRefreshLayout();
		creditPage.getPulllistView().setScrollLoadEnabled(true);
		creditPage.getPulllistView().setOnRefreshListener(new SecondListRefreshListener(this));

		dyList = new ArrayList<PrivateEntity>();
		dyAdapter = new PrivateProductAdapter<PrivateEntity>(R.layout.finacing_private_item, activity, dyList);
		creditPage.getXlistView().setAdapter(creditAdapter);

		dyPage.getXlistView().setAdapter(dyAdapter);
		dyPage.getXlistView().setOnItemClickListener(new PrivateListItemClickListener(this));

		creditList = new ArrayList<PrivateEntity>();
		creditAdapter = new PrivateProductAdapter<PrivateEntity>(R.layout.finacing_private_item, activity, creditList);
		creditPage.getXlistView().setAdapter(creditAdapter);
		creditPage.getXlistView().setOnItemClickListener(new SecondListItemClickListener(this));

	}

	/**
	 * isFirst shows the loading dialog and is passed to both callbacks. The error callback travels
	 * through the static DataRequestTask.pendingCallback, so it is set just before send, and a
	 * later request replaces it.
	 */
	public void getP2PList(boolean isFirst, String type)
	{
		if (isFirst)
		{
			DialogHelper.showLoading(activity);
		}

		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("ServiceId", "S0008");
		paramMap.put("Type", type);
		// The page index comes from the tab matching type; for example, type "2" sends
		// dyPageIndex.
		paramMap.put("PageIndex", type.equals(dyType) ? dyPageIndex : creditPageIndex);
		paramMap.put("PageSize", 10);

		P2PListCallback callback = new P2PListCallback(this, type, isFirst);
		DataRequestTask.pendingCallback = new P2PListErrorCallback(this, type, isFirst);

		RequestLauncher.send(activity, paramMap, callback, false);
	}

	// 添加实体
	public void addEntity(String type, PrivateEntity product)
	{
		// Any type other than dyType goes to the second list.
		if (type.equals(dyType))
		{
			dyList.add(product);
		} else
		{
			creditList.add(product);
		}
	}

	// list加载完成callback
	public void finishLoad(String type, int pageCount, boolean isFirst)
	{
		// A pageCount of 0 or 1 turns scroll loading off. Otherwise, if the loaded index equals
		// pageCount, the list is marked as having no more data; if not, footer dividers turn on
		// and the index advances. With 3 pages, page 1 moves the index to 2, page 2 moves it to 3,
		// and page 3 marks no more data.
		if (type.equals(dyType))
		{
			// Pull states are ended only when the request was not a first load.
			if (!isFirst)
			{
				dyPage.getPulllistView().onPullDownRefreshComplete();
				dyPage.getPulllistView().onPullUpRefreshComplete();
			}
			dyAdapter.notifyDataSetChanged();
			if (pageCount == 1 || pageCount == 0)
			{
				dyPage.getPulllistView().setScrollLoadEnabled(false);
			} else
			{
				if (pageCount == dyPageIndex)
				{
					dyPage.getPulllistView().setHasMoreData(false);
				} else
				{
					if (pageCount > 1)
					{
						dyPage.getXlistView().setFooterDividersEnabled(true);
					}
					dyPageIndex++;
				}
			}

		} else
		{

			if (!isFirst)
			{
				creditPage.getPulllistView().onPullDownRefreshComplete();
				creditPage.getPulllistView().onPullUpRefreshComplete();
			}
			creditAdapter.notifyDataSetChanged();
			if (pageCount == 1 || pageCount == 0)
			{
				creditPage.getPulllistView().setScrollLoadEnabled(false);
			} else
			{
				if (pageCount == creditPageIndex)
				{
					creditPage.getPulllistView().setHasMoreData(false);
				} else
				{
					if (pageCount > 1)
					{
						creditPage.getXlistView().setFooterDividersEnabled(true);
					}
					creditPageIndex++;
				}
			}
		}

	}

	@Override
	protected void initData()
	{
		titleBar.setTitle("散标");

		// The order here makes index 0 the first tab and index 1 the second, which onClick,
		// refreshCurrentPage and appendItems rely on.
		pageViews.add(dyPage);
		pageViews.add(creditPage);

		pagerAdapter = new MyPagerAdapter(pageViews);

		pager.setAdapter(pagerAdapter);

		// Only the first tab starts highlighted, and the page-change listener is attached after
		// the adapter is set.
		setTabSelected(btnDy);

		pager.setOnPageChangeListener(new PrivatePageChangeListener(this));
		loadIfNeeded();
	}

	public void loadIfNeeded()
	{
		// Requests the first tab, with the loading dialog, only when its list is still empty.
		// dyLoaded is set even when nothing was requested, so later calls never request.
		if (dyLoaded == 0)
		{
			if (dyList.size() == 0)
			{
				// first load, show loading
				getP2PList(true, dyType);
			}
			dyLoaded = 1;
		}
	}

	/**
	 * Unhighlights both tabs so that one can then be selected.
	 */
	public void resetTabStyles()
	{
		setTabUnselected(btnDy);
		setTabUnselected(btnCredit);
	}

	public void setTabUnselected(TextView tab)
	{
		tab.setBackgroundResource(R.drawable.tab_unselect_bg);
		tab.setTextColor(activity.getResources().getColor(R.color.black));
	}

	public void setTabSelected(TextView tab)
	{
		tab.setBackgroundResource(R.drawable.tab_bg);
		tab.setTextColor(activity.getResources().getColor(R.color.orange));
	}

	/**
	 * Each page is a full-size layout wrapping a pull list and its inner list view.
	 */
	public ListViewErrorViewRelativeLayout createRefreshLayout()
	{
		ListViewErrorViewRelativeLayout layout = new ListViewErrorViewRelativeLayout(activity);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return layout;

	}

	@Override
	protected void bindListeners(View rootView)
	{

	}

	/**
	 * Shows the tab's page. An empty list is fetched here only when its page is already shown;
	 * otherwise the page change (PrivatePageChangeListener) fetches it, so it is not asked twice.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_dyB:
				if (dyList.size() == 0 && pager.getCurrentItem() == 0)
				{
					getP2PList(true, dyType);
				}
				pager.setCurrentItem(0);
				break;
			case R.id.btn_creditB:
				if (creditList.size() == 0 && pager.getCurrentItem() == 1)
				{
					getP2PList(true, creditType);
				}
				pager.setCurrentItem(1);

				break;

			default:
				break;
		}

	}

	public void refreshCurrentPage()
	{
		// Runs a timed refresh on the shown page's pull list; no data is requested.
		int index = pager.getCurrentItem();
		switch (index)
		{
			case 0:
				new PullRefreshTask(dyPage.getPulllistView()).execute();
				break;
			case 1:
				new PullRefreshTask(creditPage.getPulllistView()).execute();
				break;

			default:
				break;
		}
	}

	// Simulated refresh: waits a second, then completes the pull-down state
	private class PullRefreshTask extends AsyncTask<Void, Void, String>
	{

		PullToRefreshListView listView;

		public PullRefreshTask(PullToRefreshListView view)
		{
			listView = view;
		}

		/**
		 * Runs off the main thread through doInBackground; an interrupt only cuts the one-second
		 * wait short.
		 */
		protected String simulateLoad(Void... params)
		{
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				// Do nothing
			}
			return null;
		}

		/**
		 * Runs on the main thread from onPostExecute, ending the pull-down state and updating the
		 * shown refresh time.
		 */
		protected void finishRefresh(String result)
		{

			listView.onPullDownRefreshComplete();
			listView.updateLastRefreshTime();
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(Void... params)
		{
			return simulateLoad(params);
		}

		@Override
		protected void onPostExecute(String result)
		{
			finishRefresh(result);
		}

	}

	// Simulated load: waits a second, then appends placeholder items to the tab's list
	private class PullLoadTask extends AsyncTask<Void, Void, String>
	{

		PullToRefreshListView listView;
		/**
		 * 0 or 1, choosing the list as appendItems does.
		 */
		int tabType;

		public PullLoadTask(PullToRefreshListView view, int type)
		{
			listView = view;
			tabType = type;
		}

		protected String simulateLoad(Void... params)
		{
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				// Do nothing
			}
			return null;
		}

		protected void onLoadDone(String result)
		{
			appendItems(tabType);

			listView.onPullUpRefreshComplete();
			int count = (tabType == 0) ? dyList.size() : creditList.size();
			// Loading stops once the tab's list has more than 20 rows. Starting from empty, that
			// happens after the fifth load (25 rows), since four loads give exactly 20.
			if (count > 20)
			{
				listView.setScrollLoadEnabled(false);
			}

			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(Void... params)
		{
			return simulateLoad(params);
		}

		@Override
		protected void onPostExecute(String result)
		{
			onLoadDone(result);
		}

	}

}
