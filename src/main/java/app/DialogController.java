package app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * The speech-language dialog of the speech panel: lists the speech languages
 * (setting_speech_language_entries, with their codes in setting_speech_language_entry_values),
 * stores the one picked as the speech language, which the next recognition uses, and tells the
 * callback when it closes.
 */
public class DialogController {

    /** Told when the dialog closes: true when a language was picked. */
    public interface Callback {
        void closeDialog(boolean picked);

        /** Told when a confirm button of the controller's dialog is pressed. */
        void onDialogConfirm();
    }

    final Context context;
    final SettingMainConcrete settings;
    private final IImeShow imeShow;
    Callback callback;
    /**
     * Language code for each list position, rebuilt on every showLanguageDialog.
     */
    private int[] codes;

    public DialogController(Context context, SettingMainConcrete settings, IImeShow imeShow) {
        this.context = context;
        this.settings = settings;
        this.imeShow = imeShow;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the list with the current speech language checked. */
    public void showLanguageDialog() {
        String[] names = context.getResources().getStringArray(ArrayIds.setting_speech_language_entries);
        String[] values = context.getResources().getStringArray(ArrayIds.setting_speech_language_entry_values);
        codes = new int[values.length];
        // -1 leaves no item checked when the current language is not in the list.
        int checked = -1;
        for (int i = 0; i < values.length; i++) {
            // Every entry value must be an integer, or parseInt throws and no dialog shows.
            codes[i] = Integer.parseInt(values[i]);
            if (codes[i] == settings.getSpeechLanguage()) {
                checked = i;
            }
        }
        // codes 19, 20, 23 and 24 are the translating scenes (AitalkUtils.isSmsScene), other
        // non-zero codes below them dialects, the rest foreign languages
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(ResIds.string.setting_speech_language_title)
                .setSingleChoiceItems(names, checked, new LanguageSelectListener(this, indexes(19, 24, true),
                        indexes(1, 18, false), indexes(25, Integer.MAX_VALUE, false), new int[0]))
                .setOnCancelListener(new CancelOpLogListener(this));
        Dialog dialog = builder.create();
        // Shown through imeShow, not with dialog.show().
        imeShow.showDialog(dialog);
    }

    /** The list positions whose codes lie in [from, to]; translating ones only with translate. */
    private int[] indexes(int from, int to, boolean translate) {
        // Example: codes {0, 3, 19, 30} give indexes(1, 18, false) = {1} and indexes(25,
        // MAX_VALUE, false) = {3}.
        int count = 0;
        int[] found = new int[codes.length];
        for (int i = 0; i < codes.length; i++) {
            // With translate, a code in range must also pass isSmsScene.
            if (codes[i] >= from && codes[i] <= to && (!translate || AitalkUtils.isSmsScene(codes[i]))) {
                found[count++] = i;
            }
        }
        // Trimmed to the matches, so the array length is the count.
        int[] result = new int[count];
        System.arraycopy(found, 0, result, 0, count);
        return result;
    }

    /**
     * Linear scan: true if the value occurs anywhere in the array.
     */
    boolean isInArray(int[] array, int value) {
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    /** The language at this list position becomes the speech language; the dialog closes. */
    void onLanguageSelected(DialogInterface dialog, int position) {
        // A position outside the list keeps the current language but still closes the dialog.
        if (position >= 0 && position < codes.length) {
            settings.setSpeechLanguage(codes[position]);
        }
        dialog.dismiss();
        if (callback != null) {
            // Reported as picked even when the position was out of range.
            callback.closeDialog(true);
        }
    }

    /** The address of the dialect banner's page (LaunchMmpListener), as the config gives it. */
    String buildMmpUrl(String client) {
        // Returns the given address unchanged.
        return client;
    }
}
