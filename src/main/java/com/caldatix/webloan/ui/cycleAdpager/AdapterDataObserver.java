/*
 * Forwards change and invalidation events from the wrapped adapter to the looping adapter, so the
 * pager re-reads a count that includes the two extra pages.
 */
package com.caldatix.webloan.ui.cycleAdpager;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {  
    final CycleViewPager.LoopPagerAdapter adapter;  
  
    AdapterDataObserver(CycleViewPager.LoopPagerAdapter adapter) {  
        this.adapter = adapter;  
    }  
  
    @Override  
    public void onChanged() {  
        adapter.notifyDataSetChanged();  
    }  
  
    @Override  
    public void onInvalidated() {            
        adapter.notifyDataSetChanged();  
    }  
}
