package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * An animated GIF on the keyboard.
 * Type TYPE_FRAMES (1): decoded frames with per-frame delays; the owner steps them with startAnim()
 * every getNextFrameDelay() ms until isPlayOver() (after the loop count is used up).
 * Type TYPE_MOVIE (2): a Movie that plays by the clock; the owner only needs to redraw.
 * Progress is kept in a GifState so a recycled cell can resume where it stopped
 * (setAnimState / AnimListener.onAnimProgressing).
 * Decoded frames may be shared through a static cache keyed by the GIF's path (clearFrameMap).
 */
public class GifBitmapDrawable extends AbsDrawable {

    public static final int TYPE_FRAMES = 1;
    public static final int TYPE_MOVIE = 2;

    /**
     * This is the frame delay in ms when a GIF gives none or gives a non-positive one.
     */
    private static final int DEFAULT_DELAY = 100;

    /** Decoded frames shared between drawables of the same GIF, keyed by path. */
    private static final Map<String, Bitmap[]> sFrameMap = new HashMap<String, Bitmap[]>();

    /** Reports progress of a cell's animation so it can be restored later. */
    public interface AnimListener {
        void onAnimProgressing(int position, GifState state);
    }

    /** Playback progress of one GIF. */
    public static class GifState {
        public int mFrameIndex;
        public int mPlayedLoops;
        public boolean mGifGridAnimEnd;

        public GifState() {
        }

        public GifState(GifState other) {
            if (other != null) {
                mFrameIndex = other.mFrameIndex;
                mPlayedLoops = other.mPlayedLoops;
                mGifGridAnimEnd = other.mGifGridAnimEnd;
            }
        }
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect mSrc = new Rect();
    private final int mType;
    private Bitmap[] mFrames;
    private int[] mDelays;
    private Movie mMovie;
    private long mMovieStart;
    /**
     * The default of 1 plays the frames once and then stops on the last frame.
     */
    private int mLoopCount = 1;
    private GifState mState = new GifState();
    private AnimListener mListener;
    /**
     * This is -1 until setAnimListener gives the cell position reported back to the listener.
     */
    private int mPosition = -1;

    /** Frame GIF: frames and their delays in ms (delays may be null or shorter: 100 ms is used). */
    public GifBitmapDrawable(Bitmap[] frames, int[] delays) {
        mType = TYPE_FRAMES;
        // A null frame array becomes empty, so mFrames.length is always safe to read.
        mFrames = frames != null ? frames : new Bitmap[0];
        mDelays = delays;
    }

    /** Frame GIF whose frames are kept in the shared cache under key. */
    public GifBitmapDrawable(String key, Bitmap[] frames, int[] delays) {
        this(frames, delays);
        if (key != null && frames != null) {
            synchronized (sFrameMap) {
                sFrameMap.put(key, frames);
            }
        }
    }

    /** Movie GIF, played by the clock. */
    public GifBitmapDrawable(Movie movie) {
        mType = TYPE_MOVIE;
        mMovie = movie;
        mFrames = new Bitmap[0];
    }

    /** Movie GIF decoded from the GIF file's bytes. */
    public static GifBitmapDrawable fromBytes(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        Movie movie = Movie.decodeByteArray(data, 0, data.length);
        return movie != null ? new GifBitmapDrawable(movie) : null;
    }

    /** Frames cached for key, or null. */
    public static Bitmap[] getCachedFrames(String key) {
        synchronized (sFrameMap) {
            return sFrameMap.get(key);
        }
    }

    /** Drops the shared frame cache (the bitmaps are left to the GC, drawables may still use them). */
    public static void clearFrameMap() {
        synchronized (sFrameMap) {
            sFrameMap.clear();
        }
    }

    public int getDrawableType() {
        return mType;
    }

    public int getFrameCount() {
        if (mType == TYPE_MOVIE) {
            return mMovie != null ? 1 : 0;
        }
        return mFrames.length;
    }

    /** How many times the frames play before isPlayOver(); values <= 0 mean forever. */
    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    public void setAnimState(GifState state) {
        // The state is copied, so the caller's object is not changed by playback. An index past
        // the last frame, for example from a state saved for another GIF, restarts at frame 0.
        mState = state != null ? new GifState(state) : new GifState();
        if (mState.mFrameIndex >= mFrames.length) {
            mState.mFrameIndex = 0;
        }
        invalidateSelf();
    }

    public GifState getAnimState() {
        return mState;
    }

    public void setAnimListener(AnimListener listener, int position) {
        mListener = listener;
        mPosition = position;
    }

    public boolean isPlayOver() {
        return mState.mGifGridAnimEnd;
    }

    /** Steps a frame GIF to its next frame; counts loops and ends after the loop count. */
    public void startAnim() {
        // Movie GIFs play by the clock, and a finished GIF stays on its last frame.
        if (mType != TYPE_FRAMES || mFrames.length == 0 || mState.mGifGridAnimEnd) {
            return;
        }
        // With 3 frames and a loop count of 2, the steps go 1, 2, 0, 1, 2. The next step then ends
        // the animation with frame 2 still shown.
        int next = mState.mFrameIndex + 1;
        if (next >= mFrames.length) {
            mState.mPlayedLoops++;
            if (mLoopCount > 0 && mState.mPlayedLoops >= mLoopCount) {
                mState.mGifGridAnimEnd = true;
                next = mFrames.length - 1;
            } else {
                next = 0;
            }
        }
        mState.mFrameIndex = next;
        if (mListener != null) {
            // The listener gets a copy, so it can keep the state without it changing afterwards.
            mListener.onAnimProgressing(mPosition, new GifState(mState));
        }
        invalidateSelf();
    }

    /** Delay before the next frame, in ms. */
    public int getNextFrameDelay() {
        int i = mState.mFrameIndex;
        if (mDelays != null && i >= 0 && i < mDelays.length && mDelays[i] > 0) {
            return mDelays[i];
        }
        return DEFAULT_DELAY;
    }

    public Bitmap getCurrentFrame() {
        if (mFrames.length == 0) {
            return null;
        }
        // The index is clamped, so a negative or stale index still gives a real frame.
        return mFrames[Math.max(0, Math.min(mFrames.length - 1, mState.mFrameIndex))];
    }

    @Override
    public Bitmap getBitmap() {
        return getCurrentFrame();
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) {
            return;
        }
        int w = getIntrinsicWidth();
        int h = getIntrinsicHeight();
        // A Movie GIF with no movie reports a size of -1, so it returns here before mMovie is
        // used.
        if (w <= 0 || h <= 0) {
            return;
        }
        // centred, at the drawable's scale, never larger than the bounds
        float s = mScale > 0 ? mScale : 1f;
        // The drawable's scale only shrinks to fit. A 200x100 GIF in 100x100 bounds gets s = 0.5,
        // is drawn at 100x50 and sits 25 px from the top.
        s = Math.min(s, Math.min((float) b.width() / w, (float) b.height() / h));
        float dw = w * s;
        float dh = h * s;
        float left = b.left + (b.width() - dw) / 2f;
        float top = b.top + (b.height() - dh) / 2f;

        if (mType == TYPE_MOVIE) {
            long now = SystemClock.uptimeMillis();
            // The first draw fixes the start time, and later draws play from it.
            if (mMovieStart == 0) {
                mMovieStart = now;
            }
            int duration = mMovie.duration();
            // The time wraps around the duration. With a 1200 ms movie, 2500 ms after the start
            // shows time 100. A zero duration stays on the first image.
            int t = duration > 0 ? (int) ((now - mMovieStart) % duration) : 0;
            mMovie.setTime(t);
            // Saving and restoring the canvas keeps the translate and scale from affecting what is
            // drawn after the GIF.
            int save = canvas.save();
            canvas.translate(left, top);
            canvas.scale(s, s);
            mMovie.draw(canvas, 0, 0, mPaint);
            canvas.restoreToCount(save);
            return;
        }

        Bitmap frame = getCurrentFrame();
        if (frame == null || frame.isRecycled()) {
            return;
        }
        // The whole frame is the source, and only the destination is scaled and centred.
        mSrc.set(0, 0, frame.getWidth(), frame.getHeight());
        canvas.drawBitmap(frame, mSrc,
                new android.graphics.RectF(left, top, left + dw, top + dh), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        if (mType == TYPE_MOVIE) {
            return mMovie != null ? mMovie.width() : -1;
        }
        // The size comes from the current frame, so frames of different sizes change it.
        Bitmap f = getCurrentFrame();
        return f != null ? f.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        if (mType == TYPE_MOVIE) {
            return mMovie != null ? mMovie.height() : -1;
        }
        Bitmap f = getCurrentFrame();
        return f != null ? f.getHeight() : -1;
    }
}
