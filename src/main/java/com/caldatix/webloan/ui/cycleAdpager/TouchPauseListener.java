/*
 * Pauses banner auto-scroll while a finger is on the pager: every touch action other than lift
 * stops the timer, and lift restarts it. Returning false leaves the event to the pager, so swiping
 * still works.
 */
package com.caldatix.webloan.ui.cycleAdpager;

import android.view.MotionEvent;
import android.view.View;

import com.caldatix.webloan.util.CommonUtils;

class TouchPauseListener implements View.OnTouchListener { 
    final ImageCycleView view; 
    TouchPauseListener(ImageCycleView view) {
        this.view = view;
    }  
    @Override public boolean onTouch(View v, MotionEvent event) { 
    switch (event.getAction()) {  
    	//当松开时恢复
        case MotionEvent.ACTION_UP:
        	CommonUtils.logMessage("触摸了2222222222");
            view.startScroll();
            break;  
        default:
        	//触摸时暂停
            view.stopScroll();  
            break; 
        } 
        return false; 
    } 
}
