/*
 * Receives a theme reply's result code, info, request id and type.
 */
package app;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

public interface ThemeResultCallback {
    void onThemeResult(int i, BasicInfo basicInfo, long requestId, int type);
}
