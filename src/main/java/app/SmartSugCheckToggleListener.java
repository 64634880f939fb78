/*
 * A click listener that flips a checkbox's checked state, so tapping the surrounding view toggles
 * the box. The stored menu is not used in onClick.
 */
package app;

import android.view.View;
import android.widget.CheckBox;

class SmartSugCheckToggleListener implements View.OnClickListener {
	final SmartSugMenu menu;
	final CheckBox checkBox;

	SmartSugCheckToggleListener(SmartSugMenu menu, CheckBox checkBox) {
		this.menu = menu;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
	}
}
