package app;

import android.content.DialogInterface;
import android.os.Handler;

class DialogShowListener implements DialogInterface.OnShowListener {

    final DefaultAlertManager owner;

    /**
     * Instantiates a new dialog show listener.
     *
     * @param owner the owner
     */
    DialogShowListener(DefaultAlertManager owner) {

        this.owner = owner;
    }

    public void onShow(DialogInterface dialog) {
        Handler h = this.owner.getHandler();
        // Message 19 clears the candidate bar 50 ms after the dialog appears; see
        // DialogMessageHandler.
        h.sendEmptyMessageDelayed(19, 50L);
    }
}
