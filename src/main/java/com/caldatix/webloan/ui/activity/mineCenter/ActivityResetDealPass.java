/*
 * A single-field screen for the trade password on layout activity_deal_reset. initView binds the
 * field, its clear and state icons, and a show/hide toggle. A confirm tap neither reads the field
 * nor sends a request: it builds extras for ActivityResetSucess, starts that screen and finishes.
 * isResetMode chooses which success text is passed on.
 */
package com.caldatix.webloan.ui.activity.mineCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.register.RegisterActivity;
import com.caldatix.webloan.util.PasswordVisibilityToggle;

/**
 * 重置资金密码
 */
public class ActivityResetDealPass extends BaseActivity implements
		View.OnClickListener {
	private EditText passwordInput;
	private Button confirmButton;
	private ImageView passwordIcon;
	private ImageView clearIcon;
	private ImageView toggleIcon;
	/**
	 * true sends "重置成功 ~~" to the result page and false sends "设定成功 ~~". It starts true, and this
	 * class never changes it.
	 */
	public boolean isResetMode = true;
	public static ActivityResetDealPass instance;

	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_deal_reset;
	}

	@Override
	protected void initView() {
		passwordIcon = (ImageView) findViewById(R.id.id_pass_image_old);
		clearIcon = (ImageView) findViewById(R.id.delete_pass_image_old);
		passwordInput = getDeletAvaiEditText(R.id.password_old, clearIcon,
				passwordIcon, R.drawable.login_id_image_on,
				R.drawable.login_id_image_off);

		confirmButton = (Button) findViewById(R.id.btnLogin);
		confirmButton.setOnClickListener(this);

		toggleIcon = (ImageView) findViewById(R.id.hide_password_image_old);
		toggleIcon.setOnClickListener(this);
		PasswordVisibilityToggle.bindPasswordToggle(passwordInput, toggleIcon,
				this);
	}

	@Override
	protected void initData() {
		instance = this;
		titleManager.setTitle(R.string.set_deal_pass);
	}

	@Override
	protected TitleBarManager.TitleStyle LoadTitleView() {
		return TitleBarManager.TitleStyle.backtitle;
	}

	@Override
	protected void RightEvent(View v) {
		// The right-side title event opens RegisterActivity.
		transActivity(RegisterActivity.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:
			// 设置重置成功后
			Bundle bundle = new Bundle();
			// The result page takes over the title currently shown here, the set_deal_pass string
			// set in initData.
			bundle.putString("title", titleManager.getTitle());
			bundle.putString("resettext", isResetMode ? "重置成功 ~~" : "设定成功 ~~");
			bundle.putInt("imageid", R.drawable.lock);
			transActivity(ActivityResetSucess.class, bundle);// 设置重置成功
			// Finishing after the start means Back on the result page skips this screen.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
