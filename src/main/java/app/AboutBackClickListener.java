/*
 * Back-image click handler that calls the About page navigator's goBack with null to leave the
 * page.
 */
package app;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {
	final AboutSettingView owner;

	AboutBackClickListener(AboutSettingView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
        this.owner.navigator.goBack(null);
	}
}
