// Stand-in for the cloud pinyin server: answers the program's cloud request with the spelling cut into syllables.
package com.iflytek.inputmethod.server;

import com.iflytek.common.util.security.DesUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import app.PinyinCloudDecoder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the cloud pinyin server (the "pinyincloud" address), on the content server's
 * stand-in: it speaks the program's JSON protocol (a POST whose url carries time, whose body is
 * the request JSON {"i": spelling, ...} DES-keyed by that time, as PinyinCloudDecoder and
 * JsonRequestBuilder send it; the reply {"c": 0, "r": [{"w": word, "type": 0, "i": spelling}]}
 * keyed the same way, as JsonResponseParser reads it). The word is the spelling cut into the
 * syllables of the data folder's pinyincloud/syllables.txt (one "syllable character" line each),
 * longest first, each written as its character; a spelling that can't be cut gets no word.
 */
final class PinyinCloudHandler implements HttpHandler {

    private final File table;

    PinyinCloudHandler(File dataFolder) {
        table = new File(dataFolder, "pinyincloud/syllables.txt");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String time = null;
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            if (pair.startsWith("time=")) {
                time = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
        }
        byte[] reply = new byte[0];
        int status = 400;
        try {
            byte[] key = PinyinCloudDecoder.buildTimeToken(Long.parseLong(time));
            byte[] body = DesUtils.desDecrypt(exchange.getRequestBody().readAllBytes(), key);
            String spelling = new JSONObject(new String(body, StandardCharsets.UTF_8)).getString("i");
            JSONArray results = new JSONArray();
            String word = words(spelling, syllables());
            if (word != null) {
                results.put(new JSONObject().put("w", word).put("type", 0).put("i", spelling));
            }
            reply = DesUtils.desEncrypt(new JSONObject().put("c", 0).put("r", results).toString().getBytes(StandardCharsets.UTF_8), key);
            status = 200;
        } catch (JSONException | RuntimeException e) {
            // not a request of the program's protocol
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The syllables of the data folder's table (none without one). */
    private Map<String, String> syllables() throws IOException {
        Map<String, String> syllables = new HashMap<>();
        for (String line : table.isFile() ? Files.readAllLines(table.toPath(), StandardCharsets.UTF_8) : List.<String>of()) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 2) {
                syllables.put(parts[0], parts[1]);
            }
        }
        return syllables;
    }

    /** The spelling cut into known syllables, longest first, as their characters; null if it can't be. */
    private static String words(String spelling, Map<String, String> syllables) {
        StringBuilder words = new StringBuilder();
        int at = 0;
        while (at < spelling.length()) {
            int end = spelling.length();
            while (end > at && !syllables.containsKey(spelling.substring(at, end))) {
                end--;
            }
            if (end == at) {
                return null;
            }
            words.append(syllables.get(spelling.substring(at, end)));
            at = end;
        }
        return words.length() == 0 ? null : words.toString();
    }
}
