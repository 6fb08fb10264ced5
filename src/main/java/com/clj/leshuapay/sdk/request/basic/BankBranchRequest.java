/*
 * Carries the parameters of a branch bank code lookup: branch identifiers and name, location codes
 * under both "cft" and "union" names, and paging through page and pageSize. It is a plain mutable
 * bean whose setters store values unchanged, with no validation or defaults, so any field can be
 * null. equals and hashCode walk all fourteen fields in the same declared order, the three
 * deprecated ones included, so objects that differ only in a deprecated field are neither equal
 * nor guaranteed the same hash.
 */
package com.clj.leshuapay.sdk.request.basic;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 联行号查询-request
 */
public class BankBranchRequest implements Serializable {

	/**
	 * Fixed version id; changing it makes instances serialized under the old id fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 2849010730054156621L;

	/** 银联行号 */
	private String unionpayCode;
	/** 支付机构行号 */
	private String finInstitutionCode;
	/** 地级市 */
	private String bankArea;
	/** 区县 */
	private String bankCity;
	/** 支行名称 */
	private String branchName;
	/** 城乡商圈所在区县代码 */
	private String cftAreaCode;
	/** 城乡商圈所在地级市代码 */
	private String cftCityCode;
	/** 银联--地区编号 */
	private String unionAreaCode;
	/** 银联--地级市编码 */
	private String unionCityCode;
	/** 页号 */
	private Integer page;
	/** 每页数量 */
	private Integer pageSize;

	/** 省份编号 **/
	@Deprecated
	private String cftProvinceCode;
	/** 所在省 */
	@Deprecated
	private String cftProvinceName;
	/** 所在城市名 */
	@Deprecated
	private String cftCityName;

	/**
	 * Leaves every field null, page and pageSize included, because they are boxed Integers and so
	 * get no default of zero.
	 */
	public BankBranchRequest() {
	}

	@Override
	public String toString() {
		// Reflection lists the instance fields, deprecated ones included, e.g.
		// "BankBranchRequest[unionpayCode=...,...,cftCityName=...]".
		return ReflectionToStringBuilder.reflectionToString(this,
				ToStringStyle.SHORT_PREFIX_STYLE);
	}

	/**
	 * 银联行号
	 */
	public String getUnionpayCode() {
		return unionpayCode;
	}

	/**
	 * 支付机构行号
	 */
	public String getFinInstitutionCode() {
		return finInstitutionCode;
	}

	/**
	 * 地级市
	 */
	public String getBankArea() {
		return bankArea;
	}

	/**
	 * 区县
	 */
	public String getBankCity() {
		return bankCity;
	}

	/**
	 * 支行名称
	 */
	public String getBranchName() {
		return branchName;
	}

	/**
	 * 城乡商圈所在区县代码
	 */
	public String getCftAreaCode() {
		return cftAreaCode;
	}

	/**
	 * 城乡商圈所在地级市代码
	 */
	public String getCftCityCode() {
		return cftCityCode;
	}

	/**
	 * 银联--地区编号
	 */
	public String getUnionAreaCode() {
		return unionAreaCode;
	}

	/**
	 * 银联--地级市编码
	 */
	public String getUnionCityCode() {
		return unionCityCode;
	}

	/**
	 * 页号
	 */
	public Integer getPage() {
		// Returns the boxed value, which is null until set; unboxing it straight into an int then
		// throws a NullPointerException.
		return page;
	}

	/**
	 * 每页数量
	 */
	public Integer getPageSize() {
		// Same as page: null until set, and unboxing null throws.
		return pageSize;
	}

	/**
	 * 省份编号
	 */
	@Deprecated
	public String getCftProvinceCode() {
		// Deprecated, yet the stored value still counts in equals, hashCode and toString.
		return cftProvinceCode;
	}

	/**
	 * 所在省
	 */
	@Deprecated
	public String getCftProvinceName() {
		return cftProvinceName;
	}

	/**
	 * 所在城市名
	 */
	@Deprecated
	public String getCftCityName() {
		return cftCityName;
	}

	/**
	 * 银联行号
	 */
	public void setUnionpayCode(String unionpayCode) {
		this.unionpayCode = unionpayCode;
	}

	/**
	 * 支付机构行号
	 */
	public void setFinInstitutionCode(String finInstitutionCode) {
		this.finInstitutionCode = finInstitutionCode;
	}

	/**
	 * 地级市
	 */
	public void setBankArea(String bankArea) {
		this.bankArea = bankArea;
	}

	/**
	 * 区县
	 */
	public void setBankCity(String bankCity) {
		this.bankCity = bankCity;
	}

	/**
	 * 支行名称
	 */
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	/**
	 * 城乡商圈所在区县代码
	 */
	public void setCftAreaCode(String cftAreaCode) {
		this.cftAreaCode = cftAreaCode;
	}

	/**
	 * 城乡商圈所在地级市代码
	 */
	public void setCftCityCode(String cftCityCode) {
		this.cftCityCode = cftCityCode;
	}

	/**
	 * 银联--地区编号
	 */
	public void setUnionAreaCode(String unionAreaCode) {
		this.unionAreaCode = unionAreaCode;
	}

	/**
	 * 银联--地级市编码
	 */
	public void setUnionCityCode(String unionCityCode) {
		this.unionCityCode = unionCityCode;
	}

	/**
	 * 页号
	 */
	public void setPage(Integer page) {
		// Stores the value as given, so null, zero and negative numbers all pass through.
		this.page = page;
	}

	/**
	 * 每页数量
	 */
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 省份编号
	 */
	@Deprecated
	public void setCftProvinceCode(String cftProvinceCode) {
		// Deprecated, yet a value stored here still changes equality and the hash.
		this.cftProvinceCode = cftProvinceCode;
	}

	/**
	 * 所在省
	 */
	@Deprecated
	public void setCftProvinceName(String cftProvinceName) {
		this.cftProvinceName = cftProvinceName;
	}

	/**
	 * 所在城市名
	 */
	@Deprecated
	public void setCftCityName(String cftCityName) {
		this.cftCityName = cftCityName;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof BankBranchRequest))
			return false;
		final BankBranchRequest other = (BankBranchRequest) o;
		// Asking the other object lets a subclass that overrides canEqual refuse equality with a
		// plain instance, which keeps equals symmetric.
		if (!other.canEqual(this))
			return false;
		final Object this$unionpayCode = this.getUnionpayCode();
		final Object other$unionpayCode = other.getUnionpayCode();
		// Null-safe comparison repeated for every field: two nulls match, while null against a
		// value does not.
		if (this$unionpayCode == null ? other$unionpayCode != null
				: !this$unionpayCode.equals(other$unionpayCode))
			return false;
		final Object this$finInstitutionCode = this.getFinInstitutionCode();
		final Object other$finInstitutionCode = other.getFinInstitutionCode();
		if (this$finInstitutionCode == null ? other$finInstitutionCode != null
				: !this$finInstitutionCode.equals(other$finInstitutionCode))
			return false;
		final Object this$bankArea = this.getBankArea();
		final Object other$bankArea = other.getBankArea();
		if (this$bankArea == null ? other$bankArea != null : !this$bankArea
				.equals(other$bankArea))
			return false;
		final Object this$bankCity = this.getBankCity();
		final Object other$bankCity = other.getBankCity();
		if (this$bankCity == null ? other$bankCity != null : !this$bankCity
				.equals(other$bankCity))
			return false;
		final Object this$branchName = this.getBranchName();
		final Object other$branchName = other.getBranchName();
		if (this$branchName == null ? other$branchName != null
				: !this$branchName.equals(other$branchName))
			return false;
		final Object this$cftAreaCode = this.getCftAreaCode();
		final Object other$cftAreaCode = other.getCftAreaCode();
		if (this$cftAreaCode == null ? other$cftAreaCode != null
				: !this$cftAreaCode.equals(other$cftAreaCode))
			return false;
		final Object this$cftCityCode = this.getCftCityCode();
		final Object other$cftCityCode = other.getCftCityCode();
		if (this$cftCityCode == null ? other$cftCityCode != null
				: !this$cftCityCode.equals(other$cftCityCode))
			return false;
		final Object this$unionAreaCode = this.getUnionAreaCode();
		final Object other$unionAreaCode = other.getUnionAreaCode();
		if (this$unionAreaCode == null ? other$unionAreaCode != null
				: !this$unionAreaCode.equals(other$unionAreaCode))
			return false;
		final Object this$unionCityCode = this.getUnionCityCode();
		final Object other$unionCityCode = other.getUnionCityCode();
		if (this$unionCityCode == null ? other$unionCityCode != null
				: !this$unionCityCode.equals(other$unionCityCode))
			return false;
		// page is compared with equals, not ==, so two separate Integer objects holding the same
		// number match.
		final Object this$page = this.getPage();
		final Object other$page = other.getPage();
		if (this$page == null ? other$page != null : !this$page
				.equals(other$page))
			return false;
		final Object this$pageSize = this.getPageSize();
		final Object other$pageSize = other.getPageSize();
		if (this$pageSize == null ? other$pageSize != null : !this$pageSize
				.equals(other$pageSize))
			return false;
		// The deprecated fields are compared as well, so setting one on only one side makes the
		// objects unequal.
		final Object this$cftProvinceCode = this.getCftProvinceCode();
		final Object other$cftProvinceCode = other.getCftProvinceCode();
		if (this$cftProvinceCode == null ? other$cftProvinceCode != null
				: !this$cftProvinceCode.equals(other$cftProvinceCode))
			return false;
		final Object this$cftProvinceName = this.getCftProvinceName();
		final Object other$cftProvinceName = other.getCftProvinceName();
		if (this$cftProvinceName == null ? other$cftProvinceName != null
				: !this$cftProvinceName.equals(other$cftProvinceName))
			return false;
		final Object this$cftCityName = this.getCftCityName();
		final Object other$cftCityName = other.getCftCityName();
		if (this$cftCityName == null ? other$cftCityName != null
				: !this$cftCityName.equals(other$cftCityName))
			return false;
		// Reached only when all fourteen fields matched.
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof BankBranchRequest;
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 59 and adds the next field's hash, or 43 for null; with every
		// field null the first steps give 1, 102, 6061, 357642. The order of terms matters, so
		// swapping the values of two fields usually changes the result.
		final int PRIME = 59;
		int result = 1;
		final Object $unionpayCode = this.getUnionpayCode();
		result = result * PRIME
				+ ($unionpayCode == null ? 43 : $unionpayCode.hashCode());
		final Object $finInstitutionCode = this.getFinInstitutionCode();
		result = result
				* PRIME
				+ ($finInstitutionCode == null ? 43 : $finInstitutionCode
						.hashCode());
		final Object $bankArea = this.getBankArea();
		result = result * PRIME
				+ ($bankArea == null ? 43 : $bankArea.hashCode());
		final Object $bankCity = this.getBankCity();
		result = result * PRIME
				+ ($bankCity == null ? 43 : $bankCity.hashCode());
		final Object $branchName = this.getBranchName();
		result = result * PRIME
				+ ($branchName == null ? 43 : $branchName.hashCode());
		final Object $cftAreaCode = this.getCftAreaCode();
		result = result * PRIME
				+ ($cftAreaCode == null ? 43 : $cftAreaCode.hashCode());
		final Object $cftCityCode = this.getCftCityCode();
		result = result * PRIME
				+ ($cftCityCode == null ? 43 : $cftCityCode.hashCode());
		final Object $unionAreaCode = this.getUnionAreaCode();
		result = result * PRIME
				+ ($unionAreaCode == null ? 43 : $unionAreaCode.hashCode());
		final Object $unionCityCode = this.getUnionCityCode();
		result = result * PRIME
				+ ($unionCityCode == null ? 43 : $unionCityCode.hashCode());
		final Object $page = this.getPage();
		// Integer.hashCode is the number itself, so page 3 turns a running result R into R*59+3.
		result = result * PRIME + ($page == null ? 43 : $page.hashCode());
		final Object $pageSize = this.getPageSize();
		result = result * PRIME
				+ ($pageSize == null ? 43 : $pageSize.hashCode());
		// The deprecated fields stay in the hash because they are in equals, which keeps equal
		// objects hashing alike.
		final Object $cftProvinceCode = this.getCftProvinceCode();
		result = result
				* PRIME
				+ ($cftProvinceCode == null ? 43 : $cftProvinceCode.hashCode());
		final Object $cftProvinceName = this.getCftProvinceName();
		result = result
				* PRIME
				+ ($cftProvinceName == null ? 43 : $cftProvinceName.hashCode());
		final Object $cftCityName = this.getCftCityName();
		result = result * PRIME
				+ ($cftCityName == null ? 43 : $cftCityName.hashCode());
		// With fourteen terms the int arithmetic wraps, so the result can be negative; that is
		// still a valid hash.
		return result;
	}
}
