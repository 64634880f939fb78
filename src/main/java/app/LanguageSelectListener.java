/*
 * Remembers the last language picked in a selection dialog under the RunConfig key of the group it
 * belongs to, then lets the controller act on the choice. The groups are checked in the order
 * translate, dialect, foreign, people, and the first match wins. A value present in two arrays is
 * therefore stored only under the earlier key.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class LanguageSelectListener implements DialogInterface.OnClickListener {
    final DialogController controller;
    final int[] translateLangs;
    final int[] dialectLangs;
    final int[] foreignLangs;
    final int[] peopleLangs;

    LanguageSelectListener(DialogController controller, int[] translateLangs, int[] dialectLangs, int[] foreignLangs, int[] peopleLangs) {
        this.controller = controller;
        this.translateLangs = translateLangs;
        this.dialectLangs = dialectLangs;
        this.foreignLangs = foreignLangs;
        this.peopleLangs = peopleLangs;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.controller.isInArray(translateLangs, i)) {
            RunConfig.setInt("key_last_language_speech_translate", i);
        } else if (this.controller.isInArray(dialectLangs, i) || i == 37) {
            RunConfig.setInt("key_last_language_speech_dialects", i);
        } else if (this.controller.isInArray(foreignLangs, i)) {
            RunConfig.setInt("key_last_language_speech_foreign", i);
        } else if (this.controller.isInArray(peopleLangs, i)) {
            RunConfig.setInt("key_last_language_speech_people", i);
        }
        // A value found in no group is not remembered, but it is still forwarded here.
        this.controller.onLanguageSelected(dialogInterface, i);
    }
}
