/*
 * Shows one product's lending records in a pull-to-refresh list. initView builds the adapter over
 * the records list and sets the refresh listener. initData picks the intent's entity type from the
 * static productType, takes its id and starts a refresh. getB2PInvestRecord asks the records
 * service for one page of 20, and onLoadComplete advances pageIndex or stops further loading at
 * the last page. The two AsyncTasks wait one second and then close the matching pull indicator.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.adapter.ProductAddRecordAdapter;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.MyVestEntity;
import com.caldatix.webloan.entity.ProductAddRecordEntity;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.refreshView.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import common.net.DataRequestTask;
import common.net.RequestLauncher;
import common.net.ResultCallback;

public class productAddRecord extends BaseActivity {
    TextView titleText;
    private ListView listView;
    PullToRefreshListView refreshListView;
    int maxRecords = 220;
    /**
     * Start index of the next block that loadMoreRecords appends; it grows by 20 per call.
     */
    int loadOffset = 0;
    /**
     * One-based page sent as PageIndex; onLoadComplete increments it after each page that is not
     * the last.
     */
    int pageIndex = 1;
    int recordCount;
    ArrayList<ProductAddRecordEntity> records;
    ProductAddRecordAdapter<ProductAddRecordEntity> adapter;
    TextView recordNumView;
    String productId;
    LinearLayout topLayout;

    /**
     * Static, so it must be set before this screen starts. A value other than 0 or 1 leaves
     * productId null.
     */
    public static int productType = 0;//0：产品项目1：我的投资

    public void onTabChanged(int tabIndex) {
    }

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_fiacing_product_add_record;
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void initView() {
        records = new ArrayList<>();
        // The adapter is built over the same records list that loadMoreRecords appends to, so
        // adding rows and notifying is enough to show them.
        adapter = new ProductAddRecordAdapter<>(R.layout.activity_product_add_record_item,
                productAddRecord.this, records);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        refreshListView.setScrollLoadEnabled(true);

        listView = refreshListView.getRefreshableView();
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(adapter);
        recordNumView = (TextView) findViewById(R.id.recordNum);
        topLayout = (LinearLayout) findViewById(R.id.lintop);
        refreshListView.setOnRefreshListener(new RecordRefreshListener(this));
    }

    @Override
    protected void initData() {
        titleManager.setTitle("出借记录");
        if (productType == 0) {
            // Both branches read the same "productEntity" extra but cast it to different types, so
            // productType must match what the caller put there, or the cast throws.
            ProductEntity productEntity = (ProductEntity) getIntent().getExtras().getSerializable("productEntity");
            productId = productEntity.getId();
        } else if (productType == 1) {
            MyVestEntity myVestEntity = (MyVestEntity) getIntent().getExtras().getSerializable("productEntity");
            productId = myVestEntity.getId();
        }
        // Runs after productId is set, so the refresh starts with the id in place.
        refreshListView.startRefreshing(true, 100L);
    }

    @Override
    protected void RightEvent(View view) {
    }

    private class RefreshRecordsTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return fetchRecords(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onRefreshDone(result);
        }

        protected String fetchRecords(Void... params) {
            try {
                // Waits one second and returns null; the result is only passed on to
                // onPostExecute.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        protected void onRefreshDone(String result) {
            refreshListView.onPullDownRefreshComplete();
            refreshListView.updateLastRefreshTime();
            super.onPostExecute(result);
        }
    }

    private class LoadMoreRecordsTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            return fetchMoreRecords(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onLoadMoreDone(result);
        }

        protected String fetchMoreRecords(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        protected void onLoadMoreDone(String result) {
            refreshListView.onPullUpRefreshComplete();
            // After the pull-up indicator closes, the next block of 20 records is appended.
            loadMoreRecords();
            super.onPostExecute(result);
        }
    }

    public void getB2PInvestRecord(String id, boolean showDialog, boolean refresh) {
        if (showDialog)
            DialogHelper.showLoading(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ServiceId", "S0037");
        params.put("Id", id);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", 20);
        ResultCallback callback = new RecordLoadCallback(this, refresh, showDialog);
        // The finish callback goes into the static DataRequestTask.pendingCallback before send, so
        // it is in place when the request runs; each later request replaces it.
        DataRequestTask.pendingCallback = new RecordFinishCallback(this, showDialog);
        RequestLauncher.send(this, params, callback, false);
    }

    public void onLoadComplete(int totalPages, boolean showDialog) {
        // Both pull indicators are closed here only when the request showed no loading dialog.
        if (!showDialog) {
            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
        }
        // With 0 or 1 pages, scroll loading is switched off. With 3 pages it goes pageIndex 1 to
        // 2, then 2 to 3, and on the third call 3 equals totalPages, so hasMoreData is cleared.
        if (totalPages == 1 || totalPages == 0) {
            refreshListView.setScrollLoadEnabled(false);
        } else if (totalPages == pageIndex) {
            refreshListView.setHasMoreData(false);
        } else {
            if (totalPages != 0)
                listView.setFooterDividersEnabled(true);
            pageIndex++;
        }
    }

    public void loadMoreRecords() {
        // Appends 20 records with fixed amount, date and name, starting from loadOffset.
        for (int i = loadOffset; i < loadOffset + 20; i++) {
            ProductAddRecordEntity record = new ProductAddRecordEntity();
            record.setAmount("100");
            record.setDate("10-10-10");
            record.setInvester("张三");
            records.add(record);
        }
        loadOffset += 20;
        adapter.notifyDataSetChanged();
        // The count is checked after appending: the calls give 20, then 40, then 60 rows, and 60
        // is over 59, so the third call turns scroll loading off.
        if (records.size() > 59)
            refreshListView.setScrollLoadEnabled(false);
        else
            listView.setFooterDividersEnabled(true);
    }
}
