/*
 * Fills productBuyFirst from the product detail reply. onSuccess parses the result into
 * parent.product. When the status is "4", it sets the static state by login and calls bindViews
 * and setupStateViews. It then stores the product in extras and fills the name, issue, progress
 * view, progress, remaining, total and term fields. Last, it registers the activity as the
 * DialogHelper callback, refreshes income and shows the scroll view. Any other status shows a
 * confirm dialog, whose FirstStatusDialogListener refreshes the banner and closes the screen.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import common.info.AppConfig;
import common.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class FirstDetailCallback implements ResultCallback {
	final productBuyFirst parent;

	FirstDetailCallback(productBuyFirst first) {
		this.parent = first;
	}

	@Override
	public void onSuccess(HashMap<String, Object> result) {

		parent.product = parent.parseProduct(result);
		// 状态为4时仍可投标，否则提示此标已满
		if (parent.product.getStatus().equals("4")) {
			if (AppConfig.loggedIn) {
				// setState is static and is set before bindViews and setupStateViews are called.
				// Logged-in users get state_zhaobiao, others get state_weidengu.
				productBuyFirst.setState(productBuyFirst.ProductState.state_zhaobiao);
			} else {
				productBuyFirst.setState(productBuyFirst.ProductState.state_weidengu);
			}
			parent.bindViews();
			parent.setupStateViews();
            // A new Bundle is made on each successful reply, so it replaces any earlier extras;
            // the product goes under the key productEntity.
            parent.extras = new Bundle();
            parent.extras.putSerializable("productEntity", parent.product);
            parent.periodText.setText(parent.product.getName());
            parent.subNameText.setText("第" + parent.product.getSubName() + "期");
            // With no second rate, the progress view gets one rate and the minimum amount in wan
            // followed by 起. Otherwise it gets the rate range and two amount bands: minimum to
            // rate end amount, then rate-2 start amount and up.
            if (CommonUtils.isEmpty(parent.product.getInterestRate2())) {
                String range;
                String rate;
                range = CommonUtils.formatAmountWan(parent.product.getMinimumAmount())
                        + "起";
                rate = parent.product.getInterestRate() + "%";
                // Progress arrives as a string; it is parsed to a float for the ring view, and
                // progressText below shows the same string as it is with a percent sign.
                parent.progressView.setData(
                        Float.parseFloat(parent.product.getProgress()),
                        parent.product.getRemaindAmount(), rate, range);
            } else {
                String range;
                String rate;
                range = CommonUtils.formatAmountWan(parent.product.getMinimumAmount())
                        + "~"
                        + CommonUtils.formatAmountWan(parent.product
                                .getRateEndAmount())
                        + "    "
                        + CommonUtils.formatAmountWan(parent.product
                                .getRate2StartAmount()) + "起";
                rate = parent.product.getInterestRate() + "%" + "~"
                        + parent.product.getInterestRate2() + "%";
                parent.progressView.setData(
                        Float.parseFloat(parent.product.getProgress()),
                        parent.product.getRemaindAmount(), rate, range);
            }
            parent.progressText.setText(parent.product.getProgress() + "%");
            parent.remainText.setText(CommonUtils.formatAmountWan(parent.product
                    .getRemaindAmount()));
            parent.totalText.setText(CommonUtils.formatAmountWan(parent.product
                    .getAmount()));
            parent.termText.setText(Html.fromHtml(parent.product.getDuration()
                    + parent.product.getUnitString()));
            // parent must implement DialogHelper.DialogCallback, or this cast throws ClassCastException.
            DialogHelper.setCallback((DialogHelper.DialogCallback) parent);
            parent.refreshIncome();
            parent.scrollView.setVisibility(View.VISIBLE);

            // fromWebPage is static and is cleared here, so this event fires only while it is still
            // true.
            if (productBuyFirst.fromWebPage) {
                productBuyFirst.fromWebPage = false;
			// 友盟埋点
    			Map<String, String> map = new HashMap<String, String>();
    			map.put("ProductID", parent.product.getId());
    			map.put("ProductName", parent.product.getName());
    			MobclickAgent.onEvent(parent.mContext,
    					TrackEvent.ActivityInvest.name(), map);
            }

		} else {
			// The dialog listener keeps this callback so it can reach the activity through
			// parent.parent and finish it.
			CommonUtils.showConfirm(parent, "手慢了此标已满", new FirstStatusDialogListener(this));
		}
	}
}
