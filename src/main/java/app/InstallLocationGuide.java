package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;

/**
 * Guide shown when the keyboard is installed on external storage, where it may be unavailable:
 * the dialog leads to the app's system details page to move it or reinstall.
 */
public class InstallLocationGuide {

    private final Context context;

    public InstallLocationGuide(Context context) {
        this.context = context;
    }

    public boolean needsGuide() {
        // Checked on each call, so a move off external storage is seen without building a new
        // guide.
        return PackageUtils.checkInstalledInSdcard(context);
    }

    public Dialog createDialog(DialogInterface.OnClickListener positiveListener) {
        // The app's label is the title. The cancel button gets a null listener.
        return DialogUtils.createDownloadResToastDialog(context,
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(),
                context.getString(StringRes3.tip_change_location_or_reinstall),
                context.getString(android.R.string.ok), context.getString(android.R.string.cancel),
                positiveListener, null);
    }

    public Intent getLaunchIntent() {
        // The package: scheme URI names this app, so the details page shown is this app's own.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
    }
}
