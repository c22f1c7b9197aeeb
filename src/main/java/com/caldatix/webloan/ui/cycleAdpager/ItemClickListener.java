/*
 * Click handler for one banner image; it reports the entry at its stored position, that position
 * and the clicked view to the adapter's ImageCycleListener.
 */
package com.caldatix.webloan.ui.cycleAdpager;

import android.view.View;

class ItemClickListener implements View.OnClickListener {  
    final ImageCycleView.ImageCycleAdapter adapter;  
    private final int position;   
    ItemClickListener(ImageCycleView.ImageCycleAdapter adapter, int position) {  
        this.adapter = adapter;  
        this.position = position;  
    }        
    @Override public void onClick(View v) {  
        this.adapter.listener.onItemClick(adapter.items.get(position), position, v);  
    }  
}
