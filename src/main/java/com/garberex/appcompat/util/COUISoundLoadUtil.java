package com.garberex.appcompat.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * One SoundPool shared by the COUI widgets for their short click sounds (switch on/off).
 */
public class COUISoundLoadUtil {

    /**
     * At most two sounds play at the same time, e.g. an on and an off sound in quick succession.
     */
    private static final int MAX_STREAMS = 2;

    private static volatile COUISoundLoadUtil sInstance;

    private final SoundPool mSoundPool;

    private COUISoundLoadUtil() {
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(MAX_STREAMS)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
    }

    public static COUISoundLoadUtil getInstance() {
        // The volatile field makes other threads see a fully built instance, and the second check
        // under the lock keeps it to one SoundPool.
        if (sInstance == null) {
            synchronized (COUISoundLoadUtil.class) {
                if (sInstance == null) {
                    sInstance = new COUISoundLoadUtil();
                }
            }
        }
        return sInstance;
    }

    /** Loads a raw sound resource; returns its sound id for play. */
    public int loadSoundFile(Context context, int rawResId) {
        // The sound loads in the background, so playing it right away may give 0 until it is
        // ready.
        return mSoundPool.load(context, rawResId, 1);
    }

    /** Plays a loaded sound; returns the stream id (0 when it could not be played). */
    public int play(Context context, int soundId, float leftVolume, float rightVolume, int priority,
            int loop, float rate) {
        // The context is not used here; the pool is shared by all callers.
        return mSoundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
    }
}
