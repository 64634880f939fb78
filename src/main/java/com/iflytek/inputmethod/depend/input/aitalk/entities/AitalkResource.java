package com.iflytek.inputmethod.depend.input.aitalk.entities;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The resource pack of the offline speech engine, from which the engine opens and reads its
 * files. The pack starts with its version and sub-version (ints), the number of files, and for
 * each file its name (UTF), offset and length (ints); the file data follows.
 * checkResourceFile answers 800016 when the pack is missing, unreadable or of another version.
 */
public class AitalkResource {

    public static final int ERROR_RESOURCE = 800016;

    private RandomAccessFile mPack;
    private int mSubVersion = -1;
    private final HashMap<String, long[]> mEntries = new HashMap<String, long[]>();
    private final ArrayList<long[]> mOpened = new ArrayList<long[]>();

    /**
     * Opens the pack at path and checks it was built for the given version; 0 when usable.
     */
    public int checkResourceFile(String path, int version) {
        close();
        if (path == null || !new File(path).isFile()) {
            return ERROR_RESOURCE;
        }
        try {
            mPack = new RandomAccessFile(path, "r");
            int packVersion = mPack.readInt();
            int subVersion = mPack.readInt();
            int count = mPack.readInt();
            for (int i = 0; i < count; i++) {
                String name = mPack.readUTF();
                long offset = mPack.readInt();
                long length = mPack.readInt();
                mEntries.put(name, new long[] {offset, length});
            }
            if (packVersion != version) {
                close();
                return ERROR_RESOURCE;
            }
            mSubVersion = subVersion;
            return 0;
        } catch (IOException e) {
            close();
            return ERROR_RESOURCE;
        }
    }

    /**
     * Sub-version of the last pack checked successfully, -1 if none was; kept after close.
     */
    public int getSubVersion() {
        return mSubVersion;
    }

    /**
     * Returns an id for the named file of the pack, or -1 when the pack has no such file.
     */
    public int openFile(String name) {
        long[] entry = mEntries.get(name);
        if (entry == null || mPack == null) {
            return -1;
        }
        mOpened.add(entry);
        return mOpened.size() - 1;
    }

    /**
     * Reads length bytes at pos of the opened file fid.
     */
    public byte[] readFile(int fid, int pos, int length) throws IOException {
        if (mPack == null || fid < 0 || fid >= mOpened.size()) {
            throw new IOException("file not open: " + fid);
        }
        long[] entry = mOpened.get(fid);
        if (pos < 0 || length < 0 || pos + length > entry[1]) {
            throw new IOException("read out of file: " + pos + "+" + length);
        }
        byte[] buffer = new byte[length];
        mPack.seek(entry[0] + pos);
        mPack.readFully(buffer);
        return buffer;
    }

    public void close() {
        mEntries.clear();
        mOpened.clear();
        if (mPack != null) {
            try {
                mPack.close();
            } catch (IOException e) {
                // nothing left to release
            }
            mPack = null;
        }
    }
}
