/*
 * Holds one investment record as strings, filled in bulk from a fastjson JSONObject by setAll and
 * read back through getters. Being Serializable, an instance can be put into an Intent or Bundle.
 * getUnitString is the only derived value: it turns the DurationUnit code into a Chinese duration
 * word. setAll must see a Progress key, because that value is edited before it is stored.
 */
package com.caldatix.webloan.entity;

import com.alibaba.fastjson.JSONObject;
import com.caldatix.webloan.util.CommonUtils;

import java.io.Serializable;

public class MyVestEntity implements Serializable {
	/**
	 * Field names mirror the JSON keys read in setAll, except Name, which comes from aliasName,
	 * DurationUnit, which comes from unit, and allRinte.
	 */
	String Id;
	String Name;
	String Type;
	String InterestRate;
	String BonusRate;
	String Duration;
	/**
	 * Numeric code kept as text; getUnitString maps 1, 2 and 3 to a unit word.
	 */
	String DurationUnit;
	String MinimumAmount;
	String Amount;
	String Income;
	/**
	 * Stored without its percent sign and passed through CommonUtils.formatMoneyFourDigits, so it
	 * is never the raw JSON text.
	 */
	String Progress;
	String Description;
	String IsHolder;
	String status;
	String SubName;
	String IncomeInfo;
	String remaindAmount;
	String url;
	String repayStyle;// 付息类型
	String investTime;// 投资时间
	String investDate;// 投资日期
	String investAmount;// 投资金额
	String rate;// 标签利率
	String hasInterest;// 已收利息
	String rinte;// 剩余利息
	String rtcapi;// 剩余本金
	String sDate;// 到期时间
	/**
	 * Filled from the recievedInterest key, not from a key of its own name.
	 */
	String allRinte;// 投资项目累计收益
	String flag;// 一级债权标记
	String reportPDF;
	String interestAccrualDate;//起息日期
	String paystatus;//是否支持付息
	String RateEndAmount;//区间投标上限
	String Rate2StartAmount;//区间方式利率区间起始金额
	String Income2;//二级区间方式利率
	String InterestRate2;//区间利率
	String QzUrl;//区间方式标书url
	String offlineflag;//是否线下打款
	/**
	 * The accessors below store and return values unchanged with no checks, and setters accept
	 * null.
	 */
	public String getOfflineflag() {
		return offlineflag;
	}

	public void setOfflineflag(String offlineflag) {
		this.offlineflag = offlineflag;
	}

	public String getQzUrl() {
		return QzUrl;
	}

	public void setQzUrl(String qzUrl) {
		QzUrl = qzUrl;
	}

	public String getRateEndAmount() {
		return RateEndAmount;
	}

	public void setRateEndAmount(String rateEndAmount) {
		RateEndAmount = rateEndAmount;
	}

	public String getRate2StartAmount() {
		return Rate2StartAmount;
	}

	public void setRate2StartAmount(String rate2StartAmount) {
		Rate2StartAmount = rate2StartAmount;
	}

	public String getIncome2() {
		return Income2;
	}

	public void setIncome2(String income2) {
		Income2 = income2;
	}

	public String getInterestRate2() {
		return InterestRate2;
	}

	public void setInterestRate2(String interestRate2) {
		InterestRate2 = interestRate2;
	}

	String payoffFlag;// 是否允许计算一级债权总价

	public String getPaystatus() {
		return paystatus;
	}

	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}

	public String getInterestAccrualDate() {
		return interestAccrualDate;
	}

	public void setInterestAccrualDate(String interestAccrualDate) {
		this.interestAccrualDate = interestAccrualDate;
	}

	public String getReportPDF() {
		return reportPDF;
	}

	public void setReportPDF(String reportPDF) {
		this.reportPDF = reportPDF;
	}

	public String getIncome() {
		return Income;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setIncome(String income) {
		Income = income;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getInterestRate() {
		return InterestRate;
	}

	public void setInterestRate(String interestRate) {
		InterestRate = interestRate;
	}

	public String getBonusRate() {
		return BonusRate;
	}

	public void setBonusRate(String bonusRate) {
		BonusRate = bonusRate;
	}

	public String getDuration() {
		return Duration;
	}

	public void setDuration(String duration) {
		Duration = duration;
	}

	public String getDurationUnit() {
		return DurationUnit;
	}

	public void setDurationUnit(String durationUnit) {
		DurationUnit = durationUnit;
	}

	public String getMinimumAmount() {
		return MinimumAmount;
	}

	public void setMinimumAmount(String minimumAmount) {
		MinimumAmount = minimumAmount;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getProgress() {
		return Progress;
	}

	public void setProgress(String progress) {
		Progress = progress;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getIsHolder() {
		return IsHolder;
	}

	public void setIsHolder(String isHolder) {
		IsHolder = isHolder;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubName() {
		return SubName;
	}

	public void setSubName(String subName) {
		SubName = subName;
	}

	public String getIncomeInfo() {
		return IncomeInfo;
	}

	public void setIncomeInfo(String incomeInfo) {
		IncomeInfo = incomeInfo;
	}

	public String getRemaindAmount() {
		return remaindAmount;
	}

	public void setRemaindAmount(String remaindAmount) {
		this.remaindAmount = remaindAmount;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRepayStyle() {
		return repayStyle;
	}

	public void setRepayStyle(String repayStyle) {
		this.repayStyle = repayStyle;
	}

	public String getInvestTime() {
		return investTime;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	public String getInvestDate() {
		return investDate;
	}

	public void setInvestDate(String investDate) {
		this.investDate = investDate;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getAllRinte() {
		return allRinte;
	}

	public void setAllRinte(String allRinte) {
		this.allRinte = allRinte;
	}

	public String getHasInterest() {
		return hasInterest;
	}

	public void setHasInterest(String hasInterest) {
		this.hasInterest = hasInterest;
	}

	public String getRinte() {
		return rinte;
	}

	public void setRinte(String rinte) {
		this.rinte = rinte;
	}

	public String getRtcapi() {
		return rtcapi;
	}

	public void setRtcapi(String rtcapi) {
		this.rtcapi = rtcapi;
	}

	public String getsDate() {
		return sDate;
	}

	public void setsDate(String sDate) {
		this.sDate = sDate;
	}

	public String getPayoffFlag() {
		return payoffFlag;
	}

	public void setPayoffFlag(String payoffFlag) {
		this.payoffFlag = payoffFlag;
	}

	/**
	 * Returns 天 for 1, 个月 for 2 and 年 for 3; if CommonUtils.isEmpty reports DurationUnit empty, or
	 * the code is any other number, the result is an empty string. Text that Integer.parseInt
	 * rejects, such as "2.0", throws NumberFormatException out of this method.
	 */
	public String getUnitString() {
		if (!CommonUtils.isEmpty(DurationUnit)) {
			switch (Integer.parseInt(DurationUnit)) {
			case 1:
				return "天";
			case 2:
				return "个月";
			case 3:
				return "年";
			default:
				break;
			}
		}
		return "";
	}

	/**
	 * Copies each value by key with fastjson's getString, which gives null for a missing key, so
	 * absent fields become null and overwrite any value set earlier on this object.
	 */
	public void setAll(JSONObject item) {
		setId(item.getString("Id"));
		setName(item.getString("aliasName"));
		setType(item.getString("Type"));
		setInterestRate(item.getString("InterestRate"));
		setBonusRate(item.getString("BonusRate"));
		setDuration(item.getString("Duration"));
		setDurationUnit(item.getString("unit"));
		setMinimumAmount(item.getString("MinimumAmount"));
		setAmount(item.getString("Amount"));
		// The "%" is stripped first so the formatter gets a plain number, e.g. "45.5%" becomes
		// "45.5". A missing Progress key makes replace throw a NullPointerException, so
		// Description and every later setter are skipped while Id through Amount are already set.
		setProgress(CommonUtils.formatMoneyFourDigits(item.getString(
				"Progress").replace("%", "")));
		setDescription(item.getString("Description"));
		setIsHolder(item.getString("IsHolder"));
		setStatus(item.getString("status"));
		setSubName(item.getString("SubName"));
		setIncomeInfo(item.getString("IncomeInfo"));
		setRemaindAmount(item.getString("remaindAmount"));
		setUrl(item.getString("url"));
		setRepayStyle(item.getString("repayStyle"));
		setInvestTime(item.getString("investTime"));
		setInvestDate(item.getString("investDate"));
		setInvestAmount(item.getString("investAmount"));
		setRate(item.getString("rate"));
		setAllRinte(item.getString("recievedInterest"));
		setHasInterest(item.getString("hasInterest"));
		setRinte(item.getString("rinte"));
		setRtcapi(item.getString("rtcapi"));
		setsDate(item.getString("sDate"));
		setPayoffFlag(item.getString("payoffFlag"));
		setIncome(item.getString("Income"));
		setFlag(item.getString("flag"));
		setReportPDF(item.getString("reportPDF"));
		setInterestAccrualDate(item.getString("interestAccrualDate"));
		setPaystatus(item.getString("paystatus"));
		setOfflineflag(item.getString("offlineflag"));
		setIncome2(item.getString("Income2"));
		setRateEndAmount(item.getString("RateEndAmount"));
		setRate2StartAmount(item.getString("Rate2StartAmount"));
		setInterestRate2(item.getString("InterestRate2"));
		setQzUrl(item.getString("QzUrl"));
		// Logs a fixed marker only after every setter above has run.
		CommonUtils.logMessage("setok");
	}

}
