/*
 * A plain holder for the six string fields of a deal record, each with one getter and one setter
 * and no checks or conversion. A value read back is exactly the one last set, and a field that was
 * never set stays null.
 */
package com.caldatix.webloan.entity;

/**
 * One deal record row. Every field is the raw string of the JSON key of the same name.
 */
public class MyDealRecordEntity {
	String acDate;
	String bizType;
	String bizTypeName;
	String bizTypeNewName;
	String bizTypeNewValue;
	/**
	 * The amount is kept as text, so any sum or formatting must parse it first.
	 */
	String amount;
	public String getAcDate() {
		return acDate;
	}
	public void setAcDate(String acDate) {
		this.acDate = acDate;
	}
	public String getBizType() {
		return bizType;
	}
	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
	public String getBizTypeName() {
		return bizTypeName;
	}
	public void setBizTypeName(String bizTypeName) {
		this.bizTypeName = bizTypeName;
	}
	public String getBizTypeNewName() {
		return bizTypeNewName;
	}
	public void setBizTypeNewName(String bizTypeNewName) {
		this.bizTypeNewName = bizTypeNewName;
	}
	public String getBizTypeNewValue() {
		return bizTypeNewValue;
	}
	public void setBizTypeNewValue(String bizTypeNewValue) {
		this.bizTypeNewValue = bizTypeNewValue;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
}
