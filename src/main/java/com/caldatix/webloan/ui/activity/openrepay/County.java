/*
 * Holds one county's display name and code, the lowest level of the province, city and county
 * tree.
 */
package com.caldatix.webloan.ui.activity.openrepay;

public class County {
	private String name;
	private String code;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
