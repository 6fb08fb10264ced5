/*
 * Holds MCC query criteria as three code and name pairs: the MCC itself, its parent industry and
 * its grandparent industry. It is a mutable serializable bean whose setters store values
 * unchecked, so any field may be null. equals and hashCode both run over the six fields in the
 * same order, treating two nulls as a match, so equal instances hash alike.
 */
package com.clj.leshuapay.sdk.request.basic;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MccCodeQueryRequest implements Serializable {

	/**
	 * Fixed version id; changing it makes instances serialized under the old id fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 3522536290000886283L;

	/**
	 * MCC码
	 */
	private String mccCode;

	/**
	 * MCC名称
	 */
	private String mccText;

	/**
	 * 父级行业标签
	 */
	private String fatherCode;

	/**
	 * 父级行业名称
	 */
	private String fatherText;

	/**
	 * 祖父级行业标签
	 */
	private String grandpaCode;

	/**
	 * 祖父级行业名称
	 */
	private String grandpaText;

	/**
	 * Leaves all six fields null until the setters run.
	 */
	public MccCodeQueryRequest() {
	}
	@Override
	public String toString() {
		// Reflection lists the instance fields, e.g.
		// "MccCodeQueryRequest[mccCode=...,mccText=...,...,grandpaText=...]".
		return ReflectionToStringBuilder.reflectionToString(this,
				ToStringStyle.SHORT_PREFIX_STYLE);
	}

	/**
	 * MCC码
	 */
	public String getMccCode() {
		return mccCode;
	}

	/**
	 * MCC名称
	 */
	public String getMccText() {
		return mccText;
	}

	/**
	 * 父级行业标签
	 */
	public String getFatherCode() {
		return fatherCode;
	}

	/**
	 * 父级行业名称
	 */
	public String getFatherText() {
		return fatherText;
	}

	/**
	 * 祖父级行业标签
	 */
	public String getGrandpaCode() {
		return grandpaCode;
	}

	/**
	 * 祖父级行业名称
	 */
	public String getGrandpaText() {
		return grandpaText;
	}

	/**
	 * MCC码
	 */
	public void setMccCode(String mccCode) {
		this.mccCode = mccCode;
	}

	/**
	 * MCC名称
	 */
	public void setMccText(String mccText) {
		this.mccText = mccText;
	}

	/**
	 * 父级行业标签
	 */
	public void setFatherCode(String fatherCode) {
		this.fatherCode = fatherCode;
	}

	/**
	 * 父级行业名称
	 */
	public void setFatherText(String fatherText) {
		this.fatherText = fatherText;
	}

	/**
	 * 祖父级行业标签
	 */
	public void setGrandpaCode(String grandpaCode) {
		this.grandpaCode = grandpaCode;
	}

	/**
	 * 祖父级行业名称
	 */
	public void setGrandpaText(String grandpaText) {
		this.grandpaText = grandpaText;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof MccCodeQueryRequest))
			return false;
		final MccCodeQueryRequest other = (MccCodeQueryRequest) o;
		// Asking the other object lets a subclass that overrides canEqual refuse equality with a
		// plain instance, which keeps equals symmetric.
		if (!other.canEqual(this))
			return false;
		final Object this$mccCode = this.getMccCode();
		final Object other$mccCode = other.getMccCode();
		// Null-safe comparison repeated for every field: two nulls match, while null against a
		// value does not.
		if (this$mccCode == null ? other$mccCode != null : !this$mccCode
				.equals(other$mccCode))
			return false;
		final Object this$mccText = this.getMccText();
		final Object other$mccText = other.getMccText();
		if (this$mccText == null ? other$mccText != null : !this$mccText
				.equals(other$mccText))
			return false;
		final Object this$fatherCode = this.getFatherCode();
		final Object other$fatherCode = other.getFatherCode();
		if (this$fatherCode == null ? other$fatherCode != null
				: !this$fatherCode.equals(other$fatherCode))
			return false;
		final Object this$fatherText = this.getFatherText();
		final Object other$fatherText = other.getFatherText();
		if (this$fatherText == null ? other$fatherText != null
				: !this$fatherText.equals(other$fatherText))
			return false;
		final Object this$grandpaCode = this.getGrandpaCode();
		final Object other$grandpaCode = other.getGrandpaCode();
		if (this$grandpaCode == null ? other$grandpaCode != null
				: !this$grandpaCode.equals(other$grandpaCode))
			return false;
		final Object this$grandpaText = this.getGrandpaText();
		final Object other$grandpaText = other.getGrandpaText();
		if (this$grandpaText == null ? other$grandpaText != null
				: !this$grandpaText.equals(other$grandpaText))
			return false;
		// Reached only when all six fields matched.
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof MccCodeQueryRequest;
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 59 and adds the field's hash, or 43 for null. With all six null
		// the result runs 1, 102, 6061, 357642, 21100921, 1244954382, and the last step,
		// 73452308581, wraps in int arithmetic to 437864549.
		final int PRIME = 59;
		int result = 1;
		final Object $mccCode = this.getMccCode();
		result = result * PRIME
				+ ($mccCode == null ? 43 : $mccCode.hashCode());
		final Object $mccText = this.getMccText();
		result = result * PRIME
				+ ($mccText == null ? 43 : $mccText.hashCode());
		final Object $fatherCode = this.getFatherCode();
		result = result * PRIME
				+ ($fatherCode == null ? 43 : $fatherCode.hashCode());
		final Object $fatherText = this.getFatherText();
		result = result * PRIME
				+ ($fatherText == null ? 43 : $fatherText.hashCode());
		final Object $grandpaCode = this.getGrandpaCode();
		result = result * PRIME
				+ ($grandpaCode == null ? 43 : $grandpaCode.hashCode());
		final Object $grandpaText = this.getGrandpaText();
		result = result * PRIME
				+ ($grandpaText == null ? 43 : $grandpaText.hashCode());
		return result;
	}
}
