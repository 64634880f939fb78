/*
 * Caches the text before and after the cursor of the current editor, together with the selection
 * bounds, so reads need not query the input connection each time. Reads refetch through
 * retrieveData when the cache is empty or marked stale with -1 bounds, while insertText patches
 * the buffers in place for known edit kinds. When an edit cannot be matched, scheduleClear empties
 * the cache 100 ms later. updateSelection drops the cache when a selection change comes 100 ms or
 * more after the last edit. All methods share the two buffers and bounds without locking, and the
 * delayed clear runs on the Looper of the thread that first scheduled it.
 */
package app;

import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.iflytek.common.util.log.Logging;

public class CursorDataManager implements TextCandidateProvider {

	private static final String TAG = "CursorDataManager";

	/**
	 * Text before the cursor; null until the first clearData, which allocates both buffers, after
	 * which they are reused and emptied in place.
	 */
	private StringBuffer textBefore;
	private StringBuffer textAfter;
	private ExtractedTextRequest request;

	/**
	 * Selection bounds within the combined text; -1 after clearData marks the cache stale, which
	 * makes getCount and getCurrentText refetch.
	 */
	private int selectionStart = 0;
	private int selectionEnd = 0;

	/**
	 * Time of the last insertText that passed its checks; updateSelection measures its 100 ms
	 * window from here.
	 */
	private long mLastChangedTime;

	private Handler handler;
	/**
	 * Created once and reused so removeCallbacks in scheduleClear can cancel the pending clear
	 * before reposting it.
	 */
	private Runnable clearTask;

	private InputStateSource inputProvider;

	public CursorDataManager(InputStateSource provider) {
		this.inputProvider = provider;
	}

	@Override
	public String getTextAt(int count) {
		String result = null;

		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "getTextBeforeCursor " + count);
		}

		// Refetch when nothing is cached; if the refetch returns early, the buffers stay empty and
		// the method returns null.
		if (this.textBefore == null
				|| (this.textAfter.length() == 0 && this.textBefore.length() == 0)) {
			retrieveData();
		}

		StringBuffer beforeCursor = this.textBefore;
		StringBuffer afterCursor = this.textAfter;
		try {
			if (beforeCursor != null && afterCursor != null) {
				String beforeText = beforeCursor.toString();
				String aftercursorText = afterCursor.toString();

				if (!(beforeText.length() == 0 && aftercursorText.length() == 0)) {
					int len = beforeText.length();
					// Returns the last count characters: with "hello" cached and count 3, len 5 >
					// 3 gives substring(2), "llo"; a negative count or one of at least len returns
					// all of it.
					if (count >= 0 && len > count) {
						result = beforeText.substring(len - count);
					} else {
						result = beforeText;
					}
				}
			}
		} catch (Exception e) {
		}

		return result;
	};

	@Override
	public String removeAt(int flags) {
		String result = null;

		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "getTextAfterCursor " + flags);
		}

		if (this.textAfter == null
				|| (this.textAfter.length() == 0 && this.textBefore.length() == 0)) {
			retrieveData();
		}

		StringBuffer beforeCursor = this.textBefore;
		StringBuffer afterCursor = this.textAfter;
		try {
			if (beforeCursor != null && afterCursor != null) {
				String beforeText = beforeCursor.toString();
				String aftercursorText = afterCursor.toString();

				if (!(beforeText.length() == 0 && aftercursorText.length() == 0)) {
					int len = aftercursorText.length();

					// Returns the first flags characters after the cursor without changing the
					// cache: "world" with flags 2 gives "wo"; negative or oversized flags return
					// the whole text.
					if (flags >= 0 && len > flags) {
						result = aftercursorText.substring(0, flags);
					} else {
						result = aftercursorText;
					}
				}
			}
		} catch (Exception e) {
		}

		return result;
	};

	@Override
	public String getCurrentText() {
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "getExtractText");
		}

		// A non-empty selection or a stale cache forces a refetch; the joined text is returned
		// only for a collapsed cursor with some text cached.
		if (this.selectionStart != this.selectionEnd
				|| this.selectionStart == -1) {
			retrieveData();
		}

		if (this.selectionStart == this.selectionEnd
				&& this.textAfter != null
				&& this.textBefore != null
				&& !(this.textAfter.length() == 0 && this.textBefore
						.length() == 0)) {
			return this.textBefore.toString() + this.textAfter.toString();
		} else {
			return null;
		}
	};

	@Override
	public int getCount() {
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "getCursorStart");
		}

		// Still returns -1 when the refetch returns early and leaves the bounds stale.
		if (this.selectionStart == -1) {
			retrieveData();
		}

		return this.selectionStart;
	};

	/**
	 * Within 100 ms of the last insertText it keeps the cache and records the new bounds; a later
	 * change drops the cache so the next read refetches. Nothing happens before the buffers exist.
	 */
	public void updateSelection(int newSelStart, int newSelEnd) {
		if (textBefore != null && textAfter != null) {
			long time = System.currentTimeMillis()
					- this.mLastChangedTime;
			if (time >= 100) {
				if (Logging.isDebugLogging()) {
					Logging.d(TAG, "updateSelection clearData");
				}

				this.clearData();
			} else {
				selectionStart = newSelStart;
				selectionEnd = newSelEnd;
			}
		}
	}

	@Override
	public void insertText(int changeType, String text, int start, int end,
			String replaceText) {
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "textChange " + "changeType:" + changeType
					+ "&text: " + text + "&replaceText:" + replaceText);
		}

		// Negative offsets or no input source leave the cache untouched.
		if (inputProvider == null || start < 0 || end < 0) {
			return;
		}

		EditorInfo editorInfo = inputProvider.getEditorInfo();
		// Only the plain text input class is tracked; any other class, or no editor info, clears
		// at once.
		if (editorInfo == null
				|| (editorInfo.inputType & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT) {
			clearData();
			return;
		}

		// With no cached state there is nothing to patch, so only a delayed clear is scheduled.
		if (this.textBefore == null || this.textAfter == null
				|| selectionStart == -1 || selectionEnd == -1) {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "data not init...");
			}
			scheduleClear();
			return;
		}

		this.mLastChangedTime = System.currentTimeMillis();

		try {

			switch (changeType) {
			// Deletes the first occurrence of text from the after-cursor buffer and collapses the
			// selection to its start; if text is not found the cache no longer matches, so a
			// delayed clear is scheduled.
			case 1:
				if (text == null) {
					scheduleClear();
					return;
				}
				int index = this.textAfter.indexOf(text);

				if (index >= 0) {
					this.textAfter.replace(index, index + text.length(), "");
					this.selectionEnd = this.selectionStart;
				} else {
					scheduleClear();
				}
				break;

			case 2:
				// With no replaceText, text is appended at the cursor and the cursor moves past
				// it.
				if (text != null && TextUtils.isEmpty(replaceText)) {
					this.textBefore.append(text);

					this.selectionStart += text.length();
					this.selectionEnd = this.selectionStart;
				} else {
					int indexComposing = this.textBefore
							.lastIndexOf(replaceText);

					if (Logging.isDebugLogging()) {
						Logging.d(TAG, "indexComposing: " + indexComposing
								+ "&mSelStart:" + selectionStart
								+ "&replaceText.length:" + replaceText.length());
					}
					if (indexComposing >= 0
							&& this.selectionStart == (indexComposing + replaceText
									.length())) {
						this.textBefore.replace(indexComposing,
								this.textBefore.length(), text);
						this.selectionStart = this.textBefore.length();
						this.selectionEnd = this.selectionStart;
					} else {
						if (Logging.isDebugLogging()) {
							Logging.d(TAG, "index -1");
						}
						scheduleClear();
					}
				}
				break;
			case 3:
			case 4:
				// Resplits the combined text at start and end, dropping the characters between
				// them: "abcdef" with start 2 and end 4 yields "ab" and "ef" with bounds 2 and 4.
				// Offsets past the combined length schedule a clear instead.
				StringBuilder allText = new StringBuilder();
				allText.append(this.textBefore);
				allText.append(this.textAfter);
				if (allText.length() < start || allText.length() < end) {
					scheduleClear();
					return;
				}
				this.textBefore = new StringBuffer(allText.substring(0, start));
				this.textAfter = new StringBuffer(allText.substring(end));
				this.selectionStart = start;
				this.selectionEnd = end;
			}
		} catch (Exception e) {
			// Any exception while patching clears the cache immediately rather than after the
			// delay.
			clearData();
		}
	}

	/**
	 * Reloads both buffers from the connection's extracted text, split at its selection bounds. It
	 * returns early without touching the cache when there is no connection or text, the text has
	 * 500 or more characters, or a bound lies past its end.
	 */
	private void retrieveData() {

		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "retrieveData");
		}

		if (inputProvider == null) {
			return;
		}

		InputConnection ic = inputProvider.getInputConnection();
		if (ic != null) {
			// The request object is created once and reused for every fetch.
			if (this.request == null) {
				this.request = new ExtractedTextRequest();
			}

			ExtractedText text = ic.getExtractedText(this.request, 0);
			String totalText = null;
			if (text != null && text.text != null) {
				totalText = text.text.toString();
				int textLength = text.text.length();
				if (textLength >= 500) {
					return;
				}
				try {
					int selectStart = text.selectionStart;
					int selectEnd = text.selectionEnd;
					// 如果文本长度异常，直接不处理
					if (selectStart > textLength || selectEnd > textLength) {
						return;
					}
					textBefore.setLength(0);
					// A start of 0 or -1 leaves textBefore empty; with "abc" and bounds 1..1,
					// textBefore becomes "a" and textAfter "bc".
					if (selectStart > 0) {
						String tmp = totalText.substring(0, selectStart);
						textBefore.append(tmp);
					}
					selectionStart = selectStart;

					textAfter.setLength(0);
					if (selectEnd >= 0) {
						String tmp = totalText.substring(selectEnd);
						textAfter.append(tmp);
					}
					selectionEnd = selectEnd;
				} catch (Exception e) {
					if (Logging.isDebugLogging()) {
						Logging.d(TAG, "retrieveData error " + e.getMessage());
					}
					// A failed split can leave the buffers half-filled, so the whole cache is
					// reset.
					this.clearData();
				}
			}
		}
	}

	@Override
	public void clearAll() {
		clearData();
	}

	/**
	 * Marks the cache stale with -1 bounds and empties both buffers, allocating them on first use;
	 * package-private so ClearDataTask can call it from the Handler.
	 */
	final void clearData() {
		try {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "clearData");
			}

			this.selectionStart = -1;
			this.selectionEnd = -1;
			if (this.textBefore != null) {
				this.textBefore.setLength(0);
			} else {
				this.textBefore = new StringBuffer();
			}
			if (this.textAfter != null) {
				this.textAfter.setLength(0);
			} else {
				this.textAfter = new StringBuffer();
			}
		} catch (Exception e) {
			// The fallback replaces the buffers with fresh ones so the cache still ends up empty
			// and stale.
			this.selectionStart = -1;
			this.selectionEnd = -1;
			textBefore = new StringBuffer();
			textAfter = new StringBuffer();
		}
	}

	/**
	 * Debounces clears: removing the pending task before reposting means repeated calls push the
	 * clear to 100 ms after the last call, with at most one pending. The Handler binds to the
	 * Looper of the thread that first calls this.
	 */
	private void scheduleClear() {
		if (handler == null) {
			handler = new Handler();
		}
		if (clearTask == null) {
			clearTask = new ClearDataTask(this);
		}
		handler.removeCallbacks(clearTask);
		handler.postDelayed(clearTask, 100);
	}
}
