/*
 * Listener for dictionary events: a whole list loaded, one dictionary loaded, or one dictionary
 * changed at a position.
 */
package app;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.util.List;

abstract interface ClassDictListener {

	void onDictListLoaded(List<ClassDictInfo> list);

	void onDictLoaded(ClassDictInfo info);

	void onDictChanged(int pos, ClassDictInfo info);

}
