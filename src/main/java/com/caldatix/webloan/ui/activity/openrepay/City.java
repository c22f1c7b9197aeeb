/*
 * Holds one city with its name, code and ordered county list; getCounty indexes that list
 * directly, so a position outside its size throws IndexOutOfBoundsException.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import java.util.ArrayList;

public class City {
	private ArrayList<County> counties = new ArrayList<County>();
	private String name;
	private String code;

	public void addCounty(County county) {
		counties.add(county);
	}

	public County getCounty(int position) {
		return counties.get(position);
	}

	public ArrayList<County> getCounties() {
		return counties;
	}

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
