package app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

/**
 * Launches the guide activity and posts a delayed tip message.
 */
class LocationChangeClickListener implements DialogInterface.OnClickListener {

    final DefaultAlertManager owner;

    /**
     * Instantiates a new location change click listener.
     *
     * @param owner the owner
     */
    LocationChangeClickListener(DefaultAlertManager owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface dialog, int which) {
        // The launch flags are replaced, not added to, so any flags already on the guide intent
        // are lost.
        Intent intent = this.owner.guideHelper.getLaunchIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.owner.imeShow.launchActivity(intent);
        Handler handler = this.owner.getHandler();
        // The tip toast is posted 900 ms later as message 5, after the launched activity has had
        // time to appear.
        handler.sendMessageDelayed(handler.obtainMessage(5, this.owner.context.getString(StringRes3.tip_change_location_or_reinstall)), 900L);
    }
}
