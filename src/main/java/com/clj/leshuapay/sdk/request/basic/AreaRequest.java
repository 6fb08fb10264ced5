/*
 * Holds the area lookup parameters as a mutable serializable bean that callers fill through
 * setters and read through getters. Equality and hashing both run over the same three fields, read
 * through their getters, so instances with equal fields are interchangeable as map keys.
 */
package com.clj.leshuapay.sdk.request.basic;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 城乡地区信息查询
 */
public class AreaRequest implements Serializable {

	/**
	 * Fixed version id; changing it makes instances serialized under the old id fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -8306250508078027293L;

	/** 地区名称 */
	private String areaName;
	/** 当前地区号 */
	private String areaCode;
	/** 父级地区号 */
	private String parentAreaCode;

	public AreaRequest() {
	}

	@Override
	public String toString() {
		// Builds the text by reflection, so a field added later shows up with no change here, e.g.
		// "AreaRequest[areaName=...,areaCode=...,parentAreaCode=...]".
		return ReflectionToStringBuilder.reflectionToString(this,
				ToStringStyle.SHORT_PREFIX_STYLE);
	}

	/**
	 * 地区名称
	 */
	public String getAreaName() {
		return areaName;
	}

	/**
	 * 当前地区号
	 */
	public String getAreaCode() {
		return areaCode;
	}

	/**
	 * 父级地区号
	 */
	public String getParentAreaCode() {
		return parentAreaCode;
	}

	/**
	 * 地区名称
	 */
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * 当前地区号
	 */
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * 父级地区号
	 */
	public void setParentAreaCode(String parentAreaCode) {
		this.parentAreaCode = parentAreaCode;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof AreaRequest))
			return false;
		final AreaRequest other = (AreaRequest) o;
		// Asking the other object lets a subclass that overrides canEqual refuse equality with a
		// plain instance, which keeps equals symmetric.
		if (!other.canEqual(this))
			return false;
		final Object this$areaName = this.getAreaName();
		final Object other$areaName = other.getAreaName();
		// Null-safe comparison: two nulls match, while null against a value does not.
		if (this$areaName == null ? other$areaName != null : !this$areaName
				.equals(other$areaName))
			return false;
		final Object this$areaCode = this.getAreaCode();
		final Object other$areaCode = other.getAreaCode();
		if (this$areaCode == null ? other$areaCode != null : !this$areaCode
				.equals(other$areaCode))
			return false;
		final Object this$parentAreaCode = this.getParentAreaCode();
		final Object other$parentAreaCode = other.getParentAreaCode();
		if (this$parentAreaCode == null ? other$parentAreaCode != null
				: !this$parentAreaCode.equals(other$parentAreaCode))
			return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof AreaRequest;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $areaName = this.getAreaName();
		// A null field adds 43 instead of a hash; with all three fields null the result runs 1,
		// 102, 6061, 357642.
		result = result * PRIME + ($areaName == null ? 43 : $areaName
				.hashCode());
		final Object $areaCode = this.getAreaCode();
		result = result * PRIME + ($areaCode == null ? 43 : $areaCode
				.hashCode());
		final Object $parentAreaCode = this.getParentAreaCode();
		result = result * PRIME
				+ ($parentAreaCode == null ? 43 : $parentAreaCode.hashCode());
		return result;
	}
}
