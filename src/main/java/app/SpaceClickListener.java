/*
 * Opens the space-text editor on a tap, creating the holder's popup on the first tap and filling
 * it with the current space text.
 */
package app;

import android.view.View;

class SpaceClickListener implements View.OnClickListener {
    final StyleHolder holder;

    SpaceClickListener(StyleHolder styleHolder) {
        this.holder = styleHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.keyboardPopup == null) {
            this.holder.initKeyboardPopup();
        }
        this.holder.keyboardPopup.showEditor(this.holder.spaceText.getText().toString());
    }
}
