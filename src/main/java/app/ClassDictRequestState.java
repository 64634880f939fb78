/*
 * Plain record of one request's BasicInfo, timestamp and type, tied to its owning data manager.
 */
package app;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

class ClassDictRequestState {
    BasicInfo info;
    long timestamp;
    int type;
    final ClassDictDataManager owner;

    ClassDictRequestState(ClassDictDataManager manager) {
        owner = manager;
    }
}
