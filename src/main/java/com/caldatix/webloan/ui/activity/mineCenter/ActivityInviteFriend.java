/*
 * Invite-friends screen with a shareable invite image, the user's invitation code and two paged
 * lists, one of invite records and one of friends' records. Each list is a pull-to-refresh view
 * inside a ViewPager, and two tabs switch between them. initView builds the views and adapters,
 * and initData puts them in the pager and sends the share-info request, so initView must run
 * first. Each list keeps its own page index: getInviteList and loadFriendList request that page,
 * and onInviteLoaded and onFriendLoaded update the adapters and move the index on. needReload
 * makes onResume restart the invite list from page 1.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.adapter.InviteAdapter;
import com.caldatix.webloan.adapter.InviteTenderAdapter;
import com.caldatix.webloan.adapter.MyPagerAdapter;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.MyInviteEntity;
import com.caldatix.webloan.entity.MyInviteTenderEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.ImageLoaderHelper;
import com.caldatix.webloan.view.ListViewErrorViewRelativeLayout;

import common.info.AppConfig;
import common.net.DataRequestTask;
import common.net.RequestLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityInviteFriend extends BaseActivity implements View.OnClickListener {
    /**
     * Static and read in initView, so it must be set before the views are built.
     */
    public static String qrImageUrl;
    public static String shareLink;
    ImageView inviteCodeImage;
    InviteAdapter<MyInviteEntity> inviteAdapter;
    ArrayList<MyInviteEntity> inviteList;
    LinearLayout inviteRecordLayout;
    RelativeLayout inviteLayout;
    TextView rewardText;
    private List<View> pageViews = new ArrayList<View>();
    MyPagerAdapter pagerAdapter;
    TextView inviteTab;
    TextView friendTab;
    ViewPager viewPager;
    ListViewErrorViewRelativeLayout inviteListView;
    ListViewErrorViewRelativeLayout friendListView;
    /**
     * True at the start, so the first onResume triggers a refresh.
     */
    boolean needReload = true;
    /**
     * The next page to request for each list, starting at 1.
     */
    int invitePageIndex = 1;
    int friendPageIndex = 1;
    String shareTitle;
    String shareContent;
    String shareUrl;
    String shareImageUrl;
    InviteTenderAdapter<MyInviteTenderEntity> tenderAdapter;
    ArrayList<MyInviteTenderEntity> tenderList;

    @Override
    protected void RightEvent(View v) {
    }

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_invitefriend;
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void initView() {
        try {
            this.inviteCodeImage = (ImageView) findViewById(R.id.invitecode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The width fills the screen and the height keeps a 640:341 ratio. On a screen 1080 wide
        // the height is 1080*341/640 = 575 after integer division.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.inviteCodeImage.getLayoutParams();
        params.width = CommonUtils.screenWidth;
        params.height = (CommonUtils.screenWidth * 341) / 640;
        this.inviteCodeImage.setLayoutParams(params);
        ImageLoaderHelper.getInstance().displayImage(qrImageUrl, this.inviteCodeImage);//加载二维码图片
        this.inviteCodeImage.setOnClickListener(new InviteFriendClickListener(this));
        // The layout's own text stays when invitationCode is null.
        if (AppConfig.invitationCode != null) {
            ((TextView) findViewById(R.id.invite_code)).setText(AppConfig.invitationCode);//赋值reffer内容
        }

        this.inviteTab = (TextView) findViewById(R.id.btn_dyB);
        this.inviteTab.setOnClickListener(this);
        this.friendTab = (TextView) findViewById(R.id.btn_creditB);
        this.friendTab.setOnClickListener(this);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Each list view gets its own refresh listener and its own adapter. inviteList and
        // tenderList are the lists handed to those adapters.
        this.inviteListView = createListView();
        this.inviteListView.getPulllistView().setOnRefreshListener(new InviteFriendRefreshListener(this));
        this.friendListView = createListView();
        this.friendListView.getPulllistView().setOnRefreshListener(new InviteTenderRefreshListener(this));
        this.inviteList = new ArrayList();
        this.inviteAdapter = new InviteAdapter(R.layout.activity_myinvite_item, this, this.inviteList);
        this.inviteListView.getXlistView().setAdapter(this.inviteAdapter);
        this.tenderList = new ArrayList();
        this.tenderAdapter = new InviteTenderAdapter(R.layout.activity_myinvite_friend_item, this, this.tenderList);
        this.friendListView.getXlistView().setAdapter(this.tenderAdapter);

        this.inviteLayout = (RelativeLayout) findViewById(R.id.lin_yaoqing);
        this.inviteRecordLayout = (LinearLayout) findViewById(R.id.lin_yaoqingjilu);
    }

    public void invitebycode(View v) {
        // Set so that returning from the code screen reloads the invite list in onResume.
        this.needReload = true;
        transActivity(ActivityInviteByCode.class);
    }

    public void invitebyshare(View v) {
        // Set so that the next onResume reloads the invite list from page 1.
        this.needReload = true;
        DialogHelper.shareContent(this, this.shareTitle, this.shareUrl, this.shareContent, this.shareImageUrl);
    }

    public void loadInviteInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Sends service S0083 with Type 2 and the user's invitation code. InviteShareCallback
        // receives the reply.
        map.put("ServiceId", "S0083");
        map.put("Type", "2");
        map.put("refferee", AppConfig.invitationCode);
        RequestLauncher.send(this, map, new InviteShareCallback(this), false);
    }

    @Override
    protected void initData() {
        this.titleManager.setTitle("邀请好友");
        // The page order sets the indices used in onClick: 0 is the invite list and 1 is the
        // friend list.
        this.pageViews.add(this.inviteListView);
        this.pageViews.add(this.friendListView);
        this.pagerAdapter = new MyPagerAdapter(this.pageViews);

        this.viewPager.setAdapter(this.pagerAdapter);
        // The invite tab starts highlighted, matching page 0, which the pager shows first.
        setTabSelected(this.inviteTab);
        this.viewPager.setOnPageChangeListener(new InvitePageChangeListener(this));
        loadInviteInfo();
    }

    public void resetTabs() {
        setTabUnselected(this.inviteTab);
        setTabUnselected(this.friendTab);
    }

    public void setTabUnselected(TextView v) {
        v.setBackgroundResource(R.drawable.tab_unselect_bg);
        v.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * A selected tab has the tab_bg background and orange text. An unselected tab has
     * tab_unselect_bg and black text.
     */
    public void setTabSelected(TextView v) {
        v.setBackgroundResource(R.drawable.tab_bg);
        v.setTextColor(getResources().getColor(R.color.orange));
    }

    public ListViewErrorViewRelativeLayout createListView() {
        ListViewErrorViewRelativeLayout listView = new ListViewErrorViewRelativeLayout(this);
        // Each list fills its page.
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return listView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dyB:
                // Only the page changes here. This method does not touch the tab styles.
                this.viewPager.setCurrentItem(0);
                return;
            case R.id.btn_creditB:
                this.viewPager.setCurrentItem(1);
                return;
            default:
                return;
        }
    }

    /**
     * Updates the invite list after a page arrives. The pull indicators are reset only when
     * refresh is false.
     */
    public void onInviteLoaded(int pageCount, boolean refresh) {
        if (!refresh) {
            this.inviteListView.getPulllistView().onPullDownRefreshComplete();
            this.inviteListView.getPulllistView().onPullUpRefreshComplete();
        }
        // The adapter is notified before the paging state changes, whatever pageCount is.
        this.inviteAdapter.notifyDataSetChanged();
        // A page count of 0 or 1 turns off scroll loading. A page count equal to invitePageIndex
        // marks no more data. Any other page count advances invitePageIndex by one.
        if (pageCount == 1 || pageCount == 0) {
            // With a single page or none there is nothing more to load, so scroll loading is
            // switched off.
            this.inviteListView.getPulllistView().setScrollLoadEnabled(false);
        } else if (pageCount == this.invitePageIndex) {
            this.inviteListView.getPulllistView().setHasMoreData(false);
        } else {
            if (pageCount > 1) {
                this.inviteListView.getXlistView().setFooterDividersEnabled(true);
            }
            this.invitePageIndex++;
        }
    }

    /**
     * Handles the friend list and friendPageIndex the same way onInviteLoaded handles the invite
     * list. The pull indicators are reset only when refresh is false.
     */
    public void onFriendLoaded(int pageCount, boolean refresh) {
        if (!refresh) {
            this.friendListView.getPulllistView().onPullDownRefreshComplete();
            this.friendListView.getPulllistView().onPullUpRefreshComplete();
        }
        this.tenderAdapter.notifyDataSetChanged();
        // A page count of 0 or 1 turns off scroll loading. A page count equal to friendPageIndex
        // marks no more data. Any other page count advances friendPageIndex by one.
        if (pageCount == 1 || pageCount == 0) {
            this.friendListView.getPulllistView().setScrollLoadEnabled(false);
        } else if (pageCount == this.friendPageIndex) {
            this.friendListView.getPulllistView().setHasMoreData(false);
        } else {
            if (pageCount > 1) {
                this.friendListView.getXlistView().setFooterDividersEnabled(true);
            }
            this.friendPageIndex++;
        }
    }

    /**
     * Requests page invitePageIndex of invite records, 20 per page.
     */
    public void getInviteList(boolean showDialog, boolean isRefresh) {
        // showDialog controls only the loading dialog. isRefresh is passed on to
        // InviteRecordCallback.
        if (showDialog) {
            DialogHelper.showLoading(this);
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Sends service S0026 with the current invitePageIndex. Only onInviteLoaded advances the
        // index, so repeating the request before a reply asks for the same page again.
        map.put("ServiceId", "S0026");
        map.put("PageIndex", this.invitePageIndex);
        map.put("PageSize", 20);
        InviteRecordCallback callback = new InviteRecordCallback(this, isRefresh);
        // pendingCallback is a single static slot. It is set just before send, and a later request
        // from either list replaces it.
        DataRequestTask.pendingCallback = new InviteRefreshDoneCallback(this);
        RequestLauncher.send(this, map, callback, true);
    }

    /**
     * Requests page friendPageIndex of friend records from service S0055, 20 per page, in the same
     * way as getInviteList.
     */
    public void loadFriendList(boolean showDialog, boolean isRefresh) {
        if (showDialog) {
            DialogHelper.showLoading(this);
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ServiceId", "S0055");
        map.put("PageIndex", this.friendPageIndex);
        map.put("PageSize", 20);
        InviteTenderCallback callback = new InviteTenderCallback(this, isRefresh);
        // This is the same static slot as in getInviteList, so whichever list asked last owns it.
        DataRequestTask.pendingCallback = new InviteTenderRefreshDoneCallback(this);
        RequestLauncher.send(this, map, callback, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // MATCH_PARENT for both sizes and an alpha of 1.0 is fully opaque. These are applied
        // again on every resume.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 1.0f;
        win.setAttributes(lp);
        // Cleared before refreshing, so later resumes do not reload again unless invitebycode or
        // invitebyshare set it.
        if (this.needReload) {
            this.needReload = false;
            // Only the invite list is reset here. friendPageIndex keeps its value.
            this.invitePageIndex = 1;
            // The refresh starts from page 1 because the index was just reset.
            this.inviteListView.getPulllistView().startRefreshing(true, 100);
        }
    }
}
