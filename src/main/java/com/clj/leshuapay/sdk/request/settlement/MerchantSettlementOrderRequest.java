/*
 * Request body for querying a merchant's settlement orders by order number or settlement date; it
 * names MerchantSettlementOrderResponse as the class the reply data is parsed into.
 */
package com.clj.leshuapay.sdk.request.settlement;

import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.response.settlement.MerchantSettlementOrderResponse;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 结算订单查询
 */
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantSettlementOrderRequest extends LeshuaBizRequest<MerchantSettlementOrderResponse> {

    private static final long serialVersionUID = -6010921531981402866L;

    /**
     * ValidateUtil checks this before anything is sent, so a null, empty or whitespace-only value
     * is refused with this message.
     */
    @NotBlank(message = "merchantId不能为空")
    private String merchantId;

    /**
     * 结算订单号
     */
    private String settlementOrderId;

    /**
     * 结算日期 yyyyMMdd
     */
    private String settlementDate;

    /**
     * The client reads this class to know what to convert the reply's data into.
     */
    @Override
    public Class<MerchantSettlementOrderResponse> getResponseClass() {
        return MerchantSettlementOrderResponse.class;
    }
}
