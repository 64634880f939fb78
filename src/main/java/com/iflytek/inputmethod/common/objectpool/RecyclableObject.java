package com.iflytek.inputmethod.common.objectpool;

/**
 * An object kept in a pool and reused: recycle() clears it through doRecycle() before it goes back.
 */
public abstract class RecyclableObject {

    private boolean mRecycled;

    /**
     * Clears every field, so the object can be handed out again.
     */
    public abstract void doRecycle();

    /**
     * doRecycle runs before the flag is set, so isRecycled is still false while fields are
     * cleared.
     */
    public final void recycle() {
        doRecycle();
        mRecycled = true;
    }

    public final boolean isRecycled() {
        return mRecycled;
    }

    /**
     * Marks the object as handed out again after a recycle.
     */
    public final void markInUse() {
        // Must be called when the object is taken from the pool, or isRecycled stays true.
        mRecycled = false;
    }
}
