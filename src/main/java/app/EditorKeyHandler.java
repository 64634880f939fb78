/*
 * Applies editing key codes to a ClearableEditText: deletion in both directions, cut, copy, paste,
 * select all, and moving the cursor or extending the selection to the start, to the end or by one
 * character. onKeyEvent does nothing and returns false until setEditText supplies a field, which
 * also supplies the Context used for the clipboard. Selections may be reversed, with start after
 * end, so each action orders the bounds itself. Shift state comes from the InputHandler's flags,
 * and before a selection is widened the insertion handle is hidden through reflection.
 */
package app;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.ClearableEditText;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EditorKeyHandler {

    /**
     * Taken from the edit text in setEditText; the clipboard cases use it, and it stays null until
     * a non-null field is set.
     */
    private Context context;
    
    private ClearableEditText editText;
    
    private InputHandler controller;

    public EditorKeyHandler(InputHandler controller){
        this.controller = controller;
    }
    
    public void setEditText(ClearableEditText editText) {
        this.editText = editText;
        if(this.editText!=null){
            context = this.editText.getContext();
        }
    }
    
    /**
     * Returns true when the key was consumed. Every case except the delete keys reports true even
     * when the text is empty or nothing changes, and unhandled codes return false.
     */
    public boolean onKeyEvent(int keyCode){
        boolean r = false;
        if(editText == null){
            return r;
        }
        switch(keyCode){
            case -1039://向后删除
            case KeyEvent.KEYCODE_DEL:
                // A delete on an empty field is not consumed and returns false.
                if(!TextUtils.isEmpty(editText.getText())) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        int selectionStart = editText.getSelectionStart();

                        int selectionEnd = editText.getSelectionEnd();

                        // A range is removed whatever its direction. A collapsed cursor deletes
                        // one character, backwards for KEYCODE_DEL and forwards for -1039: for
                        // "abc" with the cursor at 1, KEYCODE_DEL leaves "bc" and -1039 leaves
                        // "ac".
                        if ((selectionStart) < (selectionEnd)) {
                            editable.delete(selectionStart, selectionEnd);
                        } else if ((selectionStart) == (selectionEnd)) {
                            if (selectionStart > 0 && keyCode == KeyEvent.KEYCODE_DEL) {
                                editable.delete(selectionStart - 1, selectionStart);
                            } else if (selectionStart < (editable.length()) && keyCode == -1039) {
                                editable.delete(selectionStart, (selectionStart + 1));
                            }
                        } else if ((selectionStart) > (selectionEnd)) {
                            editable.delete(selectionEnd, selectionStart);
                        }
                    }
                    r = true;
                }
                break;
            case -1032://剪切
            case -1029://复制
                r = true;
                if(!TextUtils.isEmpty(editText.getText())) {
                    int selectionStart = editText.getSelectionStart();

                    int selectionEnd = editText.getSelectionEnd();

                    // With no selection there is nothing to copy, but the key still counts as
                    // handled.
                    if((selectionStart)==(selectionEnd))return r;
                    int selStart = Math.min(selectionStart,selectionEnd);
                    int selEnd = Math.max(selectionStart,selectionEnd);
                    
                    // The bounds are ordered first, so a reversed selection copies the same
                    // characters.
                    Editable editable = this.editText.getEditableText();
                    ClipboardManager manager =
                            (ClipboardManager) context.
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                    if (editable != null && manager != null) {
                        manager.setText(editable.subSequence(selStart, selEnd));
                        if (keyCode == -1032) {
                            editable.delete(selStart,selEnd);
                        }
                    }
                    // After a cut, the cursor collapses to where the removed range began. After a
                    // copy, it returns to the stored selection start, which is the right-hand end
                    // when the selection was reversed.
                    if (keyCode == -1032) {
                        editText.setSelection(Math.min(selectionStart, selectionEnd));
                    } else {
                        editText.setSelection(selectionStart);
                    }
                }
                break;
            case -1036://全选
                r = true;
                if (editText.getText() != null) {
                    Editable text = editText.getText();
                    hideCursorController();
                    // Passing the length first puts the start after the end, so select-all itself
                    // produces the reversed selection that the other cases allow for.
                    editText.setSelection(text.length(), 0);
                }
                break;
            case -1031://粘贴
                r=true;
                if(editText.getText()!=null){
                    ClipboardManager manager =
                            (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    if (manager != null) {
                        CharSequence charSequence = manager.getText();
                        if (!TextUtils.isEmpty(charSequence) && editText != null) {
                            // The ordered range is replaced by the clipboard text, so pasting over
                            // a selection overwrites it; an empty clipboard leaves the field
                            // unchanged.
                            if((selectionStart) <= (selectionEnd)){
                                editText.getText().replace(selectionStart, selectionEnd,charSequence);
                            }else{
                                editText.getText().replace(selectionEnd, selectionStart,charSequence);
                            }
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP://光标位置移动首部
            case -1037:
                r = true;
                if(!TextUtils.isEmpty(editText.getText())){
                    if(isShiftHeld()){
                        // With shift held, the selection runs from the text start to the previous
                        // selection end; otherwise the cursor jumps to 0.
                        int origin = editText.getSelectionEnd();
                        hideCursorController();
                        editText.setSelection(0, origin);//选中到首部
                    }else{
                        editText.setSelection(0);//光标设置到首部
                    }
                }
                break;
            case -1038:
            case KeyEvent.KEYCODE_DPAD_DOWN://光标位置移动尾部
                r = true;
                if (!TextUtils.isEmpty(editText.getText()) && editText.getText() != null) {
                    if(isShiftHeld()) {
                        // Mirror of the start case: the selection starts at the text end and ends
                        // at the previous selection end.
                        int origin = editText.getSelectionEnd();
                        hideCursorController();
                        editText.setSelection(editText.getText().length(), origin);
                    }else {
                        editText.setSelection(editText.getText().length());//光标设置到尾部
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT://光标左移
                r = true;
                if (!TextUtils.isEmpty(editText.getText())) {
                    int selStart = editText.getSelectionStart();
                    int selEnd = editText.getSelectionEnd();
                    // With shift held, the selection start steps one place left and its end stays
                    // put. Without shift, an existing selection collapses to its lower bound, and
                    // only a bare cursor moves back one place.
                    if(isShiftHeld()){
                        if (selStart > 0) {
                            hideCursorController();
                            editText.setSelection(selStart - 1, selEnd);
                        }
                    } else if (selStart < selEnd) {
                        editText.setSelection(selStart);//光标设置到头部
                    } else if (selStart > selEnd) {
                        editText.setSelection(selEnd);//光标设置到头部
                    } else if (selStart > 0) {
                        editText.setSelection(selStart - 1);//光标向前移一
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT://光标右移
                r = true;
                if (!TextUtils.isEmpty(editText.getText()) && editText.getText() != null) {
                    int selStart = editText.getSelectionStart();
                    int selEnd = editText.getSelectionEnd();
                    // Same logic to the right: with shift, the selection start moves forward
                    // within the text; otherwise a selection collapses to its upper bound, or a
                    // bare cursor steps forward.
                    if(isShiftHeld()) {
                        if (selStart < editText.getText().length()) {
                            hideCursorController();
                            editText.setSelection(selStart + 1, selEnd);
                        }
                    } else if (selStart < selEnd) {
                        editText.setSelection(selEnd);//光标设置到尾部
                    } else if (selStart > selEnd) {
                        editText.setSelection(selStart);//光标设置到尾部
                    } else if (selStart < editText.getText().length()) {
                        editText.setSelection(selStart + 1);//光标向后移一
                    }
                }
                break;
        }
        return r;
    }

    /**
     * True only when a controller is present and reports 0 for flag 8192.
     */
    private boolean isShiftHeld() {
        return controller!=null&&controller.getFlagState(8192)==0;
    }

    /**
     * Reads TextView's private mEditor field and invokes its hideInsertionPointCursorController
     * method, so the insertion handle is hidden before a selection is shown. Reflection failures
     * are caught and printed only under debug logging, and the caller's selection change still
     * goes ahead.
     */
    private void hideCursorController() {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            Method m =
                    editor.getClass().getDeclaredMethod("hideInsertionPointCursorController");
            m.setAccessible(true);
            m.invoke(editor);
        } catch (NoSuchFieldException e){
            if(Logging.isDebugLogging()){
                e.printStackTrace();
            }
        } catch (IllegalAccessException e) {
            if(Logging.isDebugLogging()){
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            if(Logging.isDebugLogging()){
                e.printStackTrace();
            }
        } catch (InvocationTargetException e) {
            if(Logging.isDebugLogging()){
                e.printStackTrace();
            }
        }
    }

}
