package com.iflytek.inputmethod.common.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * Frames of a local video file.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    public static Bitmap getVideoFirstFrame(String videoPath) {
        return getFrame(videoPath, false);
    }

    public static Bitmap getVideoLastFrame(String videoPath) {
        return getFrame(videoPath, true);
    }

    /**
     * The frame at the start, or at the end, of the video; null when it can't be read.
     */
    private static Bitmap getFrame(String videoPath, boolean last) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Zero is the start of the video. It stays zero for the last frame when no duration is
            // reported.
            long timeUs = 0;
            if (last) {
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (!TextUtils.isEmpty(duration)) {
                    // Duration metadata is in milliseconds and getFrameAtTime takes microseconds:
                    // 5000 ms becomes 5,000,000 us.
                    timeUs = Long.parseLong(duration) * 1000L;
                }
            }
            // This picks the nearest sync frame, so the picture may sit slightly off the requested
            // time.
            return retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            return null;
        } finally {
            // The retriever is released on every path. A failure to release is ignored so it can't
            // replace the result.
            try {
                retriever.release();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
