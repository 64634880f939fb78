/*
 * Applies the choice made in the plugin's network-mode dialog: it stores the picked value under
 * key 4116 and updates the row label.
 */
package app;

import android.content.DialogInterface;

class NetModeDialogListener implements DialogInterface.OnClickListener {
    final OfflineSpeechPlugin outer;
    final String[] values;

    NetModeDialogListener(OfflineSpeechPlugin offlineSpeechPlugin, String[] strArr) {
        this.outer = offlineSpeechPlugin;
        this.values = strArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // The stored int is turned into text so it can be compared with entries of the value
        // array; `which` indexes both that array and the label array, so the two must be parallel.
        String mod_value = String.valueOf(this.outer.mainProcess.getInt(4116));
        String[] numbers = this.outer.context.getResources().getStringArray(ArrayRes.setting_aitalk_net_mode_entries);
        String value = this.values[which];
        // Picking the current mode again writes nothing and leaves the label as it is.
        if (!value.equals(mod_value)) {
            this.outer.mainProcess.setInt(4116, Integer.parseInt(value));
            this.outer.netModeText.setText(numbers[which]);
        }
        dialog.dismiss();
    }
}
