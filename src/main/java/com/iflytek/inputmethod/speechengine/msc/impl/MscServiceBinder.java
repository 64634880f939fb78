/*
 * Implements the remote IMscRecognizer interface by forwarding each call to the MscRecognizer
 * stored on the owning MscService. initialize must come first. It records the client's listener on
 * the service, creates the recognizer only on the first call, and then initializes it with the
 * request source and download manager type. Every other method checks for a null recognizer. In
 * that case it returns quietly, or returns false for the methods that return a boolean, so calls
 * made before initialize have no effect. uninitialize releases the recognizer without clearing the
 * field.
 */
package com.iflytek.inputmethod.speechengine.msc.impl;

import com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl;
import com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer;
import com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer$Stub;
import com.iflytek.msc.impl.MscParam;

class MscServiceBinder extends IMscRecognizer$Stub
{
    /**
     * Service whose listener and recognizer fields this binder reads and writes directly.
     */
    final MscService owner;

    MscServiceBinder(MscService service)
    {
        owner = service;
    }
    
    @Override
    public void initialize(IMscListenerAidl listener, String requestSource, int downloadManagerType)
    {
        // Set before the recognizer is created or initialized, so any callback raised during those
        // steps already goes to this client rather than to a previous one.
        owner.listener = listener;
        // A later initialize, for example from a new client, reuses the existing recognizer and
        // only reinitializes it, while callbacks are redirected to the new listener.
        if (owner.recognizer == null)
            owner.recognizer = new MscRecognizer(owner.getApplicationContext(), owner);        
        owner.recognizer.initialize(requestSource, downloadManagerType);
    }

    @Override
    public boolean beginRecognize(String cigKey, String uid, int language)
    {
        if (owner.recognizer == null)
            return false;
        // Wraps key and language in an MscParam with false and null for its other two arguments,
        // while uid is passed separately; returns false when initialize has not run yet.
        return owner.recognizer.beginRecognize(new MscParam(cigKey, language, false, null), uid);
    }

    @Override
    public void abortRecognize()
    {
        if (owner.recognizer == null)
            return;
        // Always passes the fixed reason string "UserAbort".
        owner.recognizer.abortRecognize("UserAbort");
    }

    @Override
    public void putRecordData(byte[] data, int length)
    {
        if (owner.recognizer == null)
            return;
        // Buffer and length are passed through unchanged, so how much of data is consumed is
        // decided by the recognizer.
        owner.recognizer.putRecordData(data, length);
    }

    @Override
    public void setLanguage(int language)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setLanguage(language);
    }

    @Override
    public void stopRecognize()
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.stopRecognize();
    }

    @Override
    public void uninitialize()
    {
        if (owner.recognizer == null)
            return;
        // Releases the recognizer but leaves the field set. The null guards in this class still
        // pass afterwards, and a later initialize reinitializes the same object instead of
        // creating a new one.
        owner.recognizer.release();
    }

    @Override
    public void notifyVadAppend(int index)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.notifyVadAppend(index);
    }

    @Override
    public void notifyVadOut(int index)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.notifyVadOut(index);
    }

    @Override
    public void notifyRecordOpen()
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.notifyRecordOpen();
    }

    @Override
    public void notifyRecordReady()
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.notifyRecordReady();
    }

    @Override
    public void notifyRecordClose()
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.notifyRecordClose();
    }

    @Override
    public void notifyRecordData()
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.notifyRecordData();
    }

    @Override
    public void notifyRecordStop(int stopType)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.notifyRecordStop(stopType);
    }

    @Override
    public void notifyUiFirstShow()
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.notifyUiFirstShow();
    }

    @Override
    public void notifyUiLastShow()
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.notifyUiLastShow();
    }

    @Override
    public void setVadSpeechParam(int mode, int speechFlow, int volumeLimit,
            int sentenceEndTime)
    {
        if (owner.recognizer == null)
            return;
        // The four values are forwarded in the same order without any range checks.
        owner.recognizer.setVadSpeechParam(mode, speechFlow, volumeLimit,
                sentenceEndTime);
    }

    @Override
    public boolean uploadContact(String[] contactContent)
    {
        // Returns false both when initialize has not run and when the recognizer itself reports
        // false.
        if (owner.recognizer == null)
            return false;
        return owner.recognizer.uploadContact(contactContent);
    }

    @Override
    public boolean uploadUserWord(String grammerKey, String[] vocabularyContent)
    {
        if (owner.recognizer == null)
            return false;
        // Same rule as uploadContact: false comes either from the missing recognizer or from the
        // recognizer's own result.
        return owner.recognizer.uploadUserWord(grammerKey, vocabularyContent);
    }

    @Override
    public void setDynamicWord(boolean enable)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setDynamicWord(enable);
    }
    
    @Override
    public void setFeatureAue(boolean enable)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setFeatureAue(enable);
    }

    @Override
    public void setAcp(boolean enalbe)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setAcp(enalbe);
    }

    @Override
    public void setGetResultMaybeTimeOut(int timeoutTime)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setGetResultMaybeTimeOut(timeoutTime);
    }

    @Override
    public void setSpeechMultiCand(boolean enable)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setSpeechMultiCand(enable);
    }

    @Override
    public void setVadEos(int vad)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setVadEos(vad);
    }

    @Override
    public void setUid(String uid)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setUid(uid);
    }

    @Override
    public void setIsPersonal(boolean isPersonal)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setIsPersonal(isPersonal);
    }

    @Override
    public void setDownloadFromID(String uri)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setDownloadFromID(uri);
    }

    @Override
    public void setGrayMspAddr(String addr)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setGrayMspAddr(addr);
    }

    @Override
    public void setDefMspAddr(String addr, int connectMode)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setDefMspAddr(addr, connectMode);
    }

    @Override
    public void setAuthId(String authId)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setAuthId(authId);
    }

    @Override
    public void setInputType(int inputType, int domainId)
    {
        if (owner.recognizer == null)
            return;
        // Input type and domain id travel together in one call.
        owner.recognizer.setInputType(inputType, domainId);
    }

    @Override
    public void setInputPackageName(String inputPackageName)
    {
        if (owner.recognizer == null)
            return;
        owner.recognizer.setInputPackageName(inputPackageName);
    }
}
