/*
 * Shows a paged list of investment records for one project, fetched by a service request with a
 * page size of 10. initView wires the pull-to-refresh list to an adapter that reads the shared
 * records list, and initData reads the project id from the Intent and requests the first page.
 * Each request carries the current pageIndex, and onRequestFinished then uses a page count to
 * decide whether pull-up loading stays on and whether pageIndex advances.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.adapter.SanbbiaoVestRecordAdapter;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.SanbbiaoVestRecordEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.refreshView.PullToRefreshListView;

import common.net.DataRequestTask;
import common.net.RequestLauncher;

import java.util.ArrayList;
import java.util.HashMap;

public class sanbiaoVestRecord extends BaseActivity {
    TextView titleView;
    PullToRefreshListView pullListView;
    private ListView listView;
    /**
     * Same list object the adapter reads; rows added here appear after notifyDataSetChanged.
     */
    ArrayList<SanbbiaoVestRecordEntity> records;
    SanbbiaoVestRecordAdapter<SanbbiaoVestRecordEntity> adapter;
    /**
     * pageIndex is 1-based and is the page asked for by the next request; only onRequestFinished
     * advances it.
     */
    int recordLimit=220,lastPage=0,pageIndex=1;
    String investId;

    public void onPageLoaded(int page) {
    }

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_sanbiao_vest_record;
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void initView() {
        records = new ArrayList<>();
        adapter=new SanbbiaoVestRecordAdapter<SanbbiaoVestRecordEntity>(R.layout.activity_sanbiao_vest_record_item,this,records);
        pullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pull-up loading starts on; onRequestFinished turns it off when there is at most one
        // page.
        pullListView.setScrollLoadEnabled(true);
        listView=pullListView.getRefreshableView();
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(adapter);
        pullListView.setOnRefreshListener(new VestRecordRefreshListener(this));
    }

    @Override
    protected void initData() {
        titleManager.setTitle("理财记录");
        // Precondition: the starting Intent must carry extras; getExtras() returns null otherwise
        // and this line throws.
        investId=getIntent().getExtras().getString("Id");
        // true marks the first load, which shows the loading dialog and leaves the pull indicators
        // alone.
        getP2PInvestRecord(investId,true);
    }

    @Override
    protected void RightEvent(View v) {

    }
    /**
     * Appends ten entries with the same fixed values to the shared list and refreshes the adapter;
     * no request is made.
     */
    public void loadTestData()
    {
        for (int i=0;i<10;i++)
        {
            SanbbiaoVestRecordEntity entity=new SanbbiaoVestRecordEntity();
            entity.setInvestTime("2015.07.20");
            entity.setInvestAmount("100.00");
            entity.setRecievedInterest("100.00");
            entity.setUserName("李先生");
            records.add(entity);
        }
        adapter.notifyDataSetChanged();
    }
    public void getP2PInvestRecord(String projectId, boolean isInit)
    {
        if(isInit)
            DialogHelper.showLoading(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ServiceId", "S0039");
        params.put("Id", projectId);
        // Sends the current pageIndex, so a second call before onRequestFinished advances it asks
        // for the same page again.
        params.put("PageIndex", pageIndex);
        params.put("PageSize", 10);
        VestRecordLoadCallback successCallback=new VestRecordLoadCallback(this,isInit);

        // pendingCallback is a static field, so it holds one callback at a time and a later call
        // replaces it; it is set before send is called.
        DataRequestTask.pendingCallback=new VestRecordFinishCallback(this,isInit);
        RequestLauncher.send(this, params,successCallback,
                false);
    }
    /**
     * pageCount is compared with pageIndex. A value of 0 or 1 turns scroll loading off, and a
     * value equal to pageIndex marks the end. Otherwise the page advances: with pageCount 3,
     * pageIndex goes 1 to 2, then 2 to 3, and at 3 there is no more data.
     */
    public void onRequestFinished(int pageCount,boolean isInit)
    {
        // When the load was not the first one, both the header and footer indicators are closed.
        if(!isInit)
        {
            pullListView.onPullDownRefreshComplete();

            pullListView.onPullUpRefreshComplete();
        }
        // With 0 or 1 pages nothing more can be fetched, so scroll loading is switched off
        // entirely instead of only marked as finished.
        if (pageCount==1||pageCount==0)
        {
            pullListView.setScrollLoadEnabled(false);
        }
        else if(pageCount==pageIndex)
        {
            pullListView.setHasMoreData(false);
        }
        else
        {
            if(pageCount!=0)
            {
                listView.setFooterDividersEnabled(true);
            }
            // The increment happens only after a response, so the next getP2PInvestRecord call
            // asks for the following page.
            pageIndex++;
        }
    }
    /**
     * Waits one second off the UI thread, then on the UI thread closes the pull-down indicator and
     * stamps the last refresh time; it loads no data.
     */
    private class RefreshTask  extends AsyncTask<Void, Void, String>
    {

        @Override
        protected String doInBackground(Void... params) {
            return doRefreshWork(params);//在这边做一些休眠
        }

        @Override
        protected void onPostExecute(String result) {
            onRefreshFinished(result);
        }

        protected String doRefreshWork(Void... params)
        {//在这边做一些休眠
            try {
                Thread.sleep(1000);

            } catch (InterruptedException e) {
            }

            return null;
        }

        protected void onRefreshFinished(String result)
        {//这时是运行在onPostExecute方法中的，主要是更新UI列表的
            pullListView.onPullDownRefreshComplete();

            pullListView.updateLastRefreshTime();

            super.onPostExecute(result);
        }

    }

    /**
     * Same one-second wait as RefreshTask, then closes the pull-up indicator.
     */
    private class LoadMoreTask  extends AsyncTask<Void, Void, String>
    {

        @Override
        protected String doInBackground(Void... params) {
            return doLoadMoreWork(params);//在这边做一些休眠
        }

        @Override
        protected void onPostExecute(String result) {
            onLoadMoreFinished(result);
        }

        protected String doLoadMoreWork(Void... params)
        {//在这边做一些休眠
            try {
                Thread.sleep(1000);

            } catch (InterruptedException e) {
            }

            return null;
        }

        protected void onLoadMoreFinished(String result)
        {//这时是运行在onPostExecute方法中的，主要是更新UI列表的
            pullListView.onPullUpRefreshComplete();
            // Ten or more rows turn scroll loading off; for example, after the ten entries from
            // loadTestData, size 10 > 9 disables it.
            if (records.size()>9)
            {
                pullListView.setScrollLoadEnabled(false);
            }
            super.onPostExecute(result);
        }

    }
}
