/*
 * Calls the popup listener's onRefresh when the more button is tapped, and does nothing when the
 * popup has no listener.
 */
package app;

import android.view.View;

class LanguagePopupMoreListener implements View.OnClickListener {

    final LanguagePopup popup;

    LanguagePopupMoreListener(LanguagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onRefresh();
        }
    }
}
