/*
 * Shows the result of a lending purchase. initView reads the "issucess" flag from the intent
 * extras. On success it reveals viewGroup and fills it with five detail rows from the
 * "productEntity" extra, whose class is picked by the static resultType. On failure it shows
 * failInfo, swaps in the failure image and text, and relabels vestButton. initData then sets the
 * title and, on failure only, writes the apology text into failInfo.
 */
package com.caldatix.webloan.ui.activity.productBuy;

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
import com.caldatix.webloan.entity.MyVestEntity;
import com.caldatix.webloan.entity.ProductEntity;
import com.caldatix.webloan.manager.TitleBarManager;

//出借成功或失败
public class productBuySucess extends BaseActivity {

    Button okButton;

    private ImageView resultImage;
    private TextView resultText;
    private Button vestButton;
    /**
     * Set in initView and read again in initData, so both methods agree on which branch the screen
     * is in.
     */
    private boolean isSuccess = false;
    private LinearLayout viewGroup;
    /**
     * Only assigned in initView's failure branch, so it is only non-null when isSuccess is false.
     */
    private TextView failInfo;

    /**
     * 0 使用 ProductEntity
     * 1 使用 MyVestEntity
     */
    public static int resultType = 0;

    /**
     * Kept from initView. The type-0 rate row reads its "rate" value from here.
     */
    Bundle bundle;
    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_finacing_buy_state;
    }

    @Override
    protected void initView() {
        bundle = getIntent().getExtras();
        // Bundle.getBoolean returns false for a missing key, so without "issucess" the screen
        // falls into the failure branch.
        isSuccess = bundle.getBoolean("issucess");
        resultImage = (ImageView) findViewById(R.id.sucessImage);
        resultText = (TextView) findViewById(R.id.sucessText);
        vestButton = (Button) findViewById(R.id.vestL);
        if (isSuccess) {
            viewGroup = (LinearLayout) findViewById(R.id.viewGroup);
            viewGroup.setVisibility(View.VISIBLE);
            Bundle extras = getIntent().getExtras();
            // resultType is static and shared by every instance, so the caller sets it before
            // starting this activity. A value other than 0 or 1 adds no rows at all.
            if (resultType == 0) {
                ProductEntity productEntity = (ProductEntity) extras.getSerializable("productEntity");
                // The index picks the row: 0 name, 1 amount, 2 rate, 3 minimum term, 4 repayment
                // description.
                for (int i = 0; i < 5; i++) {
                    View item = View.inflate(this, R.layout.financing_buy_state_resultitem, null);
                    item.setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
                    TextView menu = (TextView) item.findViewById(R.id.menuname);
                    switch (i) {
                    case 0:
                        menu.setText("出借服务名称： " + productEntity.getName());
                        break;
                    case 1:
                        // The amount comes from the "Amount" extra rather than the entity, and
                        // Html.fromHtml colours it orange.
                        menu.setText(Html.fromHtml("出借金额：<font color='#ff7c0d'>" + extras.getString("Amount") + "元</font>"));
                        break;
                    case 2:
                        // For ProductEntity the rate is the "rate" extra shown exactly as passed,
                        // with no % appended.
                        menu.setText(Html.fromHtml("预期年化收益率：<font color='#ff7c0d'>"
                                + bundle.getString("rate") + "</font>"));
                        break;
                    case 3:
                        // Duration and unit string are joined with no separator between them.
                        menu.setText("最短出借期限：" + productEntity.getDuration() + productEntity.getUnitString());
                        break;
                    case 4:
                        menu.setText("回收方式：" + productEntity.getDescription());
                        break;
                    default:
                        break;
                    }
                    // Rows are appended in index order, so the name row is always on top.
                    viewGroup.addView(item);
                }
            } else if (resultType == 1) {
                MyVestEntity productEntity = (MyVestEntity) extras.getSerializable("productEntity");
                for (int i = 0; i < 5; i++) {
                    View item = View.inflate(this, R.layout.financing_buy_state_resultitem, null);
                    item.setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
                    TextView menu = (TextView) item.findViewById(R.id.menuname);
                    switch (i) {
                    case 0:
                        menu.setText("出借服务名称： " + productEntity.getName());
                        break;
                    case 1:
                        menu.setText(Html.fromHtml("出借金额：<font color='#ff7c0d'>" + extras.getString("Amount") + "元</font>"));
                        break;
                    case 2:
                        // Here the rate comes from the entity and a % is appended, so 8.5 shows as
                        // 8.5%.
                        menu.setText(Html.fromHtml("预期年化收益率：<font color='#ff7c0d'>"
                                + productEntity.getInterestRate() + "%</font>"));
                        break;
                    case 3:
                        menu.setText("最短出借期限：" + productEntity.getDuration() + productEntity.getUnitString());
                        break;
                    case 4:
                        menu.setText("回收方式：" + productEntity.getDescription());
                        break;
                    default:
                        break;
                    }
                    viewGroup.addView(item);
                }
            }

        } else {
            failInfo = (TextView) findViewById(R.id.failInfo);
            failInfo.setVisibility(View.VISIBLE);
            // In the failure branch viewGroup stays hidden, and the image, headline and button
            // label are replaced instead.
            resultImage.setImageResource(R.drawable.no);
            resultText.setText("出借失败   ~~");
            vestButton.setText("重新选择");

        }
        okButton = (Button) findViewById(R.id.btn_Ok);
        // The same listener is installed whether the purchase succeeded or failed.
        okButton.setOnClickListener(new SuccessCloseClickListener(this));
    }

    @Override
    protected void initData() {
        titleManager.setTitle(R.string.finacingdetbuystate);

        // This relies on initView having already run, since failInfo is only assigned there when
        // isSuccess is false.
        if (!isSuccess) {
            // The failure reason is fixed text saying the product is already fully subscribed,
            // whatever actually failed.
            failInfo.setText("对不起，您申请购买的当前出借产品已满标,请您重新选择其他产品进行出借，给您带来的不便，我们深感歉意");
        }
    }

    @Override
    protected void RightEvent(View view) {

    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }
}
