/*
 * A BaseActivity whose hooks are empty, returning layout id 0 and a null title style. Its one
 * working method fills the viewGroup LinearLayout with rows inflated from
 * activity_finacing_product_detail_menu_item. Each row shows a left and a right value from
 * parallel arrays, may color the right text, and hides the divider under the last row.
 */
package com.caldatix.webloan.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;

public class baseActivityListLeftRight extends BaseActivity
{
	private LinearLayout viewGroup;

	@Override
	protected int LoadViewByLayoutID()
	{
		return 0;
	}

	@Override
	protected void initView()
	{
	
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected TitleStyle LoadTitleView()
	{
		return null;
	}

	@Override
	protected void RightEvent(View view)
	{

	}

	/**
	 * rightValues, and rightTextColor when given, need at least leftValues.length entries; the
	 * colors are resource ids. Rows are appended, so a second call adds more.
	 */
	public void addMenuItems(String[] leftValues, String[] rightValues,
			int[] rightTextColor)
	{
		this.viewGroup = (LinearLayout) findViewById(R.id.viewGroup); // 获取线性布局器

		for (int i = 0; i < leftValues.length; i++)
		{
			View item = LinearLayout.inflate(this,
					R.layout.activity_finacing_product_detail_menu_item, null);// 布局填充器 填充完成才能进行findViewById操作
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			item.setLayoutParams(params);

			TextView leftValue = (TextView) item
					.findViewById(R.id.leftValue);
			leftValue.setText(leftValues[i]);

			TextView rightValue = (TextView) item
					.findViewById(R.id.rightValue);
			rightValue.setText(rightValues[i]);
			if (rightTextColor != null)
			{
				rightValue.setTextColor(getResources().getColor(
						rightTextColor[i]));
			}
			View bottomLine = item.findViewById(R.id.menuLineView);
			if (i == leftValues.length - 1)
			{
				bottomLine.setVisibility(View.GONE);
			}
			viewGroup.addView(item);
		}
	}
}
