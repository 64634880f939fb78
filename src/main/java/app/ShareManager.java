/*
 * Share contract for the keyboard: it holds the share text, image URI, chosen app, action and
 * selected index as settable state. It also offers operations that report through listeners:
 * deleting a custom emoticon, saving a share record and loading share target groups, the last of
 * these optionally from cache.
 */
package app;

import android.net.Uri;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.share.ShareAppInfos;

import java.util.ArrayList;

/**
 * Manager for share-related operations of the keyboard.
 */
public interface ShareManager {

    boolean isShareEnabled();
    int getShareCount();
    void setShareMode(int mode);
    void setShareText(String text);
    void setImageUri(Uri uri);
    Uri getImageUri();
    void setShareAction(String pkgName, int actionType);
    void setShareApp(ShareAppInfos appInfos);
    String getShareText();
    ShareAppInfos getShareApp();
    int getSelectedIndex();
    void setSelectedIndex(int index);

    void deleteCustomEmoticon(String key, OnSimpleFinishListener<Boolean> listener);

    void saveShare(ContentRecord record, OnSimpleFinishListener<Boolean> listener);
    /**
     * Records a committed emoticon (text, type) so the emoticon store can rank it.
     */
    void adjust(String text, int type);

    void loadShareTargets(OnFinishListener<ArrayList<EmoticonGroup>> listener, boolean useCache);
}
