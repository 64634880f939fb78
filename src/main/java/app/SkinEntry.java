/*
 * A plain holder sent as the obj of code 2 messages to SearchHandler.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetworkSkin;

class SkinEntry
{
    long timestamp;
    int index;
    NetworkSkin skin;
}
