package com.iflytek.inputmethod.depend.assist.services;

import android.content.Intent;

/**
 * The assist bundle's entry for broadcasts: AssistReceiver hands each broadcast to
 * startAssistService, which passes it to the assist process's AssistAppService; that service
 * hands it back to handleAssistIntent.
 */
public interface IAssistProxy {

    /**
     * Called once for each broadcast that AssistReceiver gets.
     */
    void startAssistService(Intent intent);

    /**
     * Takes the intent that AssistAppService passes back.
     */
    void handleAssistIntent(Intent intent);
}
