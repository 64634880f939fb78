package app;

import android.content.DialogInterface;
import android.content.Intent;

import com.iflytek.inputmethod.permission.DynamicPermissionMainActivity;

/**
 * Hides the keyboard and opens the contacts permission screen.
 */
class PermissionGuideClickListener implements DialogInterface.OnClickListener {

    final DefaultAlertManager owner;

    /**
     * Instantiates a new permission guide click listener.
     *
     * @param owner the owner
     */
    PermissionGuideClickListener(DefaultAlertManager owner) {

        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the keyboard window is hidden and the permission screen
        // is started, so it does not stay over the new activity.
        dialog.dismiss();
        this.owner.imeHost.hideSoftWindow();
        Intent intent = new Intent(this.owner.context, DynamicPermissionMainActivity.class);
        // These two extras tell the permission screen it was opened from the keyboard and should
        // show only the contacts page.
        intent.putExtra("from", "from_keyboard");
        intent.putExtra("only_contacts_new_ui", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.owner.context.startActivity(intent);
    }
}
