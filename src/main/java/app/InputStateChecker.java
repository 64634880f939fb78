/*
 * Answers popup-status queries for the input view from three sources: a flag the caller sets, the
 * input mode's window state, and the live decode result and cursor text. Each query reads current
 * state, so the answers change as typing proceeds.
 */
package app;

import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

final class InputStateChecker implements PopupStatus {

    private InputStateSource core;

    private InputMode imeState;
    private ConfigProvider decoder;
    private boolean flag;

    InputStateChecker(InputStateSource core, InputMode imeState, ConfigProvider decoder) {
        this.core = core;
        this.imeState = imeState;
        this.decoder = decoder;
    }

    /**
     * isDialogShowing reports exactly this value; nothing else in this class changes it.
     */
    public void setFlag(boolean state) {
        flag = state;
    }

    @Override
    public boolean isDialogShowing() {
        return flag;
    }

    @Override
    public boolean isPopupShowing() {
        return this.imeState.isWindowShowing();
    }

    @Override
    public boolean dismissPopup() {
        DecodeResult decodeResult = decoder.getDecodeResult();
        // True when there is no decode result or its spelling is empty.
        return (decodeResult == null) || decodeResult.isSpellEmpty();
    }

    @Override
    public boolean dismissDialog() {
        DecodeResult decodeResult = decoder.getDecodeResult();
        return decodeResult == null || decodeResult.getCandidateWordCount() == 0;
    }

    @Override
    public boolean dismissAll() {
        String before = core.getTextBeforCursor(1);
        String after = core.getTextAfterCursor(1);
        // True only when there is no character on either side of the cursor; a null text counts as
        // empty.
        return (before == null || before.length() == 0) && (after == null || after.length() == 0);
    }
}
