/*
 * When its event fires, clears the activity's countingDown flag and restores the send-code button
 * to enabled, with its request-code label and blue text colour, so another email code can be
 * requested.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.graphics.Color;

import common.dispatch.Listener;

/**
 * Stops the countdown and re-enables the send-code button of {@link ActivitySetEmail}.
 */
class EmailCountdownResetCallback implements Listener {

    /**
     * Activity whose countdown flag and send-code button this listener resets.
     */
    final ActivitySetEmail activity;

    EmailCountdownResetCallback(final ActivitySetEmail activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {
        activity.countingDown = false;
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setText("获取验证码");
        activity.sendCodeButton.setTextColor(Color.parseColor("#1eb3f4"));
    }
}
