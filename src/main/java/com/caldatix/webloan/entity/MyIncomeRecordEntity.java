/*
 * Plain holder of one income record's date, type and amount, all kept as strings with matching
 * getters and setters.
 */
package com.caldatix.webloan.entity;

public class MyIncomeRecordEntity {
	String Date;
	String Type;
	String Amount;
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	
	

}
