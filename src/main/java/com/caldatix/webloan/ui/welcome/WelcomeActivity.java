/*
 * Shows three first-run guide pages unless launchMode, set by LogoDelayTask, and the saved
 * hasLoaded flag send the user straight on: mode 1 to GesturePasswordActivity, mode 2 to
 * MainActivity. From the guide, a long left swipe on the last page takes the same route, and the
 * register and login texts and the last page's button have their own listeners.
 */
package com.caldatix.webloan.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.adapter.MyPagerAdapter;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.ui.gesture.GesturePasswordActivity;
import com.caldatix.webloan.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements View.OnTouchListener {

	public static WelcomeActivity instance;
	/**
	 * 0 by default, which neither the create routing nor the swipe handles, leaving the guide in
	 * place.
	 */
	public static int launchMode = 0;
	private List<View> pageViews = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		boolSystemBar = false;
		instance = this;
		// boolSystemBar and instance are set before super.onCreate so they already hold while the
		// base class runs.
		super.onCreate(savedInstanceState);
		switch (launchMode) {
		case 1:
			// Mode 1 with the guide already seen opens the gesture screen as type "3", with
			// MainActivity recorded as its nextActivityClass.
			if (PreferenceStore.getInstance(this).hasLoaded()) {
				Bundle bundle = new Bundle();
				bundle.putString("type", "3");
				GesturePasswordActivity.nextActivityClass = MainActivity.class;
				transActivity(GesturePasswordActivity.class, bundle, 3);
				finish();
			}
			break;
		case 2:
			if (PreferenceStore.getInstance(this).hasLoaded()) {
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
		// Runs on every path, even after finish(), so any later create finds the guide marked as
		// seen.
		PreferenceStore.getInstance(this).saveHasLoaded(true);
	}

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_welcome;
	}

	ViewPager viewPager;

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.zero;
	}

	@Override
	protected void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);

	}

	@Override
	protected void initData() {
		ImageView imageView01 = new ImageView(this);//新建一个显示图片控件
		imageView01.setLayoutParams(new ViewGroup.LayoutParams(//控件宽高
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		imageView01.setBackgroundResource(R.drawable.first_load_img0);

		ImageView imageView02 = new ImageView(this);//新建一个显示图片控件
		imageView02.setLayoutParams(new ViewGroup.LayoutParams(//控件宽高
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		imageView02.setBackgroundResource(R.drawable.first_load_img1);

		// The last page is an inflated layout whose btn_next button is wired to
		// WelcomeMainClickListener.
		View view = getLayoutInflater().inflate(R.layout.last_img_item, null);
		Button button = (Button) view.findViewById(R.id.btn_next);
		button.setOnClickListener(new WelcomeMainClickListener(this));
		view.setLayoutParams(new ViewGroup.LayoutParams(//控件宽高
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		pageViews.add(imageView01);
		pageViews.add(imageView02);
		pageViews.add(view);

		pagerAdapter = new MyPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);//将适配器关联到控件上
		// The touch listener only watches gestures and returns false, so the pager still does its
		// own paging.
		viewPager.setOnTouchListener(this);
		viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));

		TextView register = (TextView) findViewById(R.id.register);
		register.setOnClickListener(new WelcomeRegisterClickListener(this));
		TextView login = (TextView) findViewById(R.id.login);
		login.setOnClickListener(new WelcomeLoginClickListener(this));
	}

	@Override
	protected void RightEvent(View view) {
	}

	/**
	 * Touch x at ACTION_DOWN, truncated to int, compared with the x at ACTION_UP.
	 */
	private int downX;
	int currentPage;
	MyPagerAdapter pagerAdapter;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			break;
		case MotionEvent.ACTION_UP: {
			// Positive when the finger moved left: down at 500 and up at 350 gives 150, which
			// passes; up at 450 gives 50, which does not. With three pages only index 2 qualifies.
			float deltaX = downX - event.getX();
			if (deltaX > 100 && currentPage == pageViews.size() - 1) {

				// Same routing as in onCreate, but without the hasLoaded check.
				switch (launchMode) {
				case 1: {
					Bundle bundle = new Bundle();
					bundle.putString("type", "3");
					GesturePasswordActivity.nextActivityClass = MainActivity.class;
					transActivity(GesturePasswordActivity.class, bundle, 3);
					finish();
					break;
				}
				case 2: {
					Intent intent = new Intent();
					intent.setClass(this, MainActivity.class);
					startActivity(intent);
					finish();
					break;
				}
				default:
					break;
				}
			}
			break;
		}
		default:
			break;
		}
		return false;
	}

}
