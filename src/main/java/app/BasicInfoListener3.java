/*
 * Callback receiving a loaded BasicInfo together with an int and a long value.
 */
package app;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

public interface BasicInfoListener3 {

    void onBasicInfoLoaded(int i, long j, BasicInfo basicInfo);
}
