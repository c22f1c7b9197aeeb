/*
 * Shows the outcome of a purchase, chosen by the boolean "issucess" extra. On success it inflates
 * one row per label into a list, filled from the "privateEntity" extra and the "Amount" string. On
 * failure it swaps in the failure image, text and button label, and initData adds the failure
 * message. SuccessClickListener handles the confirm button in both cases.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.entity.PrivateEntity;
import com.caldatix.webloan.manager.TitleBarManager;

public class sanbiaoBuySucess extends BaseActivity{
    Button okButton;
    /*
     * 根据状态的显示
     */
    private ImageView resultImage;
    private TextView resultText,failInfoText;
    private LinearLayout resultLayout;// 结果列表
    private Button vestButton;
    /**
     * Set in initView and read again in initData, which relies on initView having run first.
     */
    private boolean isSuccess ;
    // 数据-intent传来的参数
    Bundle extras ;
    PrivateEntity privateEntity;
    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_finacing_buy_state;
    }

    @Override
    protected void initView() {
        // Bundle.getBoolean returns false when "issucess" is absent, so a missing flag shows the
        // failure layout.
        isSuccess  = getIntent().getExtras().getBoolean("issucess");
        resultImage = (ImageView) findViewById(R.id.sucessImage);
        resultText = (TextView) findViewById(R.id.sucessText);
        vestButton = (Button) findViewById(R.id.vestL);
        extras = getIntent().getExtras();
        // Only the success branch reads this entity, but it is loaded either way.
        privateEntity = (PrivateEntity) extras.getSerializable("privateEntity");
        if (isSuccess) {// 如果成功，则显示理财列表
            resultLayout = (LinearLayout) findViewById(R.id.viewGroup);
            resultLayout.setVisibility(View.VISIBLE);
            // Label order must match the switch cases below: index 0 is the product name and index
            // 4 the repayment method.
            String []item = new String[]{
                    "产品名称","理财金额","预计年化利率","锁定期限","回款方式"
            };
            // Five passes, one per label; i indexes both the label array and the switch that picks
            // the row's value.
            for (int i = 0; i < 5; ++i) {
                View view = LinearLayout
                        .inflate(this,
                                R.layout.financing_buy_state_resultitem,
                                null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                TextView menuNameText = (TextView) view
                        .findViewById(R.id.menuname);
                switch (i){
                    case 0 :menuNameText.setText(item[0] + "： " + privateEntity.getBorrowtitle());
                        break;
                    // The invested amount comes from the "Amount" extra, not from the entity, and
                    // is shown in orange followed by 元.
                    case 1 : menuNameText.setText(Html.fromHtml(item[1]+"：" + "<font color='#ff7c0d'>"+ extras.getString("Amount") + "元</font>"));
                        break;
                    case 2 : menuNameText.setText(Html.fromHtml(item[2]+"：" + "<font color='#ff7c0d'>"+ privateEntity.getAnualrate() + "%</font>"));
                        break;
                    case 3 : menuNameText.setText(item[3] + "：" + privateEntity.getDeadline());
                        break;
                    case 4 : menuNameText.setText(item[4] + "：" + privateEntity.getBorrowway());
                        break;
                }
                resultLayout.addView(view);
            }
        } else {
            // failInfoText is looked up only in this branch, so it stays null on success; initData
            // touches it only when isSuccess is false.
            failInfoText = (TextView) findViewById(R.id.failInfo);
            failInfoText.setVisibility(View.VISIBLE);
            resultImage.setImageResource(R.drawable.no);
            resultText.setText("理财失败   ~~");
            vestButton.setText("重新选择");
        }
        okButton = (Button) findViewById(R.id.btn_Ok);
        okButton.setOnClickListener(new SuccessClickListener(this));
    }

    @Override
    protected void initData() {
        titleManager.setTitle(R.string.finacingdetbuystate);
        // Runs only for failure and fills the message view made visible in initView.
        if(!isSuccess)  failInfoText.setText("对不起，您申请购买的当前理财产品已满标,"
                + "请您重新选择其他产品进行理财，给您带来的不便，我们深感歉意");
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void RightEvent(View v) {

    }
}
