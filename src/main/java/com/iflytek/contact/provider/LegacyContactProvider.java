package com.iflytek.contact.provider;

import android.content.Context;

/**
 * Provider for platforms before the ContactsContract tables (SDK 4 and below). Every platform
 * this app installs on serves the contacts through ContactsContract, so it reads them the same way.
 */
public class LegacyContactProvider extends ModernContactProvider {

	/**
	 * Nothing is overridden: it reads and writes exactly as ModernContactProvider does.
	 */
	public LegacyContactProvider(Context context) {
		super(context);
	}
}
