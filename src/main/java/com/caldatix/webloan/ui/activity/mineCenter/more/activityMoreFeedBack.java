/*
 * Collects feedback text and optional contact details and sends them to the server. A submit click
 * runs checkInput, which stores the trimmed inputs in fields. If the advice is non-empty, a
 * confirm dialog appears, and FeedbackCallback calls feedback once it is accepted. feedback then
 * shows a loading dialog and sends the stored values, and FeedbackSubmitCallback handles success.
 */
package com.caldatix.webloan.ui.activity.mineCenter.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caldatix.webloan.R;
import com.caldatix.webloan.base.BaseActivity;
import com.caldatix.webloan.manager.TitleBarManager.TitleStyle;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DialogHelper;

import common.net.RequestLauncher;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class activityMoreFeedBack extends BaseActivity implements View.OnClickListener{

	EditText adviceEdit,contactEdit;
	Button submitButton;
	
	/**
	 * Set by checkInput and read later by feedback, so a submit must pass checkInput before the
	 * request is built.
	 */
	String advice;
	String contact;
	
	@Override
	protected int LoadViewByLayoutID() {
		return R.layout.activity_more_feedback;
	}

	@Override
	protected TitleStyle LoadTitleView() {
		return TitleStyle.backtitle;
	}

	@Override
	protected void initView() {
		adviceEdit = (EditText) findViewById(R.id.edit_advice_view);
		contactEdit = (EditText) findViewById(R.id.edit_telephone_email);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleManager.setTitle("意见反馈");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			if(checkInput()) {
				CommonUtils.showConfirm(mContext, "确认提交反馈吗？",new FeedbackCallback(this));
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void RightEvent(View v) {
		
	}

	/**
	 * 检查输入
	 */
	private boolean checkInput(){
		boolean valid = true;
		
		advice = adviceEdit.getText().toString().trim();
		contact = contactEdit.getText().toString().trim();
		
		// Only the advice is required. An empty contact still passes, and advice made only of
		// spaces trims to empty and is rejected.
		if(CommonUtils.isEmpty(advice)){
			showMessage("请输入您的宝贵意见");
			valid = false;
		}
		
		return valid;
	}
	
	/**
	 * 意见反馈
	 */
    public void feedback() {
    	DialogHelper.showLoading(this);
    	HashMap<String, Object> reqMap = new HashMap<String, Object>();
    	reqMap.put("ServiceId", "S0047");
    	
    	reqMap.put("Advice", advice);
    	reqMap.put("Contact", contact);
    	
    	RequestLauncher.send(this, reqMap, new FeedbackSubmitCallback(this),false);
    }

}
