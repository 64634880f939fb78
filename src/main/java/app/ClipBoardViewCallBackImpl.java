/*
 * Bridges the clipboard view's callback interface to the input method: it commits chosen text to
 * the editor, clears the candidate selection, reports sizes from the keyboard layout and reads run
 * and display settings. Calls backed by a null editor, candidate host, keyboard layout or dialog
 * service do nothing or return 0.
 */
package app;

import android.app.Dialog;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

class ClipBoardViewCallBackImpl implements IClipBoardViewCallBack {
    final ClipBoardPopup popup;
    final InputStateSource editor;
    final CandidateStateCallback viewHost;
    final KeyboardLayoutProvider keyboardSize;
    final IImeShow imeShow;

    ClipBoardViewCallBackImpl(ClipBoardPopup clipBoardPopup, InputStateSource editor, CandidateStateCallback
            keyboard, KeyboardLayoutProvider keyboardSize, IImeShow imeShow) {
        this.popup = clipBoardPopup;
        this.editor = editor;
        this.viewHost = keyboard;
        this.keyboardSize = keyboardSize;
        this.imeShow = imeShow;
    }

    /**
     * 获取剪贴板是否是第一次显示
     */
    @Override
    public boolean isClipboardFirstShow() {
        return RunConfig.isClipboardFirstShow();
    }

    /**
     * 设置第一次展示剪贴板
     */
    @Override
    public void setClipBoardViewFirstShow() {
        // Stores true through RunConfig; isClipboardFirstShow reads the same flag.
        RunConfig.setIsClipboardFirstShow(true);
    }

    @Override
    public void commitClipBoardContent(String content) {
        if (editor != null) {
            editor.commitText(0, content, 0);
        }
    }

    @Override
    public void dismissAll() {
    	// Clears the candidate selection only; the popup window itself is not dismissed here.
    	if(viewHost!=null)
    	{
    	    viewHost.clearSelection();
    	}
    }

    @Override
    public int getInputWidth() {
        // Input width comes from the layout's bottom offset, and display height from its row
        // count.
        return keyboardSize == null ? 0 : keyboardSize.getBottomOffset();
    }

    @Override
    public int getDisplayHeight() {
        return keyboardSize == null ? 0 : keyboardSize.getRowCount();
    }


    @Override
    public boolean isNightModeEnable() {
        return Settings.isNightModeEnable();
    }

    @Override
    public void showDialogNotDismissPopWindow(Dialog mDialog) {
        if (imeShow != null) {
            imeShow.showDialogNotDismissPopWindow(mDialog);
        }
    }
}
