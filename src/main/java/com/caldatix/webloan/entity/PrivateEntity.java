/*
 * Serializable holder of one loan listing, with all twelve values kept as strings exactly as given
 * to the setters, with no parsing or checks. Each field has one getter and one setter. Nothing in
 * the class converts rates, amounts or the status code, so callers do any formatting.
 */
package com.caldatix.webloan.entity;

import java.io.Serializable;

/**
 * 私人专享
 * 
 */
public class PrivateEntity implements Serializable {
	/**
	 * Fields are package-private, so other classes in the entity package can read and write them
	 * directly and bypass the accessors.
	 */
	String borrow_id;// 借款编号
	String borrowtitle;// 借款名称
	String anualrate;// 年利率
	String deadline;// 借款期限
	String mintendersum;// 最低投标额
	String borrowamount;// 借款金额
	String pecent;// 标的进度
	String borrowway;// 还款方式
	String wansy;// 待收金额
	String remaindAmount;// 剩余可投金额
	String type;// 标签类型
	String borrowstatus;// 状态
	
	public String getType() {
		return type;
	}
	
	public String getBorrowstatus() {
		return borrowstatus;
	}

	public void setBorrowstatus(String borrowstatus) {
		this.borrowstatus = borrowstatus;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRemaindAmount() {
		return remaindAmount;
	}

	public void setRemaindAmount(String remaindAmount) {
		this.remaindAmount = remaindAmount;
	}

	public String getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(String borrow_id) {
		this.borrow_id = borrow_id;
	}

	public String getBorrowtitle() {
		return borrowtitle;
	}

	public void setBorrowtitle(String borrowtitle) {
		this.borrowtitle = borrowtitle;
	}

	public String getAnualrate() {
		return anualrate;
	}

	public void setAnualrate(String anualrate) {
		this.anualrate = anualrate;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getMintendersum() {
		return mintendersum;
	}

	public void setMintendersum(String mintendersum) {
		this.mintendersum = mintendersum;
	}

	public String getBorrowamount() {
		return borrowamount;
	}

	public void setBorrowamount(String borrowamount) {
		this.borrowamount = borrowamount;
	}

	public String getPecent() {
		return pecent;
	}

	public void setPecent(String pecent) {
		this.pecent = pecent;
	}

	public String getBorrowway() {
		return borrowway;
	}

	public void setBorrowway(String borrowway) {
		this.borrowway = borrowway;
	}

	public String getWansy() {
		return wansy;
	}

	public void setWansy(String wansy) {
		this.wansy = wansy;
	}

}
