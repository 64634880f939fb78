/*
 * Single-method callback that receives one ClassDictInfo.
 */
package app;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

public abstract interface ClassDictInfoCallback {

	void onClassDictInfo(ClassDictInfo info);

}
