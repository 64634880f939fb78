/*
 * Decrypts a server reply with the caller's key and decodes it as a protobuf ResponseMsg, turning
 * each result into an ImeEntry. parseResponse decrypts and hands the bytes to
 * parseResponseMessage, which calls toCandidate for each result.
 */
package app;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.inputmethod.smart.api.pb.PinyinCloudProtos.ResponseMsg;
import com.iflytek.inputmethod.smart.api.pb.PinyinCloudProtos.Results;

import java.util.ArrayList;
import java.util.List;

public class ProtoResponseParser extends ResponseParser {
    @Override
    public List<ImeEntry> parseResponse(byte[] buffer, byte[] key) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "result data before decrypt："+new String(buffer));
        }
        buffer = DesUtils.desDecrypt(buffer, key);
        if (buffer == null) {
            return null;
        }

        List<ImeEntry> data = parseResponseMessage(buffer);
        return data;
    }


    public List<ImeEntry> parseResponseMessage(byte[] buffer) {
        List<ImeEntry> candidates = null;
        try {
            // Malformed bytes throw InvalidProtocolBufferNanoException, which is printed and
            // leaves the result null.
            ResponseMsg msg = ResponseMsg.parseFrom(buffer);
            // A nonzero code, a null results array or an empty one all return null rather than an
            // empty list.
            if (msg != null && msg.code == 0) {
                Results[] results = msg.results;
                if (results != null) {
                    int count = results.length;
                    if (count != 0) {
                        candidates = new ArrayList<ImeEntry>(count);
                        for (int i = 0; i < count; i++) {
                            ImeEntry entry = toCandidate(results[i]);
                            if (entry != null) {
                                candidates.add(entry);
                            }
                        }
                    }
                }
            }
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }

        return candidates;
    }

    private ImeEntry toCandidate(Results result) {
        if (result == null) {
            return null;
        }

        // Only name, tag and priority are filled, from hanzi, incode and type; count and summary
        // stay at ImeEntry's defaults.
        ImeEntry entry = new ImeEntry();
        entry.setName(result.hanzi);
        entry.setTag(result.incode);
        entry.setPriority(result.type);

        return entry;
    }
}
