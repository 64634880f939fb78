/*
 * Declares a contract for account backup and recovery actions selected by integer types. It also
 * covers listener registration, setup hooks that attach clipboard and custom phrase data
 * observers, and a destroy call.
 */
package com.iflytek.inputmethod.depend.main.services;

import com.iflytek.depend.common.account.IRemoteAccountListener;
import com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver;

public interface IRemoteAccountService
{
    public boolean isRunning(int type);
    
    /**
     * Takes an array so several action types go in one call, while cancel takes a single type.
     */
    public void doBackup(int[] actionType);
    
    public void doRecover(int[] actionType, boolean fetchFromCloud);
    
    public void cancel(int actionType);
    
    public void registListener(IRemoteAccountListener listener);
    
    public void unRegistListener(IRemoteAccountListener listener);
    
    public void initClipBoard(IRemoteClipBoardDataObserver clipboardDataListener);
    
    public void initCustomPhrase(IRemoteCustomPhraseDataObserver customPhraseDataListener);
    
    public void destroy();
}
