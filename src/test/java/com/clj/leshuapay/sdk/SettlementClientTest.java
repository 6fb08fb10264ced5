/*
 * Checks the settlement-order query through the payment client in three forms against the gateway
 * stub: the convenience method, execute with a response class, and execute once per sign type. It
 * also checks that a wrong key surfaces the stub's refusal message as a LeshuaException.
 */
package com.clj.leshuapay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.clj.leshuapay.sdk.client.impl.LeshuaPaymentClientImpl;
import com.clj.leshuapay.sdk.enums.LeShuaSignTypeEnum;
import com.clj.leshuapay.sdk.enums.LeshuaSettlementApiEnum;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.settlement.MerchantSettlementOrderRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.response.settlement.MerchantSettlementOrderBaseResponse;
import com.clj.leshuapay.sdk.response.settlement.MerchantSettlementOrderResponse;

import org.junit.Test;

public class SettlementClientTest extends GatewayStubBase {

    private static final LeshuaSettlementApiEnum API = LeshuaSettlementApiEnum.QUERY_SETTLEMENT_ORDER;

    /**
     * Builds a fresh request per call, so no test sees fields set by another.
     */
    private static MerchantSettlementOrderRequest order() {
        MerchantSettlementOrderRequest request = new MerchantSettlementOrderRequest();
        request.setMerchantId("M10086");
        request.setSettlementOrderId("S-2026");
        return request;
    }

    @Test
    public void querySettlementOrderReturnsTheOrder() throws Exception {
        MerchantSettlementOrderResponse order =
                new LeshuaPaymentClientImpl(stub.url(), AGENT_ID, KEY, 3000).querySettlementOrder(order(), API);
        assertEquals("S-2026", order.getSettlementOrderId());
    }

    @Test
    public void typedExecute() throws Exception {
        MerchantSettlementOrderBaseResponse<MerchantSettlementOrderResponse> response =
                new LeshuaPaymentClientImpl(stub.url(), AGENT_ID, KEY, 3000).execute(order(), API, MerchantSettlementOrderResponse.class);
        // "000000" is the stub's success code for multipart posts.
        assertEquals("000000", response.getRespCode());
        assertEquals("M10086", response.getData().getMerchantId());
    }

    @Test
    public void executeWithEachSignType() throws Exception {
        // The stub accepts only Base64(md5hex("lepos" + key + data)) or md5hex(key + reqSerialNo +
        // version + data), so every sign type must produce one of these.
        for (LeShuaSignTypeEnum signType : LeShuaSignTypeEnum.values()) {
            LeshuaBaseResponse<MerchantSettlementOrderResponse> response =
                    new LeshuaPaymentClientImpl(stub.url(), AGENT_ID, KEY, 3000).execute(order(), API, signType);
            // The sign type's name labels the failure message.
            assertEquals(signType.name(), "000000", response.getRespCode());
            assertEquals("S-2026", response.getData().getSettlementOrderId());
        }
    }

    @Test
    public void failureReplyRaisesTheGatewayMessage() {
        try {
            // The stub answers a wrong sign with respCode "999999" and a message instead of data,
            // and the query turns this into the exception checked below.
            new LeshuaPaymentClientImpl(stub.url(), AGENT_ID, "wrong-key", 3000).querySettlementOrder(order(), API);
            fail("a refused query must raise LeshuaException");
        } catch (LeshuaException e) {
            assertEquals("签名验证失败", e.getMessage());
        }
    }
}
