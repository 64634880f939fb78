/*
 * Subclass of the support FileProvider with no added code; all behavior is inherited unchanged.
 */
package com.iflytek.inputmethod.thirdpart;

import android.support.v4.content.FileProvider;

public class TTFileProvider extends FileProvider
{
}
