/*
 * Top level of the region tree, holding a name, a code and an ordered city list. getCity indexes
 * that list directly, so picker positions must stay within its size.
 */
package com.caldatix.webloan.ui.activity.openrepay;

import java.util.ArrayList;

public class Province {
	private ArrayList<City> cities = new ArrayList<City>();
	private String name;
	private String code;

	public void addCity(City city) {
		cities.add(city);
	}

	public ArrayList<City> getCities() {
		return cities;
	}

	public City getCity(int position) {
		return cities.get(position);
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
