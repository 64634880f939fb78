package app;

import android.net.Uri;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.IEmoticon;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.share.ShareAppInfos;

import java.util.ArrayList;

/**
 * Forwards the share and emoticon calls of the keyboard to the data provider's emoticon store.
 * Getters answer empty values (false, 0, null) while the store is missing; other calls do nothing.
 */
class ShareManagerImpl implements ShareManager {
    final DefaultInputDataManager manager;

    ShareManagerImpl(DefaultInputDataManager manager) {
        this.manager = manager;
    }

    /**
     * Read again on every call, not cached, so a provider set or replaced later is picked up. Null
     * while the provider is missing.
     */
    private IEmoticon getEmoticon() {
        return manager.dataProvider == null ? null : manager.dataProvider.getEmoticon();
    }

    /** Whether the custom emoticons are shown. */
    @Override
    public boolean isShareEnabled() {
        IEmoticon emoticon = getEmoticon();
        return emoticon != null && emoticon.isCustomVisible();
    }

    /** The emoticon entrance the panel was opened from. */
    @Override
    public int getShareCount() {
        // Reads the same entrance value that setShareMode writes.
        IEmoticon emoticon = getEmoticon();
        return emoticon == null ? 0 : emoticon.getEmoticonEntrance();
    }

    @Override
    public void setShareMode(int mode) {
        IEmoticon emoticon = getEmoticon();
        if (emoticon != null) {
            emoticon.setEmoticonEntrance(mode);
        }
    }

    @Override
    public void setShareText(String text) {
        IEmoticon emoticon = getEmoticon();
        if (emoticon != null) {
            emoticon.setShareText(text);
        }
    }

    @Override
    public void setImageUri(Uri uri) {
        IEmoticon emoticon = getEmoticon();
        if (emoticon != null) {
            emoticon.setShareBitmapUrl(uri);
        }
    }

    @Override
    public Uri getImageUri() {
        IEmoticon emoticon = getEmoticon();
        return emoticon == null ? null : emoticon.getShareBitmapUrl();
    }

    /** Moves the emoticon at the path to the given index. */
    @Override
    public void setShareAction(String pkgName, int actionType) {
        // This is the same store call as adjust(): the package name and action type go in as its
        // text and type.
        IEmoticon emoticon = getEmoticon();
        if (emoticon != null) {
            emoticon.adjust(pkgName, actionType);
        }
    }

    @Override
    public void setShareApp(ShareAppInfos appInfos) {
        IEmoticon emoticon = getEmoticon();
        if (emoticon != null) {
            emoticon.setShareAppInfos(appInfos);
        }
    }

    @Override
    public String getShareText() {
        IEmoticon emoticon = getEmoticon();
        return emoticon == null ? null : emoticon.getShareText();
    }

    @Override
    public ShareAppInfos getShareApp() {
        IEmoticon emoticon = getEmoticon();
        return emoticon == null ? null : emoticon.getShareAppInfos();
    }

    /**
     * Returns 0 when the store is missing, which a caller cannot tell apart from a real selected
     * type of 0.
     */
    @Override
    public int getSelectedIndex() {
        IEmoticon emoticon = getEmoticon();
        return emoticon == null ? 0 : emoticon.getSelectedType();
    }

    @Override
    public void setSelectedIndex(int index) {
        IEmoticon emoticon = getEmoticon();
        if (emoticon != null) {
            emoticon.setSelectedType(index);
        }
    }

    /** Deletes the custom emoticon at the path; the listener gets whether it was deleted. */
    @Override
    public void deleteCustomEmoticon(String key, OnSimpleFinishListener<Boolean> listener) {
        // With no store the listener is never called. A caller waiting on it gets no answer, not
        // false.
        IEmoticon emoticon = getEmoticon();
        if (emoticon != null) {
            emoticon.deleteCustomEmoticon(key, listener);
        }
    }

    /** Updates an online emoticon from its record; the listener gets whether it was saved. */
    @Override
    public void saveShare(ContentRecord record, OnSimpleFinishListener<Boolean> listener) {
        // Same as the delete: no store means the listener is never called.
        IEmoticon emoticon = getEmoticon();
        if (emoticon != null) {
            emoticon.updateOnlineEmoticon(record, listener);
        }
    }

    @Override
    public void adjust(String text, int type) {
        IEmoticon emoticon = getEmoticon();
        if (emoticon != null) {
            emoticon.adjust(text, type);
        }
    }

    @Override
    public void loadShareTargets(OnFinishListener<ArrayList<EmoticonGroup>> listener, boolean useCache) {
        // useCache is handed to the store unchanged. Without a store the listener never fires.
        IEmoticon emoticon = getEmoticon();
        if (emoticon != null) {
            emoticon.getEmoticonDatas(listener, useCache);
        }
    }
}
