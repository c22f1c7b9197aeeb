/*
 * Banner strip that shows BannerEntity images in a CycleViewPager, advances them every three
 * seconds and marks the current one with a row of dots. setData builds one dot per entry, creates
 * an ImageCycleAdapter that asks an ImageCycleListener to load each image and handle clicks, and
 * starts the timer. Each post runs once: scrollToNext moves the pager, IndicatorPageListener
 * re-posts whenever the pager goes idle, and TouchPauseListener removes the post during a touch.
 */
package com.caldatix.webloan.ui.cycleAdpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldatix.webloan.R;
import com.caldatix.webloan.util.CommonUtils;

import java.util.ArrayList;

public class ImageCycleView extends LinearLayout {
	public ImageCycleAdapter pagerAdapter;
	private CycleViewPager viewPager = null;
	private ImageView dotView = null;
	private ImageView[] dots = null;
	private ViewGroup dotContainer;
	private Context context;
	/**
	 * Pager position, not entry index: 1 is the first real page because position 0 is padding.
	 */
	private int currentIndex = 1;
	private float density;
	IndicatorPageListener pageListener = new IndicatorPageListener();
	private Handler handler = new Handler();
	/**
	 * Single Runnable instance, so removeCallbacks in stopScroll can find and cancel it.
	 */
	private Runnable autoScrollTask = new AutoScrollTask(this);

	/**
	 * Both constructors inflate the layout and set the fields that setData uses.
	 */
	public ImageCycleView(Context context) {
		this(context, null);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);
		viewPager = (CycleViewPager) findViewById(R.id.pager_banner);
		viewPager.setOnPageChangeListener(pageListener);
		viewPager.setOnTouchListener(new TouchPauseListener(this));
		dotContainer=(ViewGroup)findViewById(R.id.viewGroup);
	}

	public void setData(ArrayList<BannerEntity> infoList, ImageCycleListener imageCycleViewListener) {

		dotContainer.removeAllViews();
		int dotsCount = infoList.size();
		dots = new ImageView[dotsCount];

		for (int i = 0; i < dotsCount; i++) {
			dotView = new ImageView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(3, 0, 3, 0);
			dotView.setLayoutParams(lp);
			dots[i] = dotView;
			// The first dot starts selected to match the pager starting on position 1.
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.icon_point_pre);
			} else {
				dots[i].setBackgroundResource(R.drawable.icon_point);
			}
			// A single entry gets no visible dots, though the array is still filled.
			if (infoList.size() != 1) {
				dotContainer.addView(dots[i]);
			}
		}

		pagerAdapter = new ImageCycleAdapter(context, infoList, imageCycleViewListener);


		viewPager.setAdapter(pagerAdapter);

		startScroll();
	}
	/**
	 * 恢复翻页
	 */
	public void resumeScroll() {
		startScroll();
	}
	/**
	 * 暂停翻页
	 */
	public void pauseScroll() {
		stopScroll();
	}
	/**
	 * 开始翻页
	 */
	public void startScroll() {
		// Removing first keeps at most one pending post, however often this is called.
		stopScroll();
		handler.postDelayed(autoScrollTask, 3000);
	}
	/**
	 * 停止翻页
	 */
	public void stopScroll() {
		handler.removeCallbacks(autoScrollTask);
	}
	/**
	 * 滚到下一页
	 */
	public void scrollToNext() {
		// Any exception while advancing is caught and dropped, so the handler callback does not
		// throw.
		try {
			if (dots != null) {

				// With 3 entries the index goes 1 -> 2 -> 3, then 4 equals length + 1 and resets
				// to 1, so the timer does not land on the padding page at the end.
				currentIndex++;
				if (currentIndex == dots.length + 1) {
					currentIndex = 1;
				}
				pagerAdapter.notifyDataSetChanged();
				viewPager.setCurrentItem(currentIndex);

			}
		} catch (Exception e) {
		}
	}
	private final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				CommonUtils.logMessage("触摸了1111111111111");
				// Going idle is where the next auto-scroll is scheduled; this is what keeps the
				// timer repeating.
				startScroll();
			}

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Padding positions are skipped; CycleViewPager then jumps to the real page, which
			// calls this again with that page's position.
			if (position == 0 || position == dots.length + 1) {
				return;
			}
			currentIndex = position;
			// Pager positions 1..n map to dots 0..n-1.
			int index = position - 1;
			
			dots[index].setBackgroundResource(R.drawable.icon_point_pre);
			for (int i = 0; i < dots.length; i++) {
				if (index != i) {
					dots[i].setBackgroundResource(R.drawable.icon_point);
				}
			}
		}

	}
	/**
	 * 轮播条目控件中的图片加载接口
	 *
	 */
	public interface ImageCycleListener {
		/**
		 * 此方法将被ImageCycleAdapter调用
		 * 
		 * @param imageView
		 *            根据该控件加载图片
		 * @param imageURL
		 *            图片的URL地址
		 */
		public void loadImage(String imageURL, ImageView imageView);

		/**
		 * 轮播条目被点击事件
		 */
		public void onItemClick(BannerEntity info, int position, View view);
	}
	/**
	 * 轮播条目控件适配器
	 */
	public class ImageCycleAdapter extends PagerAdapter {

		/** 图片视图缓存列表 */
		private ArrayList<ImageView> recycledViews;

		/** 图片资源列表 */
		ArrayList<BannerEntity> items = new ArrayList<BannerEntity>();
		private Context context;

		/** 轮播条目图片点击监听 */
		ImageCycleListener listener;

		public ImageCycleAdapter(Context context, ArrayList<BannerEntity> infoList, ImageCycleListener imageCycleListener) {
			this.context = context;
			this.items = infoList;
			this.listener = imageCycleListener;

			recycledViews = new ArrayList<ImageView>();

		}

		/**
		 * 获取资源数组的大小
		 */
		@Override
		public int getCount() {
			// Real entry count only; LoopPagerAdapter adds the two padding pages.
			return items.size();
		}

		/**
		 * 获取图片视图
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * 载入图片进去
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// position here is already mapped by LoopPagerAdapter to 0..size-1.
			final String imageUrl = items.get(position).getImageUrl();

			ImageView imageView;
			// Reuses a view given back by destroyItem when one is available; the click listener,
			// tag and image are reset below for the new position.
			if (recycledViews.isEmpty()) {
				imageView = new ImageView(context);
				imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				imageView = recycledViews.remove(0);
			}
			// 设置图片点击监听
			imageView.setOnClickListener(new ItemClickListener(this, position));
			imageView.setTag(imageUrl);
			container.addView(imageView);
			// Image loading is left to the caller's listener, which receives the view already
			// attached to the container.
			listener.loadImage(imageUrl, imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ImageView view = (ImageView) object;
			container.removeView(view);
			// Kept for reuse by the next instantiateItem call.
			recycledViews.add(view);
		}
	}
}
