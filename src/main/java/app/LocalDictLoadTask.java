package app;

import android.text.TextUtils;

/**
 * Loads the district dictionary file named by localDictId into the decoder.
 */
class LocalDictLoadTask implements Runnable
{
    final DistrictDictDownloader owner;

    LocalDictLoadTask(DistrictDictDownloader owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // Skipped when there is no decoder or no dictionary id. Both fields are read when the task
        // runs, not when it was made.
        if (owner.smartDecode != null && !TextUtils.isEmpty(owner.localDictId))
        {
            owner.smartDecode.loadClassDict(owner.localDictId, false);
        }
    }
}
