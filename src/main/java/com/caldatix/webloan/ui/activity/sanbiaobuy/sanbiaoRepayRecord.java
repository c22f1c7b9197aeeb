/*
 * Lists the repayment records of one loan, whose id comes from the "Id" extra, in a
 * pull-to-refresh list. Pages of ten are requested with the current pageIndex.
 * RepayRecordLoadCallback and a RepayRecordFinishCallback stored in
 * DataRequestTask.pendingCallback take each reply and receive the isInit flag. onPageLoaded
 * advances pageIndex or turns off further loading from the reported page count.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.adapter.SanbbiaoPayRecordAdapter;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.SanbbiaoPayRecordEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.refreshView.PullToRefreshListView;

import common.net.DataRequestTask;
import common.net.RequestLauncher;

import java.util.ArrayList;
import java.util.HashMap;

public class sanbiaoRepayRecord extends BaseActivity{
    PullToRefreshListView refreshListView;
    TextView titleText;
    SanbbiaoPayRecordAdapter<SanbbiaoPayRecordEntity> adapter;
    String recordId;
    /**
     * Backing list handed to the adapter, so the adapter displays whatever this list holds.
     */
    ArrayList<SanbbiaoPayRecordEntity> records;

    private ListView listView;
    // load tag
    int maxCount = 220, loadedCount = 0, pageIndex = 1;

    public void onIndexChanged(int index) {

    }
    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_sanbiao_pay_record;
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void initView() {
        // 初始化Adapter
        records = new ArrayList<SanbbiaoPayRecordEntity>();
        adapter = new SanbbiaoPayRecordAdapter<SanbbiaoPayRecordEntity>(R.layout.activity_sanbiao_pay_record_item,
                this, records);
        // 初始化Listview
        refreshListView = (PullToRefreshListView)findViewById(R.id.pullToRefreshListView);
        // Scroll loading starts on and is switched off by onPageLoaded when the result has at most
        // one page.
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(adapter);
        // RepayRecordRefreshListener handles pull gestures for this activity.
        refreshListView.setOnRefreshListener(new RepayRecordRefreshListener(this));
    }

    @Override
    protected void initData() {
        titleManager.setTitle("还款表现");
        recordId = getIntent().getExtras().getString("Id");
        // The first load passes isInit true, which shows the loading dialog and leaves the pull
        // indicators untouched in onPageLoaded.
        getP2PRepayRecord(recordId,true);
    }

    @Override
    protected void RightEvent(View v) {

    }

    public void getP2PRepayRecord(String id,boolean isInit){
        if(isInit) DialogHelper.showLoading(this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ServiceId", "S0040");
        map.put("Id", id);
        map.put("PageIndex", pageIndex);
        map.put("PageSize", 10);
        RepayRecordLoadCallback callback = new RepayRecordLoadCallback(this,isInit);
        // Static slot, so each call replaces the finish callback left by the previous request with
        // one for this request.
        DataRequestTask.pendingCallback =   new RepayRecordFinishCallback(this,isInit);

        RequestLauncher.send(this, map, callback, false);
    }

    /**
     * 处理分页加载结果
     */
    public void onPageLoaded(int pageCount,boolean isInit) {
        // The pull indicators are reset here only for later loads, not for the first one.
        if(!isInit){
            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
        }
        // Example with pageCount 3: pageIndex 1 becomes 2, then 3, and at pageIndex 3 the list is
        // marked as having no more data; a count of 0 or 1 turns scroll loading off instead.
        if (pageCount == 1||pageCount ==0 ) {
            refreshListView.setScrollLoadEnabled(false);
        } else if(pageCount == pageIndex) {
            refreshListView.setHasMoreData(false);
        }else{
            if(pageCount!=0) listView.setFooterDividersEnabled(true);
            ++pageIndex;
        }
    }

    /**
     * 下拉刷新任务
     */
    private class RefreshEndTask extends AsyncTask<Void, Void, String> {

        /**
         * Sleeps one second on the background thread; an interrupt ends the wait early and is
         * ignored.
         */
        protected String simulateDelay(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }

            return null;
        }

        @Override
        protected String doInBackground(Void... params) {
            return simulateDelay(params);
        }

        @Override
        protected void onPostExecute(String result) {
            stopRefreshing(result);
        }

        protected void stopRefreshing(String result) {
            // Runs on the UI thread after the wait, closing the pull-down indicator and updating
            // its last refresh time.
            refreshListView.onPullDownRefreshComplete();
            refreshListView.updateLastRefreshTime();
            super.onPostExecute(result);
        }
    }

    /**
     * 上拉加载更多任务
     */
    class LoadMoreEndTask extends AsyncTask<Void, Void, String> {

        /**
         * Same one-second background wait as the refresh task, here before closing the pull-up
         * indicator.
         */
        protected String simulateDelay(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }

            return null;
        }

        @Override
        protected String doInBackground(Void... params) {
            return simulateDelay(params);
        }

        @Override
        protected void onPostExecute(String result) {
            stopLoadingMore(result);
        }

        protected void stopLoadingMore(String result) {
            // Only the pull-up indicator is reset; the last refresh time stays as it was.
            refreshListView.onPullUpRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
