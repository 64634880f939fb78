// Stand-in for the device's native-library loading (the host has no native libraries).
package com.iflytek.inputmethod.shadows;

import android.content.Context;

import com.iflytek.figi.services.ReLinker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's native-library loading: the host has no native libraries, so a load
 * the program asks for answers success. The libraries it loads this way are the native engines
 * (input decoder, Hangul composer, speech recognizers, VAD), each of which runs on its own
 * stand-in shadow here.
 */
@Implements(ReLinker.class)
public class ShadowReLinker {

    @Implementation
    protected static void load(Context context, String library, long size, String md5, String bundlePackage) {
    }
}
