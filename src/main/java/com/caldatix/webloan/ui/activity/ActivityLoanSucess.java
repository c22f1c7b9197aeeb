/*
 * Result screen shown after a loan action. The title and image resource come from the launching
 * intent's extras "title" and "imageid", and the vestL button just finishes the activity.
 */
package com.caldatix.webloan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;

public class ActivityLoanSucess extends BaseActivity implements View.OnClickListener {
    private ImageView successImage;
    private Button vestButton;

    protected int LoadViewByLayoutID() {
        return R.layout.activity_loan_sucess;
    }

    protected void initView() {
        this.successImage = (ImageView) findViewById(R.id.sucessImage);
        this.vestButton = (Button) findViewById(R.id.vestL);
        this.vestButton.setOnClickListener(this);
    }

    protected void initData() {
        // Launchers must supply extras with both keys; Bundle.getInt returns 0 for a missing
        // imageid.
        Bundle extras = getIntent().getExtras();
        this.titleManager.setTitle(extras.getString("title"));
        this.successImage.setImageResource(extras.getInt("imageid"));
    }

    protected TitleStyle LoadTitleView() {
        return TitleStyle.backtitle;
    }

    protected void RightEvent(View titleView) {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vestL:
                // Finishing returns to whichever screen launched this one.
                finish();
                return;
            default:
                return;
        }
    }
}
