/*
 * Base for fragments that supply a layout id, a title style and setup hooks. onCreate stores the
 * host activity in a static field. onCreateView inflates the layout, attaches a TitleBarManager
 * whose clicks go through FragmentTitleListener, then runs initView and initData in that order.
 * The remaining methods show toasts, report connectivity, look up views in the host activity with
 * non-null fallbacks, and start activities from the stored host.
 */
package com.caldatix.webloan.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;

public abstract class BaseFragment extends Fragment
{

	protected abstract int getLayoutId();

	protected abstract void initView(View inflatedView);

	protected abstract void bindListeners(View view);

	protected abstract void initData();

	protected abstract TitleStyle getTitleType();

	/**
	 * Static, so every BaseFragment shares it, and it points at the host of whichever fragment
	 * last ran onCreate.
	 */
	public static Activity activity;

	ViewGroup rootView;
	public TitleBarManager titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// With layout id 0 nothing is inflated or set up, a toast is shown and rootView is
		// returned unchanged.
		if (this.getLayoutId() != 0)
		{
			rootView = (ViewGroup) inflater.inflate(getLayoutId(), null);
			titleBar = new TitleBarManager();
			titleBar.setListener(titleListener);
			titleBar.setupWithContainer(activity, getTitleType(), rootView);
			this.initView(rootView);
			this.initData();
		} else {
			showToast("没加载视图");
		}
		return rootView;
	}

	protected void showToast(String msg)
	{
		Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	protected void showToast(int msgID)
	{
		Toast.makeText(activity, msgID, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Only NetWork or NotNetWork can come back from here.
	 */
	protected NetworkType getNetworkType(){
		return BaseApplication.getInstance().isNetworkAvailable()?NetworkType.NetWork:NetworkType.NotNetWork;
	}

	public enum NetworkType{
		WIFI,Threed,Four,NetWork,NotNetWork
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	TitleBarManager.OnTitleClickListener titleListener = new FragmentTitleListener(this);

	

	// if you want to use ‘findViewById’ for TextView, you should use this.
	public TextView findTextView(int id)
	{
		// Looks in the host activity's views, not in rootView; a missing id yields a new detached
		// TextView, so callers never get null.
		TextView textView = (TextView) this.getActivity().findViewById(id);
		if (textView == null)
		{
			textView = new TextView(getActivity());
		}
		return textView;
	}

	public ImageView findImageView(int id)
	{
		ImageView imageView = (ImageView) this.getActivity().findViewById(id);
		if (imageView == null)
		{
			imageView = new ImageView(getActivity());
		}
		return imageView;
	}

	public LinearLayout findLinearLayout(int id)
	{
		LinearLayout linearLayout = (LinearLayout) this.getActivity().findViewById(id);
		if (linearLayout == null)
		{
			linearLayout = new LinearLayout(getActivity());
		}
		return linearLayout;
	}

	/**
	 * The request starts from the host activity, so the result is delivered to that activity's
	 * onActivityResult.
	 */
	public void openActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode)
	{
		Intent intent = new Intent();
		intent.setClass(activity, pClass);
		if (pBundle != null)
		{
			intent.putExtras(pBundle);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	public void openActivity(Class<?> pClass, Bundle pBundle)
	{
		Intent intent = new Intent();
		intent.setClass(activity, pClass);
		if (pBundle != null)
		{
			intent.putExtras(pBundle);
		}
		activity.startActivity(intent);
	}
}
