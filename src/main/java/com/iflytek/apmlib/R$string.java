/*
 * Holds a generated integer resource id for the app name string.
 */
package com.iflytek.apmlib;

public final class R$string {
	public static final int app_name = 2131755067;

	private R$string() {
	}
}
