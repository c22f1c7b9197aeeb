/*
 * Base screen that subclasses fill in through abstract hooks. onCreate locks portrait mode,
 * records the activity in ActivityStack and calls init. init sets the layout and title bar, then
 * runs initView, initData and the status-bar tint, in that order. onStop and onResume share a
 * Handler and a Runnable: leaving the app posts a delayed task, and returning either cancels it
 * or, once isActive is false, opens the gesture password screen. The rest is helpers for input
 * fields with clear and focus icons, a single reused Toast, screen launching and analytics events.
 */
package com.caldatix.webloan.base;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldatix.webloan.R;
import com.caldatix.webloan.manager.StatusBarTintManager;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;
import com.caldatix.webloan.util.ActivityStack;
import com.caldatix.webloan.util.AppStatusUtil;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.AppConfig.TrackEvent;
import com.caldatix.webloan.view.TipsToast;
import com.umeng.analytics.MobclickAgent;

import common.net.RequestLauncher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 禁止横屏
        // mContext is set before init, so initView and initData in subclasses, and the onEvent
        // helpers, can use it.
        mContext = this;
        // Each pushed activity is removed again in onDestroy.
        ActivityStack.push(this);
        // This replaces the Handler from the field initializer. onStop posts runable to it and
        // onResume removes runable from it, so both must use this same instance.
        handle = new Handler();
        runable = new ActiveResetRunnable(BaseActivity.this);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // init runs the subclass hooks, so subclass fields that those hooks need must be ready
        // before super.onCreate returns.
        init();

    }

    Handler handle = new Handler();
    Runnable runable;

    public void hide() {
        // new Handler() binds to the calling thread's Looper, so the adjustment runs after the
        // current message finishes rather than right away.
        new Handler().post(new SoftInputAdjustRunnable(BaseActivity.this));
    }

    public Context mContext;
    public TitleBarManager titleManager;
    public static String TradeV;
    private boolean flag;
    // 当前界面是否处于前台
    boolean isActive = true;
    public void hideKeyboardForCurrentFocus(){
    }

    public void showKeyboardAtView(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
    public void forceShowKeyboard(){
        InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    public void setKeyboardFocus(final EditText editText){
        // The 100 ms delay lets the layout settle before the focus task runs. The public hide flag
        // is set at once, without waiting for the task.
        new Handler().postDelayed(new EditTextFocusRunnable(this,editText),100);
        hide = true;
    }



    /**
     * 首页面布局
     * <p/>
     * <p/>
     * return 首页面布局ID
     */
    protected abstract int LoadViewByLayoutID();
    /**
     * 标题栏样式
     */
    protected abstract TitleBarManager.TitleStyle LoadTitleView();

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化
     */
    public void init() {
        // A layout id of 0 skips setContentView and the title bar, so titleManager stays null for
        // such subclasses. initView, initData and the status bar still run. LoadViewByLayoutID is
        // called twice, so it should return the same id each time.
        if (LoadViewByLayoutID() != 0) {
            setContentView(LoadViewByLayoutID());
            titleManager = new TitleBarManager();
            titleManager.setListener(titleClickListener);
            // The listener is set before setup, so the title bar has its click handler when it is
            // built.
            titleManager.setup(this, LoadTitleView());
        }
        initView();
        initData();
        // The tint runs after the content exists, and only if boolSystemBar is still true at this
        // point.
        initSystemBar();
    }

    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so every activity built on this class
        // reports pauses and resumes without code of its own.
        MobclickAgent.onPause(this);

    }

    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as background.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    // 此app在前台
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the push in onCreate, so the stack holds only activities that have not yet
        // been destroyed.
        ActivityStack.remove(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            // If the whole app has left the foreground, runable is posted with a one-second delay.
            // onResume cancels it when the screen comes back while isActive is still true. Any
            // exception from the process query is swallowed, so no task is posted in that case.
            if(!isAppOnForeground()){
                handle.postDelayed(runable, 1000L);
            }
        } catch (Exception e) {
        }


    }

    public void hideSoftInput(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus, because there is no window token to hide from.
        // The context parameter is not used; the activity's own service is.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        // The first resume in the process only initialises AppStatusUtil and skips both the
        // background and the foreground branches.
        if (!AppStatusUtil.initialized) {
            AppStatusUtil.init();
        } else {
            if (!isActive) {//处于后台
                isActive = true;
                CommonUtils.logMessage("回到前台" + common.info.AppConfig.loggedIn);
                // The gesture screen starts only when loggedIn is true. It gets type "3", an
                // empty userid and request code 0.
                if (common.info.AppConfig.loggedIn) {
                    Intent intent = new Intent(this,GesturePasswordActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("type", "3");
                    mBundle.putString("userid", "");
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, 0);
                }
            } else {//处于前台
                // Still active: the background task posted by onStop has not been needed, so it is
                // cancelled.
                handle.removeCallbacks(runable);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 标题点击监听器
     */
    TitleBarManager.OnTitleClickListener titleClickListener = new BaseActivityTitleListener(this);


    /**
     * 右按钮点击事件
     */
    protected abstract void RightEvent(View v);

    public TextView getCurrentTextView(int id) {
        TextView t = (TextView) findViewById(id);
        // A missing id yields a new TextView that is not attached to the screen. Callers need no
        // null check, but changes to it are not shown.
        return t == null ? new TextView(this) : t;
    }

    public ImageView getCurrentImageView(int id) {
        ImageView i = (ImageView) findViewById(id);
        return i == null ? new ImageView(this) : i;
    }

    public LinearLayout getCurrentLinearLayout(int id) {
        LinearLayout l = (LinearLayout) findViewById(id);
        return l == null ? new LinearLayout(this) : l;
    }

    private void initSystemBar() {
        // boolSystemBar starts true. A subclass can clear it before onCreate calls init to keep
        // the default status bar.
        if (boolSystemBar) {
            try {
                // The translucent status flag needs API 19 or higher. Older versions still create
                // the tint manager, and errors from it are swallowed.
                if (Build.VERSION.SDK_INT >= 19) {
                    setTranslucentStatus(true);
                }
                StatusBarTintManager tintManager = new StatusBarTintManager(this);
                tintManager.setTintEnabled(true);

                // R.color.orange is passed as a resource id, not as a color value.
                tintManager.setTintResource(R.color.orange);
            } catch (Exception e) {
            }
        }
    }

    /**
     * color must be a color resource id, such as R.color.orange, because it goes to
     * setTintResource. Unlike the private variant, this ignores boolSystemBar.
     */
    public void initSystemBar(int color) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                setTranslucentStatus(true);
            }
            StatusBarTintManager tintManager = new StatusBarTintManager(this);
            tintManager.setTintEnabled(true);

            tintManager.setTintResource(color);
        } catch (Exception e) {
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent status bit and leaves the other window flags as they
            // are.
            winParams.flags |= bits;
        } else {
            // AND with the inverted bit clears only that bit. For example, flags holding just this
            // bit become 0.
            winParams.flags &= ~bits;
        }
        // Changes to the LayoutParams take effect only when they are set back on the window.
        win.setAttributes(winParams);
    }

    /**
     * 前面有编辑框图片，支持删除输入功能的输入框
     *
     * @param editId
     * @param clearIcon
     * @return
     */
    public EditText getDeletAvaiEditText(int editId, ImageView clearIcon, ImageView focusIcon, int focusedResId, int unfocusedResId) {
        // findViewById returns null for an id not in the current layout, and the next line would
        // then throw NullPointerException.
        EditText editView = (EditText) findViewById(editId);
        editView.addTextChangedListener(new ClearIconWatcher2(this, editView, clearIcon));
        editView.setOnFocusChangeListener(new FocusIconListener(this,focusIcon,focusedResId,unfocusedResId ));
        clearIcon.setOnClickListener(new ClearEditTextListener(this,editView));
        // Turning off single-line mode and horizontal scrolling lets long input wrap onto more
        // lines. Every field helper here ends with these same two calls.
        editView.setSingleLine(false);
        editView.setHorizontallyScrolling(false);
        return editView;
    }
    /**
     * 前面有编辑框图片，支持删除输入功能的输入框(登录密码：只能输入字母或者数字)
     *
     * @param editId
     * @param clearIcon
     * @return
     */
    public EditText getDeletAvaiEditTextLoginpass(int editId, ImageView clearIcon, ImageView focusIcon, int focusedResId, int unfocusedResId) {
        EditText editView = (EditText) findViewById(editId);
        // Long-press is turned off for this field, so a long click does nothing here.
        editView.setLongClickable(false);
        editView.addTextChangedListener(new AlnumFilterWatcher(this, editView, clearIcon));
        editView.setOnFocusChangeListener(new FocusImageListener(this,focusIcon,focusedResId,unfocusedResId));
        clearIcon.setOnClickListener(new ClearTextClickListener(this,editView));
        editView.setSingleLine(false);
        editView.setHorizontallyScrolling(false);
        return editView;
    }

    /**
     * 修改姓名：动态设置是否可以输入
     * @param editId
     * @param clearIcon
     * @param submitButton
     * @return
     */
    public EditText getDeletAvaiEditTextName(int editId, ImageView clearIcon,Button submitButton) {
        EditText editView = (EditText) findViewById(editId);
        editView.setLongClickable(false);
        // The watcher also gets submitButton, so changes to the text can affect the button. Unlike
        // the other helpers, no focus listener is set here.
        editView.addTextChangedListener(new ButtonEnableWatcher(this, editView, clearIcon,submitButton));
        clearIcon.setOnClickListener(new ResetTextClickListener(this,editView));
        editView.setSingleLine(false);
        editView.setHorizontallyScrolling(false);
        return editView;
    }
    /**
     * 注册中：前面有编辑框图片，支持删除输入功能的输入框(登录密码：不支持符号)
     *
     * @param editId
     * @param focusIcon
     * @return
     */
    public EditText getDeletAvaiEditTextLoginpass(View view,int editId, ImageView clearIcon, ImageView focusIcon, int focusedResId, int unfocusedResId) {
        // Here the lookup is inside the given view, not the activity's content. clearIcon gets
        // the watcher and the click, and focusIcon gets the focus icons.
        EditText editView = (EditText) view.findViewById(editId);
        // The field is searched inside the given view, so it works for layouts that are not the
        // activity's content. Long-press is disabled as in the other password variant.
        editView.setLongClickable(false);
        editView.addTextChangedListener(new SymbolFilterWatcher(this, editView, clearIcon));
        editView.setOnFocusChangeListener(new FocusImageChangeListener(this,focusIcon,focusedResId,unfocusedResId));
        clearIcon.setOnClickListener(new EraseTextClickListener(this,editView));
        editView.setSingleLine(false);
        editView.setHorizontallyScrolling(false);
        return editView;
    }

    /**
     * 后面有删除图片，支持删除输入功能的输入框
     *
     * @param editId
     * @param clearIcon
     * @return
     */
    public EditText getDeletAvaiEditText(int editId, ImageView clearIcon) {
        // This variant sets no focus listener and no focus icon; only the text watcher and the
        // clear click are wired.
        EditText editView = (EditText) findViewById(editId);
        editView.addTextChangedListener(new ClearIconVisibilityWatcher(this, editView, clearIcon));
        clearIcon.setOnClickListener(new ClearInputClickListener(this, editView));
        editView.setSingleLine(false);
        editView.setHorizontallyScrolling(false);
        return editView;
    }

    /**
     * 注册界面使用的输入框
     *
     * @param editId
     * @return
     */
    public EditText getDeletAvaiEditText(View view,int editId,
                                         ImageView clearIcon,
                                         ImageView focusIcon,
                                         int focusedResId,
                                         int unfocusedResId) {
        // The field is searched within the given view rather than the activity's content, so the
        // view must already contain editId.
        EditText editView = (EditText) view.findViewById(editId);
        editView.addTextChangedListener(new ClearIconWatcher(this, editView, clearIcon));
        editView.setOnFocusChangeListener(new FocusImageSwitchListener(this,focusIcon,focusedResId,unfocusedResId));
        clearIcon.setOnClickListener(new ClearTextTapListener(this,editView));

        editView.setSingleLine(false);
        editView.setHorizontallyScrolling(false);
        return editView;
    }

    /**
     * 支持删除输入功能的输入框 （后面图片无法点击）
     *
     * @param editId
     * @param clearIcon
     * @return
     */
    public EditText getDeletAvaiEditTextWithoutImage(int editId, ImageView clearIcon) {
        EditText editView = (EditText) findViewById(editId);
        // Only the watcher and click listener classes differ from getDeletAvaiEditText(int,
        // ImageView).
        editView.addTextChangedListener(new ClearIconTextWatcher(this, editView, clearIcon));
        clearIcon.setOnClickListener(new ClearTextTouchListener(this,editView));
        editView.setSingleLine(false);
        editView.setHorizontallyScrolling(false);
        return editView;
    }

    /**
     * 修改联系人时——支持删除输入功能的输入框登录密码(不支持符号)
     *
     * @param editId
     * @param clearIcon
     * @return
     */
    public EditText getDeletAvaiEditTextWithoutImageByContact(int editId, ImageView clearIcon) {
        EditText editView = (EditText) findViewById(editId);
        // Same wiring as getDeletAvaiEditTextWithoutImage, but with a different watcher and click
        // listener for the contact screen.
        editView.addTextChangedListener(new ValidInputWatcher(this, editView, clearIcon));
        clearIcon.setOnClickListener(new ClearTextPressListener(this,editView));
        editView.setSingleLine(false);
        editView.setHorizontallyScrolling(false);
        return editView;
    }
    /**
     * 设置输入框输入数字的格式
     * @param editText
     * @param length
     */
    public  void setEditTextPattern(EditText editText,int length){
        // length is passed on to DecimalInputWatcher. Each call adds one more watcher, so calling
        // it twice on one field stacks two of them.
        editText.addTextChangedListener(new DecimalInputWatcher(this,editText,length));
    }

    /**
     * 支持删除输入功能的输入框 （后面图片可以点击）
     *
     * @param editId
     * @param clearIcon
     * @return
     */
    public EditText getDeletAvaiEditTextWithoutImageByPrice(int editId, ImageView clearIcon) {
        EditText editView = (EditText) findViewById(editId);
        // AmountInputWatcher is used here in place of the plain clear-icon watcher of the other
        // helpers.
        editView.addTextChangedListener(new AmountInputWatcher(this, editView, clearIcon));
        clearIcon.setOnClickListener(new ClearTextClickListener2(this,editView));
        editView.setSingleLine(false);
        editView.setHorizontallyScrolling(false);
        return editView;
    }

    /**
     * All showMessage overloads share this one Toast. Each new message replaces the text of the
     * one already shown instead of queueing a new toast.
     */
    Toast toast;

    public void showMessage(String msg) {
        // Centre gravity is set only when the Toast is first created. If the first call was
        // showMessage(String, int), later calls keep that toast's default position.
        if (toast == null) {
            toast = Toast.makeText(BaseActivity.this,
                    msg,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 成功提示
     *
     * @param msg
     */
    private void showTips(String msg) {
        if (toast != null) {
            if (Build.VERSION.SDK_INT < 14) {
                toast.cancel();
            }
        } else {
            toast = TipsToast.makeText(getApplication().getBaseContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();
        toast.setText(msg);
    }

    public void showMessage(String msg, int duration) {
        if (toast == null) {
            toast = Toast.makeText(BaseActivity.this,
                    msg,
                    duration);
        } else {
            // duration only matters on the call that creates the toast. Later calls keep the first
            // duration, for example LENGTH_SHORT from an earlier showMessage(String).
            toast.setText(msg);
        }
        toast.show();
    }

    public void showMessage(int msg) {
        // The orange background is applied only when this overload creates the toast. A toast
        // already made by another overload keeps its look.
        if (toast == null) {
            toast = Toast.makeText(BaseActivity.this,
                    msg,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.getView().setBackgroundResource(R.color.orange);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }


    /**
     * Checked once by initSystemBar() during init.
     */
    protected boolean boolSystemBar = true;
    /**
     * Set to true by setKeyboardFocus and never cleared in this class.
     */
    public boolean hide = false;

    /**
     * 设置textview下划线及监听事件
     *
     */
    public void getUnderLineTextView(int id, View.OnClickListener onclick) {
        TextView tv = (TextView) findViewById(id);
        // setFlags replaces all paint flags with only UNDERLINE_TEXT_FLAG. Anti-aliasing is
        // therefore set again on the next line.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
        if (onclick != null) {
            tv.setOnClickListener(onclick);
        }

    }

    /**
     * Activity跳转
     *
     */
    public void transActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);
        // Request code 10 is used whenever the caller gives none. A null bundle adds no extras.
        this.startActivityForResult(intent, 10);
    }

    /**
     * Activity跳转
     *
     */
    public void transActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * Activity跳转
     *
     */
    public void transActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        this.startActivityForResult(intent, 10);
    }

    public void onEventCount(TrackEvent name) {
        // The enum constant's name() becomes the event id; for example, a constant named X is sent
        // as "X". mContext must already be set by onCreate.
        MobclickAgent.onEvent(mContext, name.name());
    }

    public void onEventCount(TrackEvent name, Map<String, String> map) {
        MobclickAgent.onEvent(mContext, name.name(), map);
    }

    public void onEventValue(TrackEvent name, Map<String, String> map, int value) {
        MobclickAgent.onEventValue(mContext, name.name(), map, value);
    }

    public void onEventValue(String name, int value) {
        // No attribute map is sent, only the name and value.
        MobclickAgent.onEventValue(mContext, name, null, value);
    }


    public void getTradeV(String type){
        Map<String , Object> map = new HashMap<String, Object>();

        // ServiceId selects the server operation for the request.
        map.put("ServiceId","S0052");
        // The type argument, such as "tz", goes under the "type" key. TradeVersionCallback
        // handles the reply.
        map.put("type", type);
        RequestLauncher.send(this,
                map,
                new TradeVersionCallback(this),false);
    }

}
