package app;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.util.List;

/**
 * Receives the dictionary list and item changes.
 */
abstract interface ClassDictListener {

	void setDictList(List<ClassDictInfo> list);

	void downloadDict(ClassDictInfo info);

	void notifyDictChanged(int pos, ClassDictInfo info);

}
