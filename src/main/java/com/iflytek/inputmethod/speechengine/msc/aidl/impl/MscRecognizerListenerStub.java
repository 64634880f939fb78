/*
 * Receives recognizer callbacks through the generated AIDL stub and forwards each one unchanged to
 * the listener of the MscRecognizerImpl it was built with. Every method calls
 * MscRecognizerImpl.getListener again on each callback, so whichever listener the owner returns at
 * that moment receives the call.
 */
package com.iflytek.inputmethod.speechengine.msc.aidl.impl;

import app.MscRecognizerImpl;

import com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl;
import com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl$Stub;

public class MscRecognizerListenerStub extends IMscListenerAidl$Stub
{
    /**
     * Recognizer whose listener receives every forwarded callback; assigned once in the
     * constructor.
     */
    final MscRecognizerImpl owner;

    MscRecognizerListenerStub(MscRecognizerImpl recognizerImpl)
    {
        owner = recognizerImpl;
    }
    
    @Override
    public void onError(int errorCode) 
    {
        MscRecognizerImpl.getListener(owner).onError(errorCode);
    }

    @Override
    public void onResult(byte[] result, boolean isLast) 
    {
        MscRecognizerImpl.getListener(owner).onResult(result, isLast);
    }

    @Override
    public void onGetResultError(int errorCode) 
    {
        MscRecognizerImpl.getListener(owner).onGetResultError(errorCode);
    }
    
    @Override
    public boolean onGetResultMaybeTimeOut() 
    {
        // Unlike the other callbacks this one returns a value, and the listener's answer is handed
        // back to the remote caller as is.
        return MscRecognizerImpl.getListener(owner).onGetResultMaybeTimeOut();
    }

    @Override
    public void onContactGrammarID(String grammarId) 
    {
        MscRecognizerImpl.getListener(owner).onContactGrammarID(grammarId);
    }

    @Override
    public void onSessionBegin() 
    {
        MscRecognizerImpl.getListener(owner).onSessionBegin();
    }
    
    @Override
    public void setLastTrafficFlow(int id, int flow) 
    {
        MscRecognizerImpl.getListener(owner).setLastTrafficFlow(id, flow);
    }

    @Override
    public void onSessionEnd(String cigKey, String uid) 
    {
        MscRecognizerImpl.getListener(owner).onSessionEnd(cigKey, uid);
    }

    @Override
    public void onCancel() 
    {
        MscRecognizerImpl.getListener(owner).onCancel();
    }
}
