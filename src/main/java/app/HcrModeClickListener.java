/*
 * Handles taps on the rows of a handwriting mode dialog. Each of three rows stores a recognition
 * manner (2, 0 or 1), ticks its own checkbox and refreshes the candidates. The "more" row instead
 * opens settings with launch type 2048 and 3072 as the second argument. Every tap closes the
 * dialog.
 */
package app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class HcrModeClickListener implements View.OnClickListener {
    final CheckBox cb_danzi;
    final CheckBox cb_diexie;
    final CheckBox cb_lianxie;
    final Dialog dialog;
    final FunctionKeyHandler owner;

    HcrModeClickListener(FunctionKeyHandler owner, CheckBox cb_danzi, CheckBox cb_diexie, CheckBox cb_lianxie, Dialog dialog) {
        this.owner = owner;
        this.cb_danzi = cb_danzi;
        this.cb_diexie = cb_diexie;
        this.cb_lianxie = cb_lianxie;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of the four rows stores nothing, but it still unchecks all three
        // boxes and refreshes the candidates.
        int id = v.getId();
        if (id == ViewIds.rl_hcr_mode_danzi) {
            Settings.setHcrRecgManner(2);
        } else if (id == ViewIds.rl_hcr_mode_diexie) {
            Settings.setHcrRecgManner(0);
        } else if (id == ViewIds.rl_hcr_mode_lianxie) {
            Settings.setHcrRecgManner(1);
        } else if (id == ViewIds.rl_hcr_mode_more) {
            Bundle bundle = new Bundle();
            bundle.putInt("launch_view_from_type", 2048);
            this.owner.imeShow.lanchSettings(bundle, 3072);
        }
        // Exactly one checkbox ends up checked, matching the clicked row, and the chosen mode is
        // then applied to the keyboard.
        if (id != ViewIds.rl_hcr_mode_more) {
            boolean z;
            CheckBox checkBox = this.cb_danzi;
            if (id == ViewIds.rl_hcr_mode_danzi) {
                z = true;
            } else {
                z = false;
            }
            checkBox.setChecked(z);
            checkBox = this.cb_diexie;
            if (id == ViewIds.rl_hcr_mode_diexie) {
                z = true;
            } else {
                z = false;
            }
            checkBox.setChecked(z);
            checkBox = this.cb_lianxie;
            if (id == ViewIds.rl_hcr_mode_lianxie) {
                z = true;
            } else {
                z = false;
            }
            checkBox.setChecked(z);
            // The candidates are refreshed only after all three boxes are updated, so the keyboard
            // shows the newly stored manner.
            this.owner.keyboardView.showCandidates();
        }
        // Dismissal runs for every id, including the settings row.
        this.dialog.dismiss();
    }
}
