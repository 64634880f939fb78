/*
 * Declares the emoji service contract: reading normal, combination and QQ package items by group
 * name, history and unicode lookup, recording committed items, deleting and reordering groups,
 * updating previews, registering listeners and installing a group package. Items for one group can
 * be fetched either synchronously with getItems or through a callback with loadItems.
 */
package com.iflytek.inputmethod.depend.input.emojinotsticker;

import com.iflytek.inputmethod.common.entity.Pair;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.emojinotsticker.interfaces.OnEmojiGroupListener;
import com.iflytek.inputmethod.depend.input.emojinotsticker.interfaces.OnEmojiPackageListener;

//base service for emoji
public interface INEmoji {

    //request items,if isAsset flag of groupName the result cannot be null
    EmojiNormalItem[] getItems(String groupName);

    /**
     * Callback form of getItems: the items arrive through OnFinishListener instead of as a return
     * value.
     */
    void loadItems(String groupName, OnFinishListener<EmojiNormalItem[]> callback);

    void deleteGroupByDbId(long[] dbIds);

    /**
     * Takes one id and one sort value per call, while deleteGroupByDbId takes an array of ids.
     */
    void updateSortGroup(long dbIds, long sortIds);

    //request emoji combination

    EmojiCombineItem[] getCombination(String groupName);

    //request qq package

    Pair<Boolean, EmojiQQPkgItem[]> getQQpkg(String pkgId, String groupName, boolean isAsset);

    //update the preview image and the description of emoji

    void updatePreviewDesc(String groupName, String preview, String desc);

    EmojiNormalItem getItemByUnicode(String itemUnicode);

    EmojiNormalItem[] getHistory();

    /**
     * commit has two overloads: normal items come with a location, and combination items come
     * without one.
     */
    void commit(EmojiNormalItem item, int location);

    void commit(EmojiCombineItem item);

    //register &unregister
    void regist(OnEmojiPackageListener listener);

    void unregist(OnEmojiPackageListener listener);

    /**
     * Registration for group listeners, kept separate from the package listener overloads above;
     * each regist has a matching unregist overload.
     */
    void regist(OnEmojiGroupListener listener);

    void unregist(OnEmojiGroupListener listener);

    void install(String groupName, String packageId, DownloadExtraBundle downloadExtraBundle, ImeInstallResultListener installResult);
}
