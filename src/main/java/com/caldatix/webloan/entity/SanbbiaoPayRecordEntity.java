/*
 * Plain holder for one repayment row of six string values: scapi, sterm, sinte, sumAcc, sdate and
 * payoffFlag. Each getter and setter stores or returns its value unchanged.
 */
package com.caldatix.webloan.entity;

public class SanbbiaoPayRecordEntity {
	String scapi;
	String sterm;
	String sinte;
	String sumAcc;
	/**
	 * Named sdate in lowercase, unlike the sDate field of MyVestEntity.
	 */
	String sdate;
	String payoffFlag;
	public String getPayoffFlag() {
		return payoffFlag;
	}
	public void setPayoffFlag(String payoffFlag) {
		this.payoffFlag = payoffFlag;
	}
	public String getScapi() {
		return scapi;
	}
	public void setScapi(String scapi) {
		this.scapi = scapi;
	}
	public String getSdate() {
		return sdate;
	}
	public void setSdate(String sdate) {
		this.sdate = sdate;
	}
	public String getSinte() {
		return sinte;
	}
	public void setSinte(String sinte) {
		this.sinte = sinte;
	}
	public String getSterm() {
		return sterm;
	}
	public void setSterm(String sterm) {
		this.sterm = sterm;
	}
	public String getSumAcc() {
		return sumAcc;
	}
	public void setSumAcc(String sumAcc) {
		this.sumAcc = sumAcc;
	}
	
}
