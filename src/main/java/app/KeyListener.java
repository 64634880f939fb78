/*
 * Key handler for the progress dialog: the back key calls dialog.cancel() and is not consumed,
 * while every other key is consumed and ignored.
 */
package app;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyListener implements DialogInterface.OnKeyListener {
    final ExpImportView owner;

    KeyListener(ExpImportView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 返回键时取消对话框
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            return false;
        }
        return true;
    }
}
