/*
 * Callback used by SimpleHttpGet.getSynchro. It gets the response stream through execute, or an
 * HttpErrorCode value.
 */
package com.iflytek.http.interfaces;

import java.io.InputStream;

/**
 * @see SimpleHttpGet#getSynchro(String, SimpleGetObjectExecutor)
 * 
 */
public interface SimpleGetObjectExecutor {
	public void execute(InputStream objStream);

	public void occurError(int errorCode, String errorInfo);
}
