/*
 * Receives the speech service's listener calls over AIDL and forwards each one to the controller
 * kept in the holder given at construction. Each call looks the controller up again through
 * SpeechControllerHolder.getController, so the adapter keeps no state of its own besides the
 * holder. Calls are mapped by role, not by name: errors become onStatus, session begin and cancel
 * become start and stop, and the traffic counts become onProgress.
 */
package com.iflytek.inputmethod.speechengine.msc.aidl.impl;

import app.SpeechControllerHolder;

import com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl;
import com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl$Stub;

public class MscListenerAdapter extends IMscListenerAidl$Stub {
    final SpeechControllerHolder holder;

    MscListenerAdapter(SpeechControllerHolder holder) {
        this.holder = holder;
    }

    @Override // com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl
    public void onError(int error) {
        SpeechControllerHolder.getController(this.holder).onStatus(error);
    }

    @Override // com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl
    public void onResult(byte[] result, boolean isLast) {
        SpeechControllerHolder.getController(this.holder).onAudioData(result, isLast);
    }

    @Override // com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl
    public void onGetResultError(int error) {
        SpeechControllerHolder.getController(this.holder).onGetResultError(error);
    }

    @Override // com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl
    public boolean onGetResultMaybeTimeOut() {
        // The maybe-timeout query is answered by the controller's isRecording, and that boolean
        // goes back to the caller across the binder.
        return SpeechControllerHolder.getController(this.holder).isRecording();
    }

    @Override // com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl
    public void onContactGrammarID(String grammarID) {
        SpeechControllerHolder.getController(this.holder).onContactGrammarID(grammarID);
    }

    @Override // com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl
    public void onSessionBegin() {
        SpeechControllerHolder.getController(this.holder).start();
    }

    @Override // com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl
    public void setLastTrafficFlow(int recordingFlow, int speechFlow) {
        // The recording count arrives as onProgress's first argument and the speech count as its
        // second.
        SpeechControllerHolder.getController(this.holder).onProgress(recordingFlow, speechFlow);
    }

    @Override // com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl
    public void onSessionEnd(String sessionId, String result) {
        // The session end carries both the session id and the final text into the controller's
        // onResult.
        SpeechControllerHolder.getController(this.holder).onResult(sessionId, result);
    }

    @Override // com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl
    public void onCancel() {
        SpeechControllerHolder.getController(this.holder).stop();
    }
}
