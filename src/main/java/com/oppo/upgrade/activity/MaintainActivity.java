package com.oppo.upgrade.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.oppo.upgrade.model.ForceUpgradeCancelCallBack;
import com.oppo.upgrade.util.GetResource;

/**
 * Tells the user the upgrade server is under maintenance, with the server's message (extra
 * "maintain_msg"); closing the notice closes the screen.
 */
public class MaintainActivity extends Activity {

    /** Set by CheckUpgrade together with the upgrade screens' callback. */
    public static ForceUpgradeCancelCallBack cancelCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String message = getIntent().getStringExtra("maintain_msg");
        // 0 means the host app has no string with that name.
        final int titleId = GetResource.getStringResource(this, "app_name");
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
        // The title is set only when the resource exists; without it the dialog shows just the
        // message.
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.show();
    }
}
