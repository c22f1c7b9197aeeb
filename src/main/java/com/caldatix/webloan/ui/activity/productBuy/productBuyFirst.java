/*
 * Shows one lending product's detail page and drives buying it. initData requests the product
 * named by the static productId (service S0036). When onResult is called, it reads the product's
 * status and sets the static ProductState. setupStateViews then shows and binds one state layout,
 * and refreshIncome fills it, fetching the balance (S0041) when hasFuyou is set. The buy and
 * recharge taps check the AppConfig setup flags in a fixed order and open the first unmet step
 * before validating input or opening the recharge screen.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.ui.activity.WebViewActivity;
import com.caldatix.webloan.ui.activity.mineCenter.CertificationRealNameActivity;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayComplet;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayFirst;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.RoundProgressBarDetail;

import common.info.AppConfig;
import common.net.RequestLauncher;

import java.util.HashMap;

public class productBuyFirst extends BaseActivity implements View.OnClickListener, DialogHelper.DialogCallback
{

	/**
	 * Static, so every instance shares it and it survives this screen closing; refreshIncome and
	 * setupStateViews switch on it, and a switch on a null enum throws NullPointerException, so
	 * setState must run first.
	 */
	private static ProductState state;

	/**
	 * Static; initData sends it as the Id of the detail request, so it must be set before this
	 * activity starts.
	 */
	public static String productId = "";
	public static boolean fromWebPage = false;

	/**
	 * Holds the most recent instance whose initView ran; being static, it keeps that reference
	 * until another instance replaces it.
	 */
	static productBuyFirst instance;

	/**
	 * When this code comes back in onActivityResult, it is passed on to this screen's caller and
	 * this screen finishes, so a chain of screens can close together.
	 */
	public static int RESULT_FINISH = 1002;

	public static enum ProductState
	{
		state_zhaobiao, state_shouyi, state_weidengu, state_yijieqing, state_yiman, state_yuyue
	}

	TextView periodText, subNameText, progressText, remainText, totalText, termText, availableText,
			rateText, noLoginText, rechargeText, agreementText, incomeText, descText, noteText;
	private TextView introText;
	EditText amountEdit, extraEdit;
	ImageView deleteImage, hidePasswordImage, deleteMoneyImage;
	private ImageView liquidatedImage;
	LinearLayout introLayout, detailLayout, recordLayout, bidLayout, loginLayout, incomeLayout;
	ScrollView scrollView;
	Button buyButton, loginButton;
	CheckBox agreeCheckBox;
	String amountValue = "", extraValue = "";
	ProductEntity product;
	Bundle extras;
	TextView expectedIncomeText;
	TextView tipView;
	TextView currentIncomeText;
	RoundProgressBarDetail progressView;
	TextView statusText;
	boolean loaded;

	/**
	 * Decimal string parsed with Double.parseDouble in onClick and checkInput, so it must stay
	 * numeric; starts at "0".
	 */
	public String availableAmount = "0";

	@Override
	protected int LoadViewByLayoutID()
	{
		return R.layout.activity_finacing_detail;
	}

	@Override
	protected void initView()
	{
		instance = this;
		scrollView = (ScrollView) findViewById(R.id.scroll);
	}

	/**
	 * Binds the header views and routes the intro, detail and record rows to onClick.
	 */
	public void bindViews()
	{
		periodText = (TextView) findViewById(R.id.peroid);
		subNameText = (TextView) findViewById(R.id.SubName);
		progressView = (RoundProgressBarDetail) findViewById(R.id.round_view);
		detailLayout = (LinearLayout) findViewById(R.id.btn_productDetail);
		detailLayout.setOnClickListener(this);
		introLayout = (LinearLayout) findViewById(R.id.btn_huizhongIntro);
		introLayout.setOnClickListener(this);
		recordLayout = (LinearLayout) findViewById(R.id.btn_addRecord);
		scrollView = (ScrollView) findViewById(R.id.scroll);
		recordLayout.setOnClickListener(this);
		introText = (TextView) findViewById(R.id.introduceT);
		progressText = (TextView) findViewById(R.id.jindu);
		remainText = (TextView) findViewById(R.id.shengyu);
		totalText = (TextView) findViewById(R.id.zongjiner);
		termText = (TextView) findViewById(R.id.qixian);
	}

	@Override
	protected void initData()
	{
		titleManager.setTitle(R.string.finacingdetail);
		getB2PDetail(productId);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	public static void setState(ProductState newState)
	{
		state = newState;
	}

	/**
	 * Fills the layout that setupStateViews revealed, so it must run after it: each branch writes
	 * views that are bound only there. state_yiman and state_yuyue change nothing.
	 */
	final void refreshIncome()
	{
		switch (state)
		{
		case state_zhaobiao:
			// The balance is requested only when hasFuyou is set. Otherwise the available amount
			// shows 0.00.
			if (AppConfig.hasFuyou)
			{
				getBalance();
			}
			else
			{
				availableText.setText("0.00");
			}
			break;
		case state_shouyi:
		case state_yijieqing:
			incomeText.setText(product.getIncomeInfo());
			// Both income figures show a highlighted 0 yuan rather than a computed value.
			expectedIncomeText.setText(Html.fromHtml("<font color='#ff7c0d'>0</font>元"));
			currentIncomeText.setText(Html.fromHtml("<font color='#ff7c0d'>0</font>元"));
			break;
		case state_weidengu:
			noLoginText.setText(product.getIncomeInfo());
			break;
		default:
			break;
		}
	}

	public void onRefresh()
	{

	}

	/**
	 * Hides all three state layouts, then reveals and binds only the one for state. Views of the
	 * other states stay unbound, so code that touches them must check state first. state_yiman
	 * hides the whole scroll view instead.
	 */
	final void setupStateViews()
	{

		bidLayout = (LinearLayout) findViewById(R.id.detail_zhaobiao);
		loginLayout = (LinearLayout) findViewById(R.id.detail_weidenglu);
		incomeLayout = (LinearLayout) findViewById(R.id.detail_shouyizhong);
		bidLayout.setVisibility(View.GONE);
		loginLayout.setVisibility(View.GONE);
		incomeLayout.setVisibility(View.GONE);
		switch (state)
		{
		case state_zhaobiao:
			bidLayout.setVisibility(View.VISIBLE);
			agreementText = (TextView) findViewById(R.id.xieyi);
			agreementText.setOnClickListener(this);
			buyButton = (Button) findViewById(R.id.vestL);
			buyButton.setOnClickListener(this);
			availableText = (TextView) findViewById(R.id.availVest);
			rechargeText = (TextView) findViewById(R.id.chong);
			rechargeText.setOnClickListener(this);
			deleteImage = (ImageView) findViewById(R.id.delete_img);
			hidePasswordImage = (ImageView) findViewById(R.id.hide_password_image);
			deleteMoneyImage = (ImageView) findViewById(R.id.delete_money_image);
			amountEdit = getDeletAvaiEditTextWithoutImage(R.id.vestMoney, deleteMoneyImage);
			agreeCheckBox = (CheckBox) findViewById(R.id.yiyue);
			tipView = (TextView) findViewById(R.id.Vestwin);
			amountEdit.addTextChangedListener(new FirstAmountWatcher(this));
			// This replaces the onClick listener set on buyButton a few lines above; both the
			// watcher and this listener receive the activity.
			buyButton.setOnClickListener(new FirstBuyClickListener(this));
			findViewById(R.id.allVest).setOnClickListener(this);
			findViewById(R.id.recharge).setOnClickListener(this);
			break;
		case state_shouyi:
		case state_yijieqing:
			incomeLayout.setVisibility(View.VISIBLE);
			incomeText = (TextView) findViewById(R.id.shouyidetailshouyizhong);
			expectedIncomeText = (TextView) findViewById(R.id.yuqishiouyi);
			currentIncomeText = (TextView) findViewById(R.id.dangqianshouyi);
			liquidatedImage = (ImageView) findViewById(R.id.yijieqing);
			if (state == ProductState.state_yijieqing)
			{
				liquidatedImage.setVisibility(View.VISIBLE);
			}
			break;
		case state_weidengu:
			loginLayout.setVisibility(View.VISIBLE);
			noLoginText = (TextView) findViewById(R.id.shouyidetailNologin);
			loginButton = (Button) findViewById(R.id.login);
			loginButton.setOnClickListener(this);
			break;
		case state_yiman:
			scrollView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView()
	{
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void RightEvent(View v)
	{

	}

	@Override
	public void onClick(View v)
	{
		// Several branches set static fields on the target class, such as detailType, productType
		// or the WebViewActivity url and title, before starting it.
		switch (v.getId())
		{
		case R.id.btn_huizhongIntro:
			productDetail.detailType = 0;
			transActivity(productDetail.class, extras);
			break;
		case R.id.btn_productDetail:
			WebViewActivity.url = "https://app.lending.example/mobile/cjyl";
			WebViewActivity.title = "出借原理";
			transActivity(WebViewActivity.class, null);
			break;
		case R.id.btn_addRecord:
			productAddRecord.productType = 0;
			transActivity(productAddRecord.class, extras);
			break;
		case R.id.xieyi:
			WebViewActivity.title = "出借咨询与服务协议";
			WebViewActivity.url = "https://app.lending.example/mobile/fuwuxieyi";
			transActivity(WebViewActivity.class);
			break;
		case R.id.login:
			startActivityForResult(new Intent(this, LoginActivity.class), 1);
			break;
		case R.id.vestL:
			// Checks setup in order: real-name verification, then hasCrm, then hasFuyou. The first
			// missing one opens its screen with request code 1. Only when all three hold is the
			// amount checked and passed on under "Amount" in extras.
			if (!AppConfig.hasRealNameVerify)
			{
				transActivity(CertificationRealNameActivity.class, null, 1);
			}
			else if (!AppConfig.hasCrm)
			{
				transActivity(ActivityOpenRepayComplet.class, null, 1);
			}
			else if (!AppConfig.hasFuyou)
			{
				transActivity(ActivityOpenRepayFirst.class, null, 1);
			}
			else
			{
				if (checkInput())
				{
					extras.putString("Amount", amountValue);
					transActivity(productBuyConfirm.class, extras);
				}
			}
			break;
		case R.id.allVest:
			if (availableAmount != null)
			{
				// Fills in the largest allowed amount. For example, a balance of 5000 with 3000
				// remaining gives 3000. A balance of 1234.56 with 3000 remaining and a minimum of
				// 100 gives 1200. A balance equal to the minimum falls through to the message.
				if (Double.parseDouble(availableAmount) > Double.parseDouble(product.getRemaindAmount()))
				{
					amountEdit.setText(product.getRemaindAmount());
					amountEdit.setSelection(product.getRemaindAmount().length());
				}
				else if (Double.parseDouble(availableAmount) > Double.parseDouble(product.getMinimumAmount()))
				{
					// Truncates the balance to whole yuan, then to a multiple of 100. For
					// example, 1234.56 becomes 1234 and then 1200.
					int amount = (int) Double.parseDouble(availableAmount);
					String s = (amount / 100) * 100 + "";
					amountEdit.setText(s);
					amountEdit.setSelection(s.length());
				}
				else
				{
					showMessage("您当前的可用余额不足，该产品的最低出借金额为" + product.getMinimumAmount() + "元");
				}
			}

			break;
		case R.id.chong:
		case R.id.recharge:
			// Same setup order as the buy button; once all steps are done, the current balance
			// goes to the recharge screen as "amountAvail".
			if (!AppConfig.hasRealNameVerify)
			{
				transActivity(CertificationRealNameActivity.class, null, 1);
			}
			else if (!AppConfig.hasCrm)
			{
				transActivity(ActivityOpenRepayComplet.class, null, 1);
			}
			else if (!AppConfig.hasFuyou)
			{
				transActivity(ActivityOpenRepayFirst.class, null, 1);
			}
			else
			{

				Bundle b = new Bundle();
				b.putString("amountAvail", availableAmount);
				transActivity(productBuyChongZ.class, b);
			}
			break;
		default:
			break;
		}
	}

	/** A tap on the buy button. */
	final void onBuyClick()
	{
		// Goes through onClick with buyButton, whose id is vestL, so the same setup checks and
		// validation apply.
		onClick(buyButton);
	}

	public void openProductUrl(String response)
	{
		// introText is bound only in bindViews, so that must have run before this.
		WebViewActivity.title = introText.getText().toString();
		WebViewActivity.url = product.getUrl();
		transActivity(WebViewActivity.class);
	}

	// ====================校验借款金额输入是否合法===============//
	private boolean checkInput()
	{
		// Checks run in order, and the first failure shows its message and returns false: empty,
		// invalid, not a multiple of 100, below the minimum, above the balance, above the
		// remaining amount, agreement unchecked. For example, 250 fails the multiple check, and
		// 300 with a balance of 200 fails the balance check.
		amountValue = amountEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(amountValue))
		{
			showMessage("请输入出借金额");
		}
		else if (!CommonUtils.isValidAmount(amountValue))
		{
			showMessage("请输入合法的出借金额");
		}
		else if ((Double.parseDouble(amountValue) % 100) != 0)
		{
			showMessage("出借金额只能是100的倍数");
		}
		else if ((Double.parseDouble(amountValue) < Double.parseDouble(product.getMinimumAmount())))
		{
			showMessage("出借金额需大于最低出借金额");
		}
		else if (Double.parseDouble(amountValue) > Double.parseDouble(availableAmount))
		{
			showMessage("出借金额不能超过您的可出借余额");
		}
		else if (Double.parseDouble(amountValue) > Double.parseDouble(product.getRemaindAmount()))
		{
			showMessage("出借金额不能超过剩余可出借金额");
		}
		else if (!agreeCheckBox.isChecked())
		{
			showMessage("请先阅读出借咨询与服务协议");
		}
		else
		{
			return true;
		}
		return false;
	}

	public void getBalance()
	{
		// Sends only the service id; FirstBalanceCallback receives the response.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ServiceId", "S0041");
		RequestLauncher.send(this, params, new FirstBalanceCallback(this), true);
	}

	@Override
	public void onResult()
	{
		// Status "5" selects state_yiman and every other status selects state_zhaobiao, so the
		// other states are never chosen here. product must already be set or this throws.
		if (product.getStatus().equals("5"))
		{
			setState(ProductState.state_yiman);
		}
		else
		{
			setState(ProductState.state_zhaobiao);
		}
		setupStateViews();
		refreshIncome();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears the callback held by DialogHelper so it no longer refers to this activity after
		// destroy.
		DialogHelper.setCallback(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == productBuyChongZ.RESULT_SUCCESS)
		{
			// After a successful recharge result, runs FirstBalanceRunnable with this activity 300
			// ms later.
			new Handler().postDelayed(new FirstBalanceRunnable(this), 300);
		}

		if (resultCode == RESULT_FINISH)
		{
			setResult(resultCode);
			finish();
		}
	}

	public void getB2PDetail(String subId)
	{
		// The loading dialog is shown before the request; FirstDetailCallback receives the
		// response.
		DialogHelper.showLoading(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ServiceId", "S0036");
		params.put("Id", subId);
		RequestLauncher.send(this, params, new FirstDetailCallback(this), false);
	}

	public ProductEntity parseProduct(HashMap<String, Object> data)
	{
		// Each value is cast to String, so a missing key gives null and a non-String value throws
		// ClassCastException.
		String id = (String) data.get("Id");
		String name = (String) data.get("aliasName");
		String subName = (String) data.get("SubName");
		String type = (String) data.get("Type");
		String rate = (String) data.get("rate");
		String bonusRate = (String) data.get("BonusRate");
		String duration = (String) data.get("Duration");
		String minimumAmount = (String) data.get("MinimumAmount");
		String amount = (String) data.get("Amount");
		String progress = (String) data.get("Progress");
		String description = (String) data.get("Description");
		String incomeInfo = (String) data.get("IncomeInfo");
		String isHolder = (String) data.get("IsHolder");
		String remain = (String) data.get("remaindAmount");
		String status = (String) data.get("status");
		String unit = (String) data.get("unit");
		String url = (String) data.get("url");
		String income = (String) data.get("Income");
		String income2 = (String) data.get("Income2");
		String rateEndAmount = (String) data.get("RateEndAmount");
		String rate2StartAmount = (String) data.get("Rate2StartAmount");
		String interestRate2 = (String) data.get("InterestRate2");

		ProductEntity product = new ProductEntity();
		product.setId(id);
		product.setName(name);
		product.setSubName(subName);
		product.setType(type);
		// Only rate, progress and InterestRate2 pass through CommonUtils.formatDecimal; every
		// other field is stored as received.
		product.setInterestRate(CommonUtils.formatDecimal(rate));
		product.setBonusRate(bonusRate);
		product.setDuration(duration);
		product.setMinimumAmount(minimumAmount);
		product.setAmount(amount);
		product.setProgress(CommonUtils.formatDecimal(progress));
		product.setDescription(description);
		product.setIncomeInfo(incomeInfo);
		product.setIsHolder(isHolder);
		product.setRemaindAmount(remain);
		product.setUnit(unit);
		product.setStatus(status);
		product.setUrl(url);
		product.setIncome(income);
		product.setIncome2(income2);
		product.setRateEndAmount(rateEndAmount);
		product.setRate2StartAmount(rate2StartAmount);
		product.setInterestRate2(CommonUtils.formatDecimal(interestRate2));
		return product;
	}
}
