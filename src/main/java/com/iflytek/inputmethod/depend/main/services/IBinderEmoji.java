package com.iflytek.inputmethod.depend.main.services;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener;

import java.util.List;

/**
 * Main-process service the main bundle offers (EmojiServiceBinder implements it; MainBinderStub
 * serves it to other processes).
 */
public interface IBinderEmoji {
    /**
     * Emoji callbacks and picture callbacks have separate register pairs; removing one kind leaves
     * the other registered.
     */
    void regesterEmojiOperationCallback(IEmojiOperationListener callback);

    void unregesterEmojiOperationCallback(IEmojiOperationListener callback);

    boolean isEmojiInstall(String configName);

    void loadEmoji();

    boolean syncInstallEmoji(String configName);

    void updateEmoji(List<EmojiConfigItem> configItems);

    /**
     * uninstallEmoji takes one name; uninstallEmojiByList takes many config items in one call.
     */
    void uninstallEmoji(String name);

    void uninstallEmojiByList(List<EmojiConfigItem> list);

    /**
     * The download extras travel with the name and url of the picture to install.
     */
    void installExpPicture(String configName, String url, DownloadExtraBundle extraData);

    void regesterEmojiPictureOperationCallback(IEmojiPictureOperationListener callback);

    void unregesterEmojiPictureOperationCallback(IEmojiPictureOperationListener callback);

    void loadEmojiPicture();

    void uninstallEmojiPictureByList(List<ExpPictureData> list);
}
