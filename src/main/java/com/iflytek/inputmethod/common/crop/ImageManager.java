package com.iflytek.inputmethod.common.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import app.UriImage;

/**
 * Image access for the crop screens (after the old gallery ImageManager): makeImageList turns a
 * picked Uri into a list of images, and an image decodes its full-size bitmap limited to a number
 * of pixels (computeSampleSize).
 */
public class ImageManager {

    public static final int SORT_ASCENDING = 1;
    public static final int SORT_DESCENDING = 2;

    /** Maximum pixel count meaning "no limit" for fullSizeBitmap. */
    public static final int UNCONSTRAINED = -1;

    /** Work that can be cancelled. */
    public interface ICancelable {
        /** Returns true when the work was cancelled before it finished. */
        boolean cancel();
    }

    /** Cancellable decoding of a bitmap. */
    public interface IGetBitmapCancelable extends ICancelable {
        /** Decodes and returns the bitmap, or null when cancelled or failed. */
        Bitmap get();
    }

    /** One image. */
    public interface IImage {
        Bitmap fullSizeBitmap(int maxNumPixels);

        IGetBitmapCancelable fullSizeBitmap_cancelable(int maxNumPixels);

        InputStream fullSizeImageData();

        Uri fullSizeImageUri();

        String getDataPath();

        long imageId();

        int getWidth();

        int getHeight();

        String getTitle();

        String getDisplayName();

        String getDescription();

        String getMimeType();

        Bitmap thumbBitmap();

        Bitmap miniThumbBitmap();
    }

    /** A list of images. */
    public interface IImageList {
        boolean isEmpty();

        int getCount();

        IImage getImageAt(int index);

        /** The image for uri, or null when the list does not hold it. */
        IImage getImageForUri(Uri uri);

        void deactivate();
    }

    /** Defaults for images that have no database entry (title, thumbnails, ...). */
    public abstract static class SimpleBaseImage implements IImage {

        @Override
        public IGetBitmapCancelable fullSizeBitmap_cancelable(final int maxNumPixels) {
            return new IGetBitmapCancelable() {
                private volatile boolean cancelled;

                @Override
                public boolean cancel() {
                    cancelled = true;
                    return true;
                }

                @Override
                public Bitmap get() {
                    return cancelled ? null : fullSizeBitmap(maxNumPixels);
                }
            };
        }

        @Override
        public InputStream fullSizeImageData() {
            return null;
        }

        @Override
        public String getDataPath() {
            Uri uri = fullSizeImageUri();
            return uri != null ? uri.getPath() : null;
        }

        @Override
        public long imageId() {
            return 0L;
        }

        @Override
        public int getWidth() {
            return 0;
        }

        @Override
        public int getHeight() {
            return 0;
        }

        @Override
        public String getTitle() {
            Uri uri = fullSizeImageUri();
            return uri != null ? uri.getLastPathSegment() : null;
        }

        @Override
        public String getDisplayName() {
            return getTitle();
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public String getMimeType() {
            return null;
        }

        @Override
        public Bitmap thumbBitmap() {
            return fullSizeBitmap(320 * 480);
        }

        @Override
        public Bitmap miniThumbBitmap() {
            return fullSizeBitmap(96 * 96);
        }
    }

    /**
     * The list of images a Uri names; for a single picked file or content item that is a list of
     * one. Returns null when uri or context is null. sort (SORT_ASCENDING / SORT_DESCENDING) only
     * matters for lists of several images.
     */
    public static IImageList makeImageList(Uri uri, Context context, int sort) {
        if (uri == null || context == null) {
            return null;
        }
        return new UriImage(context.getContentResolver(), uri);
    }

    /**
     * Power-of-two sample size so that the decoded image has at most maxNumPixels pixels
     * (UNCONSTRAINED or <= 0 gives 1).
     */
    public static int computeSampleSize(BitmapFactory.Options options, int maxNumPixels) {
        if (options == null || maxNumPixels <= 0) {
            return 1;
        }
        double w = options.outWidth;
        double h = options.outHeight;
        if (w <= 0 || h <= 0) {
            return 1;
        }
        int lowerBound = (int) Math.ceil(Math.sqrt(w * h / maxNumPixels));
        int sampleSize = 1;
        while (sampleSize < lowerBound) {
            sampleSize <<= 1;
        }
        return sampleSize;
    }
}
