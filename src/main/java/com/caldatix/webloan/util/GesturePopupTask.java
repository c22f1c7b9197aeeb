/*
 * Runs on a Timer thread: calls AppStatusUtil.resetGestureState, sets
 * AppStatusUtil.gesturePopupShown to true and logs.
 */
package com.caldatix.webloan.util;

import java.util.TimerTask;

class GesturePopupTask extends TimerTask {
    @Override
    public void run() {
        AppStatusUtil.resetGestureState();
        AppStatusUtil.gesturePopupShown = true;
        CommonUtils.logMessage("弹出手势");
    }
}
