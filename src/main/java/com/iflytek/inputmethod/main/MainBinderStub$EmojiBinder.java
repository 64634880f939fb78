/*
 * Forwards emoji and expression-picture requests from the IPC stub to an IBinderEmoji held in
 * mRealize. There are two listener channels, one for emoji operations and one for picture
 * operations. Each has its own register and unregister pair, and registering on one does not touch
 * the other here. Install, load, update and uninstall calls and their results pass through
 * unchanged. MainBinderStub.getEmoji binds the target before it returns the instance.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.IEmojiBinder;
import com.iflytek.depend.mainapp.IEmojiBinder$Stub;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener;
import com.iflytek.inputmethod.depend.main.services.IBinderEmoji;

import java.util.List;

/**
 * Emoji相关Binder实现类。
 */
class MainBinderStub$EmojiBinder extends IEmojiBinder$Stub {

    /**
     * Every method uses it without a check, so it must be set through setRealize before use.
     */
    private IBinderEmoji mRealize;

    @Override
    public void regesterEmojiOperationCallback(final IEmojiOperationListener operationListener) {

        mRealize.regesterEmojiOperationCallback(operationListener);
    }

    @Override
    public void unregesterEmojiOperationCallback(final IEmojiOperationListener operationListener) {

        mRealize.unregesterEmojiOperationCallback(operationListener);
    }

    @Override
    public boolean isEmojiInstall(final String id) {

        return mRealize.isEmojiInstall(id);
    }

    @Override
    public void loadEmoji() {

        mRealize.loadEmoji();
    }

    @Override
    public boolean syncInstallEmoji(final String id) {

        // The id-based calls and the list-based ones go to separate service methods.
        // uninstallEmojiByList does not loop over uninstallEmoji here.
        return mRealize.syncInstallEmoji(id);
    }

    @Override
    public void updateEmoji(final List<EmojiConfigItem> list) {

        mRealize.updateEmoji(list);
    }

    @Override
    public void uninstallEmoji(final String id) {

        mRealize.uninstallEmoji(id);
    }

    @Override
    public void uninstallEmojiByList(final List<EmojiConfigItem> list) {

        mRealize.uninstallEmojiByList(list);
    }

    @Override
    public void installExpPicture(final String dataUrl, final String contentType, final DownloadExtraBundle extraBundle) {

        // The download bundle and both strings are passed along untouched; this binder neither
        // reads nor validates them.
        mRealize.installExpPicture(dataUrl, contentType, extraBundle);
    }

    @Override
    public void regesterEmojiPictureOperationCallback(final IEmojiPictureOperationListener operationListener) {

        mRealize.regesterEmojiPictureOperationCallback(operationListener);
    }

    @Override
    public void unregesterEmojiPictureOperationCallback(final IEmojiPictureOperationListener operationListener) {

        mRealize.unregesterEmojiPictureOperationCallback(operationListener);
    }

    @Override
    public void loadEmojiPicture() {

        mRealize.loadEmojiPicture();
    }

    @Override
    public void uninstallEmojiPictureByList(final List<ExpPictureData> list) {

        mRealize.uninstallEmojiPictureByList(list);
    }

    MainBinderStub$EmojiBinder() {

        super();
    }

    /**
     * Rebound on every getEmoji call with the same service.
     */
    public void setRealize(final IBinderEmoji realize) {

        mRealize = realize;
    }
}
