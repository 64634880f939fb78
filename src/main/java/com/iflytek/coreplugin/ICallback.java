package com.iflytek.coreplugin;

import android.os.Bundle;

/**
 * What the host offers a plugin to call back into it.
 */
public interface ICallback {
    /**
     * Calls are named by method, so adding a call needs no change to this interface.
     */
    Bundle call(String method, Bundle args);
}
