/*
 * Shows the product-detail tab. It inflates the layout, keeps the scroll view so the enclosing
 * scrollable layout can follow its scrolling, and fills text views from product in bindData. Both
 * product and rootView must be set before bindData runs, which ActProductDetail does before it
 * calls it.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.view.ScrollAbleFragment;

public class FragDetail extends ScrollAbleFragment implements ScrollableHelper.ScrollableHost {

    View rootView;
	public ProductEntity product;
	public static FragDetail newInstance(){
		return new FragDetail();

	}

	ScrollView scrollView;

	@Override
	public View onCreateView(LayoutInflater inflater,
                             @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
		scrollView = (ScrollView) rootView.findViewById(R.id.linall);
        // Stores the local root in the field so bindData can look up views later.
        this.rootView = rootView;
		return rootView;
	}
	
	@Override
	public View getScrollableView() {
		return scrollView;
	}

	@Override
	public void onAttach() {
		
	}


	public void bindData() {
		((TextView)rootView.findViewById(R.id.shengyu)).setText(CommonUtils.formatAmountWan(product.getRemaindAmount()));
		((TextView)rootView.findViewById(R.id.zongjiner)).setText(CommonUtils.formatAmountWan(product.getAmount()));
		((TextView)rootView.findViewById(R.id.qixian)).setText(Html.fromHtml(product.getDuration()+product.getUnitString() ));
		((TextView)rootView.findViewById(R.id.huishou)).setText(Html.fromHtml(product.getDuration()+product.getDescription() ));
		((TextView)rootView.findViewById(R.id.qixiri)).setText("T+1个工作日(T是用户成功出借的时间)");
		// Builds the two-tier rate note around one threshold, Rate2StartAmount. Amounts below the
		// threshold earn InterestRate, and amounts at or above it earn InterestRate2. For example,
		// rates 8 and 10 give "below X, 8%; X or more, 10%".
		String rateNote = "出借金额小于"+CommonUtils.formatAmountWan(product.getRate2StartAmount() )+",预期年化收益率"+product.getInterestRate()+"%,出借金额大于等于"+CommonUtils.formatAmountWan(product.getRate2StartAmount() )+",预期年化收益率"+product.getInterestRate2()+"%";
		((TextView)rootView.findViewById(R.id.menuname)).setText("最低出借金额"+product.getMinimumAmount() +"元");
		((TextView)rootView.findViewById(R.id.jiatililvm)).setText(rateNote );
	}
}
