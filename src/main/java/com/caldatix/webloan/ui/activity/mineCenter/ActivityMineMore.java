/*
 * A security-center screen whose rows open other account screens. LoadViewByLayoutID supplies the
 * layout and LoadTitleView the back-title style. initView looks up the row and status views and
 * routes the rows through findClickableLayout so that taps reach this activity's onClick. onClick
 * dispatches on the tapped view's id. The trade-password row picks its target from global
 * AppConfig flags, and the gesture row starts GesturePasswordActivity for a result. The
 * certification text and image views are looked up here but never written in this class.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayComplet;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayFirst;
import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;
import com.caldatix.webloan.util.PreferenceStore;
import com.caldatix.webloan.view.ImageSelectView;

import common.info.AppConfig;

public class ActivityMineMore extends BaseActivity implements View.OnClickListener {

    public int state;

    LinearLayout nameAuthenButton;
    LinearLayout bankNumberButton;
    LinearLayout telephoneButton;
    LinearLayout emailButton;
    LinearLayout loginPassButton;
    LinearLayout dealPassButton;
    LinearLayout gesturePassButton;
    LinearLayout gestureSwitchButton;

    TextView nameCertificationView;
    TextView nameCertifiedView;
    TextView bankCertificationView;
    TextView telephoneCertificationView; // 手机
    TextView emailCertificationView;

    ImageView nameCertificationImage;
    ImageView nameCertifiedImage;
    ImageView bankImage;

    ImageSelectView gestureSwitch;
    View placeholderView;

    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_mine_more;
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void initView() {
        // Each of the eight rows gets this activity as its click listener. Ids with no case in
        // onClick, such as the bank number, telephone and gesture switch rows, reach the default
        // branch and nothing happens.
        nameAuthenButton = findClickableLayout(R.id.btn_nameauthen);
        bankNumberButton = findClickableLayout(R.id.btn_bankNumber);
        telephoneButton = findClickableLayout(R.id.btn_telphone);
        emailButton = findClickableLayout(R.id.btn_email);
        loginPassButton = findClickableLayout(R.id.btn_login_pass);
        dealPassButton = findClickableLayout(R.id.btn_dealpass);
        gesturePassButton = findClickableLayout(R.id.btn_geture_pass);
        gestureSwitchButton = findClickableLayout(R.id.btn_ison_gesture);

        nameCertificationView = (TextView) findViewById(R.id.name_certification_view);
        nameCertificationImage = (ImageView) findViewById(R.id.name_certification_imageView);


        nameCertifiedView = (TextView) findViewById(R.id.name_certification_view_yes);
        nameCertifiedImage = (ImageView) findViewById(R.id.name_certification_imageView_yes);

        bankCertificationView = (TextView) findViewById(R.id.banknumber_certification_view);
        bankImage = (ImageView) findViewById(R.id.imageView_bank);

        telephoneCertificationView = (TextView) findViewById(R.id.telephone_certification_view);
        emailCertificationView = (TextView) findViewById(R.id.email_certification_view);


        // The cast requires the view with this id to be an ImageSelectView; any other view type
        // throws ClassCastException here, before the stored setting is applied.
        gestureSwitch = (ImageSelectView) findViewById(R.id.ison_gesture);
        // The switch shows the stored gesture lock setting.
        gestureSwitch.setChecked(PreferenceStore.getInstance(mContext).isGesturePasswordEnabled(), this);
    }

    /**
     * Looks up a LinearLayout by id, makes this activity its click listener and returns it. If the
     * id is not in the inflated layout, the lookup returns null and setOnClickListener throws
     * NullPointerException. If the view is not a LinearLayout, the cast fails instead.
     */
    public LinearLayout findClickableLayout(int id) {
        LinearLayout layout = (LinearLayout) findViewById(id);
        layout.setOnClickListener(this);
        return layout;
    }

    @Override
    protected void initData() {
        titleManager.setTitle("安全中心");
    }

    @Override
    protected void onResume() {
        // Only delegates to the base class; nothing on this screen is refreshed when it returns to
        // the foreground.
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // A row with no matching case reaches default and nothing happens.
        switch (v.getId()) {
            case R.id.btn_nameauthen:
                transActivity(CertificationRealNameActivity.class); // 认证实名
                break;
            case R.id.btn_email:
                transActivity(ActivitySetEmail.class, null);        // 设置邮箱
                break;
            case R.id.btn_login_pass:
                transActivity(ActivityModifyLoginPass.class, null); // 重置登录密码
                break;
            case R.id.btn_dealpass:


                // The four AppConfig flags are checked in this order and the first false one picks
                // the screen, so reordering them changes where the row leads. Only when all of the
                // first three are true does hasTradePassword choose between setting and resetting.
                if (!AppConfig.hasRealNameVerify) {
                    // Each of the three gate screens is started with a third argument of 1; the
                    // set/reset screen further down is started with only two.
                    transActivity(CertificationRealNameActivity.class, null, 1);//认证实名

                } else {
                    if (!AppConfig.hasCrm) {
                        transActivity(ActivityOpenRepayComplet.class, null, 1);
                    } else {
                        if (!AppConfig.hasFuyou) {
                            transActivity(ActivityOpenRepayFirst.class, null, 1);

                        } else {
                            if (!AppConfig.hasTradePassword) {
                                // isReset is a static field on ActivitySetDealPassFirst, so it
                                // must be assigned before transActivity for the value to be in
                                // place when that screen starts.
                                ActivitySetDealPassFirst.isReset = false;
                                transActivity(ActivitySetDealPassFirst.class, null);  //设置资金密码
                            } else {
                                ActivitySetDealPassFirst.isReset = true;
                                transActivity(ActivitySetDealPassFirst.class, null);  //重置资金密码
                            }
                        }
                    }
                }

                break;

            case R.id.btn_geture_pass:
                // The extras carry type "2" and the request code is 0. This class does not
                // override onActivityResult, so any result is handled only by the base class.
                Intent intent = new Intent(ActivityMineMore.this, GesturePasswordActivity.class); // 开启手势密码页面
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void RightEvent(View v) {
    }
}
