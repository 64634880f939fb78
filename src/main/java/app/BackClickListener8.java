/*
 * Click handler for the page's back image that asks the page's controller to go back, passing
 * null.
 */
package app;

import android.view.View;

class BackClickListener8 implements View.OnClickListener {
    final ExpPictureManagerView owner;

    BackClickListener8(ExpPictureManagerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.callback.goBack(null);
    }
}
