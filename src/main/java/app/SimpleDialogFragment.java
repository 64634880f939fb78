/*
 * DialogFragment that always builds an AppCompatDialog with the fragment's theme and applies the
 * fragment's style through AppCompat's window feature API.
 */
package app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class SimpleDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Because this returns an AppCompatDialog, setupDialog takes its own branch for dialogs
        // built here.
        return new AppCompatDialog(getContext(), getTheme());

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Only AppCompatDialog dialogs get the custom style handling; any other dialog falls back to
        // the base behaviour.
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog dialogWrap = (AppCompatDialog) dialog;
			// STYLE_NO_INPUT adds not-focusable and not-touchable flags, then falls through to
			// drop the title like STYLE_NO_FRAME and STYLE_NO_TITLE; other styles change nothing.
			switch (style) {
				case STYLE_NO_INPUT:
					dialog.getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
									| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
					// fall through
				case STYLE_NO_FRAME:
				case STYLE_NO_TITLE:
					// supportRequestWindowFeature is used because AppCompatDialog manages its own
					// title bar.
					dialogWrap.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
					break;
				default:
					break;
			}
		} else {
            super.setupDialog(dialog, style);
        }
    }
}
