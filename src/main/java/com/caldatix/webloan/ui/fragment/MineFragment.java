/*
 * initView wires the fixed buttons and builds one menu row per entry of three parallel arrays,
 * tagging each row with its index. onClick sends recharge and withdraw through the checks of
 * openMoneyScreen and sends invite to S0084. It opens any other tapped view's screen by looking up
 * its tag in screens. onResume reloads the account through S0024 unless skipAccountRefresh is set.
 * availableBalance is passed on to the money screens.
 */
package com.caldatix.webloan.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseFragment;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.activity.ActMore;
import com.caldatix.webloan.ui.activity.mineCenter.ActivityRelevantAgreement;
import com.caldatix.webloan.ui.activity.mineCenter.CertificationRealNameActivity;
import com.caldatix.webloan.ui.activity.mineCenter.CertificationSafetyActivity;
import com.caldatix.webloan.ui.activity.mineCenter.MyDealRecordActivity;
import com.caldatix.webloan.ui.activity.mineCenter.MyIncomeActivity;
import com.caldatix.webloan.ui.activity.mineCenter.MyVestActivity;
import com.caldatix.webloan.ui.activity.mineCenter.more.activityMoreAbout;
import com.caldatix.webloan.ui.activity.mineCenter.more.activityMoreHelp;
import com.caldatix.webloan.ui.activity.more.Disclosure;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayComplet;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayFirst;
import com.caldatix.webloan.ui.activity.productBuy.productBuyChongZ;
import com.caldatix.webloan.ui.activity.productBuy.productBuyTi;
import com.caldatix.webloan.util.DialogHelper;

import common.info.AppConfig;
import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * Mine tab (shown only when logged in): the account figures, recharge and withdraw, invite
 * friends, and one row per account screen; the title's right button opens the settings.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener
{

	/**
	 * Set by MainActivity right after it refreshed the account, so the next onResume does not send
	 * the same request again.
	 */
	public boolean skipAccountRefresh = false;

	// Filled by AccountInfoCallback.
	String headImageUrl;
	/**
	 * Starts at "0", so a money screen opened before the first account answer still receives a
	 * value.
	 */
	String availableBalance = "0";
	TextView accountAmountView;
	TextView availableAmountView;
	TextView incomeAmountView;
	TextView waitingAmountView;
	ImageView avatarImage;

	/**
	 * Titles, icons and screens are paired by index.
	 */
	private String[] titles = new String[] { "我的出借", "资金记录", "我的收益", "安全中心", "信息披露", "相关协议", "帮助",
			"关于我们" };
	/**
	 * icons and screens must have at least as many entries as titles. initView indexes icons by
	 * the position in titles, and onClick indexes screens by a row's tag, so a shorter array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private int[] icons = new int[] { R.drawable.mine_menu_0, R.drawable.mine_menu_1, R.drawable.mine_menu_2,
			R.drawable.mine_menu_3, R.drawable.mine_menu_4, R.drawable.xieyi, R.drawable.icon_more, R.drawable.about };
	private Class<?>[] screens = new Class<?>[] { MyVestActivity.class, MyDealRecordActivity.class,
			MyIncomeActivity.class, CertificationSafetyActivity.class, Disclosure.class,
			ActivityRelevantAgreement.class, activityMoreHelp.class, activityMoreAbout.class };

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_mine;
	}

	@Override
	protected TitleBarManager.TitleStyle getTitleType()
	{
		return TitleBarManager.TitleStyle.titleother;
	}

	@Override
	protected void initView(View baseView)
	{
		accountAmountView = (TextView) baseView.findViewById(R.id.AccountAmount);
		availableAmountView = (TextView) baseView.findViewById(R.id.AvailableAmount);
		incomeAmountView = (TextView) baseView.findViewById(R.id.IncomeAmount);
		waitingAmountView = (TextView) baseView.findViewById(R.id.WaitingAmount);
		avatarImage = (ImageView) baseView.findViewById(R.id.tx_image);

		// This area has its own listener, so its taps never reach the default case of onClick,
		// which expects an Integer tag.
		baseView.findViewById(R.id.mineCentre).setOnClickListener(new MineClickListener(this));
		baseView.findViewById(R.id.chong).setOnClickListener(this);
		baseView.findViewById(R.id.ti).setOnClickListener(this);
		baseView.findViewById(R.id.invite).setOnClickListener(this);

		LinearLayout menuContainer = (LinearLayout) baseView.findViewById(R.id.minelay);
		for (int i = 0; i < titles.length; i++)
		{
			// With a null parent, the inflated row has no layout params from the layout file, so
			// they are set on the next line to make the row fill the container's width.
			View itemView = LinearLayout.inflate(activity, R.layout.fragment_mine_menu_item, null);
			itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			((TextView) itemView.findViewById(R.id.menuname)).setText(titles[i]);
			((ImageView) itemView.findViewById(R.id.menuImage)).setImageResource(icons[i]);
			// The last row hides its divider line.
			if (i == titles.length - 1)
			{
				itemView.findViewById(R.id.menuLineView).setVisibility(View.GONE);
			}
			// The boxed index is what the default case of onClick casts back. A view that uses
			// this listener must either have its own case or carry such a tag, or the unboxing
			// throws.
			itemView.setTag(i);
			itemView.setOnClickListener(this);
			menuContainer.addView(itemView);
		}
	}

	@Override
	protected void initData()
	{
		titleBar.setTitle(R.string.mine);
		titleBar.setRightTitle("设置");
	}

	/**
	 * The title's right button ("设置").
	 */
	@Override
	protected void bindListeners(View view)
	{
		openActivity(ActMore.class, null);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The flag is used once and then cleared, so only the resume right after MainActivity's
		// refresh skips the request.
		if (skipAccountRefresh)
		{
			skipAccountRefresh = false;
		} else if (!isHidden() && AppConfig.loggedIn)
		{
			// Back from another screen (recharge, withdraw, settings): show the figures again.
			refreshAccount(false);
		}
	}

	/**
	 * Account overview, service S0024.
	 */
	public void refreshAccount(boolean showLoading)
	{
		if (showLoading)
		{
			DialogHelper.showLoading(activity);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ServiceId", "S0024");
		RequestLauncher.send(activity, params, new AccountInfoCallback(this), true);
	}

	public void fetchUserState()
	{
		// Same request as on resume, but with the loading dialog shown.
		refreshAccount(true);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.chong:
				openMoneyScreen(productBuyChongZ.class);
				break;
			case R.id.ti:
				openMoneyScreen(productBuyTi.class);
				break;
			case R.id.invite:
				// Unlike the loan tab, there is no login check here, since this tab is shown only
				// when logged in.
				DialogHelper.showLoading(activity);
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("ServiceId", "S0084");
				RequestLauncher.send(activity, params, new InviteFriendCallback2(this), false);
				break;
			default:
				// Rows are matched by class, not by position, so reordering the arrays keeps this
				// branch working.
				if (screens[(Integer) v.getTag()] == ActivityRelevantAgreement.class)
				{
					// The user's own agreements, each fetched by its contract code (S0070).
					ActivityRelevantAgreement.action = 1;
					ActivityRelevantAgreement.agreementTitles = com.caldatix.webloan.util.AppConfig.INVEST_AGREEMENT_TITLES;
					ActivityRelevantAgreement.agreementTypes = com.caldatix.webloan.util.AppConfig.CONTRACT_CODES;
				}
				openActivity(screens[(Integer) v.getTag()], null);
				break;
		}
	}

	/**
	 * Recharge and withdraw need real name, completed information and the payment account, in that
	 * order (as RechargeClickListener); the first missing one is opened instead.
	 */
	private void openMoneyScreen(Class<?> screen)
	{
		// Example: a user with real name and completed information but no payment account is sent
		// to ActivityOpenRepayFirst, whichever button was tapped.
		if (!AppConfig.hasRealNameVerify)
		{
			openActivity(CertificationRealNameActivity.class, null);
		} else if (!AppConfig.hasCrm)
		{
			openActivity(ActivityOpenRepayComplet.class, null);
		} else if (!AppConfig.hasFuyou)
		{
			openActivity(ActivityOpenRepayFirst.class, null);
		} else
		{
			Bundle bundle = new Bundle();
			// The balance goes to both the recharge and the withdraw screen under the key
			// "amountAvail".
			bundle.putString("amountAvail", availableBalance);
			openActivity(screen, bundle);
		}
	}
}
