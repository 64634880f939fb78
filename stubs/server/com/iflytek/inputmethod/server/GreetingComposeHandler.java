// Stand-in for the greeting video compose server: takes a compose request with every personal item and serves a placeholder video.
package com.iflytek.inputmethod.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the greeting video compose server (the "greetingscomponseurl" address), on the
 * content server's stand-in. It composes no video: it speaks the program's JSON protocol (a POST
 * to compose whose body is {"base": ..., "param": {"templateId": ..., "personal": [{"type",
 * "content"}, ...]}}, as ComposeTask sends it; a POST to status whose param holds the taskId, as
 * ComposeStatusTask sends it). A compose request whose personal items each have a type and a
 * content gets a new task id ({"code": 0, "biz": {"taskId": ...}}, as ComposeResultListener reads
 * it); the status of a task it gave is done at once, its fileUrl the data folder's
 * greetings/video.mp4, a placeholder file ({"code": 0, "biz": {"fileUrl": ...}}, as
 * ComposeStatusListener reads it). Any other request gets 400 and no body.
 */
final class GreetingComposeHandler implements HttpHandler {

    private final ContentServer server;
    private final Set<String> tasks = new HashSet<>();

    GreetingComposeHandler(ContentServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply = new byte[0];
        int status = 400;
        try {
            JSONObject param = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("param");
            JSONObject biz = null;
            if (path.endsWith("/compose") && hasEveryItem(param.getJSONArray("personal"))) {
                String taskId;
                synchronized (tasks) {
                    taskId = String.valueOf(tasks.size() + 1);
                    tasks.add(taskId);
                }
                biz = new JSONObject().put("taskId", taskId);
            } else if (path.endsWith("/status") && known(param.getString("taskId"))) {
                biz = new JSONObject().put("fileUrl", server.fileUrl(server.folder("greetings/video.mp4")));
            }
            if (biz != null) {
                reply = new JSONObject().put("code", 0).put("biz", biz).toString().getBytes(StandardCharsets.UTF_8);
                status = 200;
            }
        } catch (JSONException e) {
            // not a request of the program's protocol
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Whether there are items and each has a type and a content. */
    private static boolean hasEveryItem(JSONArray personal) {
        for (int i = 0; i < personal.length(); i++) {
            JSONObject item = personal.optJSONObject(i);
            if (item == null || item.optString("type").isEmpty() || item.optString("content").isEmpty()) {
                return false;
            }
        }
        return personal.length() > 0;
    }

    private boolean known(String taskId) {
        synchronized (tasks) {
            return tasks.contains(taskId);
        }
    }
}
