/*
 * Holds one loan product as strings, set one by one through setters, because it has no bulk JSON
 * copy method like the one in MyVestEntity. Being Serializable, an instance can be passed in an
 * Intent or Bundle. Its only logic is getUnitString, which turns the unit code into a Chinese
 * duration word and falls back to 个月 for anything it cannot map, so callers can show the result
 * without checking it.
 */
package com.caldatix.webloan.entity;

import com.caldatix.webloan.util.CommonUtils;

import java.io.Serializable;

public class ProductEntity implements Serializable {
	String Id;
	String Name;
	String SubName;
	String Type;
	String InterestRate;
	String BonusRate;
	String Duration;
	String MinimumAmount;
	String Amount;
	String Progress;
	String Description;
	String IncomeInfo;
	String IsHolder;
	String remaindAmount;
	String unit;// 回款期限单位，1：天，2：月，3：年
	String status;// 标签状态
	String url;
	/**
	 * Rate is stored separately from InterestRate and InterestRate2; the class sets no link
	 * between them.
	 */
	String Rate;
	String Income;
	String InterestRate2;//区间利率
	String Income2;//二级区间方式利率
	String Rate2StartAmount;//区间方式利率区间起始金额
	String RateEndAmount;//区间投标上限
	

	/**
	 * The interval fields are independent strings; nothing here checks that Rate2StartAmount is
	 * below RateEndAmount or that they are numbers.
	 */
	public String getInterestRate2() {
		return InterestRate2;
	}

	public void setInterestRate2(String interestRate2) {
		InterestRate2 = interestRate2;
	}

	public String getIncome2() {
		return Income2;
	}

	public void setIncome2(String income2) {
		Income2 = income2;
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

	public String getIncome() {
		return Income;
	}

	public void setIncome(String income) {
		Income = income;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public String getStatus() {
		return status;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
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

	public String getSubName() {
		return SubName;
	}

	public void setSubName(String subName) {
		SubName = subName;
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

	public String getIncomeInfo() {
		return IncomeInfo;
	}

	public void setIncomeInfo(String incomeInfo) {
		IncomeInfo = incomeInfo;
	}

	public String getIsHolder() {
		return IsHolder;
	}

	public void setIsHolder(String isHolder) {
		IsHolder = isHolder;
	}

	public String getRemaindAmount() {
		return remaindAmount;
	}

	public void setRemaindAmount(String remaindAmount) {
		this.remaindAmount = remaindAmount;
	}

	/**
	 * 方便格式化期限单位
	 */
	public String getUnitString() {
		// Starts as 个月 so every path that does not match 1 to 3 returns it, e.g. unit "5" or an
		// empty unit; codes 1 and 3 return early with 天 and 年.
		String str = "个月";
		try {
			if (!CommonUtils.isEmpty(unit)) {
				switch (Integer.parseInt(unit)) {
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
			// Reached for an empty unit or an unmatched code; it assigns the same word str already
			// holds.
			str = "个月";
		} catch (Exception e) {
			// Text that Integer.parseInt rejects, such as "2.0", ends here, so this method never
			// throws and always returns a non-empty word.
			str = "个月";
		}
		return str;
	}

}
