/*
 * Settings screen for the signed-in user, with help, feedback, contact and about buttons plus
 * separate listener classes for exit, achievements, avatar and name editing. Each onResume
 * requests account info (service S0024), and UserInfoCallback writes the name and avatar back into
 * this activity's fields. Logout clears the saved avatar address and sends S0048. It also parks
 * DelayedLogoutCallback in DataRequestTask.pendingCallback, which leads to LogoutFinishTask
 * closing the screen. Avatar changes go through a PhotoPicker bound to the avatar view, fed by the
 * photo dialog and by onActivityResult.
 */
package com.caldatix.webloan.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;
import com.caldatix.webloan.ui.activity.mineCenter.more.activityMoreFeedBack;
import com.caldatix.webloan.ui.activity.more.AboutAct;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PhotoPicker;
import com.caldatix.webloan.util.PreferenceStore;

import common.net.DataRequestTask;
import common.net.RequestLauncher;

import java.util.HashMap;

public class ActMore extends BaseActivity implements View.OnClickListener {
    /**
     * Avatar URL from the latest account-info response, set by UserInfoCallback and compared there
     * with the saved address.
     */
    String headImageUrl;
    View aboutButton;
    View contactButton;
    View feedbackButton;
    View helpButton;
    PhotoPicker avatarPicker;
    ImageView avatarView;
    TextView nameView;

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_more_main;
    }

    @Override
    protected void initView() {
        helpButton = findViewById(R.id.btn_help);
        feedbackButton = findViewById(R.id.btn_feedback);
        contactButton = findViewById(R.id.btn_contact);
        aboutButton = findViewById(R.id.btn_about);
        helpButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.nc);
        avatarView = (ImageView) findViewById(R.id.tx_image);
        findViewById(R.id.exit).setOnClickListener(new ExitClickListener(this));
        findViewById(R.id.gerenchengjiu).setOnClickListener(new AchievementClickListener(this));
        findViewById(R.id.tx_layout).setOnClickListener(new AvatarClickListener(this));
        findViewById(R.id.nc_layout).setOnClickListener(new ModifyNameClickListener(this));
        // Built last, after avatarView has been looked up, because the picker is given that view.
        avatarPicker = new PhotoPicker(this, avatarView, true);
    }

    @Override
    protected void initData() {
        titleManager.setTitle("设置");
    }

    @Override
    protected TitleStyle LoadTitleView() {
        return TitleStyle.backtitle;
    }

    @Override
    protected void RightEvent(View titleView) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches with the loading dialog on every resume, so returning from the name editor or
        // photo flow shows current data.
        getAccountInfo(true);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_help:
                WebViewActivityhelp.url = "file:///android_asset/help.html";
                WebViewActivityhelp.title = "帮助";
                transActivity(WebViewActivityhelp.class, null);
                return;
            case R.id.btn_feedback:
                transActivity(activityMoreFeedBack.class, null);
                return;
            case R.id.btn_about:
                transActivity(AboutAct.class, null);
                return;
            case R.id.btn_contact:
                CommonUtils.dialPhone("4000000000", this);
                return;
            default:
                return;
        }
    }

    /**
     * Sends S0024 through RequestLauncher; UserInfoCallback fills nameView and avatarView from the
     * reply. showLoading only decides whether the dialog appears first.
     */
    public void getAccountInfo(boolean showLoading) {
        if (showLoading) {
            DialogHelper.showLoading(this);
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ServiceId", "S0024");
        RequestLauncher.send(this, params, new UserInfoCallback(this), true);
    }

    public void logout() {
        // Clearing the saved address means a later account-info reply can no longer match it and
        // show the local avatar file.
        PreferenceStore.getInstance(this).saveAddress("");
        DialogHelper.showLoadingWithMessage(this, "正在退出,请稍后...");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ServiceId", "S0048");
        params.put("Data", "1");
        // The finishing steps live in DelayedLogoutCallback, stored before the request goes out.
        // The direct callback, EmptyResponseCallback, does nothing.
        DataRequestTask.pendingCallback = new DelayedLogoutCallback(this);
        RequestLauncher.send(this, params, new EmptyResponseCallback(this), false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1, 2 and 3 reach the picker; other results go only to the base class
        // call above.
        if (requestCode == 2 || requestCode == 1 || requestCode == 3) {
            avatarPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // ActMoreClickListener receives the index of the chosen item: camera, album or cancel.
        builder.setItems(new String[]{"拍照", "相册", "取消"}, new ActMoreClickListener(this));
        builder.show();
    }
}
