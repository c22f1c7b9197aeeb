/*
 * Security center screen that shows the user's verification state and opens the screen for each
 * account setting. Rows are drawn from the static AppConfig flags in refreshUserState, which runs
 * from initData and again from onActivityResult for request code 1. When AppConfig.bankCard is
 * set, initData also fetches the card from the server, and BankCardInfoCallback overwrites the
 * card row. The gesture row shows a login-password dialog. loginWithMobile sends a fresh login,
 * and its LoginResultCallback rewrites AppConfig and opens the gesture screen. The flags this
 * screen reads and the callbacks write are process-wide, so other screens see the same values.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.base.BaseApplication;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.activity.openrepay.ActivityChangeBankCard;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayComplet;
import com.caldatix.webloan.ui.activity.openrepay.ActivityOpenRepayFirst;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;
import com.caldatix.webloan.util.PasswordVisibilityToggle;
import com.caldatix.webloan.util.PreferenceStore;
import com.caldatix.webloan.view.ImageSelectView;
import common.info.AppConfig;
import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * 认证安全
 *
 */
public class CertificationSafetyActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Row containers. getClickableLayout registers this activity as the click listener of each
     * one, so onClick tells them apart by view id.
     */
    LinearLayout nameAuthLayout, bankCardLayout, telephoneLayout, emailLayout,
            loginPassLayout, dealPassLayout, gesturePassLayout, gestureSwitchLayout;
    TextView nameText, nameVerifiedText, bankNumberText, telephoneText,
            emailText, dealPassText;
    ImageView nameImage, nameVerifiedImage, pendingImage, bankLogoImage;
    TextView bankNameText;
    ImageSelectView gestureSwitchView;
    View placeholderView;
    /**
     * Reassigned on every showLoginDialog call, so it refers to the field in the latest dialog.
     */
    EditText passwordInput;
    /**
     * Holds the latest dialog from showLoginDialog; it stays null until the gesture row is first
     * tapped.
     */
    AlertDialog passwordDialog = null;

    public int verifyMode;


    @Override
    protected int LoadViewByLayoutID() {
        return R.layout.activity_certification_safety;
    }

    @Override
    protected TitleBarManager.TitleStyle LoadTitleView() {
        return TitleBarManager.TitleStyle.backtitle;
    }

    @Override
    protected void initView() {
        // Each id here must have a matching case in onClick to do anything when tapped. The name
        // row's listener may later be removed by refreshUserState.
        nameAuthLayout = getClickableLayout(R.id.btn_nameauthen);
        bankCardLayout = getClickableLayout(R.id.btn_bankNumber);
        telephoneLayout = getClickableLayout(R.id.btn_telphone);
        emailLayout = getClickableLayout(R.id.btn_email);
        loginPassLayout = getClickableLayout(R.id.btn_login_pass);
        dealPassLayout = getClickableLayout(R.id.btn_dealpass);
        gesturePassLayout = getClickableLayout(R.id.btn_geture_pass);
        gestureSwitchLayout = getClickableLayout(R.id.btn_ison_gesture);

        nameText = (TextView) findViewById(R.id.name_certification_view);
        nameImage = (ImageView) findViewById(R.id.name_certification_imageView);
        nameVerifiedText = (TextView) findViewById(R.id.name_certification_view_yes);
        nameVerifiedImage = (ImageView) findViewById(R.id.name_certification_imageView_yes);
        bankLogoImage = (ImageView) findViewById(R.id.bankImage);
        bankNumberText = (TextView) findViewById(R.id.banknumber_certification_view);
        bankNameText = (TextView) findViewById(R.id.bankMenuNameText);
        telephoneText = (TextView) findViewById(R.id.telephone_certification_view);
        dealPassText = (TextView) findViewById(R.id.modifyDealPass);
        emailText = (TextView) findViewById(R.id.email_certification_view);
        gestureSwitchView = (ImageSelectView) findViewById(R.id.ison_gesture);
        // The gesture switch shows the stored gesture lock setting.
        gestureSwitchView.setChecked(PreferenceStore.getInstance(mContext).isGesturePasswordEnabled(), this);

    }

    /**
     * 设置Layout的点击事件
     */
    public LinearLayout getClickableLayout(int layoutId) {
        // findViewById returns null for an id that is not in this layout, and the next line then
        // throws NullPointerException.
        LinearLayout certLayout = (LinearLayout) findViewById(layoutId);
        certLayout.setOnClickListener(this);

        return certLayout;
    }

    @Override
    protected void initData() {
        titleManager.setTitle("安全中心");

        // The phone row shows the last login name from preferences, masked, not AppConfig.mobile.
        final String lastMobile = PreferenceStore.getInstance(mContext).getLastLoginName();
        telephoneText.setText(CommonUtils.maskMiddle(lastMobile));

        // refreshUserState runs first so the bank row shows AppConfig.bankCard at once, before the
        // S0016 reply arrives.
        refreshUserState();
        if (!CommonUtils.isEmpty(AppConfig.bankCard)) {
            getBankCard();
        }

    }

    /**
     * Moves rows only into their done state and never back. A flag that becomes false while the
     * screen is open leaves the earlier display in place.
     */
    void refreshUserState() {

        if (AppConfig.hasRealNameVerify) {
            nameText.setVisibility(View.GONE);
            nameImage.setVisibility(View.GONE);
            nameVerifiedText.setVisibility(View.VISIBLE);
            nameVerifiedImage.setVisibility(View.VISIBLE);
            // Removing the listener makes the verified name row ignore taps. onClick also checks
            // the flag, in case the listener is set again.
            nameAuthLayout.setOnClickListener(null);

        }

        if (!CommonUtils.isEmpty(AppConfig.bankCard)) {
            bankNameText.setText("我的银行卡");
            CommonUtils.logMessage("UserInfo.BANK_CODE==>>>>>>>>"
                    + AppConfig.bankCode);
            // Without a bank code, the logo view keeps the image and visibility it had from the
            // layout.
            if (null != AppConfig.bankCode) {
                bankLogoImage.setImageResource(BaseApplication.getInstance()
                        .getBankIconRes(AppConfig.bankCode));
                bankLogoImage.setVisibility(View.VISIBLE);
            }
            bankNumberText.setText(CommonUtils.maskIdCard(AppConfig.bankCard));
        }

        // Only the label changes; the trade password row stays clickable, and onClick picks set or
        // reset mode from the same flag.
        if (AppConfig.hasTradePassword) {
            dealPassText.setText("修改");

        }
        if (!CommonUtils.isEmpty(AppConfig.email)) {
            emailText.setText(CommonUtils.maskEmail(AppConfig.email));
        }
    }

    @Override
    protected void RightEvent(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Views with ids not listed here fall through the switch without effect.
        switch (v.getId()) {

            case R.id.btn_nameauthen:// 实名认证
                // Once the user is verified, this tap does nothing.
                if (!AppConfig.hasRealNameVerify) {
                    // 跳转至实名认证
                    transActivity(CertificationRealNameActivity.class, null, 1);
                }
                break;

            case R.id.btn_bankNumber:
                // Bank card and trade password follow the same order: real-name verification
                // first, then hasCrm, then hasFuyou. Each missing step opens its own screen, and
                // the bank card row opens the change-card screen once all three are done.
                if (!AppConfig.hasRealNameVerify) {
                    // 未实名认证 提示用户先实名认证
                    showMessage("请先实名认证");
                } else if (!AppConfig.hasCrm) {
                    transActivity(ActivityOpenRepayComplet.class, null, 1);
                } else {// 已实名认证 判断是否开通富友账号
                    if (!AppConfig.hasFuyou) {// 未开通
                        transActivity(ActivityOpenRepayFirst.class, null, 1);

                    } else {
                        transActivity(ActivityChangeBankCard.class, null, 1);
                    }
                }

                break;

            // Unlike the other rows, the phone row is opened with no precondition check and
            // without the extra arguments.
            case R.id.btn_telphone:
                transActivity(Activity_ModifyMobile.class);
                break;
            case R.id.btn_email:
                // The isReset flag is static and has to be set before the screen starts.
                if (CommonUtils.isEmpty(AppConfig.email)) {
                    ActivitySetEmail.isReset = false;
                    transActivity(ActivitySetEmail.class, null, 1);

                } else {
                    ActivitySetEmail.isReset = true;
                    transActivity(ActivitySetEmail.class, null, 1);

                }
                break;
            case R.id.btn_login_pass:
                transActivity(ActivityModifyLoginPass.class, null, 1);
                break;
            case R.id.btn_dealpass:
                if (!AppConfig.hasRealNameVerify) {
                    // 未实名认证 提示用户先实名认证
                    showMessage("请先实名认证");
                } else if (!AppConfig.hasCrm) {
                    transActivity(ActivityOpenRepayComplet.class, null, 1);

                } else {// 已实名认证 判断是否开通富友账号
                    if (!AppConfig.hasFuyou) {// 未开通
                        transActivity(ActivityOpenRepayFirst.class, null, 1);
                    } else {
                        // Reached only after all three checks pass.
                        // ActivitySetDealPassFirst.isReset is static, like the email flag, and is
                        // set just before the start so the screen knows whether a trade password
                        // already exists.
                        if (!AppConfig.hasTradePassword) {
                            ActivitySetDealPassFirst.isReset = false;
                            transActivity(ActivitySetDealPassFirst.class,
                                    null, 1);

                        } else {
                            ActivitySetDealPassFirst.isReset = true;
                            transActivity(ActivitySetDealPassFirst.class,
                                    null, 1);
                        }
                    }

                }
                break;
            case R.id.btn_geture_pass:
                // The gesture row checks no AppConfig flags; it always asks for the login password
                // first.
                showLoginDialog();
                break;
        }

    }

    /**
     * Shows a loading dialog and sends service S0016 with no other parameters. The reply goes to a
     * new BankCardInfoCallback bound to this activity.
     */
    public void getBankCard() {
        DialogHelper.showLoading(CertificationSafetyActivity.this);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ServiceId", "S0016");
        RequestLauncher.send(CertificationSafetyActivity.this, map,
                new BankCardInfoCallback(CertificationSafetyActivity.this), true);
    }

    /**
     * Inflates a new dialog layout on every call. It builds the password field through
     * getDeletAvaiEditTextLoginpass with the delete and id icons and their on/off drawables, binds
     * the visibility toggle, and focuses the field. It then shows the dialog with confirm and
     * cancel listeners that both hold this activity.
     */
    private void showLoginDialog() {

        View layout = LayoutInflater.from(mContext).inflate(
                R.layout.activity_login_dialog, null);
        ImageView passwordIcon = (ImageView) layout
                .findViewById(R.id.id_pass_image);
        ImageView deletePasswordIcon = (ImageView) layout
                .findViewById(R.id.delete_pass_image);
        passwordInput = getDeletAvaiEditTextLoginpass(layout,
                R.id.password, deletePasswordIcon, passwordIcon,
                R.drawable.login_id_image_on, R.drawable.login_id_image_off);

        ImageView passToggle = (ImageView) layout
                .findViewById(R.id.hide_password_image);
        PasswordVisibilityToggle.bindPasswordToggle(passwordInput,
                passToggle, mContext);
        // Both focusable flags are set before requestFocus, because Android ignores requestFocus
        // on a view that cannot take focus.
        passwordInput.setFocusable(true);
        passwordInput.setFocusableInTouchMode(true);
        passwordInput.requestFocus();
        setKeyboardFocus(passwordInput);

        // Stored in passwordDialog, replacing the reference to any dialog shown earlier.
        passwordDialog = DialogHelper.showViewDialog(mContext, "验证登录密码", "",
                layout, "验证", new PasswordConfirmClickListener(
                        CertificationSafetyActivity.this), "取消",
                new DialogClickListener(CertificationSafetyActivity.this));
    }

    /**
     * Logs in again with mobile and password. On success LoginResultCallback overwrites AppConfig
     * and opens the gesture password screen.
     */
    public void loginWithMobile(String mobile, String password) {
        DialogHelper.showLoadingWithMessage(mContext, "请稍后...");

        // AppConfig.autoLoggingIn is cleared before the request goes out.
        AppConfig.autoLoggingIn = false;
        // S0005 carries the mobile and password exactly as passed in. The same request is launched
        // as the other calls in this class.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ServiceId", "S0005");
        map.put("Mobile", mobile);
        map.put("Password", password);
        LoginResultCallback loginCallback = new LoginResultCallback(CertificationSafetyActivity.this);

        AppConfig.signKey = "PLACEHOLDER_SIGN_KEY_000";
        RequestLauncher.send(CertificationSafetyActivity.this, map, loginCallback, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 redraws the rows. The gesture screen started by LoginResultCallback
        // uses code 0 and does not trigger a redraw.
        if (requestCode == 1) {
            refreshUserState();
        }
    }
}
