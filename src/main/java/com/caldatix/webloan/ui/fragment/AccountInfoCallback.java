/*
 * Handles the account-summary response for MineFragment. It pulls the amount strings out of the
 * result map and writes them into the fragment's text views and fields, then stores the user name
 * in the global AppConfig. Last it chooses how to load the avatar: when the returned HeadImg
 * equals the address saved in PreferenceStore, the local JPEG under PhotoPicker.jpegDir is shown
 * without cache, and any other non-null URL is loaded from the network.
 */
package com.caldatix.webloan.ui.fragment;

import android.util.Log;

import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.FileUtil;
import com.caldatix.webloan.util.PhotoPicker;
import com.caldatix.webloan.util.PreferenceStore;

import java.util.HashMap;

import common.info.AppConfig;
import common.net.ResultCallback;

class AccountInfoCallback implements ResultCallback {
    final MineFragment mineFragment;

    AccountInfoCallback(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onSuccess(HashMap<String, Object> data) {
        Log.w("bbbbbb","get account...");
        // Each value is cast straight to String, so a non-String entry throws ClassCastException
        // before any view is updated, while a missing key gives null text.
        String accountAmount = (String) data.get("AccountAmount");
        String availableAmount = (String) data.get("AvailableAmount");
        String incomeAmount = (String) data.get("IncomeAmount");
        String waitingAmount = (String) data.get("WaitingAmount");
        String lastIncome=(String)data.get("LastIncome");
        String incomeInfo=(String)data.get("IncomeInfo");
        // headImageUrl is stored on the fragment before the try block because the avatar check
        // below reads it from there.
        mineFragment.headImageUrl=(String)data.get("HeadImg");
        AppConfig.userName=(String)data.get("UserName");
        mineFragment.availableAmountView.setText(availableAmount);
        mineFragment.accountAmountView.setText(accountAmount);
        mineFragment.incomeAmountView.setText(incomeAmount);
        mineFragment.waitingAmountView.setText(waitingAmount);
        // availableBalance receives the same string that availableAmountView shows, so the field
        // and the view hold one value.
        mineFragment.availableBalance = availableAmount;
        CommonUtils.logMessage("HeadImg>>>>>>>>>>>>>>>>>>>>1     "+mineFragment.headImageUrl);
        CommonUtils.logMessage("HeadImg>>>>>>>>>>>>>>>>>>>>2     "+PreferenceStore.getInstance(MineFragment.activity).getAddress());
        try {
            // A null HeadImg leaves avatarImage as it was.
            if (mineFragment.headImageUrl!=null){
                // A match with the stored address selects the local file path, read with
                // displayNoCache so no cached copy is reused; any other URL goes through the
                // cached displayImage.
                if(!mineFragment.headImageUrl.equals(PreferenceStore.getInstance(MineFragment.activity).getAddress())){
                    BaseApplication.imageLoader.displayImage(mineFragment.headImageUrl,mineFragment.avatarImage);
                }else {
                    BaseApplication.imageLoader.displayNoCache("file://" + FileUtil.getJpgPath(PhotoPicker.jpegDir),mineFragment.avatarImage);
                    CommonUtils.logMessage("no");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
