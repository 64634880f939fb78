package com.iflytek.crashcollect.bug;

/**
 * The app's listener of collected crashes and ANRs.
 */
public interface BugListener {

    /**
     * @param enableUpload 1 when crash upload is on, else 0
     * @return true when the app handled the crash itself (the default handler is then skipped)
     */
    boolean onBug(BugEntity entity, int enableUpload);

    /**
     * Gets no upload flag and returns nothing, unlike onBug.
     */
    void onAnr(BugEntity entity);
}
