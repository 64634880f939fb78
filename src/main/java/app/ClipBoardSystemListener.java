/*
 * Wraps the system ClipboardManager for clipboard capture: startListening registers a
 * PrimaryClipChangedListener that reads this object's clipboardManager and listener fields,
 * stopListening unregisters it and clears both references, and clearClipboard replaces the clip
 * with empty text. The change listener also calls isPrivateUseChar to drop some one-character
 * clips.
 */
package app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataListener;

public class ClipBoardSystemListener {
	static String logTag = "ClipBoardSystemListener";

	private Context context;
	ClipboardManager clipboardManager;
	IClipBoardDataListener listener;
	private ClipboardManager.OnPrimaryClipChangedListener clipListener;

	public ClipBoardSystemListener(Context context, IClipBoardDataListener listener) {
		this.context = context;
		this.listener = listener;
	}
	/**
	 * Each call makes a new change listener and replaces the stored one; registration errors are
	 * swallowed.
	 */
	public void startListening(){
		clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		synchronized (this) {
			clipListener = new PrimaryClipChangedListener(this);
			if (clipboardManager != null) {
				try {
					clipboardManager.addPrimaryClipChangedListener(clipListener);
				} catch (Exception ex) {
				}
			}
		}
	}
	final boolean isPrivateUseChar(char c) {
		if ((c >= '\ue001' && c <= '\ue002') || (c >= '\ue004' && c <= '\ue00b')
				|| (c >= '\ue00d' && c <= '\ue01e') || (c >= '\ue020' && c <= '\ue037')
				|| (c >= '\ue039' && c <= '\ue043') || (c >= '\ue045' && c <= '\ue05a')

				|| (c >= '\ue101' && c <= '\ue115') || (c >= '\ue118' && c <= '\ue120')
				|| (c >= '\ue122' && c <= '\ue154') || (c >= '\ue156' && c <= '\ue15a')

				|| (c >= '\ue201' && c <= '\ue253')

				|| c == '\ue301' || (c >= '\ue303' && c <= '\ue328') || (c >= '\ue328' && c <= '\ue339')
				|| (c >= '\ue33b' && c <= '\ue34d')

				|| (c >= '\ue401' && c <= '\ue41b') || (c >= '\ue41d' && c <= '\ue432')
				|| (c >= '\ue434' && c <= '\ue44a') || c == '\ue44c'

				|| (c >= '\ue501' && c <= '\ue504') || (c >= '\ue506' && c <= '\ue509')
				|| (c >= '\ue50b' && c <= '\ue52f') || (c >= '\ue531' && c <= '\ue537')) {
			return true;
		}
		return false;
	}
	public void stopListening(){
		synchronized (this) {
			if (clipboardManager != null && clipListener != null) {
				clipboardManager.removePrimaryClipChangedListener(clipListener);
			}
			// Clearing the manager makes a late change callback return early.
			clipListener = null;
			clipboardManager = null;
		}
	}
	public void clearClipboard() {
		// Fetches the manager itself, so clearing works even if listening never started.
		if (clipboardManager == null) {
			clipboardManager = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
		}
		synchronized (this) {
			if (clipboardManager == null)
				return;
			ClipData clip = ClipData.newPlainText(null, "");
			clipboardManager.setPrimaryClip(clip);
		}
	}

}
