/*
 * Carries the fields of a royalty query for a merchant, identified by royalty or Leshua order ids,
 * with an Integer flag that may stay null, typed to MultiQueryResponse.
 */
package com.clj.leshuapay.sdk.request.share;

import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.share.MultiQueryResponse;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 分账查询
 */
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
public class MultiQueryRequest extends LeshuaBizRequest<MultiQueryResponse> {

	/**
	 * Enforced only when a validator runs; null, empty or blank values fail.
	 */
	@NotBlank(message = "merchantId不能为空")
	private String merchantId;
	/**
	 * 分账订单号
	 */
	private String thirdRoyaltyId;
	private String leshuaRoyaltyId;
	private String leshuaOrderId;

	/**
	 * 是否查询所有分账明细
	 */
	private Integer allRoyaltyFlag;

	@Override
	public Class<MultiQueryResponse> getResponseClass() {
		return MultiQueryResponse.class;
	}
}
