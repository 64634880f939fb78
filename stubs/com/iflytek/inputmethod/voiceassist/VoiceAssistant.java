// Stand-in for the voice assistant app and its semantic server (outside this keyboard; the app
// hands its view control to the keyboard). A request is understood only as a test's own call
// (understand) says: as the text the field's text becomes. The reply is in the server's JSON form:
// rc 0 with the field's text (UserDataCont) and the same text marked with the edit
// ([ADD|new], [DEL|old] or [MOD|old|new], UserDataEdit); rc 4 for a request it does not understand.
package com.iflytek.inputmethod.voiceassist;

import com.iflytek.inputmethod.depend.voiceassist.IVoiceAssistViewControl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class VoiceAssistant implements IVoiceAssistViewControl {

    private static final Map<String, String> meanings = new HashMap<String, String>();

    /** The semantic server understands the spoken request as this: the field's text becomes edited. */
    public static synchronized void understand(String request, String edited) {
        meanings.put(request, edited);
    }

    @Override
    public String request(String text, String editorText) {
        String edited;
        synchronized (VoiceAssistant.class) {
            edited = meanings.get(text);
        }
        String field = editorText == null ? "" : editorText;
        try {
            JSONObject reply = new JSONObject().put("text", text);
            if (edited == null || edited.equals(field)) {
                return reply.put("rc", "4").toString();
            }
            JSONObject result = new JSONObject().put("UserDataCont", field).put("UserDataEdit", mark(field, edited));
            return reply.put("rc", "0")
                    .put("data", new JSONObject().put("result", new JSONArray().put(result))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The field's text with the one part that differs from the edited text marked as the edit. */
    private static String mark(String field, String edited) {
        int start = 0;
        while (start < field.length() && start < edited.length() && field.charAt(start) == edited.charAt(start)) {
            start++;
        }
        int end = 0;
        while (end < field.length() - start && end < edited.length() - start
                && field.charAt(field.length() - 1 - end) == edited.charAt(edited.length() - 1 - end)) {
            end++;
        }
        String old = field.substring(start, field.length() - end);
        String now = edited.substring(start, edited.length() - end);
        String edit = old.isEmpty() ? "[ADD|" + now + "]" : now.isEmpty() ? "[DEL|" + old + "]"
                : "[MOD|" + old + "|" + now + "]";
        return field.substring(0, start) + edit + field.substring(field.length() - end);
    }
}
