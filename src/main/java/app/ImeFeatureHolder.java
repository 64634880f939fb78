package app;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * The edit panel's keys (-1028 to -1044: select, copy, cut, paste, delete and cursor moves) and
 * the cursor keys of the candidate helper (processKey: 0 left, 1 up, 2 right, 3 down), done on the
 * editor's input connection. Between start-select and stop-select the cursor keys extend the
 * selection (shift held).
 */
public class ImeFeatureHolder {
    private final InputStateSource inputConnection;
    private final InputHandler inputState;
    private final IImeShow imeShow;
    /**
     * Set by -1034 and cleared by -1035, reset() and onStartInput. While it is set, the cursor and
     * home/end keys are sent with shift held, so they extend the selection.
     */
    private boolean selecting;

    public ImeFeatureHolder(InputStateSource inputConnection, InputHandler inputState, IImeShow imeShow) {
        this.inputConnection = inputConnection;
        this.inputState = inputState;
        this.imeShow = imeShow;
    }

    /**
     * Does nothing when no editor is connected. Unknown codes, including -1040, are ignored and
     * leave the selection mode as it is.
     */
    public void handle(int primaryCode) {
        InputConnection ic = inputConnection.getInputConnection();
        if (ic == null) {
            return;
        }
        switch (primaryCode) {
            case -1028:
                // Clear all: select everything, then one delete removes the whole selection. The
                // order matters; a delete on its own would remove only one character.
                ic.performContextMenuAction(android.R.id.selectAll);
                sendKey(ic, KeyEvent.KEYCODE_DEL, false);
                break;
            case -1029:
                ic.performContextMenuAction(android.R.id.copy);
                break;
            case -1030:
                ic.performContextMenuAction(android.R.id.selectAll);
                ic.performContextMenuAction(android.R.id.copy);
                break;
            case -1031:
                ic.performContextMenuAction(android.R.id.paste);
                break;
            case -1032:
                ic.performContextMenuAction(android.R.id.cut);
                break;
            case -1033:
                ic.performContextMenuAction(android.R.id.selectAll);
                ic.performContextMenuAction(android.R.id.cut);
                break;
            case -1034:
                selecting = true;
                break;
            case -1035:
                selecting = false;
                break;
            case -1036:
                ic.performContextMenuAction(android.R.id.selectAll);
                break;
            case -1037:
                sendKey(ic, KeyEvent.KEYCODE_MOVE_HOME, selecting);
                break;
            case -1038:
                sendKey(ic, KeyEvent.KEYCODE_MOVE_END, selecting);
                break;
            case -1039:
                sendKey(ic, KeyEvent.KEYCODE_DEL, false);
                break;
            case -1041:
                sendKey(ic, KeyEvent.KEYCODE_DPAD_LEFT, selecting);
                break;
            case -1042:
                sendKey(ic, KeyEvent.KEYCODE_DPAD_UP, selecting);
                break;
            case -1043:
                sendKey(ic, KeyEvent.KEYCODE_DPAD_RIGHT, selecting);
                break;
            case -1044:
                sendKey(ic, KeyEvent.KEYCODE_DPAD_DOWN, selecting);
                break;
            default:
                break;
        }
    }

    public void processKey(int direction) {
        InputConnection ic = inputConnection.getInputConnection();
        if (ic == null) {
            return;
        }
        int[] keys = {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN};
        // Directions outside 0..3 are ignored instead of indexing past the array.
        if (direction >= 0 && direction < keys.length) {
            sendKey(ic, keys[direction], selecting);
        }
    }

    public void reset() {
        selecting = false;
    }

    public void onStartInput(EditorInfo editorInfo) {
        // A new editor starts outside selection mode, so a previous field's shift state does not
        // carry over.
        selecting = false;
    }

    /**
     * Sends a press and a release with the same timestamp and meta state, so the editor gets one
     * complete keystroke.
     */
    private static void sendKey(InputConnection ic, int keyCode, boolean shift) {
        long time = SystemClock.uptimeMillis();
        // Sets both the general and the left shift flags, as a real left shift key reports them.
        int meta = shift ? KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON : 0;
        ic.sendKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, keyCode, 0, meta));
        ic.sendKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_UP, keyCode, 0, meta));
    }
}
