/*
 * Receives callbacks from the aitalk engine and relays them to its AsrInputImpl owner, mostly by
 * posting numbered messages to the owner's UI or ASR handler. onBind checks the resource directory
 * supplied by the owner's callback, then either starts engine initialization or reports failure
 * through onInitFinish(-2). onInitFinish applies a threshold and the engine config on success and
 * notifies the UI handler of every result. onResults and onError remove pending messages 25 and 43
 * before posting, so those messages are no longer handled once the engine has reported.
 */
package com.iflytek.inputmethod.speechengine.impl;

import app.AsrInputImpl;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener$Stub;
import com.iflytek.inputmethod.speech.api.util.SpeechAitalkEntity;

import java.io.File;
import java.util.List;

public class AitalkListenerImpl extends IAitalkListener$Stub {
    /**
     * The listener keeps no state of its own. Every callback reads the owner's fields at call
     * time, and any of those fields may be null.
     */
    final AsrInputImpl owner;
    public AitalkListenerImpl(AsrInputImpl owner)
    {
    
        this.owner = owner;
    }

    @Override
    public void onBind()
    {
        if(Logging.isDebugLogging()){
            Logging.d(TAG,"onBind mAitalkRecognizer "+owner.mAitalkRecognizer+", mAsrCallback = "+owner.mAsrCallback);
        }
        // mAsrCallback may still be unset here; the resource directory is then null.
        String resDir = owner.mAsrCallback != null ? owner.mAsrCallback.getAitalkResDir() : null;
        // Runs only when crash collection is on and the resource directory is missing. It builds a
        // report such as type:1,ver:2,res:<path>,true,<size>,so:<path>,false,0 and passes it to
        // CrashHelper.
        if(CrashHelper.isCrashCollectOpen() && !FileUtils.isExist(resDir)){
            StringBuilder builder = new StringBuilder();
            builder.append("type:").append(SpeechAitalkEntity.getAitalkType());
            builder.append(",ver:").append(SpeechAitalkEntity.getAitalkVer());
            
            String resDir2 = SpeechAitalkEntity.getDirAitalkRes();
            File resFile2 = new File(resDir2);
            boolean isResExist2 = resFile2.exists();
            // When the file is missing, 0 is written in place of its length.
            builder.append(",res:").append(resDir2).append(',').append(isResExist2).append(',').append(isResExist2 ? resFile2.length():0);
            
            String soDir2 = SpeechAitalkEntity.getDirAitalkSo();
            File soFile2 = new File(soDir2);
            boolean isSoExist2 = soFile2.exists();
            builder.append(",so:").append(soDir2).append(',').append(isSoExist2).append(',').append(isSoExist2 ? soFile2.length():0);
            
            CrashHelper.throwCatchException(new RuntimeException(builder.toString()));
        }
        
        // Initialization starts only when the recognizer and callback both exist and checkResource
        // accepts resDir. Otherwise -2 goes through onInitFinish, so the UI handler still receives
        // message 8 carrying a failure code.
        if (owner.mAitalkRecognizer != null  && owner.mAsrCallback !=null && owner.mAitalkRecognizer.checkResource(resDir)) {
            owner.mAitalkRecognizer.initEngine(owner.mAsrCallback.getAitalkType(), owner.mAsrCallback.getAitalkVer(), owner.mAsrCallback.getAitalkLibPath());
        } else {
            onInitFinish(-2);
        }
    }

    @Override
    public void onUnBind()
    {
        if(Logging.isDebugLogging()){
            Logging.d(TAG,"onUnBind");
        }
        if (owner.mAitalkRecognizer != null) {
            owner.getUiHandler().sendEmptyMessage(13);
        }
    }

    @Override
    public void onInitFinish(int result) 
    {
        if(Logging.isDebugLogging()){
            Logging.d(TAG,"onInitFinish code = " + result);
        }
        
        // Settings are applied only when the result is 0 and a callback exists. Parameter 110
        // receives the callback's threshold.
        if(result == 0 && owner.mAsrCallback != null){
            if(owner.mAitalkRecognizer != null){
                owner.mAitalkRecognizer.setParam(110, owner.mAsrCallback.getAsrThreshold());
                owner.mAitalkRecognizer.setEngineConfig(owner.mAsrCallback.getEngineConfig());
            }
            if(owner.getAsrHandler() != null){
                owner.getAsrHandler().sendEmptyMessage(26);
            }
        }
        // This is posted for every result code, success or failure, with the code in arg1.
        owner.getUiHandler().sendMessage(owner.getUiHandler().obtainMessage(8,result,0));
    }

    @Override
    public void onDestroyFinish() 
    {
        if(Logging.isDebugLogging()){
            Logging.d(TAG,"onDestroyFinish");
        }
        // The recognizer is released only after the engine reports that its teardown is done.
        // Message 13 follows, the same message onUnBind posts.
        if (owner.mAitalkRecognizer != null) {
            owner.mAitalkRecognizer.release();
            owner.getUiHandler().sendEmptyMessage(13);
        }
    }

    @Override
    public void onBuildFinish(int grmType, int errorCode) 
    {
        
    }

    @Override
    public void onAddLexiconFinish(int lexType, int result) 
    {
        owner.getUiHandler().sendMessage(owner.getUiHandler().obtainMessage(14, result,0));
    }

    @Override
    public void onBeginOfSpeech() 
    {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onBeginOfSpeech aitalk mAsrType = "+owner.mMscType);
        }
        if (owner.getAsrHandler() != null) {
            owner.getAsrHandler().sendMessage(owner.getAsrHandler().obtainMessage(27));
        }
        if(owner.getSpeechLog() != null){
            owner.getSpeechLog().setStartTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onResults(List<AitalkResult> results, int length) 
    {
        if(Logging.isDebugLogging()){
            Logging.d(TAG,"AitalkResult "+length);
        }
        if (owner.getAsrHandler() != null) {
            owner.getAsrHandler().removeMessages(25);
            owner.getAsrHandler().removeMessages(43);
            // The results list travels as the message object, with 2 in arg1 and the count in
            // arg2. onError uses the same arg1 value of 2.
            owner.getAsrHandler().sendMessage(owner.getAsrHandler().obtainMessage(35, 2,length,results));
        }
    }

    /**
     * Returns the recorder's state as text, or null when there is no recorder.
     */
    @Override
    public String onGetMark() 
    {
        String state = null;
        if (owner.mRecorder != null) {
            int tmp = owner.mRecorder.getState(owner.mContext.getApplicationContext());
            state = String.valueOf(tmp);
        }
        return state;
    }

    @Override
    public void onError(int errorCode) 
    {
        if (owner.getAsrHandler() != null) {
            owner.getAsrHandler().removeMessages(25);
            owner.getAsrHandler().removeMessages(43);
            // The error code travels in arg2. The preceding removals match those in onResults.
            owner.getAsrHandler().sendMessage(owner.getAsrHandler().obtainMessage(36, 2,errorCode));
        }
    }
    
    private static final String TAG = "IME_AsrInputImpl";
}
