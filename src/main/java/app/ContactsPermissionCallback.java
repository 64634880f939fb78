/*
 * Runs once contacts permission is granted and opens contact sync. The flag it passes is true for
 * an automatic sync and false for one the user started.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class ContactsPermissionCallback implements OnPermissionGranted {
	final PersonalizationSpeechView owner;
	final boolean refresh;

	ContactsPermissionCallback(PersonalizationSpeechView view, boolean refresh) {
		this.owner = view;
		this.refresh = refresh;
	}

	@Override
	public void doWork() {
		owner.openContactSync(refresh);
	}
}
