/*
 * Delete confirmation for a custom emoticon. Only the neutral button acts: it logs a statistic,
 * asks the theme data to delete the emoticon by its text, and lets DeleteFinishListener handle the
 * result.
 */
package app;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final EmoticonActionHandler outer;
    final SymbolItem emoticon;

    DeleteConfirmListener(EmoticonActionHandler handler, SymbolItem emoticon) {
        this.outer = handler;
        this.emoticon = emoticon;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            this.outer.collectStat("1191", 1);
            this.outer.emoticonManager.getThemeData().deleteCustomEmoticon(this.emoticon.getText(), new DeleteFinishListener(this));
        }
    }
}
