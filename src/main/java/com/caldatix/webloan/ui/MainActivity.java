/*
 * Main screen with a bottom tab bar: five tab areas and a calculator button all go through
 * selectTab. showFragment swaps the financing, private, mine and loan fragments inside
 * R.id.content, while the more tab opens ActMore. The mine and more tabs need a logged-in user and
 * otherwise start LoginActivity for a result. The activity also enables push registration, watches
 * for the app leaving the foreground, asks for the gesture password on return when logged in, and
 * exits the process after two back presses within 2000 ms.
 */
package com.caldatix.webloan.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseFragment;
import com.caldatix.webloan.manager.StatusBarTintManager;
import com.caldatix.webloan.ui.activity.ActMore;
import com.caldatix.webloan.ui.activity.ProductCalculatorActivity;
import com.caldatix.webloan.ui.fragment.FinancingFragment;
import com.caldatix.webloan.ui.fragment.LoanFragment;
import com.caldatix.webloan.ui.fragment.MineFragment;
import com.caldatix.webloan.ui.fragment.PrivateFragment;
import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;
import com.caldatix.webloan.util.ActivityStack;
import com.caldatix.webloan.util.AppStatusUtil;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import common.info.AppConfig;
import common.net.RequestLauncher;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {

    private ImageView licaiIcon, mineIcon, moreIcon, sanbiaoIcon, loanIcon;
    private TextView licaiText, mineText, moreText, sanbiaoText, loanText;
    private View licaiLayout, mineLayout, moreLayout, sanbiaoLayout, loanLayout;

    private FragmentManager fragmentManager;
    /**
     * Static, so it outlives this instance. showFragment compares it with the requested tab to run
     * a fragment's refresh only when the tab actually changes.
     */
    public static int currentTab;
    /**
     * Codes passed to showFragment; TAB_MORE has no case there, since the more tab opens a
     * separate activity.
     */
    public static final int TAB_FINANCING = 1;
    public static final int TAB_PRIVATE = 2;
    public static final int TAB_MINE = 3;
    public static final int TAB_MORE = 4;
    public static final int TAB_LOAN = 5;
    /**
     * RESULT_LOGIN_OK is the result code LoginActivity.finishAfterLogin sets; RESULT_REFRESH is
     * checked as a request code in onActivityResult.
     */
    public static final int RESULT_LOGIN_OK = 1000;
    public static final int RESULT_REFRESH = 1001;
    /**
     * LoginActivity checks this to decide whether it must start MainActivity before finishing.
     */
    public static MainActivity instance;
    /**
     * When true at onCreate, the login screen opens once and the flag is cleared, so the next
     * MainActivity doesn't open it again.
     */
    public static boolean needsLogin = false;
    public FinancingFragment financingFragment;
    PrivateFragment privateFragment;
    MineFragment mineFragment;
    LoanFragment loanFragment;
    /**
     * Starts true and only ever set to true in this class; onResume demands the gesture password
     * only when it is false.
     */
    boolean inForeground = true;

    Handler handler = new Handler();
    Runnable returnToHomeTask;
    ImageView calcButton;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        // registerCallback is a field initializer, so it already exists here even though it is
        // declared below onCreate.
        pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
        pushAgent.enable(registerCallback);
        instance = this;
        context = this;
        bindViews();
        fragmentManager = getFragmentManager();
        handler = new Handler();
        returnToHomeTask = new LoadingResetTask(this);
        // The layout is fresh, so the financing tab is highlighted directly without
        // resetTabColors.
        licaiIcon.setImageResource(R.drawable.financing_select);
        licaiText.setTextColor(getResources().getColor(R.color.blue1));
        // Resetting to 0 makes the first showFragment see a change, so getBanner runs even if the
        // static still holds a tab from an earlier instance.
        currentTab = 0;
        showFragment(TAB_FINANCING);
        if (needsLogin) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            needsLogin = false;
        }
        setStatusBarColor(R.color.orange);

    }

    private PushAgent pushAgent;
    public Handler uiHandler = new Handler();
    /**
     * Registration results are handed to PushRegisterCallback, which posts the bind work onto
     * uiHandler.
     */
    public IUmengRegisterCallback registerCallback = new PushRegisterCallback(this);

    void bindViews() {
        licaiIcon = (ImageView) findViewById(R.id.licai_iv);
        mineIcon = (ImageView) findViewById(R.id.mine_iv);
        moreIcon = (ImageView) findViewById(R.id.more_iv);
        sanbiaoIcon = (ImageView) findViewById(R.id.sanbiao_iv);
        loanIcon = (ImageView) findViewById(R.id.loan_iv);
        licaiText = (TextView) findViewById(R.id.licai_text);
        mineText = (TextView) findViewById(R.id.mine_text);
        moreText = (TextView) findViewById(R.id.more_text);
        sanbiaoText = (TextView) findViewById(R.id.sanbiao_text);
        loanText = (TextView) findViewById(R.id.loan_text);
        licaiLayout = findViewById(R.id.licai_layout);
        mineLayout = findViewById(R.id.mine_layout);
        moreLayout = findViewById(R.id.more_layout);
        sanbiaoLayout = findViewById(R.id.sanbiao_layout);
        loanLayout = findViewById(R.id.loan_layout);
        calcButton = (ImageView) findViewById(R.id.calu);
        licaiLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        sanbiaoLayout.setOnClickListener(this);
        loanLayout.setOnClickListener(this);
        calcButton.setOnClickListener(this);
    }

    private void setStatusBarColor(int colorRes) {
        // Any exception from tinting is swallowed, so status bar styling cannot stop onCreate.
        try {
            // The translucent flag exists from KitKat, API 19, matching the @TargetApi(19) on
            // setTranslucentStatus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
            }
            StatusBarTintManager tintManager = new StatusBarTintManager(this);
            tintManager.setTintEnabled(true);
            tintManager.setTintResource(colorRes);
        } catch (Exception e) {
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    /**
     * Also called by logout and onActivityResult. Each content tab resets every tab's colors
     * before highlighting its own, and the calculator button is visible only on the financing tab.
     */
    public void selectTab(int viewID) {
        switch (viewID) {
            case R.id.licai_layout://融资
                resetTabColors();
                licaiIcon.setImageResource(R.drawable.financing_select);
                licaiText.setTextColor(getResources().getColor(R.color.blue1));
                calcButton.setVisibility(View.VISIBLE);
                showFragment(TAB_FINANCING);
                break;
            case R.id.sanbiao_layout://三标
                resetTabColors();
                sanbiaoIcon.setImageResource(R.drawable.private_select);
                calcButton.setVisibility(View.GONE);
                sanbiaoText.setTextColor(getResources().getColor(R.color.blue1));
                showFragment(TAB_PRIVATE);
                break;
            case R.id.mine_layout://个人中心--账户总览
                // Without a login the tab doesn't switch; LoginActivity is started for a result,
                // and a later RESULT_LOGIN_OK makes onActivityResult select this tab.
                if (!AppConfig.loggedIn) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 1);
                    return;
                }
                resetTabColors();
                mineIcon.setImageResource(R.drawable.mine_select);
                calcButton.setVisibility(View.GONE);
                mineText.setTextColor(getResources().getColor(R.color.blue1));
                showFragment(TAB_MINE);
                break;
            case R.id.more_layout://更多
                if (!AppConfig.loggedIn) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 1);
                    return;
                }
                // The more tab opens its own activity and leaves the tab colors and shown fragment
                // unchanged.
                startActivity(new Intent(this, ActMore.class));
                break;
            case R.id.loan_layout://贷款
                resetTabColors();
                loanIcon.setImageResource(R.drawable.loan_select);
                calcButton.setVisibility(View.GONE);
                loanText.setTextColor(getResources().getColor(R.color.blue1));
                showFragment(TAB_LOAN);
                break;
            case R.id.calu:
                Intent intent = new Intent();
                intent.setClass(context, ProductCalculatorActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    public void resetTabColors() {
        licaiIcon.setImageResource(R.drawable.financing_nomal);
        mineIcon.setImageResource(R.drawable.mine_nomal);
        moreIcon.setImageResource(R.drawable.more_nomal);
        sanbiaoIcon.setImageResource(R.drawable.private_nomal);
        loanIcon.setImageResource(R.drawable.loan_nomal);
        licaiText.setTextColor(getResources().getColor(R.color.main_tab_nomal));
        mineText.setTextColor(getResources().getColor(R.color.main_tab_nomal));
        moreText.setTextColor(getResources().getColor(R.color.main_tab_nomal));
        sanbiaoText.setTextColor(getResources().getColor(R.color.main_tab_nomal));
        loanText.setTextColor(getResources().getColor(R.color.main_tab_nomal));
    }

    /**
     * Hides every fragment that exists, then shows the target or creates and adds it, so only one
     * is visible. Refresh calls run only on a change: tapping financing while currentTab is 1 just
     * shows it again without calling getBanner.
     */
    public void showFragment(int tab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (tab) {
            case TAB_FINANCING:
                if (financingFragment != null) {
                    transaction.show(financingFragment);
                } else {
                    financingFragment = new FinancingFragment();
                    transaction.add(R.id.content, financingFragment);

                }
                if (currentTab != tab) {
                    // The static BaseFragment.activity is set before getBanner is called on the
                    // fragment.
                    BaseFragment.activity = this;
                    financingFragment.getBanner(true, true);
                }

                break;
            case TAB_MINE:
                if (mineFragment != null) {
                    transaction.show(mineFragment);
                } else {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment);
                }
                if (currentTab != tab) {
                    mineFragment.refreshAccount(true);
                    mineFragment.skipAccountRefresh = true;
                }
                break;
            case TAB_LOAN:
                if (loanFragment != null) {
                    transaction.show(loanFragment);
                } else {
                    loanFragment = new LoanFragment();
                    transaction.add(R.id.content, loanFragment);
                }
                if (currentTab != tab) {
                    loanFragment.requestCaptcha(false);
                }
                break;
            case TAB_PRIVATE:
                if (privateFragment != null) {
                    transaction.show(privateFragment);
                } else {
                    privateFragment = new PrivateFragment();
                    transaction.add(R.id.content, privateFragment);
                }
                // The private tab has no refresh call.
                break;
        }
        // Recorded before the commit, so the next call compares against this tab.
        currentTab = tab;
        // commitAllowingStateLoss doesn't throw if the activity state has already been saved, as
        // can happen when this runs from onActivityResult.
        transaction.commitAllowingStateLoss();
        // The requests above are already on their way: the fragment's views are made now, before
        // any reply can reach the main thread.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Fragments not created yet are null and skipped.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (financingFragment != null) {
            transaction.hide(financingFragment);
        }
        if (privateFragment != null) {
            transaction.hide(privateFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (loanFragment != null) {
            transaction.hide(loanFragment);
        }
    }

    /**
     * Asks for version information with service S0043; the reply goes to VersionCheckCallback.
     */
    public void versionUpdate() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ServiceId", "S0043");
        VersionCheckCallback callback = new VersionCheckCallback(this);
        RequestLauncher.send(this, params, callback, false);


    }

    /**
     * Scans the running processes for one named like this package with foreground importance; a
     * null process list counts as not in the foreground.
     */
    public boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        if (procInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Switches to the financing tab first, then clears the login state and the saved password; the
     * saved login name is kept.
     */
    public void logout() {
        selectTab(R.id.licai_layout);
        AppConfig.loggedIn = false;
        PreferenceStore.getInstance(this).saveLastLoginPassword("");
    }

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The first resume only initializes AppStatusUtil and skips the foreground handling.
		if(!AppStatusUtil.initialized) {
			AppStatusUtil.init();
		} else {

			// When inForeground is false and the user is logged in, the gesture screen opens with
			// type "3", an empty userid and request code 0. Otherwise a pending returnToHomeTask
			// is cancelled, so a return within the 1000 ms delay keeps it from running.
			if(!inForeground) {
				inForeground = true;
				CommonUtils.logMessage("回到前台" + AppConfig.loggedIn);
				if (AppConfig.loggedIn) {
					Intent intent = new Intent(this, GesturePasswordActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", "3");
					bundle.putString("userid", "");
					intent.putExtras(bundle);
					startActivityForResult(intent, 0);
				}

			} else {
				handler.removeCallbacks(returnToHomeTask);
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		try{
			// Schedules returnToHomeTask 1000 ms later only when no process of this package is in
			// the foreground; any exception from the process query is ignored.
			if (!isAppInForeground()) {
				handler.postDelayed(returnToHomeTask, 1000);
			}
		} catch(Exception e) {

		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the saved address when this activity is destroyed.
		PreferenceStore.getInstance(this).saveAddress("");
	}
	
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// lastBackPressTime starts at 0, so the first press always shows the toast. For
			// presses at t=0 and t=1500 ms the second exits; at t=0 and t=2500 ms it shows the
			// toast again and restarts the window. Exiting clears loggedIn, notifies analytics,
			// finishes every activity in ActivityStack and ends the process.
			if(System.currentTimeMillis() - lastBackPressTime > 2000){
				Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				lastBackPressTime = System.currentTimeMillis();
			}else{
				AppConfig.loggedIn = false;
				MobclickAgent.onKillProcess(this);
				ActivityStack.finishAll();
				System.exit(0);
			}
			// The back key is consumed in both branches, so the default finish never runs here.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checked for any request code, so any screen returning RESULT_LOGIN_OK while logged in
		// moves the user to the mine tab.
		if(resultCode == RESULT_LOGIN_OK && AppConfig.loggedIn) {
			selectTab(R.id.mine_layout);
		}
		// Assumes the loan fragment has already been created, since resetForm is called on it
		// directly.
		if(requestCode == RESULT_REFRESH) {
			loanFragment.resetForm();
		}
	}
	
}
