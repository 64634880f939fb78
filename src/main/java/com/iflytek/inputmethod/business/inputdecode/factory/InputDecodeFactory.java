/*
 * Hands out the InputDecode that callers use, built by InputDecodeManager from a Context and an
 * InputCallback, so callers depend only on the InputDecode interface.
 */
package com.iflytek.inputmethod.business.inputdecode.factory;

import android.content.Context;

import com.iflytek.inputmethod.business.inputdecode.impl.InputDecodeManager;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputCallback;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputDecode;

public class InputDecodeFactory 
{

    /**
     * 返回InputDecode的实例
     */
    public static InputDecode getInputDecodeInstance(Context context, InputCallback listener)
    {
        return InputDecodeManager.getInstance(context, listener);
    }

}
