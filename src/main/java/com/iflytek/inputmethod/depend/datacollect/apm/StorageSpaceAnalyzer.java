/*
 * Walks the app's private data directory (the parent of the files dir) and reports every regular
 * file found under it as a flat list of absolute path and byte length. start queues a
 * StorageAnalyzeTask on AsyncExecutor, while anaylzeInnerSpace does the walk on the calling thread
 * and hands the result to the listener. checkInnerSpace picks the root, anaylzeFile branches on
 * the kind of root, and getDirDetail recurses into subdirectories. Directories add only their
 * files to the list, never an entry of their own.
 */
package com.iflytek.inputmethod.depend.datacollect.apm;

import android.content.Context;

import app.StorageAnalyzeTask;

import com.iflytek.common.util.log.Logging;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StorageSpaceAnalyzer {

    private static final String TAG = "StorageSpaceAnalyzer";

    // 200 MB
    public static final int MAX_SIZE = 209715200;

    public static void start(Context context, StorageAnaylzeListener listener) {
        AsyncExecutor.execute(new StorageAnalyzeTask(context, listener));
    }

    /**
     * Any exception thrown during the walk or inside onFinished is caught here and logged only
     * when debug logging is on; after a failure in the walk the listener is not called. With a
     * null listener the walk still runs and its result is dropped.
     */
    public static void anaylzeInnerSpace(Context context, StorageAnaylzeListener listener) {
        try {
            List<FileItem> innerResults = checkInnerSpace(context);
            if (listener != null) {
                listener.onFinished(innerResults);
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "anaylzeInnerSpace error", e);
            }
        }
    }

    private static List<FileItem> checkInnerSpace(Context context) {
        File dir = context.getFilesDir();
        // The parent of getFilesDir is the app's data directory, so the walk covers that whole
        // directory, not just the files folder.
        File parent = dir.getParentFile();
        return anaylzeFile(parent);
    }

    /**
     * A null root, or a path that is neither a file nor a directory (for example one that does not
     * exist), gives an immutable empty list. A single file gives a one-element list.
     */
    private static List<FileItem> anaylzeFile(File file) {
        if (file == null) {
            return Collections.emptyList();
        } else if (file.isFile()) {
            List<FileItem> list = new ArrayList<>();
            list.add(getFileDetail(file));
            return list;
        } else if (file.isDirectory()) {
            return getDirDetail(file);
        } else {
            return Collections.emptyList();
        }
    }

    private static List<FileItem> getDirDetail(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return Collections.emptyList();
        }
        // listFiles returns null when the directory cannot be read, and that case is treated like
        // an empty directory.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return Collections.emptyList();
        }
        List<FileItem> fileList = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                FileItem item = getFileDetail(file);
                if (item != null) {
                    fileList.add(item);
                }
            } else {
                // Every entry that is not a regular file is recursed into; getDirDetail returns an
                // empty list for anything that is not a directory, so such entries add nothing.
                List<FileItem> items = getDirDetail(file);
                if (items != null && !items.isEmpty()) {
                    fileList.addAll(items);
                }
            }
        }
        return fileList;
    }

    private static FileItem getFileDetail(File file) {
        if (file == null) {
            return null;
        }
        FileItem fileItem = new FileItem();
        fileItem.name = file.getAbsolutePath();
        // File.length reports 0 for a file that disappeared between the listing and this call.
        fileItem.size = file.length();
        return fileItem;
    }

    /**
     * 存储空间分析结果回调，在工作线程中调用
     */
    public interface StorageAnaylzeListener {
        void onFinished(List<FileItem> items);
    }

    /**
     * 一个文件：绝对路径和字节数
     */
    public static class FileItem {
        public String name;
        public long size;
    }
}
