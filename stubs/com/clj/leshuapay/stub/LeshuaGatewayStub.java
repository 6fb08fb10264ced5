/*
 * STAND-IN for the payment gateway, which cannot be reached here. It is not the gateway: a small program on the JDK's
 * own HTTP server, on loopback, for the tests, the README's example and tries. It is configured with a port and the
 * agent's key, computes every sign itself and answers from what was sent:
 * - multipart posts (agentId, version, reqSerialNo, data, sign): the sign must be Base64(md5hex("lepos" + key + data))
 *   or md5hex(key + reqSerialNo + version + data); the reply is respCode "000000" with data built from the request's
 *   data (a JSON array for paths ending in "queryBind" or "list", a page {count, branchList} for "bankBranch" paths).
 *   With a file part, the file's MD5 must equal data.fileMD5; the file is kept and served back under /files/, and data
 *   is its URL (as {"photoUrl": url}, or the bare URL for paths ending in "file").
 *   A wrong sign or MD5 is answered with respCode "999999" and a message.
 * - JSON posts (risk): {agentId, data, sign} with sign Base64(md5hex("lepos" + key + data)); the reply has
 *   error_code "0", error_msg and data, or error_code "1" for a wrong sign.
 * - other calls (pay, form body or query string): the MD5 sign over the sorted parameters with "key=" last; the reply is
 *   XML with the parameters echoed, resp_code "0" (or "1" for a wrong sign), resp_msg and its own sign, which leaves
 *   sign and resp_code out.
 * - GET /files/NAME serves the files in files().
 * Run alone: java ... com.clj.leshuapay.stub.LeshuaGatewayStub PORT KEY
 */
package com.clj.leshuapay.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;

public class LeshuaGatewayStub {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=([^;]+)");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final String key;
    private final HttpServer server;
    private final Path files;
    /** the body of the last request, as received */
    private volatile String lastBody;

    public LeshuaGatewayStub(int port, String key) throws IOException {
        this.key = key;
        this.files = Files.createTempDirectory("gateway-stub");
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        LeshuaGatewayStub stub = new LeshuaGatewayStub(Integer.parseInt(args[0]), args[1]);
        System.out.println("gateway stand-in on " + stub.url() + ", files in " + stub.files());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Path files() {
        return files;
    }

    public String lastBody() {
        return lastBody;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = IOUtils.toByteArray(exchange.getRequestBody());
            lastBody = new String(body, StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                Path file = files.resolve(path.substring("/files/".length())).normalize();
                boolean found = file.startsWith(files) && Files.isRegularFile(file);
                send(exchange, found ? 200 : 404, "application/octet-stream", found ? Files.readAllBytes(file) : new byte[0]);
            } else if (type.startsWith("multipart/form-data")) {
                Matcher boundary = BOUNDARY.matcher(type);
                boundary.find();
                send(exchange, 200, "application/json", multipart(path, body, boundary.group(1)).getBytes(StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json")) {
                send(exchange, 200, "application/json", risk(lastBody).getBytes(StandardCharsets.UTF_8));
            } else {
                String query = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery() : lastBody;
                send(exchange, 200, "text/xml", pay(query).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** multipart form: text fields by name, and the bytes of the one file part */
    private String multipart(String path, byte[] body, String boundary) throws IOException {
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String fileName = null;
        // ISO-8859-1 keeps each byte as one char, so the file's bytes come back unchanged
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(headers);
            Matcher isFile = FILE_NAME.matcher(headers);
            if (isFile.find()) {
                file = content;
                fileName = isFile.group(1);
            } else if (name.find()) {
                fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        String data = fields.get("data");
        String sign = String.valueOf(fields.get("sign"));
        if (!sign.equals(leposSign(data)) && !sign.equals(DigestUtils.md5Hex(key + fields.get("reqSerialNo") + fields.get("version") + data))) {
            return failure("999999", "签名验证失败");
        }
        JSONObject request = JSON.parseObject(data, Feature.OrderedField);
        Object replyData = request;
        if (file != null) {
            if (!DigestUtils.md5Hex(file).equals(request.getString("fileMD5"))) {
                return failure("999999", "文件MD5不一致");
            }
            String stored = UUID.randomUUID() + fileName.substring(Math.max(fileName.lastIndexOf('.'), 0));
            Files.write(files.resolve(stored), file);
            String fileUrl = url() + "/files/" + stored;
            replyData = path.endsWith("file") ? fileUrl : new JSONObject().fluentPut("photoUrl", fileUrl);
        } else if (path.endsWith("queryBind") || path.toLowerCase().endsWith("list")) {
            replyData = new Object[] {request};
        } else if (path.contains("bankBranch")) {
            replyData = new JSONObject().fluentPut("count", 1).fluentPut("branchList", new Object[] {request});
        }
        JSONObject reply = new JSONObject(true).fluentPut("respCode", "000000").fluentPut("respMsg", "成功")
                .fluentPut("reqSerialNo", fields.get("reqSerialNo")).fluentPut("version", fields.get("version"));
        return reply.fluentPut("data", replyData).toJSONString();
    }

    private static String failure(String code, String message) {
        return new JSONObject(true).fluentPut("respCode", code).fluentPut("respMsg", message).toJSONString();
    }

    private String risk(String body) {
        JSONObject request = JSON.parseObject(body);
        String data = request.getString("data");
        if (!leposSign(data).equals(request.getString("sign"))) {
            return new JSONObject(true).fluentPut("error_code", "1").fluentPut("error_msg", "签名验证失败").toJSONString();
        }
        return new JSONObject(true).fluentPut("error_code", "0").fluentPut("error_msg", "成功")
                .fluentPut("data", JSON.parseObject(data, Feature.OrderedField)).toJSONString();
    }

    private String pay(String query) throws IOException {
        Map<String, String> params = new TreeMap<>();
        for (String pair : String.valueOf(query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String sign = params.remove("sign");
        boolean valid = md5Sign(params).equalsIgnoreCase(String.valueOf(sign));
        Map<String, String> reply = new TreeMap<>();
        if (valid) {
            reply.putAll(params);
            reply.put("resp_msg", "成功");
        } else {
            reply.put("resp_msg", "签名验证失败");
        }
        reply.put("sign", md5Sign(reply));
        reply.put("resp_code", valid ? "0" : "1");
        StringBuilder xml = new StringBuilder("<leshua>");
        for (Map.Entry<String, String> entry : reply.entrySet()) {
            xml.append('<').append(entry.getKey()).append('>')
                    .append(entry.getValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</").append(entry.getKey()).append('>');
        }
        return xml.append("</leshua>").toString();
    }

    /** upper-case md5hex of "k1=v1&k2=v2&...&key=KEY" over the parameters sorted by name */
    private String md5Sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return DigestUtils.md5Hex(text.append("key=").append(key).toString()).toUpperCase();
    }

    private String leposSign(String data) {
        return Base64.getEncoder().encodeToString(DigestUtils.md5Hex("lepos" + key + data).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
