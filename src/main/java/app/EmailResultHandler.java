/*
 * Loads a list of parsed emails into the owning decoder as candidates: it resets the shared
 * session, grows the results array if needed, has the engine fill it, passes the count to
 * onSessionResult, then clears emailCommitting and logs a stat event when a callback exists.
 */
package app;

import com.iflytek.inputmethod.depend.email.module.ParsedEmail;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;

import java.util.List;

class EmailResultHandler implements EmailResultCallback {
    final SmartDecoderBase decoder;

    EmailResultHandler(SmartDecoderBase decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onEmailsReady(List<ParsedEmail> emails) {
        if (emails == null || emails.size() == 0) {
            return;
        }
        int count = emails.size();
        // Reset the shared session before filling it with the email candidates
        DecodeResult2 result = this.decoder.state;
        result.secondaryData = null;
        result.type = -2147422208;
        result.cloudCount = (int) System.currentTimeMillis();
        result.inputText = null;
        result.complete = false;
        result.words.clear();
        result.cloudPending = false;
        result.index = 0;
        // The array only grows: 12 emails with a 10-slot array get a new 12-slot array, while 3
        // emails reuse the existing one.
        if (count > this.decoder.results.length) {
            this.decoder.results = new SmartResult[count];
        }
        int resultCount = this.decoder.decoder.fillResultsFromEmail(this.decoder.results, count, emails);
        this.decoder.onSessionResult(result, resultCount);
        this.decoder.emailCommitting = false;
        if (this.decoder.decodeCallback != null) {
            this.decoder.decodeCallback.collectStatLog("1364", 1);
        }
    }
}
