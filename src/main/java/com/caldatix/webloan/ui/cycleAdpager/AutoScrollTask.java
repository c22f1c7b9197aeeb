/*
 * Runnable posted by ImageCycleView's handler; each run advances the banner by one page.
 */
package com.caldatix.webloan.ui.cycleAdpager;

class AutoScrollTask implements Runnable { 
    final ImageCycleView view; 
    AutoScrollTask(ImageCycleView view) { 
        this.view = view;
    }  
    @Override
    public void run() { 
        view.scrollToNext(); 
    } 
}
