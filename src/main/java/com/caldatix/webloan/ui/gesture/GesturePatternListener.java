package com.caldatix.webloan.ui.gesture;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.caldatix.webloan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Types "1" and "2": the pattern is drawn twice and saved when both drawings agree. Type "3": the
 * pattern is checked against the saved one, and a match opens nextActivityClass (if set).
 */
class GesturePatternListener implements LockPatternView.OnPatternListener {
    final GesturePasswordActivity activity;

    GesturePatternListener(GesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        String code = GesturePatternStore.toCode(pattern);
        if (activity.lockType.equals("3")) {
            if (activity.patternStore.matches(code)) {
                if (GesturePasswordActivity.nextActivityClass != null) {
                    activity.startActivity(new Intent(activity, GesturePasswordActivity.nextActivityClass));
                    // Cleared once used, so a later unlock on resume does not open it again.
                    GesturePasswordActivity.nextActivityClass = null;
                }
                activity.finish();
            } else {
                showError("手势密码错误，请重新输入");
            }
            return;
        }

        if (pattern.size() < 4) {
            showError("至少连接4个点，请重新绘制");
        } else if (!activity.patternStore.hasFirstPattern()) {
            activity.patternStore.setFirstPattern(code);
            activity.smallGestureView.setPatternList(new ArrayList<LockPatternView.Cell>(pattern));
            activity.lockPatternView.clearPattern();
            activity.titleText.setText("请再次绘制手势密码");
            // The reset button lets the user start the first drawing again.
            activity.findViewById(R.id.button).setVisibility(View.VISIBLE);
        } else if (activity.patternStore.confirms(code)) {
            activity.patternStore.save();
            Toast.makeText(activity, "手势密码设置成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            showError("与上次绘制不一致，请重新绘制");
        }
    }

    private void showError(String message) {
        activity.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        activity.titleText.setText(message);
        activity.titleText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
    }
}
