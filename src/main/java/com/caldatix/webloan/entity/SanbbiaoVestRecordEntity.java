/*
 * Plain holder for one investment row: investTime, recievedInterest, investAmount and userName,
 * all strings stored and returned unchanged by their getters and setters.
 */
package com.caldatix.webloan.entity;

public class SanbbiaoVestRecordEntity {
	String investTime;
	/**
	 * Spelled recievedInterest, the same as the JSON key that MyVestEntity.setAll reads into
	 * allRinte.
	 */
	String recievedInterest;
	String investAmount;
	String userName;
	public String getInvestTime() {
		return investTime;
	}
	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}
	public String getRecievedInterest() {
		return recievedInterest;
	}
	public void setRecievedInterest(String recievedInterest) {
		this.recievedInterest = recievedInterest;
	}
	public String getInvestAmount() {
		return investAmount;
	}
	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	

}
