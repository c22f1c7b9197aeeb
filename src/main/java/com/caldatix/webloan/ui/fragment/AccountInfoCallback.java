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

/**
 * Fills the account section of MineFragment from the account response and picks where the head
 * image comes from.
 */
class AccountInfoCallback implements ResultCallback {
    final MineFragment mineFragment;

    AccountInfoCallback(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onSuccess(HashMap<String, Object> data) {
        Log.w("bbbbbb","get account...");
        // All amounts are read as strings and shown exactly as received. No parsing or formatting
        // is done, so the server decides how they look.
        String totalAmount = (String) data.get("AccountAmount");
        String canUseAmount = (String) data.get("AvailableAmount");
        String earningsAmount = (String) data.get("IncomeAmount");
        String interestAmount = (String) data.get("WaitingAmount");
        String dayEarnings=(String)data.get("LastIncome");
        String dateCollect=(String)data.get("IncomeInfo");
        // userPhone receives the "HeadImg" value and AppConfig.networkType receives "UserName".
        // The head-image logic below relies on userPhone.
        mineFragment.userPhone=(String)data.get("HeadImg");
        AppConfig.networkType=(String)data.get("UserName");
        mineFragment.availableAmountView.setText(canUseAmount);
        mineFragment.accountAmountView.setText(totalAmount);
        mineFragment.incomeAmountView.setText(earningsAmount);
        mineFragment.waitingAmountView.setText(interestAmount);
        // availableBalance keeps the same string that is shown as the available amount.
        mineFragment.availableBalance = canUseAmount;
        CommonUtils.logMessage("HeadImg>>>>>>>>>>>>>>>>>>>>1     "+mineFragment.userPhone);
        CommonUtils.logMessage("HeadImg>>>>>>>>>>>>>>>>>>>>2     "+PreferenceStore.getInstance(MineFragment.activity).getAddress());
        try {
            // A null HeadImg leaves withdrawImage as it was.
            if (mineFragment.userPhone!=null){
                // When HeadImg equals the address in PreferenceStore, the JPEG saved locally under
                // PhotoPicker.jpegDir is shown. Any other value is loaded as given.
                if(!mineFragment.userPhone.equals(PreferenceStore.getInstance(MineFragment.activity).getAddress())){
                    BaseApplication.imageLoader.displayImage(mineFragment.userPhone,mineFragment.withdrawImage);
                }else {
                    BaseApplication.imageLoader.displayNoCache("file://" + FileUtil.getJpgPath(PhotoPicker.jpegDir),mineFragment.withdrawImage);
                    CommonUtils.logMessage("no");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
