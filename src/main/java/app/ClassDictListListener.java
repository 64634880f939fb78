/*
 * Listener for one category's dictionaries: either the loaded list or an error carrying an id.
 */
package app;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.util.List;

abstract interface ClassDictListListener {

	void onCategoryLoaded(List<ClassDictInfo> list);

	void onCategoryError(int id);

}
