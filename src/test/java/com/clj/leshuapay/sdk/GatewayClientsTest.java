/*
 * Runs each gateway client end to end against a local HTTP stub. Every test builds one client,
 * sends a small request and checks that the reply code, message and data come back parsed into the
 * request's response class. The stub from GatewayStubBase is shared by all tests in the class and
 * built with KEY, so a client given another key has its calls refused. The assertions expect the
 * reply data to carry back the fields that were sent, which is how each one ties a sent value to a
 * parsed one.
 */
package com.clj.leshuapay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.clj.leshuapay.sdk.client.impl.LeshuaActivitySignClientImpl;
import com.clj.leshuapay.sdk.client.impl.LeshuaAlipayAntClientImpl;
import com.clj.leshuapay.sdk.client.impl.LeshuaBasicClientImpl;
import com.clj.leshuapay.sdk.client.impl.LeshuaMachineBindClientImpl;
import com.clj.leshuapay.sdk.client.impl.LeshuaMerchantBillClientImpl;
import com.clj.leshuapay.sdk.client.impl.LeshuaMerchantGateWayClientImpl;
import com.clj.leshuapay.sdk.client.impl.LeshuaRiskClientImpl;
import com.clj.leshuapay.sdk.client.impl.LeshuaShareClientImpl;
import com.clj.leshuapay.sdk.request.LeshuaBizRequest;
import com.clj.leshuapay.sdk.request.basic.AreaRequest;
import com.clj.leshuapay.sdk.request.basic.BankBranchRequest;
import com.clj.leshuapay.sdk.request.share.LeshuaShareRefundRequest;
import com.clj.leshuapay.sdk.request.share.MultiQueryRequest;
import com.clj.leshuapay.sdk.response.LeshuaBaseResponse;
import com.clj.leshuapay.sdk.response.LeshuaMachineBaseResponse;
import com.clj.leshuapay.sdk.response.basic.BankBranchListResponse;
import com.clj.leshuapay.sdk.response.bill.HuabeiDiscountBillQueryResponse;
import com.clj.leshuapay.sdk.response.bill.LeshuaBillBaseResponse;
import com.clj.leshuapay.sdk.response.machine.MachineBindQueryResponse;
import com.clj.leshuapay.sdk.response.share.LeshuaShareRefundResponse;
import com.clj.leshuapay.sdk.response.share.MultiQueryResponse;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.junit.Test;

/**
 * The multipart clients, each as a user creates it, against the gateway stand-in.
 */
public class GatewayClientsTest extends GatewayStubBase {

    /**
     * Declares List as its response class, so the reply data is parsed as a raw list with no
     * element type, and the test checks only its size.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class BindQueryRequest extends LeshuaBizRequest<List> {
        private String merchantId;

        @Override
        public Class<List> getResponseClass() {
            return List.class;
        }
    }

    /**
     * Request for the machine client; the sn that is sent is expected back in
     * MachineBindQueryResponse.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class MachineBindQueryRequest extends LeshuaBizRequest<MachineBindQueryResponse> {
        private String sn;

        @Override
        public Class<MachineBindQueryResponse> getResponseClass() {
            return MachineBindQueryResponse.class;
        }
    }

    /**
     * Request for the bill client, used for both the single query and the list query.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class HuabeiDiscountBillQueryRequest extends LeshuaBizRequest<HuabeiDiscountBillQueryResponse> {
        private String chargeNo;

        @Override
        public Class<HuabeiDiscountBillQueryResponse> getResponseClass() {
            return HuabeiDiscountBillQueryResponse.class;
        }
    }

    /**
     * Shared request whose merchantId and leshuaOrderId several tests expect to see again in the
     * reply data; the Chinese order id also checks that non-ASCII text survives the round trip.
     */
    private static MultiQueryRequest multiQuery() {
        MultiQueryRequest request = new MultiQueryRequest();
        request.setMerchantId("M10086");
        request.setLeshuaOrderId("订单-42");
        return request;
    }

    @Test
    public void activitySignParsesDataIntoTheResponseClass() throws Exception {
        // The activity-sign client takes agent id, key, URL and timeout in that order, while the
        // other clients take the URL first.
        LeshuaBaseResponse<MultiQueryResponse> response =
                new LeshuaActivitySignClientImpl(AGENT_ID, KEY, stub.url(), 3000).execute(multiQuery(), "/activity/signUp");
        assertEquals("000000", response.getRespCode());
        assertEquals("订单-42", response.getData().getLeshuaOrderId());
    }

    @Test
    public void riskExecuteHttpReturnsCodeMessageAndData() throws Exception {
        // The risk client is built with a null timeout and called through executeHttp instead of
        // execute.
        LeshuaBaseResponse<MultiQueryResponse> response =
                new LeshuaRiskClientImpl(stub.url(), AGENT_ID, KEY, null).executeHttp(multiQuery(), "/risk/upload");
        assertEquals("000000", response.getRespCode());
        assertEquals("成功", response.getRespMsg());
        assertEquals("M10086", response.getData().getMerchantId());
    }

    @Test
    public void shareRefundQueryBindAndWrongKey() throws Exception {
        LeshuaShareRefundRequest refund = new LeshuaShareRefundRequest();
        refund.setMerchantId("M10086");
        refund.setThirdRefundId("R-1");
        refund.setRefundAmount(new BigDecimal("12.50"));
        LeshuaShareClientImpl client = new LeshuaShareClientImpl(stub.url(), AGENT_ID, KEY, 3000);
        // The last argument is a per-call timeout; it is null here and 3000 in the later calls,
        // and both are expected to succeed.
        LeshuaBaseResponse<LeshuaShareRefundResponse> response = client.execute(refund, "/share-merchant/refund", null);
        assertEquals("000000", response.getRespCode());
        assertEquals("2.0", response.getVersion());
        assertEquals("R-1", response.getData().getThirdRefundId());
        // BigDecimal.equals compares scale, so this also checks that the amount keeps both decimal
        // places, since 12.50 does not equal 12.5.
        assertEquals(new BigDecimal("12.50"), response.getData().getRefundAmount());
        assertFalse("the response class stays out of the signed data", stub.lastBody().contains("responseClass"));

        BindQueryRequest bind = new BindQueryRequest();
        bind.setMerchantId("M10086");
        // The same client serves a request with a different response type, and the bind list is
        // expected to hold exactly one entry.
        List list = client.execute(bind, "/share-merchant/queryBind", 3000).getData();
        assertEquals(1, list.size());

        // A client whose key the stub does not share gets the refusal back as an ordinary response
        // with code 999999, message 签名验证失败 and null data, and no exception is thrown, unlike the
        // pay client in PayClientTest.
        LeshuaBaseResponse<LeshuaShareRefundResponse> refused =
                new LeshuaShareClientImpl(stub.url(), AGENT_ID, "wrong-key", 3000).execute(refund, "/share-merchant/refund", 3000);
        assertEquals("999999", refused.getRespCode());
        assertEquals("签名验证失败", refused.getRespMsg());
        assertNull(refused.getData());
    }

    @Test
    public void alipayAntExecute() throws Exception {
        LeshuaBaseResponse<MultiQueryResponse> response =
                new LeshuaAlipayAntClientImpl(stub.url(), AGENT_ID, KEY, 3000).execute(multiQuery(), "/ant-forest/energy");
        assertEquals("000000", response.getRespCode());
        assertEquals("M10086", response.getData().getMerchantId());
    }

    @Test
    public void basicBankBranchPageAndAreaList() {
        // The basic client is generic over two types, both AreaRequest here, so the area list
        // below is parsed into AreaRequest objects.
        LeshuaBasicClientImpl<AreaRequest, AreaRequest> client = new LeshuaBasicClientImpl<>(stub.url(), AGENT_ID, KEY, 3000);
        BankBranchRequest branch = new BankBranchRequest();
        branch.setBranchName("深圳南山支行");
        branch.setPage(1);
        // Bank branch search returns one page, where count is the total number of matches (1 here)
        // and branchList holds the branches on page 1.
        BankBranchListResponse page = client.queryBankBranch(branch, "/basic/bankBranch/query").getData();
        assertEquals(Integer.valueOf(1), page.getCount());
        assertEquals("深圳南山支行", page.getBranchList().get(0).getBranchName());

        AreaRequest area = new AreaRequest();
        area.setAreaName("南山区");
        // execute takes the element class explicitly and returns the data as a list of that class.
        List<AreaRequest> areas = client.execute(area, AreaRequest.class, "/basic/area/list").getData();
        assertEquals("南山区", areas.get(0).getAreaName());
    }

    @Test
    public void machineBindExecute() throws Exception {
        MachineBindQueryRequest request = new MachineBindQueryRequest();
        request.setSn("SN-001");
        LeshuaMachineBaseResponse<MachineBindQueryResponse> response =
                new LeshuaMachineBindClientImpl(stub.url(), AGENT_ID, KEY, null).execute(request, "/machine/bind/query", 3000);
        assertEquals("000000", response.getRespCode());
        assertEquals("SN-001", response.getData().getSn());
    }

    @Test
    public void merchantBillExecuteAndExecuteList() throws Exception {
        HuabeiDiscountBillQueryRequest request = new HuabeiDiscountBillQueryRequest();
        request.setChargeNo("C-77");
        LeshuaMerchantBillClientImpl client = new LeshuaMerchantBillClientImpl(stub.url(), AGENT_ID, KEY, 3000);
        // execute parses data as one object and executeList parses it as a list of the same class,
        // each from its own path.
        LeshuaBillBaseResponse<HuabeiDiscountBillQueryResponse> one = client.execute(request, "/bill/huabei-discount", null);
        assertEquals("C-77", one.getData().getChargeNo());
        LeshuaBillBaseResponse<List<HuabeiDiscountBillQueryResponse>> list = client.executeList(request, "/bill/huabei-discount/list", null);
        assertEquals("C-77", list.getData().get(0).getChargeNo());
    }

    @Test
    public void merchantGatewayExecuteAndExecuteList() throws Exception {
        LeshuaMerchantGateWayClientImpl client = new LeshuaMerchantGateWayClientImpl(stub.url(), AGENT_ID, KEY, 3000);
        assertEquals("M10086", client.execute(multiQuery(), "/merchant/query", 3000).getData().getMerchantId());
        List<MultiQueryResponse> list = client.executeList(multiQuery(), "/merchant/query/list", 3000).getData();
        // Generics are erased at runtime, so this check is what shows the elements were really
        // converted to MultiQueryResponse rather than left as plain JSON objects.
        assertTrue(list.get(0) instanceof MultiQueryResponse);
        assertEquals("订单-42", list.get(0).getLeshuaOrderId());
    }
}
