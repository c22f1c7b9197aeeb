/*
 * Shows the detail screen for one loan listing and lets the user invest in it while it is open for
 * bidding. initView reveals one of several state panels and initData fills the header and that
 * panel. Both read the static state, which a caller sets through setState before the screen
 * starts; switching on a null state throws. The PrivateEntity in the intent extras supplies every
 * displayed value. An investment passes the account flag chain in onClick, then validateVestInput,
 * then tender. The activity is the DialogHelper callback between initData and onDestroy, and
 * onResult rebuilds the panels for a state chosen from the loan's borrowstatus.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.PrivateEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.ui.activity.mineCenter.CertificationRealNameActivity;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayComplet;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayFirst;
import com.caldatix.webloan.ui.activity.productBuy.productBuyChongZ;
import com.caldatix.webloan.ui.activity.productBuy.productBuyFirst;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PasswordVisibilityToggle;
import com.caldatix.webloan.view.RoundProgressBarDetail;

import common.net.RequestLauncher;

import java.util.HashMap;

public class sanbiaoBuyFirst extends BaseActivity implements View.OnClickListener,
        DialogHelper.DialogCallback {

    TextView periodText;
    TextView progressText;
    RoundProgressBarDetail roundProgressBar;
    LinearLayout vestRecordLayout;
    LinearLayout loanDetailLayout;
    LinearLayout repayRecordLayout;
    TextView titleText;

    /*
     * 招标中状态 detail_zhaobiao
     */
    LinearLayout zhaobiaozhongLayout;
    TextView zhaobiaoIncomeText;

    /*
     * 未登录状态 detail_weidenglu
     */
    LinearLayout weidengluLayout;
    TextView weidengluText;
    Button loginButton;

    /*
     * 收益中和已结清情况下都显示 detail_shouyizhong
     */
    LinearLayout shouyizhongLayout;
    TextView shouyizhongText;
    TextView expectIncomeText;
    TextView currentIncomeText;

    // 满标状态下显示回款方式
    TextView yijieqingText;
    // 已结清图标
    ImageView yijieqingImage;

    EditText vestMoneyEdit;
    EditText passwordEdit;
    ImageView deleteImage;
    ImageView hidePasswordImage;
    ImageView deleteMoneyImage;

    /**
     * 投资按钮
     */
    Button vestButton;
    /**
     * 协议
     */
    TextView agreementText;
    /**
     * 充值按钮
     */
    TextView rechargeText;
    /**
     * 全投按钮
     */
    TextView allVestText;
    /**
     * 可投金额
     */
    TextView availVestText;
    /**
     * 预计收益
     */
    TextView vestWinText;

    /**
     * Loan shown on this screen, read from the "privateEntity" extra in initData; the header,
     * validation and every request take their values from it.
     */
    PrivateEntity entity;
    /**
     * Kept whole so the loan detail button can forward the same extras, including "privateEntity",
     * to sanbiaoBorrowDetail.
     */
    Bundle intentExtras;
    // 投标金额
    String vestAmount = "";
    // 密码
    String tradePassword = "";
    // 基本数据
    public String availableBalance = "0";// 可用余额
    // 当前的状态类型
    private static productBuyFirst.ProductState state;

    /**
     * 常量
     */
    // 请求代码
    public static int requestCode = 1002;

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_sanbiao_detail;
    }

    @Override
    protected void initView() {

        // 初始化控件
        periodText = (TextView) findViewById(R.id.peroid);
        // The round progress view and the three record buttons are looked up for every state; the
        // rest of the screen depends on state and is handled in initStateViews.
        progressText = (TextView) findViewById(R.id.process);
        roundProgressBar = (RoundProgressBarDetail) findViewById(R.id.round_view);

        vestRecordLayout = (LinearLayout) findViewById(R.id.btn_VestRecord);
        vestRecordLayout.setOnClickListener(this);
        loanDetailLayout = (LinearLayout) findViewById(R.id.btn_loanDetail);
        loanDetailLayout.setOnClickListener(this);
        repayRecordLayout = (LinearLayout) findViewById(R.id.btn_repayRecord);
        titleText = (TextView) findViewById(R.id.sanbiaotitle);
        repayRecordLayout.setOnClickListener(this);
        /***
         * 初始化各种layout用来适配不同的状态
         *
         */
        initStateViews();//初始化各种状态
    }

    @Override
    protected void initData() {

        titleManager.setTitle(R.string.finacingdetail);// 标题
        /**
         * 拿到intent的bundle值
         */
        intentExtras = getIntent().getExtras();
        // Requires extras carrying a serialized PrivateEntity under "privateEntity"; with no
        // extras getExtras returns null and this line throws.
        entity = (PrivateEntity) intentExtras.getSerializable("privateEntity");
        // 设置标题,投资方式信用标还是抵押标，根据Type域填写
        titleText.setText(entity.getBorrowtitle());
        // Type "2" gives the 抵押标 label and any other value gives 信用标; a null type throws on
        // equals.
        String type;
        if(entity.getType().equals("2")) type="抵押标";
        else type="信用标";
        periodText.setText(Html.fromHtml(type+"   借款期限： " + "<font color='#ff7c0d'>"
                + entity.getDeadline() + "</font>"));
        // The same percent string is passed to Float.parseFloat for the round view just after, so
        // it has to be numeric, for example "45.5" for a 45.5 percent bar.
        progressText.setText(Html.fromHtml("招标进度： "
                + "<font color='#ff7c0d'>" + entity.getPecent() + "%</font>"));
        // 设置圆圈控件的值,//pecent:完成率
        roundProgressBar.setData(Float.parseFloat(entity.getPecent()),
                entity.getRemaindAmount(), entity.getAnualrate() + "%", "");

        // 设置回调函数
        DialogHelper.setCallback(this);
        // 根据状态填充数据
        bindStateViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback that initData set, so DialogHelper results no longer reach this
        // activity once it is destroyed.
        DialogHelper.setCallback(null);
    }


    /**
     * 设置当前状态
     *
     * @param newState 新状态
     */
    public static void setState(productBuyFirst.ProductState newState) {
        // Static, so every instance of this screen shares one state; it must be set before launch
        // because initView switches on it, and onResult overwrites it.
        state = newState;
    }

    /**
     * Writes only to views that initStateViews looked up for the same state, so it must run after
     * initStateViews; other states' fields are still null.
     */
    private void bindStateViews() {
        switch (state) {
            case state_zhaobiao:
                zhaobiaoIncomeText.setText(entity.getBorrowway());// 回还方式
                // The balance is fetched only when hasFuyou is set; otherwise availableBalance
                // keeps its initial "0".
                if (common.info.AppConfig.hasFuyou) getBalance();

                // Estimated income starts at 0元 until the attached VestAmountWatcher reacts to
                // typing in the amount field.
                vestWinText.setText("0元");
                vestMoneyEdit.addTextChangedListener(new VestAmountWatcher(this));
                break;
            case state_shouyi:
            case state_yijieqing:
                shouyizhongText.setText(entity.getBorrowway());// 借款方式
                // Expected and current income are both set to a fixed orange 0 here, for earning
                // and settled loans alike.
                expectIncomeText.setText(Html
                        .fromHtml("<font color='#ff7c0d'>0</font>元"));
                currentIncomeText.setText(Html
                        .fromHtml("<font color='#ff7c0d'>0</font>元"));

                break;
            case state_weidengu:
                weidengluText.setText(entity.getBorrowway());// 回还方式
                break;
            case state_yiman:
                // The state_yiman branch writes the repayment method into the
                // R.id.shouyidetailshouyizhong view that initStateViews bound for it.
                yijieqingText.setText(entity.getBorrowway());// 回还方式

                break;
        }
    }

    /**
     * Hides all three panels, then shows only the panel for the current state and looks up its
     * child views and click listeners.
     */
    private void initStateViews() {
        zhaobiaozhongLayout = (LinearLayout) findViewById(R.id.detail_zhaobiao);
        weidengluLayout = (LinearLayout) findViewById(R.id.detail_weidenglu);
        shouyizhongLayout = (LinearLayout) findViewById(R.id.detail_shouyizhong);

        // Hiding first matters when onResult calls this again: a panel shown for the earlier state
        // would otherwise stay visible next to the new one.
        zhaobiaozhongLayout.setVisibility(View.GONE);
        weidengluLayout.setVisibility(View.GONE);
        shouyizhongLayout.setVisibility(View.GONE);
        switch (state) {
            case state_zhaobiao:
                zhaobiaozhongLayout.setVisibility(View.VISIBLE);
                zhaobiaoIncomeText = (TextView) findViewById(R.id.shouyidetailzhaobiao);
                agreementText = (TextView) findViewById(R.id.xieyi);
                agreementText.setOnClickListener(this);
                vestButton = (Button) findViewById(R.id.vestL);
                vestButton.setOnClickListener(this);
                rechargeText = (TextView) findViewById(R.id.recharge);
                rechargeText.setOnClickListener(this);

                allVestText = (TextView) findViewById(R.id.allVest);
                allVestText.setOnClickListener(this);
                availVestText = (TextView) findViewById(R.id.availVest);
                vestWinText = (TextView) findViewById(R.id.Vestwin);
                deleteImage = (ImageView) findViewById(R.id.delete_img);
                hidePasswordImage = (ImageView) findViewById(R.id.hide_password_image);
                deleteMoneyImage = (ImageView) findViewById(R.id.delete_money_image);
                // The amount and password fields are each paired with their clear icon through
                // getDeletAvaiEditTextWithoutImage.
                vestMoneyEdit = getDeletAvaiEditTextWithoutImage(R.id.vestMoney, deleteMoneyImage);
                passwordEdit = getDeletAvaiEditTextWithoutImage(R.id.password, deleteImage);
                PasswordVisibilityToggle.bindPasswordToggle(passwordEdit,
                        hidePasswordImage, this);


                break;
            case state_shouyi:
            case state_yijieqing:
                shouyizhongLayout.setVisibility(View.VISIBLE);
                shouyizhongText = (TextView) findViewById(R.id.shouyidetailshouyizhong);
                expectIncomeText = (TextView) findViewById(R.id.yuqishiouyi);
                currentIncomeText = (TextView) findViewById(R.id.dangqianshouyi);
                yijieqingImage = (ImageView) findViewById(R.id.yijieqing);
                // Earning and settled loans share a panel; only the settled state adds the stamp
                // image.
                if (state == productBuyFirst.ProductState.state_yijieqing)
                    yijieqingImage.setVisibility(View.VISIBLE);
                break;
            case state_weidengu:
                weidengluLayout.setVisibility(View.VISIBLE);
                weidengluText = (TextView) findViewById(R.id.shouyidetailNologin);
                loginButton = (Button) findViewById(R.id.login);
                loginButton.setOnClickListener(this);
                break;
            case state_yiman:
                // No panel is made visible for state_yiman; only its text view is looked up.
                yijieqingText = (TextView) findViewById(R.id.shouyidetailshouyizhong);
                break;
            default:
                break;
        }
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void RightEvent(View v) {
    }


    @Override
    public void onClick(View v) {

        Bundle bundle;
        switch (v.getId()) {
            case R.id.login://未登录的时候 ，去登录
                // Login opens with request code 1; onActivityResult reacts only to
                // productBuyChongZ.RESULT_SUCCESS, whatever the request code.
                startActivityForResult(new Intent(this, LoginActivity.class), 1);
                break;
            case R.id.recharge://充值
                // The flags are checked in order: hasRealNameVerify, then hasCrm, then
                // hasFuyou. The first false flag opens its screen with request code 1. Recharge
                // proceeds only when all three hold, and the invest button uses the same chain.
                if (!common.info.AppConfig.hasRealNameVerify)
                    transActivity(CertificationRealNameActivity.class, null,
                            1);
                else if (!common.info.AppConfig.hasCrm)
                    transActivity(ActivityOpenRepayComplet.class, null, 1);
                else if (!common.info.AppConfig.hasFuyou)
                    transActivity(ActivityOpenRepayFirst.class, null, 1);
                else {
                    bundle = new Bundle();
                    // The recharge screen gets the current balance string under "amountAvail"; it
                    // is "0" if getBalance never ran.
                    bundle.putString("amountAvail", availableBalance);
                    transActivity(productBuyChongZ.class, bundle);
                }
                break;
            case R.id.allVest:
                if (availableBalance != null) {
                    // Fills in the loan's whole remaining amount and moves the cursor to the end;
                    // validateVestInput still checks that amount against the balance.
                    vestMoneyEdit.setText(entity.getRemaindAmount());
                    vestMoneyEdit.setSelection(entity.getRemaindAmount()
                            .length());
                }
                break;
            case R.id.vestL:
                if (!common.info.AppConfig.hasRealNameVerify)
                    transActivity(CertificationRealNameActivity.class, null,
                            1);
                else if (!common.info.AppConfig.hasCrm)
                    transActivity(ActivityOpenRepayComplet.class, null, 1);
                else if (!common.info.AppConfig.hasFuyou)
                    transActivity(ActivityOpenRepayFirst.class, null, 1);
                else {
                    // Only a fully valid amount and password reach tender, which sends the values
                    // validateVestInput saved.
                    if (validateVestInput())
                        tender();
                }
                break;
            case R.id.xieyi:
                CommonUtils.showMessage(mContext, "协议");
                break;
            case R.id.btn_VestRecord:
                bundle = new Bundle();
                // Passes the loan id under "Id", which sanbiaoRepayRecord reads in initData; the
                // invest record screen receives the same key.
                bundle.putString("Id", entity.getBorrow_id());
                transActivity(sanbiaoVestRecord.class, bundle);
                break;
            case R.id.btn_loanDetail:
                transActivity(sanbiaoBorrowDetail.class, intentExtras);
                break;
            case R.id.btn_repayRecord:
                bundle = new Bundle();
                bundle.putString("Id", entity.getBorrow_id());
                transActivity(sanbiaoRepayRecord.class, bundle);
                break;
            default:
                break;
        }
    }


    /**
     * 请求具体的产品信息
     *
     * @param id id
     */
    public void requestProductById(String id) {
        // The loading dialog is shown before the request and ContentCallback receives the
        // response; the last send argument is false here but true for balance and tender.
        DialogHelper.showLoading(this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ServiceId", "S0035");
        map.put("Id", id);
        RequestLauncher.send(this, map, new ContentCallback(this), false);
    }

    /**
     * Saves the trimmed amount and password into fields, then runs the checks in order and shows
     * only the first failing message. Example: with minimum 100, balance 1000, remaining 500 and
     * an eight-character password, "300" returns true, while "250" stops at the multiple-of-100
     * check (250 % 100 = 50).
     */
    private boolean validateVestInput() {
        boolean result = false;
        vestAmount = vestMoneyEdit.getText().toString().trim();
        tradePassword = passwordEdit.getText().toString().trim();
        if (CommonUtils.isEmpty(vestAmount))
            showMessage("请输入理财金额");
        else if (!CommonUtils.isValidAmount(vestAmount))
            showMessage("请输入合法的理财金额");
        else if (Double.parseDouble(vestAmount) % 100 != 0)
            showMessage("理财金额只能是100的倍数");
        else if (Double.parseDouble(vestAmount) < Double.parseDouble(entity.getMintendersum()))
            showMessage("理财金额需大于起投金额");
        else if (Double.parseDouble(vestAmount) > Double.parseDouble(availableBalance))
            showMessage("理财金额不能超过您的可理财余额");
        else if (Double.parseDouble(vestAmount) > Double.parseDouble(entity.getRemaindAmount()))
            showMessage("理财金额不能超过剩余可投金额");
        else if (tradePassword.length() > 16 || tradePassword.length() < 6)
            showMessage("密码不能为空，密码长度6-16位，密码不区分大小写");
        else result = true;
        return result;

    }


    /**
     * Requests the account balance with a loading dialog, and BalanceCallback handles the reply;
     * onActivityResult runs this again after a successful recharge.
     */
    public void getBalance() {
        DialogHelper.showLoading(this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ServiceId", "S0041");
        RequestLauncher.send(this, map, new BalanceCallback(this), true);
    }


    /**
     * Must follow a successful validateVestInput, because Amount and TradePassword come from the
     * fields it fills; BuySuccessCallback handles the result.
     */
    public void tender() {
        DialogHelper.showLoading(this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ServiceId", "S0019");
        map.put("Id", entity.getBorrow_id());
        map.put("Amount", vestAmount);
        map.put("TradePassword", tradePassword);
        map.put("Type", "1");
        RequestLauncher.send(this, map, new BuySuccessCallback(this), true);
    }

    /********************************************************
     * ****************************************** call back
     ********************************************* **************************/
    @Override
    public void onResult() {
        CommonUtils.logMessage("123456");
        // Called back through DialogHelper; borrowstatus "5" selects state_yiman and any other
        // value state_zhaobiao, then the panels are rebuilt and refilled in that order.
        if (entity.getBorrowstatus().equals("5")) setState(productBuyFirst.ProductState.state_yiman);
        else setState(productBuyFirst.ProductState.state_zhaobiao);
        initStateViews();
        bindStateViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen that reports productBuyChongZ.RESULT_SUCCESS triggers a fresh
        // balance request so later checks use the new amount.
        if (resultCode == productBuyChongZ.RESULT_SUCCESS)
            getBalance();
    }
}
