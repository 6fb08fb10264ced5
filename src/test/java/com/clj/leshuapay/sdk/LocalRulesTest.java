/*
 * Checks the rules that need no gateway: request validation, every sign formula against its
 * definition, the XML reply and notification sign checks, serial number and random string formats,
 * and the output of the risk client's main method. Each test calls the utilities directly, so a
 * change to a sign formula shows up here before any gateway test runs.
 */
package com.clj.leshuapay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.clj.leshuapay.sdk.client.impl.LeshuaRiskClientImpl;
import com.clj.leshuapay.sdk.client.impl.LeshuaShareClientImpl;
import com.clj.leshuapay.sdk.exception.LeshuaException;
import com.clj.leshuapay.sdk.request.share.LeshuaShareRefundRequest;
import com.clj.leshuapay.sdk.request.share.LicenseInfo;
import com.clj.leshuapay.sdk.util.LeshuaSignature;
import com.clj.leshuapay.sdk.util.RandomStringGenerator;
import com.clj.leshuapay.sdk.util.ReqSerialNoUtil;
import com.clj.leshuapay.sdk.util.SignUtil;
import com.clj.leshuapay.sdk.util.ValidateUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

/**
 * What runs without the gateway: validation, signing, the XML sign check, serial numbers and the risk client's main.
 */
public class LocalRulesTest {

    private static final String KEY = "agent-secret-key";

    @Test
    public void blankMerchantIdIsRefusedBeforeAnythingIsSent() throws Exception {
        LeshuaShareRefundRequest request = new LeshuaShareRefundRequest();
        // A single space counts as blank for NotBlank, so the request is refused before any
        // connection is tried.
        request.setMerchantId(" ");
        try {
            // nothing listens on port 1: a request that got past validation would fail with "调用失败"
            new LeshuaShareClientImpl("http://127.0.0.1:1", "A1", KEY, 1000).execute(request, "/share-merchant/refund", null);
            fail("a blank merchantId must be refused");
        } catch (LeshuaException e) {
            assertEquals("merchantId不能为空", e.getMessage());
        }
        // With a real merchant id, the same request passes validation without throwing.
        request.setMerchantId("M10086");
        ValidateUtil.validateWithThrow(request);

        LicenseInfo license = new LicenseInfo();
        // Forty characters is the longest accepted licence name, and forty-one is refused with the
        // message below.
        license.setLicenseFullName(StringUtils.repeat("名", 40));
        ValidateUtil.validateWithThrow(license);
        license.setLicenseFullName(StringUtils.repeat("名", 41));
        try {
            ValidateUtil.validateWithThrow(license);
            fail("a name over 40 characters must be refused");
        } catch (LeshuaException e) {
            assertEquals("营业执照名称超长", e.getMessage());
        }
    }

    /**
     * Builds a flat leshua document with one element per map entry, in the map's order. Values are
     * written unescaped, so callers pass only plain text.
     */
    private static String xml(Map<String, String> fields) {
        StringBuilder xml = new StringBuilder("<leshua>");
        fields.forEach((name, value) -> xml.append('<').append(name).append('>').append(value).append("</").append(name).append('>'));
        return xml.append("</leshua>").toString();
    }

    @Test
    public void replyAndNotificationSignChecks() throws Exception {
        Map<String, String> reply = new TreeMap<>();
        reply.put("third_order_id", "T-1");
        reply.put("amount", "100");
        reply.put("resp_code", "0");
        Set<String> resExcluded = LeshuaSignature.resExcludedSignParams();
        // The sign is computed before put runs, so the map holds no sign field at the moment it is
        // signed.
        reply.put("sign", LeshuaSignature.getMD5Sign(reply, resExcluded, KEY));
        assertTrue(LeshuaSignature.checkIsSignValidFromResponseString(xml(reply), resExcluded, KEY));
        assertEquals("100", LeshuaSignature.getMapFromXML(xml(reply)).get("amount"));

        reply.put("resp_code", "1");
        assertTrue("resp_code is not signed", LeshuaSignature.checkIsSignValidFromResponseString(xml(reply), resExcluded, KEY));
        // amount is a signed field, so changing it from 100 to 101 fails the check, and the reply
        // with no sign field after it fails as well.
        reply.put("amount", "101");
        assertFalse(LeshuaSignature.checkIsSignValidFromResponseString(xml(reply), resExcluded, KEY));
        reply.remove("sign");
        assertFalse(LeshuaSignature.checkIsSignValidFromResponseString(xml(reply), resExcluded, KEY));

        Map<String, String> notice = new TreeMap<>();
        notice.put("third_order_id", "T-1");
        notice.put("error_code", "0");
        // Notifications use their own exclusion set: error_code is left out, so changing it from 0
        // to 1 after signing still checks, while changing third_order_id does not.
        Set<String> notifyExcluded = LeshuaSignature.notifyExcludedSignParams();
        notice.put("sign", LeshuaSignature.getMD5Sign(notice, notifyExcluded, KEY));
        notice.put("error_code", "1");
        assertTrue(LeshuaSignature.checkIsSignValidFromResponseString(xml(notice), notifyExcluded, KEY));
        notice.put("third_order_id", "T-2");
        assertFalse(LeshuaSignature.checkIsSignValidFromResponseString(xml(notice), notifyExcluded, KEY));
    }

    @Test
    public void signFormsMatchTheirDefinitions() throws Exception {
        LeshuaShareRefundRequest request = new LeshuaShareRefundRequest();
        request.setMerchantId("M10086");
        String json = JSON.toJSONString(request);
        // Every Base64 form encodes the 32-character hex MD5 text as UTF-8 bytes, not the raw
        // 16-byte digest, computed over lepos, then the key, then the JSON.
        String lepos = Base64.encodeBase64String(DigestUtils.md5Hex("lepos" + KEY + json).getBytes(StandardCharsets.UTF_8));
        assertEquals(lepos, SignUtil.getMerchantSign(request, KEY));
        assertEquals(lepos, SignUtil.getSettlementOrderSign(json, KEY));
        assertEquals(lepos, LeshuaSignature.getRiskBase64Sign(KEY, json));
        assertEquals(lepos, LeshuaSignature.getBase64Sign(KEY, JSON.parseObject(json)));
        // The voice sign is the MD5 hex of key, serial number, version and JSON; the version 2.0
        // is not passed in, so the method supplies it.
        assertEquals(DigestUtils.md5Hex(KEY + "001" + "2.0" + json), SignUtil.getAgentVoiceSign(request, "001", KEY));
        // A null serial number adds nothing to the signed text, so only the key, version 1.0 and
        // the JSON are hashed.
        assertEquals(DigestUtils.md5Hex(KEY + "1.0" + json), SignUtil.getSignWithReqSerialNoAndVersion(json, KEY, null, "1.0"));

        // For the MD5 form, sign is excluded and the keys are sorted and joined as a=1&b=2. Then
        // &key= and the key are appended, and the hex digest is upper-cased; the number 2 is
        // written simply as 2.
        Map<String, Object> params = new TreeMap<>();
        params.put("b", 2);
        params.put("a", "1");
        params.put("sign", "x");
        assertEquals(DigestUtils.md5Hex("a=1&b=2&key=" + KEY).toUpperCase(),
                LeshuaSignature.generateMd5Sign(params, LeshuaSignature.reqExcludedSignParams(), KEY));
    }

    @Test
    public void serialNumbersAndRandomStrings() {
        String first = ReqSerialNoUtil.getReqSerialNo();
        // The 23 digits are the timestamp part plus six random digits, and two calls in a row must
        // differ.
        assertTrue(first, first.matches("\\d{23}"));
        assertNotEquals(first, ReqSerialNoUtil.getReqSerialNo());
        assertTrue(RandomStringGenerator.genRandomNum(12).matches("\\d{12}"));
        assertTrue(RandomStringGenerator.genRandomAlphanumeric(16).matches("[0-9a-zA-Z]{16}"));
        // UUID text without dashes, which is 32 lowercase hex characters.
        assertTrue(RandomStringGenerator.genUUIDString().matches("[0-9a-f]{32}"));
    }

    @Test
    public void riskClientMainPrintsTheSortedWords() {
        // System.in and System.out are swapped for the call and restored in finally, so later
        // tests get the real streams even if main throws.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream("Moon\n".getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed));
            LeshuaRiskClientImpl.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // Expects a JSON array of five words in alphabetical order that includes the word fed on
        // standard input.
        assertEquals("[\"Island\",\"Moon\",\"Ocean\",\"Pretty\",\"Sun\"]", printed.toString().trim());
    }
}
