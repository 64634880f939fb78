package app;

import android.content.Context;

/**
 * Turns a typed spelling that matches its key into a ready-made candidate (CandidateProcessor
 * asks each handler in turn).
 */
interface CandidateHandler {

	CandidateHandler init(Context ctx);

	/** type is the keyboard layout (Smart_Layout_*); fuzzySSh allows "s" for "sh". */
	boolean matches(String candidate, int type, boolean fuzzySSh);

	/**
	 * The ready-made candidate to offer once matches has answered true.
	 */
	String getCandidate();
}
