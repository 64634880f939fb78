/*
 * Applies a network-mode pick for the speech settings view. A new value is stored under key 4116
 * and shown as the preference summary; the toast for the picked entry appears either way.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.common.util.display.ToastUtils;

class NetModeSelectListener implements DialogInterface.OnClickListener {
    final PluginSpeechView host;
    final String[] values;
    final String currentValue;
    final String[] summaries;
    final String[] toasts;

    /**
     * values, summaries and toasts must be parallel arrays indexed by the dialog's `which`.
     * currentValue is captured once when the listener is built and is not re-read on later clicks.
     */
    NetModeSelectListener(PluginSpeechView host, String[] values, String currentValue,
            String[] summaries, String[] toasts) {
        this.host = host;
        this.values = values;
        this.currentValue = currentValue;
        this.summaries = summaries;
        this.toasts = toasts;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        String value = this.values[which];
        if (!value.equals(this.currentValue)) {
            this.host.mainProcess.setInt(4116, Integer.parseInt(value));
            this.host.aitalkModePref.setSummary(this.summaries[which]);
        }
        ToastUtils.show(this.host.context, this.toasts[which], true);
        dialog.dismiss();
    }
}
