/*
 * Handles the outcome of a district dictionary download for DistrictDictDownloader: it records the
 * returned path, logs stat codes by result type and network speed, and on a fast network loads the
 * local dictionary unless 63 or more class dictionaries were loaded.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.system.NetworkUtils;

class DictDownloadCallbackImpl implements DictDownloadCallback
{
    final DistrictDictDownloader owner;

    DictDownloadCallbackImpl(DistrictDictDownloader owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onDownloadResult(String path, int downloadResultType, boolean skipCheck)
    {
        // An empty path keeps the localDictId that checkLocalDict already set, as in the case-1
        // call from handleDictsInfo.
        if (!TextUtils.isEmpty(path))
        {
            owner.localDictId = path;
        }
        // Result type 5 is logged whether or not skipCheck is set.
        if (downloadResultType == 5)
        {
            owner.logStat("1406", 1);
        }

        // When skipCheck is false, nothing happens beyond the path and type-5 handling above.
        if (skipCheck)
        {
            if (NetworkUtils.NetworkType.isFastNetwork(NetworkUtils.getNetSubType(owner.context)))
            {
                if (downloadResultType == 4)
                {
                    owner.logStat("1403", 1);
                }
                else if (downloadResultType == 3)
                {
                    owner.logStat("1404", 1);
                }


                // loadedDicts is the snapshot taken in handleDictsInfo, not a fresh query; a null
                // list counts as room to load.
                if (owner.loadedDicts == null
                        || owner.loadedDicts.size() < 63)
                {
                    owner.loadLocalDict();
                }
            }
            else
            {
                owner.logStat("1405", 1);
            }
        }
    }
}
