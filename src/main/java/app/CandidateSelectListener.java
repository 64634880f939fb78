/*
 * Forwards a picked symbol to the dispatcher as a type 6 key whose tag is the symbol's text, after
 * logging stat 1447.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class CandidateSelectListener implements OnSymbolSelectListener {
    final MagicKeyboardController controller;

    CandidateSelectListener(MagicKeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public void onSymbolSelected(SymbolItem candidate) {
        LogAgent.collectStatLog("1447", 1);
        // The no-argument obtain is used, so type and tag are set by hand.
        KeyTouchData input = KeyTouchData.obtain();
        input.setType(6);
        input.setTag(candidate.getText());
        controller.dispatcher.handleKey(input);
        input.recycle();
    }
}
