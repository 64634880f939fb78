package app;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Base class of the COUI dialogs (COUIAlertDialog); the obfuscated name of the support dialog
 * class, kept as a plain AppCompatDialog.
 */
public class by extends AppCompatDialog {

    public by(Context context) {
        super(context);
    }

    /**
     * theme is a style resource id handed to AppCompatDialog unchanged.
     */
    public by(Context context, int theme) {
        super(context, theme);
    }

    /**
     * This constructor is protected, so only subclasses can set their own cancel flag and
     * listener.
     */
    protected by(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
