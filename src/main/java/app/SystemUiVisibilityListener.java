/*
 * Reapplies a fixed system UI visibility mask to the bottom sheet dialog's window whenever the
 * system UI visibility changes.
 */
package app;

import android.os.Build;
import android.view.View;

import com.garberex.appcompat.dialog.panel.COUIBottomSheetDialog;
import com.iflytek.inputmethod.liboem.ImeOemChecker;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final ImeOemChecker checker;
    final COUIBottomSheetDialog dialog;

    public SystemUiVisibilityListener(ImeOemChecker checker, COUIBottomSheetDialog dialog) {
        this.checker = checker;
        this.dialog = dialog;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The mask depends only on the API level, not on the visibility argument: 5890 from KITKAT
        // on and 1795 before.
        int immersiveMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5890 : 1795;
        this.dialog.getWindow().getDecorView().setSystemUiVisibility(immersiveMode);
    }
}
