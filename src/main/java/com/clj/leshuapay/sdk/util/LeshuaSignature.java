/*
 * Builds and checks MD5 signatures for parameter maps and XML responses, and builds Base64-wrapped
 * MD5 signatures over a "lepos"+key+data string. An XML response is flattened by getMapFromXML
 * into a child-name-to-text map. getMD5Sign then turns that map into a sorted key=value& string
 * ending in key=secret, hashes it and upper-cases the hex. checkIsSignValidFromResponseString
 * compares that result, ignoring case, with the response's own sign element. The three
 * *ExcludedSignParams factories supply the field names left out of the signed string for requests,
 * responses and notifications, and the class keeps no state besides its logger.
 */
package com.clj.leshuapay.sdk.util;

import com.alibaba.fastjson.JSONObject;
import com.clj.leshuapay.sdk.exception.LeshuaException;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * 1、签名校验，解析API返回的XML
 */
public class LeshuaSignature {
    private static final Logger log = LoggerFactory.getLogger(  LeshuaSignature.class);

    /**
     * 签名字符串(key)参数名称
     */
    private static final String SECRET_KEY = "key";
    /**
     * 获取MD5签名
     *
     * @param paramMap            需要签名的参数Map
     * @param exludedSignParams   不需要签名的参数名集合
     * @param md5Key              MD5签名密钥key
     */
    public static String getMD5Sign(Map<String, String> paramMap, Set<String> exludedSignParams, String md5Key) {
        // A null or empty map returns null instead of a signature, so no hash of the secret alone
        // is ever produced here.
        if (paramMap == null || paramMap.isEmpty()) {
            log.warn("待签名参数map为空!");
            return null;
        }
        String str2Sign = buildParam4Sign(paramMap, exludedSignParams, md5Key);
        // md5Hex yields 32 lower-case hex characters; upper-casing them gives the form this method
        // returns.
        String result = DigestUtils.md5Hex(str2Sign).toUpperCase();
        log.debug("MD5签名结果：{}", result);
        return result;
    }

    /**
     * 使用MD5签名算法
     * @param paramMap
     * @param exludedSignParams
     * @param md5Key
     * @return
     */
    public static String generateMd5Sign(Map<String, Object> paramMap, Set<String> exludedSignParams, String md5Key) {
        // Same flow as getMD5Sign, but values are Objects, appended through their toString, and
        // the result is logged at info rather than debug.
        if (paramMap == null || paramMap.isEmpty()) {
            log.warn("待签名参数map为空!");
            return null;
        }
        String str2Sign = generateMd5SignStr(paramMap, exludedSignParams, md5Key);
        String result = DigestUtils.md5Hex(str2Sign).toUpperCase();
        log.info("MD5签名结果：{}", result);
        return result;
    }


    /**
     * @param responseString      API返回的xml字符串
     * @param exludedSignParams   不参与签名的字段
     * @param md5Key              MD5签名密钥key
     */
    public static String getSignFromResponseString(String responseString,
                                                   Set<String> exludedSignParams, String md5Key) throws DocumentException {
        // The parsed map still contains the received sign element, so the exclusion set must name
        // "sign" (as resExcludedSignParams does) or the received sign is hashed into the new one.
        Map<String, String> map = getMapFromXML(responseString);
        return getMD5Sign(map, exludedSignParams, md5Key);
    }

    /**
     * <p>
     * 检验API返回的数据里面的签名是否合法，避免数据在传输的过程中被第三方篡改
     * </p>
     *
     * @param responseString      API返回的XML数据字符串
     * return 签名是否合法
     */
    public static boolean checkIsSignValidFromResponseString(String responseString,
                                                             Set<String> exludedSignParams, String md5Key) throws DocumentException {
        Map<String, String> map = getMapFromXML(responseString);
        // A missing sign element or one with empty text fails the check before any hashing is
        // done.
        String signFromAPIResponse = map.get("sign");
        if (StringUtils.isEmpty(signFromAPIResponse)){
            log.error("API返回的数据签名数据不存在");
            return  false;
        }
        // 重新生成签名，并验签
        log.debug("服务器回包里面的签名是：{}", signFromAPIResponse);
        // 过滤空值与不参与签名的字段
        String signForAPIResponse = getMD5Sign(map, exludedSignParams, md5Key);
        // 进行签名验证
        if (!signForAPIResponse.equalsIgnoreCase(signFromAPIResponse)) {
            // Reached when the recomputed upper-case hash differs from the received sign even
            // ignoring case, so a lower-case received sign with the same hex digits still passes.
            log.error("API返回的数据签名验证不通过，signForAPIResponse={}，signFromAPIResponse={}"
                    ,signForAPIResponse, signFromAPIResponse);
            return false;
        }
        return true;
    }

    /**
     * 按参数名排序拼接 key=value&，末尾追加 key=密钥
     */
    private static String buildParam4Sign(Map<String, String> paramMap, Set<String> exludedSignParams, String md5Key) {

        // Example: map {b=2, a=1, sign=X}, excluded {sign}, key K gives "a=1&b=2&key=K".
        Set<String> keySet = paramMap.keySet();
        // 20 characters per key is only a sizing hint; the builder grows as needed.
        StringBuilder param = new StringBuilder(20 * keySet.size());
        String[] keys = keySet.toArray(new String[keySet.size()]);
        // Sorting by natural String order makes the string independent of map iteration order;
        // upper-case names sort before lower-case ones.
        Arrays.sort(keys);
        for (String key : keys) {
            // 忽略不需要签名的字段
            if (exludedSignParams != null && exludedSignParams.contains(key)) {
                continue;
            }
            Object value = paramMap.get(key);
            // Null values are dropped with their names, while empty strings are kept as "name=&".
            if (null == value) {
                continue;
            }
            param.append(key).append("=").append(value).append("&");

        }
        // The secret always comes last with no trailing &, even when every parameter was filtered
        // out, giving just "key=K".
        param.append(SECRET_KEY).append("=").append(md5Key);
        return param.toString();
    }
    /**
     * 按参数名排序拼接 key=value&，末尾追加 key=密钥
     */
    private static String generateMd5SignStr(Map<String, Object> paramMap, Set<String> exludedSignParams, String md5Key) {

        // Same algorithm as buildParam4Sign over Object values; both must build identical strings
        // for equal data, or the two entry points would sign differently.
        Set<String> keySet = paramMap.keySet();
        StringBuilder param = new StringBuilder(20 * keySet.size());
        String[] keys = keySet.toArray(new String[keySet.size()]);
        Arrays.sort(keys);
        for (String key : keys) {
            // 忽略不需要签名的字段
            if (exludedSignParams != null && exludedSignParams.contains(key)) {
                continue;
            }
            Object value =paramMap.get(key);
            if (null == value) {
                continue;
            }
            param.append(key).append("=").append(value).append("&");

        }
        param.append(SECRET_KEY).append("=").append(md5Key);
        return param.toString();
    }

    /**
     * 将XML根节点下的子元素解析为Map
     */
    public static Map<String, String> getMapFromXML(String xmlString) throws DocumentException {

        // Parser features are set before read so DOCTYPE declarations are rejected; a SAXException
        // from setFeature is rethrown as DocumentException, so callers handle a single exception
        // type.
        SAXReader reader = new SAXReader();
        try {
            // 禁止DOCTYPE与外部实体，防止XXE
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            throw new DocumentException(e.getMessage(), e);
        }
        // Only the root's direct child elements become entries, keyed by element name; a repeated
        // name keeps the last value because later puts overwrite earlier ones.
        Document document = reader.read(new StringReader(xmlString));
        Element root = document.getRootElement();
        List<?> eleList = root.elements();
        if (eleList != null) {
            Map<String, String> map = new HashMap<String, String>(eleList.size());
            for (Object obj : eleList) {
                if (!(obj instanceof Element)) {
                    log.warn("节点[{}]不是Element，忽略！", obj);
                    continue;
                }
                Element ele = (Element) obj;
                map.put(ele.getName(), ele.getText());
            }
            return map;
        }
        // Reached only when elements() returns null.
        return Collections.emptyMap();
    }

    /**
     * 签名：Base64(MD5(lepos+agentKey+data))
     */
    public static String getBase64Sign(String agentKey, JSONObject data) throws UnsupportedEncodingException {
        // data is appended through its toString, i.e. its JSON text. The 32-character hex digest
        // text, not the raw 16 digest bytes, is UTF-8 encoded and Base64-encoded, so the result is
        // 44 characters.
        StringBuilder sb = new StringBuilder();
        sb.append("lepos").append(agentKey).append(data);
        return Base64.encodeBase64String(DigestUtils.md5Hex(sb.toString()).getBytes("utf-8"));
    }

    /**
     * 获取风控文件签名
     * @param agentKey
     * @param data
     * @return
     * @throws LeshuaException
     */
    public static String getRiskBase64Sign(String agentKey, String data) throws LeshuaException{
        StringBuilder sb = new StringBuilder();
        sb.append("lepos").append(agentKey).append(data);
        try {
            // Same construction as getBase64Sign, but data arrives as a ready string and any
            // failure is wrapped in LeshuaException.
            return Base64.encodeBase64String(DigestUtils.md5Hex(sb.toString()).toLowerCase().getBytes("utf-8"));
        } catch (Exception e) {
            throw new LeshuaException("签名获取失败", e);
        }
    }

    /**
     * 请求
     * @return
     */
    public static Set<String> reqExcludedSignParams() {
        // A new mutable set is built on each call, so a caller can add names without affecting
        // other callers.
        Set<String> excludedSignParams = new HashSet<>(1);
        excludedSignParams.add("sign");
        return excludedSignParams;
    }
    /**
     * 返回
     * 支付、授权交易，退款、撤单，查询订单，
     *
     * @return
     */
    public static Set<String> resExcludedSignParams() {
        // Response signatures also leave out resp_code.
        Set<String> excludedSignParams = new HashSet<>(2);
        excludedSignParams.add("sign");
        excludedSignParams.add("resp_code");
        return excludedSignParams;
    }

    /**
     * 通知
     * @return
     */
    public static Set<String> notifyExcludedSignParams() {
        // Notification signatures also leave out error_code.
        Set<String> excludedSignParams = new HashSet<>(2);
        excludedSignParams.add("sign");
        excludedSignParams.add("error_code");
        return excludedSignParams;
    }

}
