/*
 * Carries the fields of a refund query: a required merchant id plus optional order, refund and
 * royalty identifiers on both the third-party and Leshua side, with the response type fixed as
 * LeshuaShareRefundQueryResponse.
 */
package com.clj.leshuapay.sdk.request.share;

import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.share.LeshuaShareRefundQueryResponse;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
public class LeshuaShareRefundQueryRequest extends LeshuaBizRequest<LeshuaShareRefundQueryResponse> {

    /**
     * Only this field is constrained; once a Bean Validation validator runs, null, empty or blank
     * values fail.
     */
    @NotBlank(message = "merchantId不能为空")
    private String merchantId;

    /**
     * 乐刷订单编号
     */
    private String leshuaOrderId;
    private String thirdOrderId;
    private String thirdRefundId;
    private String thirdRoyaltyId;
    private String leshuaRoyaltyId;
    private String leshuaRefundId;

    @Override
    public Class<LeshuaShareRefundQueryResponse> getResponseClass() {
        return LeshuaShareRefundQueryResponse.class;
    }
}
