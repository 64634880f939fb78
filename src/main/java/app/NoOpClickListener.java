package app;

import android.content.DialogInterface;

/**
 * Click listener that does nothing.
 */
class NoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * Used where a button is needed but must have no effect beyond the default dismissal; the
     * owner is stored only to match the other listeners.
     */
    final DefaultAlertManager owner;

    /**
     * Instantiates a new no op click listener.
     *
     * @param owner the owner
     */
    NoOpClickListener(DefaultAlertManager owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
