package app;

import android.content.Context;

import java.util.Calendar;

/**
 * "xingqi" (weekday) gives today's day of the week.
 */
class TertiaryCandidateHandler extends BaseCandidateHandler {
	private static final String DAYS = "日一二三四五六";

	TertiaryCandidateHandler(CandidateProcessor processor) {
		super(processor);
	}

	@Override
	public CandidateHandler init(Context ctx) {
		setKey("xingqi");
		return this;
	}

	@Override
	public String getCandidate() {
		// DAY_OF_WEEK runs from 1 (Sunday) to 7; minus 1 indexes DAYS, so Sunday gives 星期日.
		return "星期" + DAYS.charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
	}
}
