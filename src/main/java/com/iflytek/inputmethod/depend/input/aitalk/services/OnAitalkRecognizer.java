package com.iflytek.inputmethod.depend.input.aitalk.services;

import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;

/**
 * The offline speech recognizer (aitalk) service published by the aitalk bundle: load the engine
 * library, create and start the engine, feed it audio, add lexicons, and stop or destroy it.
 */
public interface OnAitalkRecognizer {

    int getPid();

    boolean loadLibrary(String libName);

    /**
     * createEngine takes no listener; initEngine takes the listener that receives onInitFinish.
     */
    void createEngine(int type, String path, int flag);

    void initEngine(int type, String path, int flag, IAitalkListener listener);

    boolean isInited();

    int getAitalkSubVer();

    void setAitalkListener(IAitalkListener listener);

    void destroy();

    void kill();

    /**
     * startTalk takes its own listener, which may differ from the one given to initEngine or
     * setAitalkListener.
     */
    boolean startTalk(IAitalkListener listener, String param);

    void stopTalk();

    int appendData(byte[] data, int length);

    int endData();

    void setAitalkParam(int key, int value);

    int setAitalkRecoMode(int mode);

    int addLexicon(String[] words);
}
