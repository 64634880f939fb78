package com.iflytek.inputmethod.smart.api.decoder;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.inputmethod.smart.api.interfaces.CloudDecoder;

/**
 * Base of the cloud decoders: a Handler on the creating thread's looper (the main looper when the
 * thread has none), so requests and replies are handled in order.
 */
public abstract class AbsCloudDecoder extends Handler implements CloudDecoder {

    public AbsCloudDecoder() {
        // Passing a looper explicitly avoids Handler's no-looper constructor, which throws on a
        // thread without a looper.
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }
}
