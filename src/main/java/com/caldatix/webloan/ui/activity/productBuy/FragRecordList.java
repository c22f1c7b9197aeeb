/*
 * Lists the lending records of one product in a pull-to-refresh list that can load more while
 * scrolling. onCreateView builds the list and adapter, and onAttach starts a refresh when no
 * records are held. getB2PInvestRecord requests page pageIndex of 100 records with service id
 * S0037. It leaves the reply to RecordListLoadCallback and failures to LoadingDismissCallback, and
 * onRecordsLoaded then stops the indicators and moves the paging on.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldatix.webloan.R;
import com.caldatix.webloan.adapter.ProductAddRecordAdapter;
import com.caldatix.webloan.entity.ProductAddRecordEntity;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.DisplayUtil;
import com.caldatix.webloan.view.ScrollAbleFragment;
import com.caldatix.webloan.view.refreshView.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import common.net.DataRequestTask;
import common.net.RequestLauncher;

public  class FragRecordList extends ScrollAbleFragment implements ScrollableHelper.ScrollableHost{

	/**
	 * Created in onCreateView, so onAttach must not run before the view exists.
	 */
	ArrayList<ProductAddRecordEntity> records;
	public static int recordCount = 0;
	PullToRefreshListView refreshList;
	private ListView listView;
	ProductAddRecordAdapter<ProductAddRecordEntity> adapter;
	/**
	 * pageIndex starts at 1, is sent as PageIndex, and only onRecordsLoaded advances it.
	 */
	int pageSize = 220, offset = 0, pageIndex = 1;
	TextView recordNumText;
	String productId;
	LinearLayout topLayout;
	TextView titleText;

	public static FragRecordList newInstance() {

		return new FragRecordList();
	}

	public void onTabSelected(int precedeTab) {
	}


	@Override
	public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
			@android.support.annotation.Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.touzijilu, container, false);
		records = new ArrayList<ProductAddRecordEntity>();
		adapter = new ProductAddRecordAdapter<ProductAddRecordEntity>(R.layout.activity_product_add_record_item, getActivity(), records);
		refreshList = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);
		refreshList.setScrollLoadEnabled(true);
		listView = refreshList.getRefreshableView();

		listView.setFooterDividersEnabled(false);
		listView.setDividerHeight(DisplayUtil.dpToPx(getActivity(), 0.5f));
		listView.setAdapter(adapter);
		recordNumText = (TextView) rootView.findViewById(R.id.recordNum);
		topLayout = (LinearLayout) rootView.findViewById(R.id.lintop);
		refreshList.setOnRefreshListener(new RecordListRefreshListener(this));

		return rootView;
	}


	@Override
	public View getScrollableView() {
		return listView;
	}

	/** Tells the user the list is empty, as a short toast. */
	public void showEmptyMessage(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}


	@Override
	public void onAttach() {
		// Refreshes only when the list is empty, so returning to the tab with records loaded sends
		// no request.
		if (records.size()==0) {
			refreshList.startRefreshing(true, 200);
		}
	}


	public void setProduct(ProductEntity product) {
		// Only the id is kept.
		productId = product.getId();
	}

	public void getB2PInvestRecord(String id, boolean showDialog,
			boolean isPullDown) {
		if (showDialog) {
			DialogHelper.showLoading(getActivity());
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ServiceId", "S0037");
		params.put("Id", id);
		params.put("PageIndex", pageIndex);
		params.put("PageSize", 100);
		RecordListLoadCallback onSuccess = new RecordListLoadCallback(this,isPullDown,showDialog);
		// Set through the static shared slot just before sending, carrying the same showDialog
		// flag as the success callback.
		DataRequestTask.pendingCallback = new LoadingDismissCallback(this,showDialog);
		RequestLauncher.send(getActivity(), params, onSuccess, false);
	}
	
	public void onRecordsLoaded(int pageCount,boolean showDialog){
		// The refresh and load-more indicators are only stopped for calls that showed no loading
		// dialog.
		if (!showDialog) {
			refreshList.onPullDownRefreshComplete();
			refreshList.onPullUpRefreshComplete();
		}
		// With 0 or 1 pages, loading more is turned off. With 3 pages: pageIndex 1 becomes 2, then
		// 2 becomes 3, and at 3 the list reports no more data.
		if (pageCount == 1 || pageCount == 0) {
			refreshList.setScrollLoadEnabled(false);
		} else if (pageCount == pageIndex) {
			refreshList.setHasMoreData(false);
		} else {
			if (pageCount != 0) {
				listView.setFooterDividersEnabled(true);}
			pageIndex++;
		}
	}

}
