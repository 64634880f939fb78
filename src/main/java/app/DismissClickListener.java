package app;

import android.content.DialogInterface;

/**
 * Positive or negative button listener that only closes the dialog; the owner is kept but never
 * read here.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

    final DefaultAlertManager owner;

    /**
     * Instantiates a new dismiss click listener.
     *
     * @param owner the owner
     */
    DismissClickListener(DefaultAlertManager owner) {

        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing is the whole action, whichever button was pressed.
        dialog.dismiss();
    }
}
