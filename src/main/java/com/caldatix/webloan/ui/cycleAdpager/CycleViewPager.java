/*
 * Makes a ViewPager wrap around by padding the caller's adapter with a copy of its last page in
 * front and a copy of its first page at the end. setAdapter wraps the adapter in LoopPagerAdapter
 * and selects position 1, the first real page. PageChangeForwarder records the selected position
 * and, when scrolling goes idle on a padding page, jumps without animation to the real page it
 * mirrors, while passing every event on to the caller's listener.
 */
package com.caldatix.webloan.ui.cycleAdpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CycleViewPager extends ViewPager {
	private LoopPagerAdapter loopAdapter;
	
	public CycleViewPager(Context context) {
		super(context);
		// Installs the forwarder even with no caller listener, so the wrap-around jump works
		// before one is set.
		setOnPageChangeListener(null); 
	}

	public CycleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPageChangeListener(null); 
	}
	@Override  
    public void setAdapter(PagerAdapter adapter) {  
        loopAdapter = new LoopPagerAdapter(adapter);  
        super.setAdapter(loopAdapter);  
        // Position 0 is the padding copy, so the visible start is 1.
        setCurrentItem(1);  
    }  

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {  
        // Each call replaces the previous forwarder; only the latest listener receives events.
        super.setOnPageChangeListener(new PageChangeForwarder(listener));  
    }  

	class LoopPagerAdapter extends PagerAdapter {  
        private PagerAdapter wrapped;  
    
        public LoopPagerAdapter(PagerAdapter adapter) {  
            this.wrapped = adapter;  
            this.wrapped.registerDataSetObserver(new AdapterDataObserver(this));  
        }  
    
        @Override  
        public int getCount() {  
            // Two padding pages: for 3 wrapped pages the pager sees 5, positions 0 to 4.
            return wrapped.getCount() + 2;  
        }  
    
        @Override  
        public boolean isViewFromObject(View view, Object object) {  
            return wrapped.isViewFromObject(view, object);  
        }  
    
        @Override  
        public Object instantiateItem(ViewGroup container, int position) {  
            // Maps pager positions back to wrapped ones; with 3 wrapped pages, 0 -> 2, 4 -> 0, and
            // 1..3 -> 0..2.
            if (position == 0) {  
                position = wrapped.getCount() - 1;  
            } else if (position == wrapped.getCount() + 1) {  
                position = 0;  
            } else {  
                position = position - 1;  
            }  
    
            return wrapped.instantiateItem(container, position);  
        }  
    
        @Override  
        public void destroyItem(ViewGroup container, int position, Object object) {  
            wrapped.destroyItem(container, position, object);  
        }  
    }  
    
    private class PageChangeForwarder implements OnPageChangeListener {  
        private OnPageChangeListener delegate;  
        private int currentPosition;  
    
        public PageChangeForwarder(OnPageChangeListener listener) {  
            this.delegate = listener;  
        }  
    
        @Override  
        public void onPageScrollStateChanged(int state) {  
            if (delegate != null) {  
                delegate.onPageScrollStateChanged(state);  
            }  
    
            if (state == ViewPager.SCROLL_STATE_IDLE) {  
                // With 3 wrapped pages, idle at 4 jumps to 1 and idle at 0 jumps to 3; false skips
                // the animation so the swap looks seamless.
                if (currentPosition == loopAdapter.getCount() - 1) {  
                    setCurrentItem(1, false);  
                } else if (currentPosition == 0) {  
                    setCurrentItem(loopAdapter.getCount() - 2, false);  
                }  
            }  
        }  
    
        @Override  
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  
            if (delegate != null) {  
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);  
            }  
        }  
    
        @Override  
        public void onPageSelected(int position) {  
            currentPosition = position;  
            if (delegate != null) {  
                delegate.onPageSelected(position);  
            }  
        }  
    }  
}
