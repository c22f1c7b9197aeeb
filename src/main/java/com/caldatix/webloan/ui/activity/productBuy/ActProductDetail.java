/*
 * Shows one product's detail with a header, a lend button and three tabs (detail, repayment,
 * records) in a scrollable layout. initView publishes the activity in the static instance and
 * builds the pager. It then requests the detail for the static productId with service id S0036,
 * handled by ProductDetailLoadCallback. Through the DialogCallback onResult, the product status
 * picks a state, and refreshActionButton pushes the product into the detail and record tabs and
 * sets the button. bindProductDetail fills the header progress, amounts and rates from the same
 * product field.
 */
package com.caldatix.webloan.ui.activity.productBuy;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.view.CircleProgressBarView;
import com.caldatix.webloan.view.PagerSlidingTabStrip;
import com.caldatix.webloan.view.RoundProgressBarGen;
import com.caldatix.webloan.view.ScrollAbleFragment;
import com.caldatix.webloan.view.ScrollableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.net.RequestLauncher;

public class ActProductDetail extends BaseActivity implements View.OnClickListener, DialogHelper.DialogCallback {
    /**
     * Read once in initView, so it must be set before the activity starts.
     */
    public static String productId = "";
    public static boolean fromWebPage = false;
    /**
     * Read by bindProductDetail, refreshActionButton and onResult. parseProduct only returns an
     * entity and does not store it here, so this field must be assigned before those methods run.
     */
    ProductEntity product;

    /**
     * onResult picks only state_yiman or state_zhaobiao. refreshActionButton acts on
     * state_zhaobiao, state_weidengu and state_yiman, and leaves the button untouched for the
     * rest.
     */
    public enum ProductState {
        state_zhaobiao,
        state_shouyi,
        state_weidengu,
        state_yijieqing,
        state_yiman,
        state_yuyue,
    }

    /**
     * BasePagerFragment reaches fragments and titles through this reference, so it works only
     * after initView has run.
     */
    public static ActProductDetail instance;
    CircleProgressBarView progressBar;
    RoundProgressBarGen roundProgressBar;
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    private TextView actionButton;
    private ProductState state;

    /**
     * 可滑动的tab布局
     */
    ScrollableLayout scrollLayout;
    View headView;

    /**
     * Page order and title order must match index for index: 0 is the detail tab, 1 is repayment,
     * 2 is records.
     */
    final ArrayList<ScrollAbleFragment> fragments = new ArrayList<ScrollAbleFragment>();
    FragDetail detailFragment = new FragDetail();
    repayPlanListFragment repayPlanFragment = new repayPlanListFragment();
    FragRecordList recordFragment = new FragRecordList();
    List<String> titles = new ArrayList<String>();

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.act_p2p_detail;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the DialogHelper callback slot so no later dialog result reaches onResult on this
        // destroyed screen.
        DialogHelper.setCallback(null);
    }

    @Override
    protected void initView() {
        instance = this;
        fragments.add(detailFragment);
        fragments.add(repayPlanFragment);
        fragments.add(recordFragment);
        titles.add("详情介绍");
        titles.add("出借原理");
        titles.add("出借记录");
        setupViewPager();
        getB2PDetail(productId);
        actionButton = (TextView) findViewById(R.id.btn_Ok);
        findViewById(R.id.calc).setOnClickListener(new CalculatorClickListener(this));
        progressBar = (CircleProgressBarView) findViewById(R.id.circleProgressBar);
    }

    public void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        headView = findViewById(R.id.rl_head);
        scrollLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        CommonUtils.logMessage("mScrollLayout" + scrollLayout);
        scrollLayout.setOnScrollListener(new ProductDetailScrollListener(this));
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerStrip);
        tabStrip.setIndicatorColorResource(R.color.blue1);

        roundProgressBar = (RoundProgressBarGen) findViewById(R.id.round_view);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // With three pages and a limit of 3, no page is destroyed while this screen lives. Their
        // views stay built, which detailFragment.bindData needs because it looks up views on its
        // saved root view.
        viewPager.setOffscreenPageLimit(3);
        // The first host is page 0, matching setCurrentItem(0) below.
        scrollLayout.getHelper().attachHost(fragments.get(0));
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ProductDetailPageListener(this));
        viewPager.setCurrentItem(0);
    }

    public void showHeaderFragment() {
        showFragment(ParallaxImageHeaderFragment.class);
    }

    /**
     * Adds a new fragment if the container is empty and replaces the current one otherwise, tagged
     * with the class's simple name. newInstance needs a public no-argument constructor; if
     * creation fails, the trace is printed and the container stays as it was.
     */
    public <T extends Fragment> void showFragment(Class<T> fragmentClass) {
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            try {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragmentContainer, fragmentClass.newInstance(), fragmentClass.getSimpleName())
                        .commit();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            try {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, fragmentClass.newInstance(), fragmentClass.getSimpleName())
                        .commit();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitleother;
    }

    @Override
    protected void RightEvent(View v) {

    }

    public void setState(ProductState state) {
        this.state = state;
    }

    public void getB2PDetail(final String pid) {
        // The loading dialog opens before the request is sent.
        DialogHelper.showLoading(this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ServiceId", "S0036");
        map.put("Id", pid);
        RequestLauncher.send(this, map, new ProductDetailLoadCallback(this), false);
    }

    protected void bindProductDetail() {
        try {
            progressBar.setMax(100);
            // The progress text is cut to a whole percent, so "45.6700" shows as 45 of 100.
            progressBar.setProgress((int) Float.parseFloat(product.getProgress()));
            ((TextView) findViewById(R.id.minmoney)).setText(product.getMinimumAmount() + ".00元~" + product.getRateEndAmount() + ".00元");
            ((TextView) findViewById(R.id.maxmoney)).setText(product.getRate2StartAmount() + ".00元起");
            Log.w("bbb", product.getInterestRate2() + "  " + product.getInterestRate());
            titleManager.setTitle(product.getName() + "");
            ((TextView) findViewById(R.id.minrate)).setText(Html.fromHtml("<big><big>" + product.getInterestRate().split("\\.")[0] + "</big></big>" + "." + product.getInterestRate().split("\\.")[1] + "%"));
            ((TextView) findViewById(R.id.maxrate)).setText(Html.fromHtml("<big><big>" + product.getInterestRate2().split("\\.")[0] + "</big></big>" + "." + product.getInterestRate2().split("\\.")[1] + "%"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void refreshActionButton() {
        detailFragment.product = product;
        detailFragment.bindData();
        recordFragment.setProduct(product);

        // 初始化按钮文字
        Log.w("ccc", state + "");
        // A switch on a null enum throws, so setState must be called first, as onResult does.
        switch (state) {
            case state_zhaobiao:
                actionButton.setText("立即出借");
                actionButton.setOnClickListener(new BuyClickListener(this));

                break;
            case state_weidengu:
                actionButton.setText("登录");
                actionButton.setOnClickListener(new LoginClickListener(this));
                break;
            case state_yiman:
                // A full product keeps its button text but turns grey and loses its click handler.
                actionButton.setBackgroundColor(Color.parseColor("#d9d9d9"));
                actionButton.setOnClickListener(null);
                break;
            default:
                break;
        }
    }

    /**
     * 从原始数据解析出产品对象
     */
    public ProductEntity parseProduct(HashMap<String, Object> dataMap) {
        String id = (String) dataMap.get("Id");
        String name = (String) dataMap.get("aliasName");
        String subName = (String) dataMap.get("SubName");
        String type = (String) dataMap.get("Type");
        String interestRate = (String) dataMap.get("rate");
        String bonusRate = (String) dataMap.get("BonusRate");
        String duration = (String) dataMap.get("Duration");
        String minimumAmount = (String) dataMap.get("MinimumAmount");
        String amount = (String) dataMap.get("Amount");
        String progress = (String) dataMap.get("Progress");
        String description = (String) dataMap.get("Description");
        String incomeInfo = (String) dataMap.get("IncomeInfo");
        String isHolder = (String) dataMap.get("IsHolder");
        String remaindAmount = (String) dataMap.get("remaindAmount");
        String status = (String) dataMap.get("status");
        String unit = (String) dataMap.get("unit");
        String url = (String) dataMap.get("url");

        String income = (String) dataMap.get("Income");
        String income2 = (String) dataMap.get("Income2");
        String rateEndAmount = (String) dataMap.get("RateEndAmount");
        String rate2StartAmount = (String) dataMap.get("Rate2StartAmount");
        String rate2 = (String) dataMap.get("InterestRate2");

        ProductEntity entity = new ProductEntity();
        entity.setId(id);
        entity.setName(name);
        entity.setSubName(subName);
        entity.setType(type);
        interestRate = CommonUtils.formatMoneyFourDigits(interestRate);
        entity.setInterestRate(interestRate);
        entity.setBonusRate(bonusRate);
        entity.setDuration(duration);
        entity.setMinimumAmount(minimumAmount);
        entity.setAmount(amount);
        entity.setProgress(CommonUtils.formatMoneyFourDigits(progress));
        entity.setDescription(description);
        entity.setIncomeInfo(incomeInfo);
        entity.setIsHolder(isHolder);
        entity.setRemaindAmount(remaindAmount);
        entity.setUnit(unit);
        entity.setStatus(status);
        entity.setUrl(url);
        entity.setIncome(income);
        entity.setIncome2(income2);
        entity.setRateEndAmount(rateEndAmount);
        entity.setRate2StartAmount(rate2StartAmount);
        rate2 = CommonUtils.formatMoneyFourDigits(rate2);
        entity.setInterestRate2(rate2);
        return entity;
    }

    @Override
    public void onResult() {
        // Status "5" marks the product full. Any other status leaves it open for lending.
        if (product.getStatus().equals("5")) {
            setState(ProductState.state_yiman);
        } else {
            setState(ProductState.state_zhaobiao);
        }
        refreshActionButton();
    }

    @Override
    public void onClick(View v) {
    }
}
