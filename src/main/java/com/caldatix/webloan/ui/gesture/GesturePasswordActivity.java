/*
 * Screen for drawing or entering a gesture password. The "type" extra picks the mode: "1" and "2"
 * ask the user to draw a pattern, while "3" asks for the existing one, shows the forgot-gesture
 * link and hides the small preview. Pattern input goes to GesturePatternListener, the forgot link
 * to LoginRedirectListener and the button to ResetPatternListener, each given this activity.
 * onCreate also stores the activity in the static instance.
 */
package com.caldatix.webloan.ui.gesture;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldatix.webloan.R;

public class GesturePasswordActivity extends Activity {

    /**
     * The key that onKeyDown swallows unless the type is "2".
     */
    int backKeyCode = KeyEvent.KEYCODE_BACK;
    String lockType;
    LockPatternView lockPatternView;
    TextView titleText;
    private Button actionButton;
    GesturePatternStore patternStore;
    /**
     * Passed as-is to GesturePatternStore in setupViews.
     */
    String password = "";
    boolean confirmMode = true;
    public static GesturePasswordActivity instance = null;

    public static Class<?> nextActivityClass =null;

    private TextView forgotGestureText;
    GestureSmallView smallGestureView;
    private TextView headerText;
    private Bundle intentExtras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_password);
        forgotGestureText=(TextView)findViewById(R.id.text_foreight_view);
        headerText=(TextView)findViewById(R.id.title_text1);
        smallGestureView=(GestureSmallView)findViewById(R.id.gestureSmallView);
        // Extras are read first because lockType drives both the mode branch below and the prompt
        // chosen in setupViews.
        intentExtras = getIntent().getExtras();
        instance = this;
        if (intentExtras != null) {
            lockType = intentExtras.getString("type");
        }
        if(lockType.equals("1")){
            confirmMode=true;
        }else if(lockType.equals("2")){
        }else if(lockType.equals("3")){
            forgotGestureText.setVisibility(View.VISIBLE);
            smallGestureView.setVisibility(View.GONE);
        }
        // setupViews must run before the pattern listener is attached, because it is where
        // lockPatternView is found.
        setupViews();
        lockPatternView.setOnPatternListener(new GesturePatternListener(this));
        forgotGestureText.setOnClickListener(new LoginRedirectListener(this));
    }

    /**
     * Performs UI initialization and registers UI event handlers.
     */
    private void setupViews() {
        patternStore = new GesturePatternStore(this, password);
        lockPatternView = (LockPatternView) findViewById(R.id.lpv_lock);
        titleText = (TextView) findViewById(R.id.title_text);
        actionButton = (Button) findViewById(R.id.button);
        // The button starts invisible, though ResetPatternListener is attached to it below.
        actionButton.setVisibility(View.INVISIBLE);

        // Types "1" and "2" get the draw prompt; "3" and any other value get the enter prompt.
        if (lockType.equals("2")||lockType.equals("1")) {
            titleText.setText("请绘制您的手势密码");
        } else {
            titleText.setText("请输入手势密码");
        }
        actionButton.setOnClickListener(new ResetPatternListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so only type "2" screens can be left with Back; types "1"
        // and "3" ignore it.
        if((keyCode == backKeyCode )&& !lockType.equals("2")){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
