package com.iflytek.util;

import android.content.ClipboardManager;
import android.content.Context;

/**
 * This is the class inplements copy with API level more than 11.
 *
 */
public class ClipboardUtilsMore11 {
	/**
	 * Copies text through the clipboard service. setText is deprecated, which is why the warning
	 * is suppressed.
	 */
	@SuppressWarnings("deprecation")
	public static void copy(Context context, String text){
		android.content.ClipboardManager  mgr = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		mgr.setText(text);
	}
}
