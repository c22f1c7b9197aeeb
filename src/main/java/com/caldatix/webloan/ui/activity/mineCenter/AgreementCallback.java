/*
 * On a successful agreement request, hides the loading dialog, stores the returned url on the list
 * item holder and opens it through CommonUtils.startBackgroundTask using the item view's context.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import java.util.HashMap;

import common.net.ResultCallback;

/**
 * Opens the agreement address returned for {@link ActivityRelevantAgreement}.
 */
class AgreementCallback implements ResultCallback {

    final ActivityRelevantAgreement.AgreementItemListener holder;

    AgreementCallback(final ActivityRelevantAgreement.AgreementItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(HashMap<String, Object> result) {
        DialogHelper.dismissLoading();
        // A missing "url" key leaves holder.url null, and that null is what gets passed on.
        holder.url = (String) result.get("url");
        CommonUtils.startBackgroundTask(holder.itemView.getContext(), holder.url, "相关协议");
    }
}
