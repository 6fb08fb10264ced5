/*
 * Carries the fields of a shared-order refund: a required merchant id, order and royalty
 * identifiers, a BigDecimal amount and a callback URL, tied to LeshuaShareRefundResponse through
 * the generic parameter and getResponseClass.
 */
package com.clj.leshuapay.sdk.request.share;

import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.share.LeshuaShareRefundResponse;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 分账退款
 */
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
public class LeshuaShareRefundRequest extends LeshuaBizRequest<LeshuaShareRefundResponse> {

    @NotBlank(message = "merchantId不能为空")
    private String merchantId;

    private String thirdOrderId;
    private String leshuaOrderId;

    /**
     * 退款金额
     */
    private BigDecimal refundAmount;

    private String thirdRefundId;
    private String thirdRoyaltyId;
    private String leshuaRoyaltyId;

    /**
     * 后台通知地址
     */
    private String notifyUrl;

    /**
     * Returns the class token because the generic type argument is erased at runtime.
     */
    @Override
    public Class<LeshuaShareRefundResponse> getResponseClass() {
        return LeshuaShareRefundResponse.class;
    }

}
