/*
 * Gives candidate handlers a shared test of whether a candidate fits the current key. matches
 * delegates to one of three CandidateMatcher fields chosen by the numeric type. setKey points all
 * three fields at one new matcher, so the type changes the outcome only after a subclass assigns a
 * different matcher to a field.
 */
package app;

import android.text.TextUtils;

abstract class BaseCandidateHandler implements CandidateHandler {
	final CandidateProcessor owner;
	protected CandidateMatcher primaryMatcher;
	protected CandidateMatcher secondaryMatcher;
	protected CandidateMatcher tertiaryMatcher;
	protected String key;
	
	BaseCandidateHandler(CandidateProcessor processor) {
		this.owner = processor;
	}
	
	@Override
	public boolean matches(String candidate, int type, boolean isStartSentence) {
		if (TextUtils.isEmpty(candidate)) {
			return false;
		}
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		if (TextUtils.isEmpty(candidate)) {
			return false;
		}
		CandidateMatcher matcher = null;
		// Types 256 and 131072 share the tertiary matcher. Any unlisted type leaves matcher null
		// and returns false, as does a key never set through setKey.
		if (type == 256) {
			matcher = tertiaryMatcher;
		} else if (type == 131072) {
			matcher = tertiaryMatcher;
		} else if (type == 512) {
			matcher = primaryMatcher;
		} else if (type == 1024) {
			matcher = secondaryMatcher;
		}
		if (matcher != null) {
			return matcher.match(candidate, isStartSentence);
		}
		return false;
	}

	/**
	 * Sets the pinyin key; the engine spells the input as pinyin on each layout, so one matcher
	 * serves all three.
	 */
	protected void setKey(String key) {
		this.key = key;
		CandidateMatcher matcher = new CandidateMatcher(key);
		primaryMatcher = matcher;
		secondaryMatcher = matcher;
		tertiaryMatcher = matcher;
	}
}
