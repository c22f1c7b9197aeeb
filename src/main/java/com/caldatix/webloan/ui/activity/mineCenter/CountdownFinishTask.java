package com.caldatix.webloan.ui.activity.mineCenter;

import android.graphics.Color;

/**
 * Re-enables the send-code button of {@link ActivitySetEmail} when the countdown ends.
 */
class CountdownFinishTask implements Runnable {

    final CountdownTask owner;

    CountdownFinishTask(final CountdownTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.sendCodeButton.setEnabled(true);
        owner.owner.activity.sendCodeButton.setText("获取验证码");
        owner.owner.activity.sendCodeButton.setTextColor(Color.parseColor("#1eb3f4"));
    }
}
