// Stand-in for the cloud speech/handwriting SDK's entry class (its native library and its servers
// can't be had here). Login succeeds while the device has a network; a speech session takes its audio and, at the end of the
// audio, answers one final result in the server's JSON form (sn, ws, cw, w, sc): the words the
// stand-in server heard, which only a test's own call (hear) gives. It keeps the parameters the last
// session began with (sessionParams: its language, privacy mode, ...). Handwriting calls answer
// "network not available".
package com.iflytek.msc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MSC {

    /** The code the callers already use for "no network" (MscErrorCode.NETWORK_NOT_AVAILABLE). */
    private static final int NETWORK_NOT_AVAILABLE = 801009;
    /** Audio status of the last block of a session; result status of its final result. */
    private static final int AUDIO_LAST = 4;
    private static final int RESULT_OVER = 5;
    private static final int INVALID_SESSION = -1;

    private static String heard;
    private static int sessionCount;
    private static String sessionParams;
    /** Audio bytes taken per open session; negative once the session's audio has ended. */
    private static final Map<String, Integer> sessions = new HashMap<String, Integer>();

    private MSC() {
    }

    /** The words the stand-in server hears in the audio of the sessions that follow. */
    public static synchronized void hear(String words) {
        heard = words;
    }

    /** The parameters the last session began with, as the server received them (language=...). */
    public static synchronized String sessionParams() {
        return sessionParams;
    }

    public static int login(byte[] params, Context context, boolean debug) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected() ? 0 : NETWORK_NOT_AVAILABLE;
    }

    public static int QMSPSetParam(byte[] name, byte[] value) {
        return 0;
    }

    public static synchronized char[] QISRSessionBegin(byte[] grammar, byte[] params, MSCSessionInfo info) {
        String id = "sid" + (++sessionCount);
        sessionParams = params == null ? null : new String(params, java.nio.charset.StandardCharsets.UTF_8);
        sessions.put(id, 0);
        info.errorcode = 0;
        return id.toCharArray();
    }

    public static synchronized int QISRAudioWrite(char[] session, byte[] data, int length, int status,
            MSCSessionInfo info) {
        Integer taken = sessions.get(String.valueOf(session));
        if (taken == null || taken < 0) {
            return info.errorcode = INVALID_SESSION;
        }
        taken += data == null ? 0 : length;
        sessions.put(String.valueOf(session), status == AUDIO_LAST ? -1 - taken : taken);
        return info.errorcode = 0;
    }

    /** The session's final result once its audio has ended (none while it goes on). */
    public static synchronized byte[] QISRGetResult(char[] session, MSCSessionInfo info) {
        Integer taken = sessions.get(String.valueOf(session));
        info.errorcode = taken == null ? INVALID_SESSION : 0;
        info.rsltstatus = taken != null && taken < 0 ? RESULT_OVER : 0;
        if (taken == null || taken >= -1 || heard == null) {
            return null;
        }
        try {
            JSONObject word = new JSONObject().put("bg", 0)
                    .put("cw", new JSONArray().put(new JSONObject().put("w", heard).put("sc", 100)));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(word))
                    .toString().getBytes("UTF-8");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized int QISRSessionEnd(char[] session, byte[] hints) {
        sessions.remove(String.valueOf(session));
        return 0;
    }

    public static char[] QHCRSessionBegin(byte[] params, MSCSessionInfo info) {
        info.errorcode = NETWORK_NOT_AVAILABLE;
        return null;
    }

    public static int QHCRDataWrite(char[] session, byte[] params, byte[] data, int length, int status) {
        return NETWORK_NOT_AVAILABLE;
    }

    public static byte[] QHCRGetResult(char[] session, byte[] params, MSCSessionInfo info) {
        info.errorcode = NETWORK_NOT_AVAILABLE;
        return null;
    }

    public static int QHCRSessionEnd(char[] session, byte[] hints) {
        return 0;
    }
}
