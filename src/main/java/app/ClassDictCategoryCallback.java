/*
 * Callback through which a category load reports either the loaded list of category items or a
 * failure.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetworkClassDictCategoryItem;

import java.util.List;

interface ClassDictCategoryCallback {
    void onCategoriesLoaded(List<NetworkClassDictCategoryItem> itemList);

    void onLoadError();
}
