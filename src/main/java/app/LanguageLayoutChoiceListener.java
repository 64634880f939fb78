package app;

import android.content.DialogInterface;

/**
 * Choice in the language-layout dialog: item 1 and 2 are the two language layouts (keys -2331 and
 * -2373), item 0 goes back to the default 9-key pinyin layout (-1322).
 */
class LanguageLayoutChoiceListener implements DialogInterface.OnClickListener {
    final FunctionKeyHandler owner;

    LanguageLayoutChoiceListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the layout command is dispatched.
        dialog.dismiss();
        // Any index other than 1 or 2, not only 0, falls back to -1322.
        int keyCode = which == 1 ? -2331 : which == 2 ? -2373 : -1322;
        this.owner.dispatchCommand(keyCode, 0, null);
    }
}
