/*
 * Plain holder of one investment entry on a product: date, Invester, amount and MyInterestRate,
 * all strings with matching getters and setters.
 */
package com.caldatix.webloan.entity;

public class ProductAddRecordEntity {
	String Date;
	String Invester;
	String Amount;
	String MyInterestRate;
	public String getMyInterestRate() {
		return MyInterestRate;
	}
	public void setMyInterestRate(String myInterestRate) {
		MyInterestRate = myInterestRate;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getInvester() {
		return Invester;
	}
	public void setInvester(String invester) {
		Invester = invester;
	}
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	
}
