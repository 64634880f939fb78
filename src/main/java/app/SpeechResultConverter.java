/*
 * Maps an SmsResult to a SpeechResult, carrying only the sentence text plus a last-part flag that
 * is true when rStatus equals 5.
 */
package app;

import com.iflytek.inputmethod.depend.speech.entity.SpeechResult;
import com.iflytek.inputmethod.speech.api.entity.SmsResult;

/**
 * SmsResult转SpeechResult
 */
public class SpeechResultConverter {
	public static SpeechResult toSpeechResult(SmsResult sr) {
		SpeechResult sresult = new SpeechResult();
		if (sr != null) {
			sresult.setResult(sr.sSentence != null ? sr.sSentence : "");
			sresult.setIsLast(sr.rStatus == 5);
		} else {
			// A null input gives an empty, non-final result.
			sresult.setResult("");
			sresult.setIsLast(false);
		}

		return sresult;
	}
}
