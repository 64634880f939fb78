/*
 * Sends guide interaction events to LogAgent, each as a map with an opcode and the d_count value
 * chosen from the guide type at construction.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

/*
 * Logs events of the voice share guide.
 */
public class VoiceGuideLogger {

    /**
     * Set to a, b or c for types 27, 28 and 29; any other type leaves it null, and that null is
     * still put into every map.
     */
    private String countValue;

    public VoiceGuideLogger(int type) {
        if (type == 27) {
            countValue = "a";
        } else if (type == 28) {
            countValue = "b";
        } else if (type == 29) {
            countValue = "c";
        }
    }

    public void logExposure() {
        HashMap<String, String> map = new HashMap<>();
        map.put("opcode", "FT10101");
        map.put("d_count", countValue);
        // All five events use the same log name and differ only in opcode.
        LogAgent.collectOpLog(map, "oplog_rt_sec_impt");
    }

    public void logConfirm() {
        HashMap<String, String> map = new HashMap<>();
        map.put("opcode", "FT10102");
        map.put("d_count", countValue);
        LogAgent.collectOpLog(map, "oplog_rt_sec_impt");
    }

    public void logDecline() {
        HashMap<String, String> map = new HashMap<>();
        map.put("opcode", "FT10104");
        map.put("d_count", countValue);
        LogAgent.collectOpLog(map, "oplog_rt_sec_impt");
    }

    /**
     * The only event that adds a third field, d_share, carrying the caller's string.
     */
    public void logShare(String extra) {
        HashMap<String, String> map = new HashMap<>();
        map.put("opcode", "FT10105");
        map.put("d_count", countValue);
        map.put("d_share", extra);
        LogAgent.collectOpLog(map, "oplog_rt_sec_impt");
    }

    public void logDismiss() {
        HashMap<String, String> map = new HashMap<>();
        map.put("opcode", "FT10103");
        map.put("d_count", countValue);
        LogAgent.collectOpLog(map, "oplog_rt_sec_impt");
    }
}
