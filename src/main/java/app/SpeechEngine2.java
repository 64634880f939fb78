package app;

import android.content.Context;

import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;
import com.iflytek.msc.impl.MscParam;

import java.io.ByteArrayOutputStream;

/**
 * One cloud recognition engine for an MscRecognizer: logs in through MSC, keeps the id of the
 * current session and collects the result bytes the server sends for it.
 */
public class SpeechEngine2 {
    private final Context context;
    private final ByteArrayOutputStream result = new ByteArrayOutputStream();
    private String sessionId;
    private boolean sessionBegun;
    private char[] session;
    private final MSCSessionInfo info = new MSCSessionInfo();

    public SpeechEngine2(Context context) {
        this.context = context;
    }

    /** Logs in to the server with the session parameters; true when MSC accepts the login. */
    public boolean init(MscParam param, String server) {
        String params = param == null ? "" : param.toParamString();
        if (server != null && server.length() > 0) {
            params = params.length() > 0 ? params + ",server_url=" + server : "server_url=" + server;
        }
        return MSC.login(params.getBytes(), context, false) == 0;
    }

    /** Starts collecting for a new session. */
    public void startSession(String id) {
        sessionId = id;
        sessionBegun = false;
        result.reset();
    }

    /** The server has begun the current session. */
    public void notifySessionBegin() {
        sessionBegun = sessionId != null;
    }

    /** Opens the server's session for the current id; 0, or the server's error. */
    public int begin(String params) {
        endServerSession();
        session = MSC.QISRSessionBegin(new byte[0], params == null ? new byte[0] : params.getBytes(), info);
        return session == null ? info.errorcode : 0;
    }

    /** Sends audio of the current session to the server, the last block with last set; 0 or the error. */
    public int write(byte[] data, int size, boolean last) {
        return session == null ? 0 : MSC.QISRAudioWrite(session, data, size, last ? 4 : 2, info);
    }

    /** The next result bytes the server has for the session (status in status()), or null. */
    public byte[] fetch() {
        info.rsltstatus = 0;
        return session == null ? null : MSC.QISRGetResult(session, info);
    }

    /** The result status of the last fetch: 5 once the result is final. */
    public int status() {
        return info.rsltstatus;
    }

    /** The error of the last server call, 0 when none. */
    public int error() {
        return info.errorcode;
    }

    private void endServerSession() {
        if (session != null) {
            MSC.QISRSessionEnd(session, new byte[0]);
            session = null;
        }
    }

    /** Cancels the current session and drops its result. */
    public void cancelSession() {
        endServerSession();
        sessionId = null;
        sessionBegun = false;
        result.reset();
    }

    /** Uploads a grammar; needs a logged-in server session. */
    public boolean updateGrammar(String[] data) {
        return false;
    }

    /** Uploads a grammar under an account; needs a logged-in server session. */
    public boolean updateGrammarWithId(String account, String[] data) {
        return false;
    }

    /** Sets the hot-word list at url; needs a logged-in server session. */
    public boolean setLexicon(String url) {
        return false;
    }

    /** Stops the current session; its collected result stays readable. */
    public boolean stopSession() {
        endServerSession();
        boolean had = sessionId != null;
        sessionId = null;
        sessionBegun = false;
        return had;
    }

    /** The id of the current session, or null. */
    public String getSessionId() {
        return sessionId;
    }

    /** The result bytes collected for the current session. */
    public byte[] getResult() {
        return result.toByteArray();
    }

    /** Appends result bytes sent by the server. */
    public void appendResult(byte[] data) {
        if (data != null) {
            result.write(data, 0, data.length);
        }
    }
}
