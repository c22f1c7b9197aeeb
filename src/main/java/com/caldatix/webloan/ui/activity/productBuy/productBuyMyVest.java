/*
 * Shows the detail page for one lending product, passed in the launching intent, and lets the user
 * buy into it while it is open for bidding. The static currentState must be set through
 * setCurrentState before launch: initStateViews switches on it to pick the one visible panel and
 * look up its views, and bindStateData switches on it again to fill those same views, so the two
 * switches must stay in step. In the bidding state, request S0041 loads the balance, and request
 * S0046 sends the purchase once checkTenderInput passes. onResult and onActivityResult rebuild or
 * refresh the page after other screens return.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.MyVestEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.ui.activity.WebViewActivity;
import com.caldatix.webloan.ui.activity.mineCenter.ActivityRelevantAgreement;
import com.caldatix.webloan.ui.activity.mineCenter.CertificationRealNameActivity;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayComplet;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayFirst;
import com.caldatix.webloan.ui.activity.productBuy.productBuyFirst.ProductState;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.PasswordVisibilityToggle;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.RoundProgressBarDetail;

import common.info.AppConfig;
import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * Every listener registered below is this activity, so all taps go through onClick. initData
 * registers the activity with DialogHelper so that onResult is called back.
 */
public class productBuyMyVest extends BaseActivity implements View.OnClickListener,
															DialogHelper.DialogCallback{
	Bundle extras ;
	ScrollView scrollView;
	LinearLayout productDetailButton;
	LinearLayout introButton;
	LinearLayout zhaobiaoLayout;
	LinearLayout addRecordButton;
	TextView noLoginText;
	LinearLayout notLoggedInLayout;
	LinearLayout incomeLayout;
	Button loginButton;
	Button contractButton;
	private ImageView stateImage;
	Button vestButton;
	TextView incomeText;
	TextView overdueIncomeText;
	TextView currentIncomeText;
	TextView interestDateText;
	private TextView introText;
	/**
	 * Static, so one value is shared by every instance and survives between launches. A switch on
	 * a null enum throws NullPointerException, so it must be set before initView runs.
	 */
	private static ProductState currentState;
	MyVestEntity vestEntity;
    TextView periodText;
    TextView subNameText;
    TextView progressText;
    TextView remainText;
    TextView totalAmountText;
    TextView durationText;
    TextView rateText;
    TextView agreementText;
    TextView rechargeText;
    TextView allVestText;
	TextView vestWinText;
	TextView availVestText;
	TextView incomeZhaobiaoText ;


	/**
	 * Written by checkTenderInput as trimmed text and read by tender, so tender must only run
	 * right after a passing check.
	 */
	String amountInput = "";
	String passwordInput = "";

	EditText vestMoneyEdit;
    EditText passwordEdit;
	RoundProgressBarDetail progressBar;


	ImageView deleteImage;



	ImageView hidePasswordImage;

	ImageView deleteMoneyImage;
	/**默认的请求码*/
	public static int requestCode = 1002;

	/**
	 * 可用金额
	 */
	public String availableBalance = "0";
	
	
	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_finacing_detail;
	}

	@Override
	protected void initView() {

        // Looks up the views used in every state. initStateViews then finds the ones that belong
        // to the current state only.
        periodText = (TextView) findViewById(R.id.peroid);
        subNameText = (TextView) findViewById(R.id.SubName);
        progressBar = (RoundProgressBarDetail)findViewById(R.id.round_view);

        productDetailButton = (LinearLayout)findViewById(R.id.btn_productDetail);
        productDetailButton.setOnClickListener(this);
        introButton = (LinearLayout)findViewById(R.id.btn_huizhongIntro);
        introButton.setOnClickListener(this);
        addRecordButton = (LinearLayout)findViewById(R.id.btn_addRecord);
        scrollView = (ScrollView)findViewById(R.id.scroll);
        scrollView.setVisibility(View.VISIBLE);
        addRecordButton.setOnClickListener(this);
        introText = (TextView)findViewById(R.id.introduceT);
        progressText = (TextView)findViewById(R.id.jindu);
        remainText = (TextView)findViewById(R.id.shengyu);
        totalAmountText = (TextView)findViewById(R.id.zongjiner);
        durationText = (TextView)findViewById(R.id.qixian);

        // Must run after scrollView is assigned above, because the state_yiman branch hides it.
        initStateViews();
	}
	@Override
	protected void initData() {
		titleManager.setTitle(R.string.finacingdetail);
		extras = getIntent().getExtras();
        // The intent must carry a serializable MyVestEntity under "productEntity". The same extras
        // bundle is later forwarded unchanged to productDetail and productAddRecord.
        vestEntity = (MyVestEntity)extras.getSerializable("productEntity");

        periodText.setText(vestEntity.getName());
        subNameText.setText("第" + vestEntity.getSubName() + "期");

		// The right title appears when either address is present, which matches the two branches
		// in RightEvent.
		if(!CommonUtils.isEmpty(vestEntity.getQzUrl()) || !CommonUtils.isEmpty(vestEntity.getReportPDF())){
            titleManager.setRightTitle("协议");
        }

		// With no second rate, the ring shows one rate and the minimum amount followed by 起.
		// Otherwise it shows both rates, for example "8%~10%", and the first tier range followed
		// by where the second tier starts.
		if(CommonUtils.isEmpty(vestEntity.getInterestRate2())){
			String amountRange = CommonUtils.formatAmountWan(vestEntity.getMinimumAmount()) + "起";
			// getProgress must be a numeric string, because Float.parseFloat throws on anything
			// else.
			progressBar.setData(Float.parseFloat(vestEntity.getProgress()),
					vestEntity.getRemaindAmount(),
					vestEntity.getInterestRate()+"%",
					amountRange);
		}else{
			String amountRange = CommonUtils.formatAmountWan(vestEntity.getMinimumAmount()) + "~"
					+ CommonUtils.formatAmountWan(vestEntity.getRateEndAmount()) + "    "
					+ CommonUtils.formatAmountWan(vestEntity.getRate2StartAmount()) + "起";
			progressBar.setData(Float.parseFloat(vestEntity.getProgress()),
					vestEntity.getRemaindAmount(),
					vestEntity.getInterestRate()+"%~" + vestEntity.getInterestRate2()+"%",
					amountRange);
		}

        progressText.setText(vestEntity.getProgress()+"%");
        remainText.setText(CommonUtils.formatAmountWan(vestEntity.getRemaindAmount()));
        totalAmountText.setText(CommonUtils.formatAmountWan(vestEntity.getAmount()));
        // The duration and its unit are joined and then rendered as HTML, so the unit string may
        // carry markup.
        durationText.setText(Html.fromHtml(vestEntity.getDuration()+vestEntity.getUnitString()));

		// Runs only after initView and initStateViews have found the views for currentState,
		// because it writes into them.
		bindStateData();
		DialogHelper.setCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Callers set this before starting the activity. onResult also uses it to move between states.
	 */
	public static void setCurrentState(ProductState state)
	{
		currentState = state;
	}
	private void bindStateData() {

		// Fills only the views that initStateViews found for the same state. state_yiman and any
		// unlisted state write nothing.
		switch (currentState) {
			case state_zhaobiao:
				incomeZhaobiaoText.setText(vestEntity.getIncomeInfo());

				// The balance is fetched only when AppConfig.hasFuyou is set. Otherwise the
				// amount fields keep the 0元 set in initStateViews.
				if(AppConfig.hasFuyou){
					getBalance();
				}

			break;

			case state_yijieqing:
			case state_shouyi:
			case state_yuyue:

				incomeText.setText(vestEntity.getIncomeInfo()==null?"":vestEntity.getIncomeInfo());
				rateText.setText(vestEntity.getRate()+"%");
				// The value is shown in orange followed by 元. A null value leaves the field empty
				// instead of showing "null".
				overdueIncomeText.setText(Html.fromHtml(vestEntity.getAllRinte()==null?"":"<font color='#ff7c0d'>"+vestEntity.getAllRinte()+"</font>"+"元"));
				currentIncomeText.setText(Html.fromHtml(vestEntity.getRinte()==null?"":"<font color='#ff7c0d'>"+vestEntity.getHasInterest()+"</font>"+"元"));
				if (vestEntity.getInterestAccrualDate() != null) {
					// Keeps the first ten characters, such as the date part of a date-time string,
					// so the value needs at least ten characters.
					interestDateText.setText(vestEntity.getInterestAccrualDate().substring(0, 10));
				}
				// state_yijieqing keeps the image from the layout. Only the income and reservation
				// states swap it.
				if(currentState == ProductState.state_shouyi){
					stateImage.setImageResource(R.drawable.shouyz);
				}
				if(currentState == ProductState.state_yuyue){
					stateImage.setImageResource(R.drawable.yuyuezhong);
				}

				break;
			case state_weidengu:
				noLoginText.setText(vestEntity.getIncomeInfo());
				break;
			default:
				break;
		}
	}
	/**
	 * All three panels are hidden first, so when onResult runs this again after a state change,
	 * only the new state's panel stays visible.
	 */
	private void initStateViews() {
		zhaobiaoLayout = (LinearLayout)findViewById(R.id.detail_zhaobiao);
		notLoggedInLayout = (LinearLayout)findViewById(R.id.detail_weidenglu);
		incomeLayout = (LinearLayout)findViewById(R.id.detail_shouyizhong);

		zhaobiaoLayout.setVisibility(View.GONE);
		notLoggedInLayout.setVisibility(View.GONE);
		incomeLayout.setVisibility(View.GONE);
		
		switch (currentState) {
		case state_zhaobiao:
			zhaobiaoLayout.setVisibility(View.VISIBLE);
			incomeZhaobiaoText = (TextView)findViewById(R.id.shouyidetailzhaobiao);
			agreementText = (TextView)findViewById(R.id.xieyi);
			agreementText.setOnClickListener(this);
			vestButton = (Button)findViewById(R.id.vestL);
            vestButton.setOnClickListener(this);
            rechargeText = (TextView)findViewById(R.id.recharge);
            rechargeText.setOnClickListener(this);
            allVestText = (TextView)findViewById(R.id.allVest);
            allVestText.setOnClickListener(this);
			availVestText = (TextView) findViewById(R.id.availVest);
			vestWinText = (TextView) findViewById(R.id.Vestwin);
			deleteImage = (ImageView) findViewById(R.id.delete_img);
			hidePasswordImage = (ImageView) findViewById(R.id.hide_password_image);
			deleteMoneyImage = (ImageView) findViewById(R.id.delete_money_image);
			// Both amounts start as an orange 0 followed by a grey 元.
			vestWinText.setText(Html.fromHtml("<font color='#ff7c0d'>"+"0"+"</font>"+"<font color='#8c8c8c'>"+"元"+"</font>"));
			availVestText.setText(Html.fromHtml("<font color='#ff7c0d'>"+"0"+"</font>"+"<font color='#8c8c8c'>"+"元"+"</font>"));
			// The money field comes with deleteMoneyImage attached. MyVestAmountWatcher receives
			// this activity so it can react to edits.
			vestMoneyEdit = getDeletAvaiEditTextWithoutImage(R.id.vestMoney, deleteMoneyImage);
			vestMoneyEdit.addTextChangedListener(new MyVestAmountWatcher(this));
			passwordEdit = getDeletAvaiEditTextWithoutImage(R.id.password,deleteImage);
			PasswordVisibilityToggle.bindPasswordToggle(passwordEdit, hidePasswordImage, this);
			break;
		case state_shouyi:
		case state_yijieqing:
		case state_yuyue:
			incomeLayout.setVisibility(View.VISIBLE);
			incomeText = (TextView)findViewById(R.id.shouyidetailshouyizhong);
			overdueIncomeText = (TextView)findViewById(R.id.yuqishiouyi);
			rateText = (TextView)findViewById(R.id.guowangnianhuasylv);
			currentIncomeText = (TextView)findViewById(R.id.dangqianshouyi);
			interestDateText = (TextView)findViewById(R.id.interestAccrualDate);
			stateImage = (ImageView)findViewById(R.id.yijieqing);
			stateImage.setVisibility(View.VISIBLE);

			contractButton = (Button)findViewById(R.id.het);
			contractButton.setOnClickListener(this);
			break;
		case state_weidengu:
			notLoggedInLayout.setVisibility(View.VISIBLE);
			noLoginText = (TextView)findViewById(R.id.shouyidetailNologin);
			loginButton = (Button)findViewById(R.id.login);
			loginButton.setOnClickListener(this);
			break;
		case state_yiman:
			// A full product shows no panel at all, because the whole scroll area is hidden.
			scrollView	.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitleother;
	}
	@Override
	protected void RightEvent(View view) {

        // ActivityRelevantAgreement is set up through its static fields before it starts. With a
        // qzUrl it gets two entries, the qzUrl and the report PDF, under the loan agreement
        // titles. Otherwise it gets only the report PDF under the notice titles.
        if(!CommonUtils.isEmpty(vestEntity.getQzUrl())) {
            ActivityRelevantAgreement.action = 2;
            ActivityRelevantAgreement.agreementTitles = com.caldatix.webloan.util.AppConfig.LOAN_AGREEMENT_TITLES;
            ActivityRelevantAgreement.agreementTypes = new String[2];
            ActivityRelevantAgreement.agreementTypes[0] = vestEntity.getQzUrl();
            ActivityRelevantAgreement.agreementTypes[1] = vestEntity.getReportPDF();
            transActivity(ActivityRelevantAgreement.class);
        }else if(!CommonUtils.isEmpty(vestEntity.getReportPDF())){
            ActivityRelevantAgreement.action = 2;
            ActivityRelevantAgreement.agreementTitles = com.caldatix.webloan.util.AppConfig.LOAN_NOTICE_TITLES;
            ActivityRelevantAgreement.agreementTypes = new String[1];
            ActivityRelevantAgreement.agreementTypes[0] = vestEntity.getReportPDF();
            transActivity(ActivityRelevantAgreement.class);
        }

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_huizhongIntro:
			// productDetail reads the static detailType when it starts, so the value is set before
			// the launch.
			productDetail.detailType = 1;
			transActivity(productDetail.class,extras);
			break;
		case R.id.btn_productDetail:
			WebViewActivity.url = "http://app.lending.example/mobile/cjyl";
			WebViewActivity.title = "出借原理";
			transActivity(WebViewActivity.class, null);
			break;
		case R.id.btn_addRecord:
			productAddRecord.productType = 1;
			transActivity(productAddRecord.class,extras);
			break;
		case R.id.login:
			// Uses request code 1. Any result code is handled in onActivityResult, whatever the
			// request code.
			startActivityForResult(new Intent(this, LoginActivity.class), 1);
			break;
		case R.id.recharge :

			// Checks run in a fixed order: hasRealNameVerify, then hasCrm, then hasFuyou. The
			// first one that fails opens its own screen with request code 1. The purchase button
			// uses the same chain.
			if(!AppConfig.hasRealNameVerify){
				transActivity(CertificationRealNameActivity.class,null,1);
			}else if(!AppConfig.hasCrm){
				transActivity(ActivityOpenRepayComplet.class,null,1);
			}else if(!AppConfig.hasFuyou){
				transActivity(ActivityOpenRepayFirst.class,null,1);
			}else {
				Bundle bundle = new Bundle();
				// The current balance string goes to the recharge screen under "amountAvail".
				bundle.putString("amountAvail",availableBalance);
				transActivity(productBuyChongZ.class, bundle);
			}
			break;
		case R.id.allVest:
			// Fills in the largest amount the user can put in. With a balance of 5000 and 3000
			// remaining, it fills 3000. The comparisons are strict, so a balance equal to the
			// remaining amount takes the rounding branch, and a balance equal to the minimum shows
			// the shortfall message. The balance stays "0" until it is updated, so before that the
			// message is shown.
			if (availableBalance != null ){
				if (Double.parseDouble(availableBalance) > Double.parseDouble(vestEntity.getRemaindAmount())){

					vestMoneyEdit.setText(vestEntity.getRemaindAmount());
					vestMoneyEdit.setSelection(vestEntity.getRemaindAmount().length());

				}else if (Double.parseDouble(availableBalance) > Double.parseDouble(vestEntity.getMinimumAmount())){

					// Truncates to the unit, then integer division drops the rest. For
					// example, 1234.56 becomes 1234, then 1200.
					int wholeBalance = (int)Double.parseDouble(availableBalance) ;
					// 向下取整到100的倍数
					String amount = wholeBalance / 100 * 100 + "";

					vestMoneyEdit.setText(amount);

					vestMoneyEdit.setSelection(amount.length());

				}else {

					showMessage("您当前的可用余额不足，该产品的起投金额为"+vestEntity.getMinimumAmount()+"元");

				}
			}
			break;
		case R.id.vestL :

			if(!AppConfig.hasRealNameVerify){
				transActivity(CertificationRealNameActivity.class,null,1);
			}else if(!AppConfig.hasCrm){
				transActivity(ActivityOpenRepayComplet.class,null,1);
			}else if(!AppConfig.hasFuyou){
				transActivity(ActivityOpenRepayFirst.class,null,1);
			}else {
				// Reached only when real-name, Crm and Fuyou flags are all set. The purchase
				// request is sent only if every input check passes.
				if (checkTenderInput()) {
					tender();
				}
			}

			break;
        case R.id.xieyi :
            CommonUtils.showMessage(mContext,"协议");
            break;
        case R.id.het :

			// Passes the report PDF address and a fixed file name to
			// CommonUtils.startBackgroundTask.
			CommonUtils.startBackgroundTask(this, vestEntity.getReportPDF(), "maner.pdf");
            break;
		default:
			break;
		}
	}

	/**
	 * Sets up WebViewActivity through its static title and url fields and then starts it, the same
	 * way onClick does. The title comes from introText and the address from the entity.
	 */
	public void openProductUrl(String url){
		WebViewActivity.title=introText.getText().toString();
		WebViewActivity.url = vestEntity.getUrl();
		transActivity(WebViewActivity.class);
	}
	/**
	 * Runs the checks in order and shows only the first failing message. It returns true only when
	 * every check passes, and it leaves the trimmed inputs in the fields for tender.
	 */
	private boolean checkTenderInput() {
		boolean valid = false;
		
		amountInput = vestMoneyEdit.getText().toString().trim();
		passwordInput = passwordEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(amountInput)) {
			showMessage("请输入出借金额");
		} else if (!CommonUtils.isValidAmount(amountInput)) {
			showMessage("请输入合法的出借金额");
		} else if (Double.parseDouble(amountInput) % 100 != 0){
				showMessage("出借金额只能是100的倍数");
		} else if(Double.parseDouble(amountInput) < Double.parseDouble(vestEntity.getMinimumAmount())){
			showMessage("出借金额需大于起投金额");
		} else if(Double.parseDouble(amountInput) > Double.parseDouble(availableBalance)){
			showMessage("出借金额不能超过您的可出借余额");
		} else if(Double.parseDouble(amountInput) > Double.parseDouble(vestEntity.getRemaindAmount())){
			showMessage("出借金额不能超过剩余可投金额");
		} else if (passwordInput.length() != 6) {
			showMessage("密码不能为空，密码长度为6位");
		} else {
			valid = true;
		}

		return valid;
	}
	
	/**
	 * Shows a loading dialog and sends only the service id. MyVestBalanceCallback receives this
	 * activity for its handling.
	 */
	public void getBalance(){
		DialogHelper.showLoading(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ServiceId", "S0041");

		RequestLauncher.send(this, map, new MyVestBalanceCallback(this), true);
	}


	/**
	 * 投资
	 * 
	 * */
	public void tender() {
		// Sends the product id and the amount and password captured by checkTenderInput, with Type
		// "0". MyVestInvestSuccessCallback receives this activity.
		DialogHelper.showLoadingWithMessage(this,"请稍后...");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ServiceId", "S0046");
		map.put("Id", vestEntity.getId());
		map.put("Amount",amountInput);
		map.put("TradePassword",passwordInput);
		map.put("Type", "0");
		CommonUtils.logMessage(vestEntity.getId() + "|" + amountInput+ "|" + passwordEdit);
		RequestLauncher.send(this, map, new MyVestInvestSuccessCallback(this), true);      
	}
	
	@Override
	public void onResult() {
			// Status "5" means the product is full. Any other status returns to bidding, even from
			// an income state. getStatus must not be null.
			if(vestEntity.getStatus().equals("5")){
				setCurrentState(ProductState.state_yiman);
			}else{
				setCurrentState(ProductState.state_zhaobiao);
			}
			// Rebuilds the panel and then rebinds it. In the bidding state with hasFuyou set, this
			// fetches the balance again.
			initStateViews();
			bindStateData();
	}
	
	/**
	 * 接收充值成功及结束页面的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful recharge, MyVestBalanceRunnable runs 300 ms later on a Handler bound
		// to the current thread's looper.
		if (resultCode == productBuyChongZ.RESULT_SUCCESS) {
			 new Handler().postDelayed(new MyVestBalanceRunnable(this), 300);
		}
		// This check is separate from the one above. The finish code is passed up to the screen
		// that started this one, and this page closes.
		if (resultCode == productBuyFirst.RESULT_FINISH) {
			 setResult(resultCode);
			 finish();
		}
	}
}
