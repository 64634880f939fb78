package app;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * "riqi" (date) gives today's date.
 */
class PrimaryCandidateHandler extends BaseCandidateHandler {

	PrimaryCandidateHandler(CandidateProcessor processor) {
		super(processor);
	}

	@Override
	public CandidateHandler init(Context ctx) {
		// This key is what selects this handler.
		setKey("riqi");
		return this;
	}

	@Override
	public String getCandidate() {
		// Month and day have no leading zero. A new formatter on each call reads the current date.
		return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date());
	}
}
