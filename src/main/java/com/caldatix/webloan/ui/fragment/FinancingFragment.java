package com.caldatix.webloan.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.R;
import com.caldatix.webloan.adapter.ProductAdapter;
import com.caldatix.webloan.base.BaseFragment;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.cycleAdpager.BannerEntity;
import com.caldatix.webloan.ui.cycleAdpager.ImageCycleView;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.refreshView.PullToRefreshListView;

import common.info.AppConfig;
import common.net.DataRequestTask;
import common.net.RequestLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home tab: banner carousel (or one ad image), the platform summary and the product list with
 * pull-to-refresh and paging. The banner request comes first; its callback then asks for the list.
 */
public class FinancingFragment extends BaseFragment
{

	/**
	 * Set while the loading dialog of getBanner is up; DataRequestTask then leaves the dialog open
	 * until ProductListCallback clears it after the list has come, or a failed banner or list
	 * request (RefreshFailureCallback, ErrorCallback) does.
	 */
	public static boolean bannerRequested = false;

	// Made here, not in initView: getBanner may run before the view exists.
	ArrayList<BannerEntity> bannerItems = new ArrayList<BannerEntity>();
	List<ProductEntity> products = new ArrayList<ProductEntity>();
	ImageCycleView.ImageCycleListener bannerListener = new BannerCycleListener(this);

	ImageCycleView bannerView;
	ImageView adOneView;
	TextView totalInvestedView;
	TextView incomeView;
	TextView registerView;
	TextView userCountView;
	ProductAdapter<ProductEntity> productAdapter;
	PullToRefreshListView refreshListView;
	ListView listView;

	/**
	 * The page the next list request asks for; starts at 1.
	 */
	int pageIndex = 1;

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_finacing;
	}

	@Override
	protected TitleBarManager.TitleStyle getTitleType()
	{
		return TitleBarManager.TitleStyle.one;
	}

	@Override
	protected void initView(View baseView)
	{
		refreshListView = (PullToRefreshListView) baseView.findViewById(R.id.pullToRefreshListView);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setOnRefreshListener(new FinancingRefreshListener(this));
		listView = refreshListView.getRefreshableView();

		View header = LayoutInflater.from(activity).inflate(R.layout.list_top, null);
		bannerView = (ImageCycleView) header.findViewById(R.id.ad_view);
		adOneView = (ImageView) header.findViewById(R.id.ad_view_one);
		totalInvestedView = (TextView) header.findViewById(R.id.AllInvested);
		incomeView = (TextView) header.findViewById(R.id.AllIncome);
		registerView = (TextView) header.findViewById(R.id.AllRegister);
		userCountView = (TextView) header.findViewById(R.id.AllUser);
		// Not selectable, so a tap on it never reaches ProductItemClickListener (position 0).
		listView.addHeaderView(header, null, false);

		productAdapter = new ProductAdapter<ProductEntity>(R.layout.finacing_product_item, activity, products);
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(new ProductItemClickListener(this));
	}

	@Override
	protected void initData()
	{
		titleBar.setTitle("理财");
	}

	@Override
	protected void bindListeners(View view)
	{

	}

	/**
	 * Banner and summary, service S0010; BannerDataCallback then requests the product list.
	 */
	public void getBanner(boolean showLoading, boolean isRefresh)
	{
		if (showLoading)
		{
			DialogHelper.showLoading(activity);
			bannerRequested = true;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ServiceId", "S0010");
		DataRequestTask.pendingCallback = new RefreshFailureCallback(this);
		RequestLauncher.send(activity, params, new BannerDataCallback(this, isRefresh), false);
	}

	/**
	 * Product list, service S0012 with page size 10; a refresh starts again at page 1, otherwise the
	 * next page is loaded.
	 */
	public void getB2PList(boolean showLoading, boolean isRefresh)
	{
		if (showLoading)
		{
			DialogHelper.showLoading(activity);
		}
		if (isRefresh)
		{
			pageIndex = 1;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ServiceId", "S0012");
		params.put("PageIndex", pageIndex);
		params.put("PageSize", 10);
		DataRequestTask.pendingCallback = new ErrorCallback(this, !isRefresh);
		RequestLauncher.send(activity, params, new ProductListCallback(this, isRefresh, !isRefresh), false);
	}

	public ProductEntity parseProduct(JSONObject obj)
	{
		ProductEntity entity = new ProductEntity();
		entity.setId(obj.getString("Id"));
		entity.setName(obj.getString("Name"));
		entity.setSubName(obj.getString("SubName"));
		entity.setType(obj.getString("Type"));
		entity.setInterestRate(obj.getString("InterestRate"));
		entity.setInterestRate2(obj.getString("InterestRate2"));
		entity.setBonusRate(obj.getString("BonusRate"));
		entity.setDuration(obj.getString("Duration"));
		entity.setMinimumAmount(obj.getString("MinimumAmount"));
		entity.setRateEndAmount(obj.getString("RateEndAmount"));
		entity.setRate2StartAmount(obj.getString("Rate2StartAmount"));
		entity.setAmount(obj.getString("Amount"));
		entity.setProgress(obj.getString("Progress"));
		entity.setDescription(obj.getString("Description"));
		entity.setIncomeInfo(obj.getString("IncomeInfo"));
		entity.setIsHolder(obj.getString("IsHolder"));
		entity.setRemaindAmount(obj.getString("remaindAmount"));
		entity.setStatus(obj.getString("status"));
		entity.setUnit(obj.getString("unit"));
		entity.setUrl(obj.getString("url"));
		AppConfig.logMap(obj);
		return entity;
	}

	/**
	 * Ends both pull states; one page turns scroll loading off, the last page shows "no more", and
	 * otherwise the next page index is prepared.
	 */
	public void onLoadComplete(int pageCount, boolean isLoadMore)
	{
		refreshListView.onPullDownRefreshComplete();
		refreshListView.onPullUpRefreshComplete();
		if (pageCount == 0 || pageCount == 1)
		{
			refreshListView.setScrollLoadEnabled(false);
		} else if (pageCount == pageIndex)
		{
			refreshListView.setHasMoreData(false);
		} else
		{
			if (!isLoadMore)
			{
				refreshListView.setScrollLoadEnabled(true);
				refreshListView.setHasMoreData(true);
			}
			pageIndex++;
		}
	}
}
