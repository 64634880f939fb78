package app;

import com.iflytek.inputmethod.depend.download.DownloadUtils;

/**
 * Starts the type 35 download of the server's district dictionary, with its backup address.
 */
class DictDownloadTask implements Runnable
{
    final DistrictDictDownloader owner;

    DictDownloadTask(DistrictDictDownloader owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // Does nothing while the helper or the dictionary item is not set.
        if (owner.downloadHelper != null && owner.dictItem != null)
        {
            // Type 35 must match the type DictDownloadObserver filters on.
            owner.downloadHelper.download(35, owner.dictItem.getDictName(), owner.dictItem.getDictDescription(),
                    owner.downloadUrl, DownloadUtils.getDownloadPath(), 262155, owner.dictItem.mBackupDownloadUrl);
        }
    }
}
