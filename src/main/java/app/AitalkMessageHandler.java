/*
 * Runs queued recognizer requests through an AsyncHandler named "aitalk". Each Message carries an
 * AitalkMessage in obj; handleMessage stores it in currentMessage and routes on what to init,
 * grammar build, weighted lexicon, listener setup, destroy or plain lexicon. Build-type requests
 * first ask changeStatus for Building and call the engine only if that returns true, then return
 * to Idle; a refused transition reports -1. Outcomes go to recognizer.listener, whose
 * RemoteException is swallowed.
 */
package app;

import android.os.Message;
import android.os.RemoteException;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants;
import com.iflytek.sdk.thread.handler.AsyncHandler;

class AitalkMessageHandler extends AsyncHandler {
    final AitalkRecognizer recognizer;
    /**
     * The request now being handled; clearPending resets it to null.
     */
    AitalkMessage currentMessage = null;

    AitalkMessageHandler(AitalkRecognizer aitalkRecognizer) {
        super("aitalk", 0);
        this.recognizer = aitalkRecognizer;
    }

    /**
     * Removes pending messages and callbacks through removeCallbacksAndMessages with a null token,
     * and forgets the current request; the destroy path calls it before dropping this handler.
     */
    public void clearPending() {
        super.removeCallbacksAndMessages(null);
        this.currentMessage = null;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.currentMessage = (AitalkMessage) message.obj;
                onInitAitalk(this.currentMessage);
                return;
            case 2:
                this.currentMessage = (AitalkMessage) message.obj;
                onBuildGrammar(this.currentMessage);
                return;
            case 3:
                this.currentMessage = (AitalkMessage) message.obj;
                onAddWeightedLexicon(this.currentMessage);
                return;
            case 4:
                this.currentMessage = (AitalkMessage) message.obj;
                onSetListener(this.currentMessage);
                return;
            case 5:
                // Destroy tears down the engine first. Then, under AitalkRecognizer.stateLock, the
                // listener is told and the recognizer's handler is purged and set to null, so the
                // recognizer no longer holds this handler.
                this.recognizer.accessor.destroy();
                synchronized (AitalkRecognizer.stateLock) {
                    if (this.recognizer.listener != null) {
                        try {
                            this.recognizer.listener.onDestroyFinish();
                        } catch (RemoteException e) {
                        }
                    }
                    if (this.recognizer.handler != null) {
                        this.recognizer.handler.clearPending();
                        this.recognizer.handler = null;
                    }
                }
                return;
            case 6:
                this.currentMessage = (AitalkMessage) message.obj;
                onAddLexicon(this.currentMessage);
                return;
            default:
                Logging.e("AitalkRecognizer", "processMessage error " + message.what);
                return;
        }
    }

    /**
     * Reads obj1 as language type, obj2 as subsession and arg1 as resource type. State is
     * Initiating during the call; a non-zero code falls back to Uninit, while 0 gives Idle and
     * records the language. The listener gets the raw code either way, so code 0 yields
     * onInitFinish(0) with state Idle.
     */
    private void onInitAitalk(AitalkMessage aitalkMessage) {
        Logging.i("AitalkRecognizer", "onInitAitalk begin ");
        this.recognizer.changeStatus(RecognizerState.Initiating);
        AitalkConstants.AitalkLangType langType = (AitalkConstants.AitalkLangType) aitalkMessage.obj1;
        String subsession = (String) aitalkMessage.obj2;
        int resType = aitalkMessage.arg1;
        int code = this.recognizer.accessor.initEngine(this.recognizer.context, langType, subsession, resType);
        if (code != 0) {
            this.recognizer.changeStatus(RecognizerState.Uninit);
        } else {
            this.recognizer.changeStatus(RecognizerState.Idle);
            this.recognizer.langType = langType;
        }
        if (this.recognizer.listener != null) {
            try {
                this.recognizer.listener.onInitFinish(code);
            } catch (RemoteException e) {
            }
        }
        Logging.i("AitalkRecognizer", "onInitAitalk end ");
    }

    /**
     * obj1 holds the grammar bytes, and arg1 is a type that is only echoed back in onBuildFinish.
     * If Building is refused, the engine is not called and the code is -1.
     */
    private void onBuildGrammar(AitalkMessage aitalkMessage) {
        Logging.i("AitalkRecognizer", "onBuildGrammar begin ");
        byte[] grammarData = (byte[]) aitalkMessage.obj1;
        int type = aitalkMessage.arg1;
        int code;
        if (this.recognizer.changeStatus(RecognizerState.Building)) {
            code = this.recognizer.accessor.buildGrammarData(grammarData);
            this.recognizer.changeStatus(RecognizerState.Idle);
        } else {
            code = -1;
        }
        if (this.recognizer.listener != null) {
            try {
                this.recognizer.listener.onBuildFinish(type, code);
            } catch (RemoteException e) {
            }
        }
        Logging.i("AitalkRecognizer", "onBuildGrammar end ");
    }

    /**
     * obj1 is the lexicon type and obj2 the entries. The same Building guard applies, and a
     * refusal reports -1.
     */
    private void onAddLexicon(AitalkMessage aitalkMessage) {
        Logging.i("AitalkRecognizer", "onAddLexicon begin ");
        String type = (String) aitalkMessage.obj1;
        String[] lexicons = (String[]) aitalkMessage.obj2;
        int code;
        if (this.recognizer.changeStatus(RecognizerState.Building)) {
            code = this.recognizer.accessor.addLexiconEntries(type, lexicons);
            this.recognizer.changeStatus(RecognizerState.Idle);
        } else {
            code = -1;
        }
        if (this.recognizer.listener != null) {
            try {
                // Unlike the weighted variant, which echoes arg2, this finish callback always
                // reports type 2.
                this.recognizer.listener.onAddLexiconFinish(2, code);
            } catch (RemoteException e) {
            }
        }
        Logging.i("AitalkRecognizer", "onAddLexicon end ");
    }

    /**
     * obj1 to obj4 carry the type, entries, weights and dependent grammars. arg1 goes to the
     * engine as thread, and arg2 is only the finish type echoed to the listener.
     */
    private void onAddWeightedLexicon(AitalkMessage aitalkMessage) {
        Logging.i("AitalkRecognizer", "onAddLexicon begin ");
        String type = (String) aitalkMessage.obj1;
        String[] lexicons = (String[]) aitalkMessage.obj2;
        String[] weights = (String[]) aitalkMessage.obj3;
        String[] dependGrammars = (String[]) aitalkMessage.obj4;
        int thread = aitalkMessage.arg1;
        int finishType = aitalkMessage.arg2;
        // Starts at -1, so a refused Building transition reports -1 without calling the engine.
        int code = -1;
        if (this.recognizer.changeStatus(RecognizerState.Building)) {
            code = this.recognizer.accessor.addWeightedLexiconEntries(type, lexicons, weights, thread, dependGrammars);
            this.recognizer.changeStatus(RecognizerState.Idle);
        }
        if (this.recognizer.listener != null) {
            try {
                this.recognizer.listener.onAddLexiconFinish(finishType, code);
            } catch (RemoteException e) {
            }
        }
        Logging.i("AitalkRecognizer", "onAddLexicon end ");
    }

    /**
     * obj1 is passed as the engine's listener key together with the recognizer's callback, and the
     * state then goes to Idle whatever changeStatus returns.
     */
    private void onSetListener(AitalkMessage aitalkMessage) {
        this.recognizer.accessor.setListener((String) aitalkMessage.obj1, this.recognizer.callback);
        this.recognizer.changeStatus(RecognizerState.Idle);
    }
}
