package app;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * "shijian" (time) gives the time of day.
 */
class SecondaryCandidateHandler extends BaseCandidateHandler {

	SecondaryCandidateHandler(CandidateProcessor processor) {
		super(processor);
	}

	@Override
	public CandidateHandler init(Context ctx) {
		setKey("shijian");
		return this;
	}

	@Override
	public String getCandidate() {
		// Formatted anew on each call, so the candidate is always the current 24-hour time, e.g.
		// 09:05.
		return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
	}
}
