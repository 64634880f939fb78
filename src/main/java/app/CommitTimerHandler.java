/*
 * Timer behind PreCommitBuffer's character-by-character reveal: each MSG_COMMIT_NEXT tick flushes
 * the next prefix and re-posts itself while the buffer reports more text. Ticks are dropped once
 * the weakly held buffer has been collected.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class CommitTimerHandler extends Handler {
    static final int MSG_COMMIT_NEXT = 0x1;
    static final long MAX_COMMIT_INTERVAL_MS = 150;
    final static long MAX_WORD_DELAY_MS = 400;
    final PreCommitBuffer owner;

    private WeakReference<PreCommitBuffer> ownerRef;

    CommitTimerHandler(PreCommitBuffer owner, PreCommitBuffer mgr) {
        this.owner = owner;
        ownerRef = new WeakReference<>(mgr);
    }

    @Override
    public void dispatchMessage(Message msg) {
        PreCommitBuffer mgr = ownerRef.get();
        if (mgr != null) {
            switch (msg.what) {
                case MSG_COMMIT_NEXT: {
                    mgr.flushNext();
                    if (mgr.hasMoreText()) {
                        // The interval is the commitDelay last computed by setPendingText; it is
                        // not recomputed on each tick.
                        this.sendEmptyMessageDelayed(MSG_COMMIT_NEXT, owner.commitDelay);
                    }
                }
                    break;
                default:
                    break;
            }
        }
    }
}
