// Stand-in for the stats server: keeps the logs the stats SDK uploads to it.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.security.XorUtils;
import com.iflytek.statssdk.config.LogConfigImpl;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$CommonResponse;
import com.iflytek.statssdk.entity.pb.nano.CommonProtos$MimePart;
import com.iflytek.statssdk.entity.pb.nano.UplogProtos$UplogRequest;
import com.iflytek.statssdk.entity.pb.nano.UplogProtos$UplogResponse;
import com.iflytek.statssdk.entity.pb.nano.UpmdProtos$UpmdRequest;
import com.iflytek.statssdk.entity.pb.nano.UpmdProtos$UpmdResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the stats server (the stats SDK's log upload address), run on this machine.
 * It speaks the SDK's protocol: a POST with the url parameters v, c (1002 a log upload, 9003 a
 * monitor log upload) and t, whose body is protobuf-nano, gzipped, then xor-keyed by t and the
 * body length (undone and redone here with the program's ZipUtils and XorUtils, as the SDK's
 * RequestHelper does them). It keeps the logs of each upload's json part by their name and
 * answers success; another command gets no answer.
 */
public class StatsServer {

    private final Map<String, List<JSONObject>> kept = new HashMap<>();
    private HttpServer http;

    /** Starts on a free loopback port and points the stats SDK's address at it. */
    public static StatsServer start() throws IOException {
        StatsServer server = new StatsServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/stats", server::answer);
        server.http.start();
        new LogConfigImpl().setTestServerUrl(server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/stats";
    }

    public void stop() {
        http.stop(0);
    }

    /** The logs of the given name it was sent, in their order. */
    public synchronized List<JSONObject> logs(String name) {
        return new ArrayList<>(kept.getOrDefault(name, new ArrayList<>()));
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String time = params.get("t");
        String command = params.get("c");
        if (time == null || !("1002".equals(command) || "9003".equals(command))) {
            send(exchange, 404, new byte[0]);
            return;
        }
        byte[] body = ZipUtils.unGZip(xor(exchange.getRequestBody().readAllBytes(), time));
        MessageNano reply;
        try {
            if ("1002".equals(command)) {
                keep(UplogProtos$UplogRequest.parseFrom(body).base.mimes);
                UplogProtos$UplogResponse uplog = new UplogProtos$UplogResponse();
                uplog.base = ok();
                reply = uplog;
            } else {
                keep(UpmdProtos$UpmdRequest.parseFrom(body).base.mimes);
                UpmdProtos$UpmdResponse upmd = new UpmdProtos$UpmdResponse();
                upmd.base = ok();
                reply = upmd;
            }
        } catch (JSONException e) {
            send(exchange, 400, new byte[0]);
            return;
        }
        send(exchange, 200, xor(ZipUtils.gZip(MessageNano.toByteArray(reply)), time));
    }

    private static CommonProtos$CommonResponse ok() {
        CommonProtos$CommonResponse base = new CommonProtos$CommonResponse();
        base.retCode = "000000";
        return base;
    }

    /** The json part holds {"name": [log, ...], ...} (a monitor upload also its version and df). */
    private synchronized void keep(CommonProtos$MimePart[] parts) throws JSONException {
        for (CommonProtos$MimePart part : parts == null ? new CommonProtos$MimePart[0] : parts) {
            if ("application/json".equals(part.contentType)) {
                JSONObject body = new JSONObject(new String(part.data, StandardCharsets.UTF_8));
                for (String name : (Iterable<String>) body::keys) {
                    JSONArray logs = body.optJSONArray(name);
                    for (int i = 0; logs != null && i < logs.length(); i++) {
                        kept.computeIfAbsent(name, n -> new ArrayList<>()).add(logs.getJSONObject(i));
                    }
                }
            }
        }
    }

    private static byte[] xor(byte[] data, String time) {
        return XorUtils.encrypt(data, (time + data.length).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
