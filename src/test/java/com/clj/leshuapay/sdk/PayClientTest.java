/*
 * Runs the pay client against the local stub. A POST and a GET of the same order must both bring
 * its fields back, and a reply whose sign does not check with the client's key must be refused
 * with an exception.
 */
package com.clj.leshuapay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.annotation.JSONField;
import com.clj.leshuapay.sdk.client.impl.LeshuaPayClientImpl;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.pay.LeshuaBasePayRequest;
import com.clj.leshuapay.sdk.response.pay.LeshuaBasePayResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.junit.Test;

public class PayClientTest extends GatewayStubBase {

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class OrderRequest extends LeshuaBasePayRequest {
        /**
         * JSONField makes the field go out and come back under the name third_order_id, while body
         * keeps its own name.
         */
        @JSONField(name = "third_order_id")
        private String thirdOrderId;
        private String body;
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class OrderResponse extends LeshuaBasePayResponse {
        @JSONField(name = "third_order_id")
        private String thirdOrderId;
        private String body;
    }

    private static OrderRequest order() {
        OrderRequest request = new OrderRequest();
        request.setService("query_status");
        request.setMerchantId("M10086");
        request.setThirdOrderId("T-1");
        // The ampersand and angle brackets check that the body survives escaping on the way out
        // and back unchanged.
        request.setBody("咖啡 & <牛奶>");
        return request;
    }

    @Test
    public void postAndGetReturnTheRequestFields() throws Exception {
        // The pay client takes the full gateway URL, path included, and no agent id.
        LeshuaPayClientImpl<OrderRequest, OrderResponse> client = new LeshuaPayClientImpl<>(stub.url() + "/cgi-bin/lepos_pay_gateway.cgi", KEY, 3000);
        OrderResponse posted = client.execute(order(), OrderResponse.class);
        assertEquals("0", posted.getRespCode());
        assertEquals("T-1", posted.getThirdOrderId());
        assertEquals("咖啡 & <牛奶>", posted.getBody());
        // The same order goes through the explicit overload with the URL, GET as the method, the
        // response class and a null timeout.
        OrderResponse got = client.execute(order(), client.getServerUrl(), "GET", OrderResponse.class, null);
        assertEquals("0", got.getRespCode());
        assertEquals("咖啡 & <牛奶>", got.getBody());
    }

    @Test
    public void replyThatDoesNotCheckWithTheKeyIsRefused() throws Exception {
        try {
            // Unlike the share client, the pay client throws LeshuaException with this message
            // when the reply's sign does not check, rather than returning the reply.
            new LeshuaPayClientImpl<OrderRequest, OrderResponse>(stub.url() + "/pay", "wrong-key", 3000).execute(order(), OrderResponse.class, 3000);
            fail("the reply's sign must not check with a wrong key");
        } catch (LeshuaException e) {
            assertEquals("乐刷支付响应签名验证失败", e.getMessage());
        }
    }
}
