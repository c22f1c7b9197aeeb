package com.caldatix.webloan.ui.activity.productBuy;

import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import common.info.AppConfig;
import common.net.ResultCallback;

/**
 * Handles the loaded product detail and picks either the normal detail flow or the full-notice
 * dialog.
 */
class ProductDetailLoadCallback implements ResultCallback {
    final ActProductDetail activity;

    ProductDetailLoadCallback(ActProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final HashMap<String, Object> result) {
        // The parsed product replaces the activity's field before any check, so every later step
        // here reads the new value.
        activity.product = activity.parseProduct(result);
        if (activity.product.getStatus().equals("4") || activity.product.getStatus().equals("5")) {
            if (activity.product.getStatus().equals("5")) {
                activity.setState(ActProductDetail.ProductState.state_yiman);
            } else if (AppConfig.loggedIn) {
                activity.setState(ActProductDetail.ProductState.state_zhaobiao);
            } else {
                activity.setState(ActProductDetail.ProductState.state_weidengu);
            }
            // Binding, the action button and the dialog callback are set up only when the status
            // is "4" (open) or "5" (full).
            activity.bindProductDetail();
            activity.refreshActionButton();
            DialogHelper.setCallback(activity);
            // fromWebPage is static, so it is cleared before tracking to send the invest event
            // once per time it is set.
            if (ActProductDetail.fromWebPage) {
                ActProductDetail.fromWebPage = false;
                Map<String, String> map = new HashMap<String, String>();
                map.put("ProductID", activity.product.getId());
                map.put("ProductName", activity.product.getName());
                MobclickAgent.onEvent(activity.mContext, TrackEvent.ActivityInvest.name(), map);
            }
        } else {
            // Any other status shows a confirm whose result closes this screen.
            CommonUtils.showConfirm(activity, "手慢了此标已满", new ProductDetailRetryCallback(this));
        }
    }
}
