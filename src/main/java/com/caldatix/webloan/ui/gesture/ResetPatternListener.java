package com.caldatix.webloan.ui.gesture;

import android.view.View;

/**
 * Drops the first drawing so the new pattern is drawn again from the start.
 */
class ResetPatternListener implements View.OnClickListener {
    final GesturePasswordActivity activity;

    ResetPatternListener(GesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.patternStore.clearFirstPattern();
        activity.smallGestureView.setPatternList(null);
        activity.lockPatternView.clearPattern();
        activity.titleText.setText("请绘制您的手势密码");
        v.setVisibility(View.INVISIBLE);
    }
}
