/*
 * Dialog callback given to ContactSyncHelper; it shows every dialog it receives right away.
 */
package app;

import android.app.Dialog;

class DialogShower implements DialogCallback {
	final PersonalizationSpeechView owner;

	DialogShower(PersonalizationSpeechView view) {
		this.owner = view;
	}

	@Override
	public void showDialog(Dialog dialog) {
		dialog.show();
	}
}
