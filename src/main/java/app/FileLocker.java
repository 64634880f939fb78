/*
 * Locks a single file across processes. The constructor creates the file and its parent
 * directories when needed and opens a read-write channel. acquireLock polls for a shared or
 * exclusive lock over the whole file, and releaseLock frees the lock and closes the channel and
 * file. After releaseLock the instance cannot lock again, so each lock and release cycle needs a
 * new FileLocker.
 */
package app;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class FileLocker {

    private File file;
    private FileLock lock;
    private FileChannel channel;
    private RandomAccessFile ranFile;

    public FileLocker(File lockFile) throws IOException {
        file = lockFile;
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        ranFile = new RandomAccessFile(file, "rw");
        channel = ranFile.getChannel();
    }

    public synchronized boolean acquireLock(int tryDuration, int interval, boolean shared) throws IOException {
        if (channel == null) {
            throw new IOException("file Channel is null.");
        }
        // Non-positive arguments become 1, which gives a single attempt.
        if (tryDuration <= 0) {
            tryDuration = 1;
        }
        if (interval <= 0) {
            interval = 1;
        }
        IOException lastError = null;
        // Attempts are counted against the duration budget. For example, tryDuration 1000 and
        // interval 100 try at i = 0, 100, ..., 900, giving ten attempts, each followed by a wait
        // of up to 100 ms.
        for (int i = 0; i < tryDuration; i += interval) {
            try {
                lock = channel.tryLock(0, Long.MAX_VALUE, shared);
            } catch (IOException err) {
                lastError = err;
            } catch (OverlappingFileLockException err) {
                // continue.
            }
            if (lock != null) {
                return true;
            }
            try {
                // wait releases this object's monitor, so a releaseLock from another thread can
                // run in the meantime, and an interrupt comes out as an IOException.
                this.wait(interval);
            } catch (Throwable t) {
                throw new IOException(t);
            }
        }
        if (lastError != null) {
            throw lastError;
        }
        return false;
    }

    public synchronized void releaseLock() {
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException e) {
                // ignore.
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                // ignore.
            }
        }
        if (ranFile != null) {
            try {
                ranFile.close();
            } catch (IOException e) {
                // ignore.
            }
        }
    }
}
