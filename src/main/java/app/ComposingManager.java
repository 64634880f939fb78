/*
 * Tracks the text an input method writes into an editor through an InputConnection: committed
 * text, composing text (optionally colored or sized with spans), and the editor's selection
 * reports. Each commit adds its new length to composingLength and pendingLengths, and
 * onSelectionUpdate later matches cursor moves against running sums of those lengths to drop
 * entries the editor has confirmed; other moves go to the ComposingListener with a selection type.
 * Text changes are mirrored into a CursorDataManager cache, which getCursorPosition and
 * setComposingRegion read before falling back to the editor's extracted text, and into a
 * SpeechInputSession. A Handler built over this object is sent delayed messages, and reset clears
 * all tracking state.
 */
package app;

import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.ime.IInputSessionData;

import java.util.LinkedList;

public class ComposingManager implements ComposingController {
	/**
	 * Supplies the InputConnection, EditorInfo and surrounding text; most public methods do
	 * nothing when it is null.
	 */
	private InputStateSource inputHost;

	/**
	 * Created lazily in updateComposing and reused on every update, so setSpan moves the one span
	 * object instead of adding another.
	 */
	private ForegroundColorSpan colorSpan;

	/**
	 * Static, so every ComposingManager shares one AbsoluteSizeSpan instance, created on first use
	 * in applySizeSpan.
	 */
	private static AbsoluteSizeSpan sizeSpan;

	/**
	 * Reset to the empty string, not null, after commits and resets, so isComposing reduces to an
	 * emptiness check.
	 */
	private String composingText = "";

	/**
	 * Colored copy of the composing text for engine 0x06000000; cleared and refilled on each
	 * updateComposing call rather than rebuilt.
	 */
	private SpannableStringBuilder spannedComposing;

	private Handler handler;

	/**
	 * Spanned text kept for a delayed flush after setComposingSpanned with autoCommit;
	 * flushSpannedText and the commit paths set it back to null.
	 */
	private CharSequence pendingText;

	/**
	 * Previous selection report, created on the first onSelectionUpdate; its replace range and
	 * selection start are compared with the next report, and sendDeleteKeys checks its selection
	 * start.
	 */
	private SelectionInfo tracker;

	private SpeechInputSession session;

	/**
	 * Set on the first updateComposing for engine 0x06000000 and cleared by onComposingEnd; while
	 * set, onSelectionUpdate returns early when the selection leaves the replace range.
	 */
	private boolean cursorRecorded;

	/**
	 * Session cursor captured when cursorRecorded is first set, handed back to the session in
	 * onComposingEnd.
	 */
	private int savedCursorPos;

	/**
	 * True from API level 9, where InputConnection.setComposingRegion exists; otherwise
	 * setComposingRegion rebuilds the composing text by selecting, deleting and re-inserting it.
	 */
	private boolean supportsRegion;

	/**
	 * Set only by the general path of setComposingSpanned; commits, updates and reset clear it.
	 * isEnabled reports it.
	 */
	private boolean composingActive;

	/**
	 * Editor offset the pending commits are measured from; -1 means unknown, and the next
	 * commitText or onSelectionUpdate anchors it again.
	 */
	private int composingStart;

	/**
	 * Running total of the values in pendingLengths: commits add, deletions and negative setState
	 * values subtract, and matched cursor moves remove.
	 */
	int composingLength;

	/**
	 * Comes from setComposingSpanned's suppress argument; while set, selection moves out of the
	 * replace range do not commit the composing text.
	 */
	private boolean suppressed;

	/**
	 * When set, commitSequence and setComposing wrap non-empty text in the shared size span.
	 */
	private boolean spanEnabled;

	/**
	 * Engine id of the last commit or update; onDeleteSurrounding sets it back to 0, so its
	 * full-stop checks fire at most once per commit.
	 */
	private int lastCommitSource;

	/**
	 * When set, commitText compares the cursor before and after a commit and records a length only
	 * if the cursor moved.
	 */
	private boolean composingEnabled;

	private ComposingListener listener;
	private ButtonManager keySender;
	/**
	 * One entry per commit in commit order, plus negative entries for deletions and setState
	 * values. It is created on the first positive commit, so deleteSurrounding and setState record
	 * nothing before then.
	 */
	LinkedList<Integer> pendingLengths;
	private CursorDataManager textCache;

	/**
	 * Starts with composingStart at -1, so the first commit or selection report anchors it.
	 */
	public ComposingManager(InputStateSource ic) {
		inputHost = ic;
		composingLength = 0;
		composingStart = -1;
		supportsRegion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
		session = new SpeechInputSession(inputHost);
		textCache = new CursorDataManager(inputHost);
		handler = new ComposingHandler(this);
	}

	/**
	 * Runs with text stored by setComposingSpanned. It deletes every foreground-colored run from
	 * pendingText, walking the spans from the last returned to the first. Example: "abcde" with
	 * "cde" colored leaves "ab", which is set as composing text and then finished, so the editor
	 * keeps it as committed text. If nothing remains, setAutoCommit(true) erases the composing
	 * text instead.
	 */
	final void flushSpannedText() {
		if (!TextUtils.isEmpty(pendingText)
				&& (pendingText instanceof SpannableStringBuilder)) {
			ForegroundColorSpan[] foregroundSpans = ((SpannableStringBuilder) pendingText)
					.getSpans(0, pendingText.length(),
							ForegroundColorSpan.class);
			if (foregroundSpans != null && foregroundSpans.length > 0) {
				for (int i = foregroundSpans.length - 1; i >= 0; i--) {
					((SpannableStringBuilder) pendingText).delete(
							(((SpannableStringBuilder) pendingText))
									.getSpanStart(foregroundSpans[i]),
							((SpannableStringBuilder) pendingText)
									.getSpanEnd(foregroundSpans[i]));
				}
				if (pendingText.length() == 0) {
					setAutoCommit(true);
				} else {
					if (this.session != null) {
						this.session.onModify(pendingText.toString(),
								pendingText.length());
					}
					if (this.inputHost != null) {
						InputConnection ic = this.inputHost.getInputConnection();
						if (ic != null) {
							setComposing(ic, pendingText.toString(), 1);
							ic.finishComposingText();
						}
						// These resets happen only when inputHost exists, even if no
						// InputConnection was available to write the text.
						this.composingText = "";
						this.composingActive = false;
						this.pendingText = null;
						this.suppressed = false;
					}
				}
			}
		}
	}

	/**
	 * Commits text and records how many characters it adds beyond the current composing text,
	 * which the commit replaces. Example: composing "ab", commit "abcd" pushes 2 onto
	 * pendingLengths and adds 2 to composingLength; committing "ab" pushes nothing. The entry is
	 * removed again if the commit is not counted as successful.
	 */
	private boolean commitText(String commiText) {
		boolean committed = false;
		boolean gotReset = false;
		int beforeCursor = -1;
		InputConnection ic = this.inputHost.getInputConnection();
		if (ic != null && commiText != null && commiText.length() != 0) {
			// With no usable previous selection report and no anchor, the cursor position before
			// this commit becomes composingStart and is passed to the session.
			if (((this.tracker == null) || (!this.tracker.isValid()))
					&& (this.composingStart == -1) && (this.composingEnabled)) {
				gotReset = true;
				beforeCursor = getCursorPosition(ic);
				this.composingStart = beforeCursor;
				this.session.onCursorChanged(1, this.composingStart);
			}
			int length = commiText.length();
			if (!TextUtils.isEmpty(this.composingText)) {
				length -= this.composingText.length();
			}
			if (length > 0) {
				this.composingLength += length;
				if (this.pendingLengths == null) {
					this.pendingLengths = new LinkedList<>();
				}
				this.pendingLengths.add(Integer.valueOf(length));
			}
			if (this.composingEnabled) {
				if (!gotReset) {
					beforeCursor = getCursorPosition(ic);
				}
				// The cache is updated before the editor, with the old composing text so the cache
				// can tell what this commit replaces.
				this.textCache.insertText(2, commiText, 0, 0, this.composingText);
				boolean success = commitSequence(ic, commiText, 1);
				int afterCursor = getCursorPosition(ic);
				if (Logging.isDebugLogging()) 
					Logging.d("Composing", String.format("before :%d, after: %d",
							Integer.valueOf(beforeCursor), Integer.valueOf(afterCursor)));
				// Only counts as committed when the cursor moved or its position is unknown.
				if ((beforeCursor != afterCursor) || (beforeCursor < 0)) {
					committed = success;
				}
			} else {
				this.textCache.insertText(2, commiText, 0, 0, this.composingText);
				committed = commitSequence(ic, commiText, 1);
			}
			if ((!committed) && (length > 0)) {
				this.composingLength -= length;
				if ((this.pendingLengths != null)
						&& (!this.pendingLengths.isEmpty())) {
					this.pendingLengths.removeLast();
				}
			}
		}
		return committed;
	}

	/**
	 * Same as InputConnection.commitText, but with spanEnabled the text carries the shared size
	 * span.
	 */
	private boolean commitSequence(InputConnection ic, CharSequence text,
			int newCursorPosition) {
		if ((spanEnabled) && (text != null) && (text.length() > 0)) {
			return ic.commitText(applySizeSpan(text), newCursorPosition);
		}
		return ic.commitText(text, newCursorPosition);
	}

	/**
	 * setComposingText counterpart of commitSequence, with the same span rule.
	 */
	private boolean setComposing(InputConnection ic, CharSequence text,
			int newCursorPosition) {
		if ((spanEnabled) && (text != null) && (text.length() > 0)) {
			return ic.setComposingText(applySizeSpan(text), newCursorPosition);
		}
		return ic.setComposingText(text, newCursorPosition);
	}

	/**
	 * The size span is static and shared; the span is inclusive at both ends,
	 * so text typed at either edge takes the span.
	 */
	private CharSequence applySizeSpan(CharSequence text) {
		SpannableString tempSS = new SpannableString(text);
		if (sizeSpan == null) {
			// Size 15 with dip set to true, so the size is in density-independent pixels.
			sizeSpan = new AbsoluteSizeSpan(15, true);
		}
		tempSS.setSpan(sizeSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return tempSS;
	}

	public void setSpanEnabled(boolean enabled) {
		spanEnabled = enabled;
	}

	/**
	 * Always clears composingActive, then ignores empty text. Before committing, if the listener
	 * is composing, the previous commit came from engine 0x06000000, this engineState is 0, the
	 * text is exactly the ideographic full stop U+3002 and nothing follows the cursor, the
	 * listener gets onCandidateSelected(1). The engine id is then recorded and the text goes to
	 * the session and to commitText.
	 */
	public boolean commitCandidate(String text, int engineState) {
		boolean committed = false;
        composingActive = false;
        if(inputHost != null) {
            if (!TextUtils.isEmpty(text)) {
                if(listener != null && listener.isComposingActive() && lastCommitSource == 0x06000000 && engineState == 0 && text.length() == 1 && text.charAt(0) == '\u3002') {
                    CharSequence charseq = inputHost.getTextAfterCursor(1);
                    if(TextUtils.isEmpty(charseq))
                        listener.onCandidateSelected(1);
                }
                lastCommitSource = engineState;
                session.onCommitText(engineState, text);
                committed = commitText(text);
            }
        }
		return committed;
	}

	/**
	 * Requires non-empty text and cursor > 0; the region [0, cursor) is replaced. For the one
	 * editor package named in the code, the region is emptied and finished in one batch and the
	 * text is committed as a plain string, with colored runs removed first when autoCommit is set.
	 * Otherwise the spanned text becomes the composing text, and autoCommit stores it in
	 * pendingText and posts message 3 after 500 ms.
	 */
	public boolean setComposingSpanned(CharSequence text, int cursor,
			boolean autoCommit, boolean suppress) {
		boolean success = false;

		if ((!TextUtils.isEmpty(text)) && (this.inputHost != null)
				&& (cursor > 0)) {
			this.suppressed = suppress;
			EditorInfo editorInfo = this.inputHost.getEditorInfo();
			if ((editorInfo != null)
					&& ("com.evernote"
							.equalsIgnoreCase(editorInfo.packageName))) {
				InputConnection ic = this.inputHost.getInputConnection();
				if (ic != null) {
					// Each later step runs only if every earlier one succeeded, so the first
					// failure decides the result.
					success = true;
					if (success)
						success = ic.beginBatchEdit();
					if (success)
						success = ic.setComposingRegion(0, cursor);
					if (success) {
						success = ic.setComposingText("", 1);
					}
					if (success)
						success = ic.finishComposingText();
					if (autoCommit) {
						if ((text instanceof SpannableStringBuilder)) {
							ForegroundColorSpan[] foregroundSpans = ((SpannableStringBuilder) text)
									.getSpans(0, text.length(),
											ForegroundColorSpan.class);
							if ((foregroundSpans != null)
									&& (foregroundSpans.length > 0)) {
								for (int i = foregroundSpans.length - 1; i >= 0; i--) {
									((SpannableStringBuilder) text)
											.delete(((SpannableStringBuilder) text)
													.getSpanStart(foregroundSpans[i]),
													((SpannableStringBuilder) text)
															.getSpanEnd(foregroundSpans[i]));
								}
							}
						}
						if (success) {
							success = ic.commitText(text.toString(), 1);
						}
					} else if (success) {
						success = ic.commitText(text.toString(), 1);
					}
					if ((success) && (!ic.endBatchEdit())) {
						success = false;
					}
				}
			} else {
				InputConnection ic = this.inputHost.getInputConnection();
				if (ic != null) {
					this.composingText = text.toString();
					this.composingActive = true;
					success = true;
					if (success)
						success = ic.beginBatchEdit();
					if (success) {
						success = ic.setComposingRegion(0, cursor);
					}
					if (success) {
						success = ic.setComposingText(text, 1);
					}
					if ((success) && (!ic.endBatchEdit())) {
						success = false;
					}
					if ((autoCommit) && (this.handler != null)) {
						this.pendingText = text;
						this.handler.sendEmptyMessageDelayed(3, 500L);
					}
					if (this.session != null) {
						this.session.onModify(this.composingText, cursor);
					}
				}
			}
		}
		return success;
	}

	/**
	 * Same region replacement as setComposingSpanned, but with no spans or delayed flush. The
	 * general path finishes the composing text right away, so the editor keeps the text as
	 * committed and composingText stays empty.
	 */
	public boolean setComposingPlain(CharSequence text, int cursor) {
		boolean success = false;
		if ((!TextUtils.isEmpty(text)) && (this.inputHost != null)
				&& (cursor > 0)) {
			InputConnection ic = this.inputHost.getInputConnection();
			if (ic != null) {
				EditorInfo editorInfo = this.inputHost.getEditorInfo();
				if ((editorInfo != null)
						&& ("com.evernote"
								.equalsIgnoreCase(editorInfo.packageName))) {
					success = true;
					if (success)
						success = ic.beginBatchEdit();
					if (success)
						success = ic.setComposingRegion(0, cursor);
					if (success)
						success = ic.setComposingText("", 1);
					if (success)
						success = ic.finishComposingText();
					if (success)
						success = ic.commitText(text.toString(), 1);
					if ((success) && (!ic.endBatchEdit())) {
						success = false;
					}
				} else {
					this.composingText = "";
					this.pendingText = null;
					success = true;
					if (success)
						success = ic.beginBatchEdit();
					if (success) {
						success = ic.setComposingRegion(0, cursor);
					}
					if (success) {
						success = ic.setComposingText(text, 1);
					}
					if (success)
						success = ic.finishComposingText();
					if ((success) && (!ic.endBatchEdit())) {
						success = false;
					}
					if (this.session != null)
						this.session.onModify(text.toString(), cursor);
				}
			}
		}
		return success;
	}

	/**
	 * Reports composingActive, not whether composing text exists; isComposing checks the text.
	 */
	@Override
	public boolean isEnabled() {
		return composingActive;
	}

	/**
	 * For engine 0x06000000, the previous composing range is selected again when its start is
	 * known; when nothing was composing, composingStart is anchored at the cursor. The new text is
	 * then shown with its tail colored, inside one batch edit. This branch always returns false.
	 * Other engines set plain composing text, inform the session and return true for non-empty
	 * text.
	 */
	public boolean updateComposing(int engineId, String text) {
		boolean contentUpdated = false;
		this.composingActive = false;
		if ((this.inputHost != null)) {
			this.suppressed = false;
			String composingBeforeUpdate = this.composingText;
			if (engineId == 0x06000000) {
				InputConnection ic;
				// Captured only once per composing run; onComposingEnd clears the flag for the
				// next run.
				if (!this.cursorRecorded) {
					this.cursorRecorded = true;
					this.savedCursorPos = this.session.getCursorPos();
				}
				ic = this.inputHost.getInputConnection();
				if (ic != null && (text != null)) {
					ic.beginBatchEdit();
					if (!TextUtils.isEmpty(this.composingText)) {
						if (this.composingStart >= 0) {
							ic.setComposingRegion(this.composingStart,
									this.composingStart + this.composingText.length());
						}
					} else {
						this.composingStart = getCursorPosition(ic);
					}
					this.composingText = text;
					if (this.spannedComposing == null) {
						this.spannedComposing = new SpannableStringBuilder(
								this.composingText);
					} else {
						this.spannedComposing.clear();
						this.spannedComposing.clearSpans();
						this.spannedComposing.append(this.composingText);
					}
					if (this.colorSpan == null)
						this.colorSpan = new ForegroundColorSpan(-4604993);
					// Colors the trailing characters of the composing text.
					int needToColor = 3;

					// Example: "abcde" (length 5) colors offsets 2 to 5; "ab" (length 2) starts at
					// 0 and is colored in full.
					int end = this.spannedComposing.length() >= needToColor ? this.spannedComposing
							.length() - needToColor : 0;
					int flag = Spanned.SPAN_INCLUSIVE_INCLUSIVE;

					this.spannedComposing.setSpan(colorSpan, end,
							this.spannedComposing.length(), flag);
					textCache.insertText(2, text, 0, 0, composingBeforeUpdate);
					ic.setComposingText(this.spannedComposing, 1);
					ic.endBatchEdit();
				}
				this.lastCommitSource = engineId;
			} else {
				InputConnection ic = this.inputHost.getInputConnection();
				if ((ic != null) && (text != null) && (text.length() != 0)) {
					this.composingText = text;
					textCache.insertText(2, text, 0, 0, composingBeforeUpdate);
					setComposing(ic, this.composingText, 1);
					this.session.onCommitText(engineId, text);
					contentUpdated = true;
				}
			}
		}
		return contentUpdated;
	}

	/**
	 * Gives the session the cursor saved at the start of this run, then re-arms the capture for
	 * the next run.
	 */
	public void onComposingEnd(String text) {
		if (this.session != null) {
			this.session.onComposingText(text, this.savedCursorPos);
			this.cursorRecorded = false;
		}
	}

	public String getComposingText() {
		return this.composingText;
	}

	/**
	 * With spans enabled the composing text is committed again so it carries the size span;
	 * otherwise finishComposingText keeps it as is. Local composing state is cleared either way.
	 */
	public void commitComposing() {
		if ((this.inputHost == null) || (this.composingText == null)
				|| (this.composingText.length() == 0)) {
			return;
		}
		InputConnection ic = this.inputHost.getInputConnection();
		if (ic != null) {
			if ((this.spanEnabled) && (this.composingText != null)
					&& (this.composingText.length() > 0)) {
				commitSequence(ic, this.composingText, 1);
			} else {
				ic.finishComposingText();
			}
		}
		this.session.onComposingCommit(this.composingText);
		this.composingText = "";
		this.suppressed = false;
		this.composingActive = false;
		this.pendingText = null;
	}

	@Override
	public void setAutoCommit(boolean isDelete) {
		if ((this.inputHost != null) && (!TextUtils.isEmpty(this.composingText))) {
			InputConnection ic = this.inputHost.getInputConnection();
			if (ic != null) {
				if (isDelete) {
					setComposing(ic, "", 1);
				}
				ic.finishComposingText();
			}
		}
		this.composingText = "";
		this.suppressed = false;
	}

	@Override
	public boolean isComposing() {
		return !TextUtils.isEmpty(this.composingText);
	}

	public boolean isFinished() {
		return !isComposing();
	}

	/**
	 * The new selection goes to the cache first. When composingStart is -1, the report anchors it
	 * at composingEnd and is checked against the pending lengths. Otherwise the report is compared
	 * with the previous one: cursor moves that match pending lengths are absorbed, moves out of
	 * the replace range commit and notify type 3, and other moves notify type 2. Unless the method
	 * returned early, it stores the report, reschedules message 1 for 5 s later and sends type 1
	 * when no earlier notification returned true.
	 */
	public void onSelectionUpdate(int composingStart, int composingEnd,
			int newSelStart, int newSelEnd, int replaceST, int replaceEL,
			boolean selectionChange) {
		if (this.inputHost != null) {
			if (Logging.isDebugLogging()) {
				Logging.d(
						"Composing",
						String.format("%d-%d-%d-%d-%d-%d", new Object[] {
								Integer.valueOf(composingStart),
								Integer.valueOf(composingEnd),
								Integer.valueOf(newSelStart),
								Integer.valueOf(newSelEnd),
								Integer.valueOf(replaceST),
								Integer.valueOf(replaceEL) }));
			}
			this.textCache.updateSelection(newSelStart, newSelEnd);
			boolean skip = false;
			if (this.tracker == null) {
				this.tracker = new SelectionInfo(this);
			}
			if (this.composingStart == -1) {
				this.composingStart = composingEnd;
				this.tracker.set(composingStart, composingEnd, newSelStart,
						newSelEnd, replaceST, replaceEL);
				if ((this.composingLength > 0)
						&& (this.pendingLengths != null)
						&& (!this.pendingLengths.isEmpty())) {
					// Example: composingStart 10, pendingLengths [2, 3], newSelStart 15 gives
					// cursor 5; the sums are 2 and then 5, so both entries are removed and
					// composingLength drops by 5. With newSelStart 14 the sum 5 passes 4 and
					// nothing is removed.
					int cursor = newSelStart - this.composingStart;
					int sum = 0;
					for (int i = 0; i < this.pendingLengths.size(); i++) {
						sum += this.pendingLengths.get(i).intValue();
						if (sum == cursor) {
							for (int j = i; j >= 0; j--) {
								this.pendingLengths.remove(j);
							}
							this.composingLength -= sum;
							break;
						}
						if (sum > cursor) {
							break;
						}
					}
				} else {
					this.composingLength = 0;
					if (this.pendingLengths != null) {
						this.pendingLengths.clear();
					}
				}
				// A collapsed selection at offset 0 while the composing span ends past 0 sends
				// type 6, which notifyListener does not pass on to the session.
				if ((newSelStart == newSelEnd) && (newSelEnd == 0)
						&& (composingEnd > 0)) {
					notifyListener(6, composingStart, composingEnd,
							newSelStart, newSelEnd, replaceST, replaceEL);
				}
			} else {
				// The previous report had a non-empty replace range.
				if (this.tracker.replaceEnd - this.tracker.replaceStart > 0) {
					if (replaceEL - replaceST == 0) {
						if ((this.composingText != null)
								&& (this.composingText.length() != 0)
								&& (Logging.isDebugLogging())) {
							Logging.d("Composing", "may has new composing");
						}
						// Forward cursor moves now count as confirmed commits: a first entry equal
						// to the distance is dropped, otherwise a prefix whose sum matches is
						// dropped.
						if ((newSelStart == newSelEnd)
								&& (newSelStart > this.tracker.newSelStart)) {
							int cursor = newSelStart - this.tracker.newSelStart;
							if ((this.pendingLengths != null)
									&& (!this.pendingLengths.isEmpty())
									&& (this.pendingLengths.get(0).intValue() == cursor)) {
								this.composingLength -= cursor;
								this.pendingLengths.remove(0);
								if (((this.pendingLengths.isEmpty())
										&& (this.composingLength != 0))
										|| ((!this.pendingLengths.isEmpty()) && (this.composingLength == 0)))
									if (Logging.isDebugLogging())
										Logging.d("Composing",
												"something error whit commit");
							} else {
								if ((this.composingLength < newSelStart
										- composingStart)
										|| (this.pendingLengths == null)) {
									if (Logging.isDebugLogging()) {
										Logging.d("Composing",
												"something error whit commit");
									}
								} else {
									int sum = 0;
									for (int i = 0; i < this.pendingLengths
											.size(); i++) {
										sum += this.pendingLengths.get(i)
												.intValue();
										if (sum == cursor) {
											for (int j = i; j >= 0; j--) {
												this.pendingLengths.remove(j);
											}
											this.composingLength -= sum;
											break;
										}
										if (sum > cursor) {
											break;
										}
									}
								}
							}
						}
					} else if (newSelStart == replaceEL) {
						skip = false;
					} else if ((newSelStart < replaceST)
							|| (newSelEnd > replaceEL)) {
						// These returns skip the tracker update, the message reschedule and the
						// type 1 notification, so the next report is compared with the older one.
						if ((this.cursorRecorded) || (this.suppressed)) {
							return;
						}
						if ((this.composingText != null)
								&& (this.composingText.length() != 0)) {
							commitComposing();
						}
						skip = notifyListener(3, composingStart, composingEnd,
								newSelStart, newSelEnd, replaceST, replaceEL);
					} else {
						if ((this.cursorRecorded) || (this.suppressed)) {
							return;
						}
						if ((this.composingText != null)
								&& (this.composingText.length() != 0)) {
							commitComposing();
							skip = notifyListener(3, composingStart,
									composingEnd, newSelStart, newSelEnd,
									replaceST, replaceEL);
						} else if (Logging.isDebugLogging()) {
							Logging.d("Composing", "something error");
						}
					}
				} else if (composingEnd - composingStart != 0) {
					if (newSelEnd == newSelStart) {
						if (replaceEL - replaceST > 0) {
							skip = false;
						} else if (newSelStart - composingStart > 0) {
							int cursor = newSelStart - composingStart;
							if ((this.pendingLengths != null)
									&& (!this.pendingLengths.isEmpty())
									&& (this.pendingLengths.get(0).intValue() == cursor)) {
								if (this.composingLength > 0) {
									this.composingLength -= cursor;
								}
								this.pendingLengths.remove(0);
								if (((this.pendingLengths.isEmpty())
										&& (this.composingLength != 0))
										|| ((!this.pendingLengths.isEmpty()) && (this.composingLength == 0)))
									if (Logging.isDebugLogging())
										Logging.d("Composing",
												"something error whit commit");
							} else if ((this.composingLength >= newSelStart
									- composingStart)
									&& (this.pendingLengths != null)) {
								int sum = 0;
								for (int i = 0; i < this.pendingLengths.size(); i++) {
									sum += this.pendingLengths.get(i)
											.intValue();
									if (sum == cursor) {
										for (int j = i; j >= 0; j--) {
											this.pendingLengths.remove(j);
										}
										this.composingLength -= sum;
										break;
									}
									if (sum > cursor) {
										break;
									}
								}
							} else {
								skip = notifyListener(2, composingStart,
										composingEnd, newSelStart, newSelEnd,
										replaceST, replaceEL);
							}
						} else if ((this.pendingLengths != null)
								&& (!this.pendingLengths.isEmpty())) {
							int sum = 0;
							int cursor = newSelStart - composingEnd;
							boolean shouldNotify = true;
							for (int i = 0; i < this.pendingLengths.size(); i++) {
								sum += this.pendingLengths.get(i).intValue();
								if (sum == cursor) {
									shouldNotify = false;
									for (int j = i; j >= 0; j--) {
										this.pendingLengths.remove(j);
									}
									this.composingLength -= sum;
									break;
								}
								if (sum > cursor) {
									break;
								}
							}
							if (shouldNotify)
								skip = notifyListener(2, composingStart,
										composingEnd, newSelStart, newSelEnd,
										replaceST, replaceEL);
						} else {
							skip = notifyListener(2, composingStart,
									composingEnd, newSelStart, newSelEnd,
									replaceST, replaceEL);
						}
					} else {
						skip = false;
					}
				} else if (replaceEL - replaceST <= 0) {
					if (newSelEnd - newSelStart > 0) {
						skip = false;
					} else if (newSelStart - composingEnd > 0) {
						int cursor = newSelStart - composingEnd;
						if ((this.pendingLengths != null)
								&& (!this.pendingLengths.isEmpty())
								&& (this.pendingLengths.get(0).intValue() == cursor)) {
							if (this.composingLength > 0) {
								this.composingLength -= cursor;
							}
							this.pendingLengths.remove(0);
							if (((this.pendingLengths.isEmpty())
									&& (this.composingLength != 0))
									|| ((!this.pendingLengths.isEmpty()) && (this.composingLength == 0))) {
								if (Logging.isDebugLogging()) {
									Logging.d("Composing",
											"something error whit commit");
								}
							} else if ((this.pendingLengths.isEmpty())
									&& (this.composingLength == 0))
								;
						} else {
							if ((this.composingLength >= newSelStart
									- composingEnd)
									&& (this.pendingLengths != null)) {
								int sum = 0;
								for (int i = 0; i < this.pendingLengths.size(); i++) {
									sum += this.pendingLengths.get(i)
											.intValue();
									if (sum == cursor) {
										for (int j = i; j >= 0; j--) {
											this.pendingLengths.remove(j);
										}
										this.composingLength -= sum;
										break;
									}
									if (sum > cursor) {
										break;
									}
								}
							} else {
								skip = notifyListener(2, composingStart,
										composingEnd, newSelStart, newSelEnd,
										replaceST, replaceEL);
							}
						}
					} else if ((this.pendingLengths != null)
							&& (!this.pendingLengths.isEmpty())) {
						int sum = 0;
						int cursor = newSelStart - composingEnd;
						boolean shouldNotify = true;
						for (int i = 0; i < this.pendingLengths.size(); i++) {
							sum += this.pendingLengths.get(i).intValue();
							if (sum == cursor) {
								shouldNotify = false;
								for (int j = i; j >= 0; j--) {
									this.pendingLengths.remove(j);
								}
								this.composingLength -= sum;
								break;
							}
							if (sum > cursor) {
								break;
							}
						}
						if (shouldNotify)
							skip = notifyListener(2, composingStart,
									composingEnd, newSelStart, newSelEnd,
									replaceST, replaceEL);
					} else {
						skip = notifyListener(2, composingStart, composingEnd,
								newSelStart, newSelEnd, replaceST, replaceEL);
					}
				} else if ((newSelStart != newSelEnd)
						|| ((newSelStart >= replaceST) && (newSelStart <= replaceEL))) {
					skip = false;
				} else {
					if ((this.composingText != null)
							&& (this.composingText.length() != 0)) {
						commitComposing();
					}
					skip = notifyListener(3, composingStart, composingEnd,
							newSelStart, newSelEnd, replaceST, replaceEL);
				}
				this.tracker.set(composingStart, composingEnd, newSelStart,
						newSelEnd, replaceST, replaceEL);
				// Only one pending message 1 exists at a time; each report pushes it back by 5 s.
				if (this.handler != null) {
					this.handler.removeMessages(1);
					this.handler
							.sendEmptyMessageDelayed(
									1,
									5000L);
				}
				if (!skip) {
					notifyListener(1, composingStart, composingEnd, newSelStart,
							newSelEnd, replaceST, replaceEL);
				}
			}
		}
	}

	/**
	 * Acts only if the tracked selection start still equals begin, so a cursor that has moved
	 * since is not deleted from. It presses key -1034 once, then taps key 2 once per character;
	 * begin 4, end 7 gives 3 taps.
	 */
	final void sendDeleteKeys(int begin, int end) {
		if ((this.inputHost != null) && (this.keySender != null)
				&& (this.inputHost.getInputConnection() != null)) {
			if (this.tracker.newSelStart != begin) {
				return;
			}
			this.keySender.pressKey(-1034);
			for (int i = 0; i < end - begin; i++)
				this.keySender.tapKey(2);
		}
	}

	/**
	 * True when the entries do not sum to zero; [3, -3] gives false even though entries remain.
	 */
	final boolean hasPendingLength() {
		boolean hasPending = false;
		int sum = 0;
		for (int i = 0; i < this.pendingLengths.size(); i++) {
			sum += ((Integer) this.pendingLengths.get(i)).intValue();
		}
		hasPending = sum != 0;

		return hasPending;
	}

	/**
	 * A backward count larger than a known cursor position is clamped to it, e.g. 5 before a
	 * cursor at 3 becomes 3. It is then recorded as a negative pending length so later cursor
	 * matching accounts for it. Anything other than a pure backward delete resets the session.
	 */
	public boolean deleteSurrounding(int before, int after) {
		if (this.inputHost != null) {
			InputConnection ic = this.inputHost.getInputConnection();
			if ((ic != null)) {
				if (before > 0) {

					int cursor = getCursorPosition(ic);
					if ((before > cursor)
							&& (cursor >= 0)) {
						before = cursor;
					}
					if (this.pendingLengths != null) {
						this.composingLength -= before;
						this.pendingLengths.add(Integer.valueOf(-before));
					}
				}
				if ((before > 0) && (after == 0)) {
					;
				} else {
					this.session.reset();
				}
				// Runs before the editor deletes anything, so the full-stop checks in
				// onDeleteSurrounding read the characters about to be removed.
				onDeleteSurrounding(before, after);
				return ic.deleteSurroundingText(before, after);
			}
		}
		return false;
	}

	public void setListener(ComposingListener composingListener) {
		this.listener = composingListener;
	}

	/**
	 * The region text comes from the cache when it has text; otherwise it is sliced from the
	 * editor's extracted text, and the method returns false if the region lies outside it. On API
	 * 9 and later the result of InputConnection.setComposingRegion is returned. Older platforms
	 * move the cursor to the start, read the word after it, delete it and set it again as
	 * composing text, and the method returns false.
	 */
	public boolean setComposingRegion(int composingStart, int composingEnd) {
		this.suppressed = false;
		if (this.inputHost != null) {
			InputConnection ic = this.inputHost.getInputConnection();
			if ((ic != null)) {
				String cachedText = this.textCache.getCurrentText();
				String regionText;

				if (TextUtils.isEmpty(cachedText)) {
					regionText = null;
					ExtractedText extractedText = null;

					ExtractedTextRequest request = new ExtractedTextRequest();
					extractedText = ic.getExtractedText(request, 0);
					if ((extractedText != null)
							&& (extractedText.text != null)) {
						// A region outside the extracted text leaves regionText null.
						regionText = sliceExtracted(extractedText, composingStart,
								composingEnd);
					}
					if ((cachedText != null)
							&& (!cachedText.equals(regionText))) {
						if (Logging.isDebugLogging()) {
							Logging.d("Composing",
									"CursorTest extText: null&extText2:"
											+ regionText);
						}
					}
					if (regionText == null) {
						return false;
					}
				} else {
					regionText = cachedText;
				}
				this.composingText = regionText;
				// When the cache has text, composingText becomes the region slice of the cache,
				// replacing the whole cached string set above.
				if (!TextUtils.isEmpty(this.textCache.getCurrentText())) {
					this.composingText = this.textCache.getCurrentText().substring(
							composingStart, composingEnd);
				} else {
					ExtractedText extractedText = null;

					ExtractedTextRequest request = new ExtractedTextRequest();
					extractedText = ic.getExtractedText(request, 0);
					if ((extractedText != null)
							&& (extractedText.text != null)) {
						String slice = sliceExtracted(extractedText, composingStart,
								composingEnd);
						if (slice != null) {
							this.composingText = slice;
						}
					} else {
						return false;
					}
				}
				if (this.supportsRegion) {
					return ic.setComposingRegion(composingStart, composingEnd);
				}
				int wordLen = composingEnd - composingStart;
				if ((wordLen > 0)
						&& (ic.setSelection(composingStart, composingStart))) {
					String word = this.inputHost
							.getTextAfterCursor(wordLen);
					ic.deleteSurroundingText(0, wordLen);
					setComposing(ic, word, 1);
				}
				if (Logging.isDebugLogging()) {
					Logging.d("Composing",
							"setComposingRegion end "
									+ System.currentTimeMillis());
				}
			}
		}
		return false;
	}

	/**
	 * Extracted text may begin at startOffset in the editor, so absolute offsets are shifted by
	 * it. Example: startOffset 100, 50 characters, region 110 to 120 gives substring(10, 20); a
	 * region starting at 95 or ending past 150 returns null. A negative offset counts as 0.
	 */
	private static String sliceExtracted(ExtractedText extractedText, int start, int end) {
		String text = extractedText.text.toString();
		int offset = Math.max(extractedText.startOffset, 0);
		if (start - offset < 0 || end - offset > text.length() || start > end) {
			return null;
		}
		return text.substring(start - offset, end - offset);
	}

	/**
	 * Records the value, positive or negative, as a pending length, but only once the list exists.
	 */
	@Override
	public void setState(int state) {
		if (this.pendingLengths != null) {
			this.composingLength += state;
			this.pendingLengths.add(Integer.valueOf(state));
		}
	}

	/**
	 * The cache's count is preferred, then the length of its text at index -1. The editor is asked
	 * only when both are negative: selectionStart, or selectionEnd if that is negative, shifted by
	 * a positive startOffset. Returns -1 when every source fails.
	 */
	private int getCursorPosition(InputConnection ic) {
		int pos = -1;
		int pos2 = this.textCache.getCount();
		if (pos2 < 0) {
			String tempText = this.textCache.getTextAt(-1);
			if (tempText != null) {
				pos2 = tempText.length();
			}
		}
		if (pos2 < 0) {
			if (ic != null) {
				ExtractedText extractedText = null;

				ExtractedTextRequest request = new ExtractedTextRequest();
				if (Logging.isDebugLogging()) {
					Logging.d("Composing", "getCursorPos begin "
							+ System.currentTimeMillis());
				}
				extractedText = ic.getExtractedText(request, 0);
				if ((extractedText != null) && (extractedText.text != null)) {
					pos = extractedText.selectionStart;
					if (pos < 0) {
						pos = extractedText.selectionEnd;
					}
					if (extractedText.startOffset > 0) {
						pos += extractedText.startOffset;
					}
				}
			}
			if ((pos != pos2) && (Logging.isDebugLogging())) {
				Logging.d("Composing", "CursorTest pos: " + pos + "&pos2:"
						+ pos2);
			}
			if (pos2 >= 0) {
				pos = pos2;
			}
		} else {
			pos = pos2;
		}
		return pos;
	}

	public void setComposingEnabled(boolean enabled) {
		this.composingEnabled = enabled;
	}

	/**
	 * Returns to the unanchored state so the next report or commit anchors composingStart again.
	 * With spans enabled, the cached text is deleted from both sides of the cursor, using cache
	 * lengths, and committed again with the size span, then selected from 0 to its length.
	 */
	public void reset() {
		this.composingStart = -1;
		if (this.pendingLengths != null) {
			this.pendingLengths.clear();
		}
		this.composingLength = 0;
		this.suppressed = false;
		this.composingText = "";
		if( tracker != null )
		    tracker.reset();
		if (Logging.isDebugLogging()) {
			Logging.d("Composing", "reset");
		}
		this.composingActive = false;
		this.pendingText = null;
		this.session.onCursorChanged(1, -1);
		this.session.clearInput();
		if (this.spanEnabled) {
			InputConnection ic = this.inputHost.getInputConnection();
			if (ic != null) {
				String text = this.textCache.getCurrentText();
				if ((text != null) && (text.length() > 0)) {
					CharSequence tempText = applySizeSpan(text);
					String tempBefore = this.textCache.getTextAt(text.length());
					String tempAfter = this.textCache.removeAt(text.length());
					ic.deleteSurroundingText(tempBefore != null ? tempBefore
							.length() : 0,
							tempAfter != null ? tempAfter.length() : 0);
					commitSequence(ic, tempText, 1);
					ic.setSelection(0, text.length());
				}
			}
		}
	}

	public IInputSessionData getSessionData() {
		return this.session;
	}

	/**
	 * A pure backward delete is reported to the session. When exactly one character is deleted
	 * after a commit from engine 0x06000000, RunConfig's count is positive, and that character is
	 * U+3002 with nothing after it, the listener gets onCandidateSelected(-1). A one-character
	 * forward delete fires the same when exactly one character, U+3002, follows the cursor.
	 */
	public void onDeleteSurrounding(int before, int after) {
		if ((before > 0) && (after == 0)) {
			if (this.session != null) {
				this.session.onDeleteText(before);
			}
			if ((before == 1) && (this.lastCommitSource == 0x06000000)
					&& (this.listener != null)
					&& (0 < RunConfig.getAddCommaAfterSpeechResultCount())
					&& (this.inputHost != null)
					&& (this.inputHost.getInputConnection() != null)) {
				String before_text = this.inputHost.getTextBeforCursor(1);
				String after_text = this.inputHost.getTextAfterCursor(1);
				if ((!TextUtils.isEmpty(before_text))
						&& (before_text.charAt(0) == '\u3002')
						&& (TextUtils.isEmpty(after_text))) {
					this.listener.onCandidateSelected(-1);
				}
			}
		} else if ((after == 1) && (this.lastCommitSource == 0x06000000)
				&& (this.listener != null)
				&& (0 < RunConfig.getAddCommaAfterSpeechResultCount())
				&& (this.inputHost != null)
				&& (this.inputHost.getInputConnection() != null)) {
			String after_text = this.inputHost.getTextAfterCursor(2);
			if ((!TextUtils.isEmpty(after_text)) && (after_text.length() == 1)
					&& (after_text.charAt(0) == '\u3002')) {
				this.listener.onCandidateSelected(-1);
			}
		}
		this.lastCommitSource = 0;
	}

	/**
	 * Type 2 clears the session input, and every type except 6 passes replaceEL to the session as
	 * the cursor. Returns true only when a listener exists, which makes onSelectionUpdate skip its
	 * trailing type 1 call.
	 */
	private boolean notifyListener(int selType, int composingStart,
			int composingEnd, int newSelStart, int newSelEnd, int replaceST,
			int replaceEL) {
		boolean contentUpdated = false;
		if (selType == 2) {
			this.session.clearInput();
		}
		if (selType != 6) {
			this.session.onCursorChanged(selType, replaceEL);
		}
		if (this.listener != null) {
			this.listener.updateComposing(selType, composingStart,
					composingEnd, newSelStart, newSelEnd, replaceST, replaceEL);
			contentUpdated = true;
		}
		return contentUpdated;
	}
	@Override
	public TextCandidateProvider getModel() {
		return this.textCache;
	}
}
