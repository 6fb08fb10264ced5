/*
 * Builds a share client from the three command-line arguments, fills a refund request with fixed
 * sample values, sends it to the refund path and prints the whole response as fastjson JSON.
 */
package com.clj.leshuapay.example;

import com.alibaba.fastjson.JSON;
import com.clj.leshuapay.sdk.client.impl.LeshuaShareClientImpl;
import com.clj.leshuapay.sdk.request.share.LeshuaShareRefundRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.response.share.LeshuaShareRefundResponse;

import java.math.BigDecimal;

/**
 * The README's example: one share refund through LeshuaShareClientImpl.
 * Arguments: the gateway's URL, the agent id and the agent's key.
 */
public class ShareRefundExample {

    public static void main(String[] args) throws Exception {
        // Fewer than three arguments stop the run here with an ArrayIndexOutOfBoundsException.
        LeshuaShareClientImpl client = new LeshuaShareClientImpl(args[0], args[1], args[2], 5000);
        LeshuaShareRefundRequest request = new LeshuaShareRefundRequest();
        request.setMerchantId("0000123456");
        request.setThirdOrderId("ORDER-20261217-01");
        request.setThirdRefundId("REFUND-01");
        // Built from a string, so the amount is exactly 8.80 with scale 2.
        request.setRefundAmount(new BigDecimal("8.80"));
        LeshuaBaseResponse<LeshuaShareRefundResponse> response = client.execute(request, "/share-merchant/refund", null);
        System.out.println(JSON.toJSONString(response));
    }
}
