/*
 * Installs a package in the background and stores the returned tab name as the selected tab in
 * RunConfig.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

class SetTabSelectTask implements Runnable
{
    final DownloadExtraBundle mBundle;
    final ImeInstallResultListener mListener;
    final EmojiDataImpl mManager;
    final String mSource;
    final String mTabName;

    SetTabSelectTask(EmojiDataImpl manager, String tabName, String source, DownloadExtraBundle bundle, ImeInstallResultListener listener)
    {
        super();
        mManager = manager;
        mTabName = tabName;
        mSource = source;
        mBundle = bundle;
        mListener = listener;
    }

    public void run()
    {
        String tabName = mManager.installPackage(mTabName, mSource, mBundle, mListener);
        // No tab is stored when installPackage returns an empty name or the first fixed id.
        if (!TextUtils.isEmpty(tabName) && !"ae298850-5704-11e3-949a-0800200c9a66".equals(tabName))
        {
            // The second fixed id selects the emoji tab and turns off the move tips; any other
            // name becomes the selected gif tab.
            if ("175e11a0-948c-11e3-baa8-0800200c9a66".equals(tabName))
            {
                RunConfig.setEmojiTabSelect(tabName);
                RunConfig.setShowQQExpressionMoveTips(false);
            }
            else
            {
                RunConfig.setGifTabSelect(tabName);
            }
        }
    }
}
