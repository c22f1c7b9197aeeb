/*
 * A result page that shows a title, a message and an image passed in by the screen that started
 * it. initData reads the extras "title", "resettext" and "imageid" into the title bar, the text
 * view and the image view. The close button finishes the page.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;

/**
 * 重置/设定成功结果页
 */
public class ActivityResetSucess extends BaseActivity implements View.OnClickListener {
	private ImageView resultImage;
	private TextView resultText;
	private Button closeButton;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_reset_sucess;
	}

	@Override
	protected void initView() {
		resultImage = (ImageView) findViewById(R.id.sucessImage);
		resultText = (TextView) findViewById(R.id.sucessText);
		closeButton = (Button) findViewById(R.id.vestL);
		closeButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// getExtras returns null when the starting intent carried no extras, and then the next
		// line throws NullPointerException. A missing "imageid" makes getInt return 0.
		Bundle bundle = getIntent().getExtras();
		titleManager.setTitle(bundle.getString("title"));
		resultText.setText(bundle.getString("resettext"));
		resultImage.setImageResource(bundle.getInt("imageid"));
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void RightEvent(View v) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vestL:
			// Both callers in this package finish themselves before this page appears, so closing
			// it returns to whatever screen was below them.
			finish();
			break;
		default:
			break;
		}
	}
}
