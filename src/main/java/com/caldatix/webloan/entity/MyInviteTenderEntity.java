package com.caldatix.webloan.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * One investment by an invited friend. Filled from a list item by setAll; a missing key leaves that
 * field null.
 */
public class MyInviteTenderEntity {
	String mobile;
	String realName;
	String investAmount;
	String status;
	String price;
	public String getMobile() {
		return mobile;
	}
	public String getRealName() {
		return realName;
	}
	public String getInvestAmount() {
		return investAmount;
	}
	public String getStatus() {
		return status;
	}
	public String getPrice() {
		return price;
	}

	public void setAll(JSONObject item) {
		mobile = item.getString("Mobile");
		realName = item.getString("RealName");
		investAmount = item.getString("InvestAmount");
		status = item.getString("Status");
		price = item.getString("Price");
	}
}
