/*
 * Holds one bank entry from the shared bank list: a code sent with requests, a display name shown
 * in the picker, and a sort order.
 */
package com.caldatix.webloan.ui.activity.openrepay;

public class Bank {
	private String code;
	private String name;
	private int sortOrder;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSortOrder() {
		return sortOrder;
	}
}
