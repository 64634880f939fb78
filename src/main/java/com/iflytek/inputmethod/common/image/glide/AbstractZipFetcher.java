/*
 * Pulls a single image out of a zip archive for Glide. loadData asks the subclass for the raw
 * archive stream at the ImageUrl path and stores it in mData. It then scans the archive entries
 * and returns the ZipInputStream positioned at the first file entry that isTargetFileInZip
 * accepts. The returned stream reads through mData, so cleanup closes mData after Glide has
 * decoded from it. getId reuses the ImageUrl id, so Glide caches by that id; subclasses only
 * supply createSourceInputStream.
 */
package com.iflytek.inputmethod.common.image.glide;

import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.iflytek.inputmethod.common.image.ImageUrl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 从zip中获取文件
 */
public abstract class AbstractZipFetcher implements DataFetcher<InputStream>
{
    private final ImageUrl mImageUrl;
    /**
     * Archive stream opened by the last loadData; it stays null until then, which is why cleanup
     * checks it before closing.
     */
    private InputStream mData;

    public AbstractZipFetcher(ImageUrl imageUrl)
    {
        mImageUrl = imageUrl;
    }

    @Override
    public InputStream loadData(Priority priority) throws IOException
    {
        mData = createSourceInputStream(mImageUrl.getPath());
        // May return null when no entry matches, and the archive stream is left open until cleanup
        // either way.
        return loadResource(mData);
    }

    @Override
    public void cleanup()
    {
        if (mData != null) {
            try {
                close(mData);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public String getId()
    {
        return mImageUrl.getId();
    }

    @Override
    public void cancel()
    {
        // Ignored.
    }

    /**
     * Subclasses open the whole archive at the given path; this class then owns the stream and
     * closes it in cleanup.
     */
    protected abstract InputStream createSourceInputStream(String assetPath) throws IOException;

    private InputStream loadResource(InputStream inputStream) throws IOException
    {
        InputStream targetStream = null;
        ZipInputStream zipStream = new ZipInputStream(inputStream);
        ZipEntry entry = null;
        // getNextEntry positions the stream at the start of each entry's data, so returning
        // zipStream unread yields exactly the matched file's bytes, ending at that entry's end.
        while ((entry = zipStream.getNextEntry()) != null) {
            if (!entry.isDirectory()) {
                // Directory entries are skipped and the first matching file wins; later entries
                // are never examined.
                if (isTargetFileInZip(entry.getName(), mImageUrl.getDir(), mImageUrl.getNotDir(), mImageUrl.getName())) {
                    targetStream = zipStream;
                    break;
                }
            }
        }
        return targetStream;
    }

    private static void close(InputStream inputStream) throws IOException
    {
        inputStream.close();
    }

    private static boolean isTargetFileInZip(String name, String dir, String notDir, String fileName)
    {
        boolean success = false;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(fileName)) {
            String path = null;
            // Entry names are split at the last separator. For "skin/res/icon.png", path is
            // "skin/res" and name becomes "/icon.png", keeping the leading separator; a name with
            // no separator leaves path null.
            int index = name.lastIndexOf(File.separator);
            if (index >= 0) {
                path = name.substring(0, index);
                name = name.substring(index);

            }
            // Accepts only when all three hold: if dir is set, path exists and contains it; if
            // notDir is set, path is absent or lacks it; and name contains fileName. With dir
            // "res", an empty notDir and fileName "icon.png", the entry above matches, while a
            // root-level "icon.png" fails because path is null.
            success = !(!TextUtils.isEmpty(dir) && (path == null || !path.contains(dir)))
                    && !(!TextUtils.isEmpty(notDir) && path != null && path.contains(notDir)) && name.contains(fileName);
        }
        return success;
    }
}
