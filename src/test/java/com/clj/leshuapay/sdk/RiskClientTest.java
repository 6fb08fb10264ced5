/*
 * Drives the risk client against the shared gateway stub. One test checks that a signed JSON
 * request carries the agent ID and a sign but never the key, and that a wrong key gives a refusal
 * with no data. The other checks that the client's own timeout bounds both execute and executeHttp
 * when the server never answers.
 */
package com.clj.leshuapay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.clj.leshuapay.sdk.client.impl.LeshuaRiskClientImpl;
import com.clj.leshuapay.sdk.enums.RiskApiEnum;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.share.MultiQueryRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.response.share.MultiQueryResponse;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class RiskClientTest extends GatewayStubBase {

    @Test
    public void executeSignsThroughTheEnumAndSendsTheAgentIdNotTheKey() throws Exception {
        MultiQueryRequest request = new MultiQueryRequest();
        request.setMerchantId("M10086");
        request.setAllRoyaltyFlag(1);
        // The constructor's last argument is the client default timeout, left null here, while
        // execute gets 3000 as its per-call timeout.
        LeshuaBaseResponse<MultiQueryResponse> response = new LeshuaRiskClientImpl(stub.url(), AGENT_ID, KEY, null)
                .execute(request, RiskApiEnum.RISK_INFO, "/risk/info", 3000);
        assertEquals("0", response.getRespCode());
        assertEquals("M10086", response.getData().getMerchantId());
        String body = stub.lastBody();
        // The stub records the raw body; the key may only enter the sign hash, so its plain text
        // must be absent.
        assertTrue(body.contains(AGENT_ID) && body.contains("\"sign\""));
        assertFalse(body.contains(KEY));

        // With a different key the stub's recomputed sign no longer matches, so it answers
        // error_code "1" and no data.
        LeshuaBaseResponse<MultiQueryResponse> refused = new LeshuaRiskClientImpl(stub.url(), AGENT_ID, "wrong-key", null)
                .execute(request, RiskApiEnum.RISK_INFO, "/risk/info", null);
        assertEquals("1", refused.getRespCode());
        assertNull(refused.getData());
    }

    /** with no per-call timeout, both calls give up after the client's default, not after 10 s */
    @Test
    public void theClientsDefaultTimeoutLimitsBothCalls() throws Exception {
        MultiQueryRequest request = new MultiQueryRequest();
        request.setMerchantId("M10086");
        // Port 0 takes any free loopback port; nothing ever accepts, so connections wait in the
        // backlog and no reply comes.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            LeshuaRiskClientImpl client = new LeshuaRiskClientImpl("http://127.0.0.1:" + silent.getLocalPort(), AGENT_ID, KEY, 300);
            long start = System.currentTimeMillis();
            try {
                client.execute(request, RiskApiEnum.RISK_INFO, "/risk/info", null);
                fail();
            } catch (LeshuaException expected) {
                assertTrue(System.currentTimeMillis() - start < 5000);
            }
            start = System.currentTimeMillis();
            try {
                client.executeHttp(request, "/risk/upload");
                fail();
            } catch (LeshuaException expected) {
                assertTrue(System.currentTimeMillis() - start < 5000);
            }
        }
    }
}
