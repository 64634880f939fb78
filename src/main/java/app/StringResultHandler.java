/*
 * Loads a string array into the owning decoder as candidates, following the same reset, grow, fill
 * and onSessionResult path as EmailResultHandler, but with its own type code and without touching
 * emailCommitting or logging.
 */
package app;

import com.iflytek.inputmethod.smart.api.entity.SmartResult;

class StringResultHandler implements StringResultCallback {
    final SmartDecoderBase decoder;

    StringResultHandler(SmartDecoderBase decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onStringsReady(String[] strings) {
        int count;
        // The count is assigned in the condition only after the null check passes, so the length
        // of a null array is never read.
        if (strings == null || (count = strings.length) == 0) {
            return;
        }
        // Reset the shared session before filling it with the string candidates
        DecodeResult2 result = this.decoder.state;
        result.secondaryData = null;
        result.type = -2147479552;
        result.cloudCount = (int) System.currentTimeMillis();
        result.inputText = null;
        result.complete = false;
        result.words.clear();
        result.cloudPending = false;
        result.index = 0;
        if (count > this.decoder.results.length) {
            this.decoder.results = new SmartResult[count];
        }
        int resultCount = this.decoder.decoder.fillResultsFromStrings(this.decoder.results, count, strings);
        this.decoder.onSessionResult(result, resultCount);
    }
}
