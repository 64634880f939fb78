package app;

import com.iflytek.inputmethod.depend.email.module.ParsedEmail;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;

import java.util.List;

/**
 * The pinyin decoder's email candidates: like EmailResultHandler, but filled through the pinyin
 * decoder's own engine and result array.
 */
class ComposingCallback2 implements EmailResultCallback {
    final PinyinKeyDecoder decoder;

    ComposingCallback2(PinyinKeyDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onEmailsReady(List<ParsedEmail> emails) {
        // Null or empty lists leave the session untouched.
        if (emails == null || emails.size() == 0) {
            return;
        }
        int count = emails.size();
        // The decoder's session state is reused in place, so every field is reset before the
        // refill.
        DecodeResult2 result = decoder.state;
        result.secondaryData = null;
        result.type = -2147422208;
        // The cast keeps only the low 32 bits of the time, so the value can be negative.
        result.cloudCount = (int) System.currentTimeMillis();
        result.inputText = null;
        result.complete = false;
        result.words.clear();
        result.cloudPending = false;
        result.index = 0;
        // The result array only grows. When it is large enough it is kept, even if it has more
        // slots than count.
        if (count > decoder.results2.length) {
            decoder.results2 = new SmartResult[count];
        }
        // Passes on the number the engine filled, which may be lower than the number of emails.
        int resultCount = decoder.engine3.fillResultsFromEmail(decoder.results2, count, emails);
        decoder.onSessionResult(result, resultCount);
    }
}
