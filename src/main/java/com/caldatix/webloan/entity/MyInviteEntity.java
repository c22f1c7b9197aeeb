package com.caldatix.webloan.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * One invited user. Filled from a list item by setAll; a missing key leaves that field null.
 */
public class MyInviteEntity {
	String mobile;
	String realName;
	String regDate;
	public String getMobile() {
		return mobile;
	}
	public String getRealName() {
		return realName;
	}
	public String getRegDate() {
		return regDate;
	}

	public void setAll(JSONObject item) {
		mobile = item.getString("Mobile");
		realName = item.getString("RealName");
		regDate = item.getString("RegDate");
	}
}
