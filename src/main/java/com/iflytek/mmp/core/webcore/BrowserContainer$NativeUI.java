/*
 * Registered as NativeUI, this component lets page script show or hide the container's loading
 * indicator, reload the page and copy text to the clipboard. Each action delegates to the owning
 * BrowserContainer and returns a default ComponentsResult. Unknown actions also return the default
 * result, and any exception is logged and turned into an Error result.
 */
package com.iflytek.mmp.core.webcore;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import app.MmpLogger;

import com.iflytek.mmp.core.componentsManager.Components;
import com.iflytek.mmp.core.componentsManager.ComponentsResult;

import org.json.JSONArray;

public class BrowserContainer$NativeUI implements Components {

	final BrowserContainer container;

	public BrowserContainer$NativeUI(BrowserContainer container) {
		this.container = container;
	}

	public ComponentsResult exec(String action, String args) {
		if (MmpLogger.isDebugEnabled())
			MmpLogger.debug(BrowserContainer.getLogTag(), "exec start, aciton is "
					+ action + " ,args is " + args);
		try {
			ComponentsResult result = null;
			if ("showProgressDialog".equals(action)) {
				this.container.showProgressDialog();
				result = new ComponentsResult();
				return result;
			}
			if ("dismissProgressDialog".equals(action)) {
				this.container.dismissProgressDialog();
				result = new ComponentsResult();
				return result;
			}
			if ("retry".equals(action)) {
				BrowserContainer.getBrowserCore2(this.container).reload();
				// Set after reload so that the next onPageStarted shows the indicator even when
				// the URL is already in history; onPageStarted clears it again.
				this.container.isRetrying = true;
				result = new ComponentsResult();
				return result;
			}
			if ("copyData".equals(action)) {
				// args is a JSON array whose first element is the text to copy.
				String clipboardText = new JSONArray(args).getString(0);
				// Versions above HONEYCOMB use android.content.ClipboardManager; older ones use
				// android.text.ClipboardManager.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) this.container.context.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(clipboardText);
				}else {
					android.text.ClipboardManager clipboard2 = (android.text.ClipboardManager) this.container.context.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard2.setText(clipboardText);
				}
			}
			result = new ComponentsResult();
			return result;
		} catch (Exception exception) {
			MmpLogger.debug(action, "exec error", exception);
		}
		ComponentsResult returnResult = new ComponentsResult(
				"Error", "");
		return returnResult;
	}

	public void init(Context context, Object manager) {
	}

	public void onDestroy() {
	}
}
