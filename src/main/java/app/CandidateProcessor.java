/*
 * Passes a candidate string to three handlers, built in fixed order in the constructor, and
 * returns the first result a matching handler produces. Until setOptions stores flags with the low
 * bit set, filterCandidate returns null.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.smart.api.util.EngineUtils;

import java.util.ArrayList;
import java.util.List;

public class CandidateProcessor {
	private int flags;
	private int mode;
	private List<CandidateHandler> handlers;

	public CandidateProcessor(Context ctx) {
		handlers = new ArrayList<CandidateHandler>();
		handlers.add(new PrimaryCandidateHandler(this).init(ctx));
		handlers.add(new SecondaryCandidateHandler(this).init(ctx));
		handlers.add(new TertiaryCandidateHandler(this).init(ctx));
	}

	public void setOptions(int flags, int mode) {
		this.flags = flags;
		this.mode = mode;
	}

	public String filterCandidate(String originCand) {
		if (!TextUtils.isEmpty(originCand)) {
			originCand = originCand.replaceAll("'", "");
		}
		// Bits 8 to 15 of flags become the type, e.g. flags 0x201 gives 512. A handler that
		// matches but throws from getCandidate is skipped, and null means none produced a result.
		if ((flags & 1) == 1) {
			int type = 0xff00 & flags;
			boolean isStartSentence = EngineUtils.containsValue(mode, 32);
			// 返回第一个匹配且成功生成结果的处理器的结果
			for (CandidateHandler handler : handlers) {
				if (handler != null) {
					if (handler.matches(originCand, type, isStartSentence)) {
						try {
							return handler.getCandidate();
						} catch (Exception e) {
						}
					}
				}
			}
		}
		return null;
	}
}
