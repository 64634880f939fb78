package app;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of the OCR service: code 0 means success and data holds the recognised text; otherwise
 * desc says why, and sid identifies the call for the failure log.
 */
public class OcrResponse {
    /**
     * Stays -1 until parse sets it, so a response that was never parsed never reads as success.
     */
    public int code = -1;
    public String message;
    public String failInfo;
    private String result;

    public void parse(JSONObject json) {
        this.code = json.optInt("code", -1);
        this.message = json.optString("desc", null);
        this.failInfo = json.optString("sid", null);
        Object data = json.opt("data");
        // A missing key and JSON null both leave the result null. Objects and arrays are kept as
        // their JSON text, which toText can then split into lines.
        this.result = data == null || data == JSONObject.NULL ? null : data.toString();
    }

    /**
     * The recognised data as the service sent it (text, or JSON of lines), or null.
     */
    public String getResult() {
        return this.result;
    }

    /**
     * Joins the text of a JSON array of lines (each a string or an object with "content" or
     * "text"), one per line; other data comes back as it is.
     */
    public static String toText(String data) {
        if (data == null) {
            return null;
        }
        String trimmed = data.trim();
        // Only text that starts with a JSON array gets joined. Anything else comes back untrimmed,
        // exactly as given.
        if (!trimmed.startsWith("[")) {
            return data;
        }
        try {
            JSONArray lines = new JSONArray(trimmed);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < lines.length(); i++) {
                Object line = lines.get(i);
                // "content" wins over "text". An object with neither still adds an empty line, so
                // the line count matches the array length.
                String text = line instanceof JSONObject
                        ? ((JSONObject) line).optString("content", ((JSONObject) line).optString("text", ""))
                        : String.valueOf(line);
                // The separator goes between entries only: ["a","b"] gives "a\nb", with no
                // trailing newline.
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(text);
            }
            return builder.toString();
        } catch (Exception e) {
            // Text that starts with "[" but does not parse as an array comes back unchanged.
            return data;
        }
    }
}
