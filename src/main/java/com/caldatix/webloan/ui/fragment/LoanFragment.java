/*
 * initView wires the form's fields, their clear icons, the image code picture and the SMS button.
 * onClick sends each tap to requestCaptcha, submit or the invite request. submit checks the form
 * locally and only then sends S0014 with UserInfoCallback. resetForm empties every field and
 * fetches a new image code without a dialog. The invite row sends S0084 only when
 * AppConfig.loggedIn is set, and opens the login screen otherwise.
 */
package com.caldatix.webloan.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseFragment;
import com.caldatix.webloan.manager.TitleBarManager;
import com.caldatix.webloan.ui.LoginActivity;
import com.caldatix.webloan.ui.MainActivity;
import com.caldatix.webloan.ui.activity.ActivityLoanSucess;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import common.info.AppConfig;
import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * Loan tab: the loan application form (amount, name, mobile, image code, SMS code). A sent
 * application opens ActivityLoanSucess; coming back from it MainActivity calls resetForm().
 */
public class LoanFragment extends BaseFragment implements View.OnClickListener
{

	/**
	 * SMS action sent with S0001 for a loan application.
	 */
	private static final String SMS_ACTION = "4";

	/**
	 * Unlike the edits, this is package-private, so other classes of this package can reach it.
	 */
	ImageView imageCodeImage;

	private EditText amountEdit;
	private EditText nameEdit;
	private EditText mobileEdit;
	private EditText imageCodeEdit;
	private EditText smsCodeEdit;

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_loan;
	}

	@Override
	protected TitleBarManager.TitleStyle getTitleType()
	{
		return TitleBarManager.TitleStyle.one;
	}

	@Override
	protected void initView(View baseView)
	{
		amountEdit = (EditText) baseView.findViewById(R.id.loanmoney);
		amountEdit.addTextChangedListener(new DecimalInputWatcher(this, amountEdit, 8));
		nameEdit = (EditText) baseView.findViewById(R.id.realname);
		mobileEdit = bindClearable(baseView, R.id.mobile, R.id.delete_mobile_image);
		imageCodeEdit = bindClearable(baseView, R.id.imagevalidate, R.id.delete_imagevalidate_image);
		smsCodeEdit = bindClearable(baseView, R.id.validate, R.id.delete_validate_image);

		imageCodeImage = (ImageView) baseView.findViewById(R.id.imagevalidate_image);
		imageCodeImage.setOnClickListener(this);
		// The mobile and image code edits themselves are passed, not their text, which is still
		// empty while the view is being built.
		DialogHelper.bindSmsButton(activity, (Button) baseView.findViewById(R.id.winVal), mobileEdit, SMS_ACTION,
				imageCodeEdit);
		baseView.findViewById(R.id.btn_submit).setOnClickListener(this);
		baseView.findViewById(R.id.invite).setOnClickListener(this);
	}

	/**
	 * Wires one edit to its delete icon: ClearButtonWatcher gets both views and
	 * ClearTextClickListener gets the edit. The edit is returned so initView can keep it. Both ids
	 * must exist in baseView, or findViewById gives null and the calls that follow throw.
	 */
	private EditText bindClearable(View baseView, int editId, int deleteId)
	{
		EditText editText = (EditText) baseView.findViewById(editId);
		ImageView deleteImage = (ImageView) baseView.findViewById(deleteId);
		editText.addTextChangedListener(new ClearButtonWatcher(this, editText, deleteImage));
		deleteImage.setOnClickListener(new ClearTextClickListener(this, editText));
		return editText;
	}

	@Override
	protected void initData()
	{
		titleBar.setTitle("贷款");
	}

	@Override
	protected void bindListeners(View view)
	{

	}

	/**
	 * Fetches a new image code (service S0006); the SMS code can only be requested with it.
	 */
	public void requestCaptcha(boolean showLoading)
	{
		// resetForm passes false, so the refresh after a finished application shows no dialog. A
		// tap on the picture passes true.
		if (showLoading)
		{
			DialogHelper.showLoading(activity);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ServiceId", "S0006");
		RequestLauncher.send(activity, params, new BaseImageCallback(this), false);
	}

	public void resetForm()
	{
		// Every field is emptied, the image code among them, before a new picture is fetched. An
		// old typed code is therefore not left beside a new picture.
		amountEdit.setText("");
		nameEdit.setText("");
		mobileEdit.setText("");
		imageCodeEdit.setText("");
		smsCodeEdit.setText("");
		requestCaptcha(false);
	}

	public void openSuccessPage()
	{
		Bundle bundle = new Bundle();
		bundle.putString("title", "借款申请");
		bundle.putInt("imageid", R.drawable.chenggong);
		openActivityForResult(ActivityLoanSucess.class, bundle, MainActivity.RESULT_REFRESH);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.imagevalidate_image:
				requestCaptcha(true);
				break;
			case R.id.btn_submit:
				submit();
				break;
			case R.id.invite:
				// The invite request needs a session. Without one, the login screen opens and
				// nothing is sent.
				if (AppConfig.loggedIn)
				{
					DialogHelper.showLoading(activity);
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("ServiceId", "S0084");
					RequestLauncher.send(activity, params, new InviteFriendCallback(this), false);
				} else
				{
					openActivity(LoginActivity.class, null);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Checks the form in order, showing only the first problem, then sends service S0014.
	 */
	private void submit()
	{
		// Only four fields are read and sent. The image code is used only when the SMS code is
		// requested.
		String amount = amountEdit.getText().toString().trim();
		String name = nameEdit.getText().toString().trim();
		String mobile = mobileEdit.getText().toString().trim();
		String smsCode = smsCodeEdit.getText().toString().trim();
		// The checks run in order, so with both amount and name empty only "请输入借款金额" is shown.
		if (CommonUtils.isEmpty(amount))
		{
			showToast("请输入借款金额");
		} else if (CommonUtils.isEmpty(name))
		{
			showToast("请输入您的真实姓名");
		} else if (CommonUtils.isEmpty(mobile))
		{
			showToast(activity.getResources().getString(R.string.info_mobile_null));
		} else if (mobile.length() != 11)
		{
			showToast(activity.getResources().getString(R.string.info_mobile));
		} else if (CommonUtils.isEmpty(smsCode))
		{
			showToast("请输入短信验证码");
		} else
		{
			// The dialog is shown before sending, and closing it is left to the request's
			// callbacks.
			DialogHelper.showLoadingWithMessage(activity, "正在提交借款申请，请稍后...");
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("ServiceId", "S0014");
			params.put("LoanAmount", amount);
			params.put("RealName", name);
			params.put("Mobile", mobile);
			params.put("SMSVerifyCode", smsCode);
			RequestLauncher.send(activity, params, new UserInfoCallback(this), false);
		}
	}
}
