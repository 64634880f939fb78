/*
 * Holder for one theme reply: result code, parsed info, request id and type, passed as a message
 * object.
 */
package app;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

class ThemeResult {

    BasicInfo info;
    long requestId;
    int resultCode;
    int type;
    final ThemeRequestHelper owner;
    ThemeResult(ThemeRequestHelper themeRequestHelper) {
        this.owner = themeRequestHelper;
    }
}
