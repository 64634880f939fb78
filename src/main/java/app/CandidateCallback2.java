package app;

import com.iflytek.inputmethod.smart.api.entity.SmartResult;

/**
 * The pinyin decoder's string candidates: like StringResultHandler, but filled through the pinyin
 * decoder's own engine and result array.
 */
class CandidateCallback2 implements StringResultCallback {
    final PinyinKeyDecoder decoder;

    CandidateCallback2(PinyinKeyDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onStringsReady(String[] strings) {
        int count;
        // Empty or null input keeps the previous session contents.
        if (strings == null || (count = strings.length) == 0) {
            return;
        }
        // The decoder's shared state is reset field by field before filling.
        DecodeResult2 result = decoder.state;
        result.secondaryData = null;
        result.type = -2147479552;
        // The cast keeps the low 32 bits of the time, so the value can be negative.
        result.cloudCount = (int) System.currentTimeMillis();
        result.inputText = null;
        result.complete = false;
        result.words.clear();
        result.cloudPending = false;
        result.index = 0;
        // The array only grows: a larger count gets a new array, a smaller one reuses the old.
        if (count > decoder.results2.length) {
            decoder.results2 = new SmartResult[count];
        }
        // The session gets the count the engine reports filled, not the number of strings.
        int resultCount = decoder.engine3.fillResultsFromStrings(decoder.results2, count, strings);
        decoder.onSessionResult(result, resultCount);
    }
}
