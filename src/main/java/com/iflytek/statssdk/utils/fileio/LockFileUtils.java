/*
 * Reads and writes whole files while holding an exclusive file lock taken without waiting, so that
 * processes sharing a file do not touch it at the same moment. Each method opens a
 * RandomAccessFile and tries the lock once. It does its I/O only if the lock was granted, and in
 * finally releases the lock before closing the file.
 */
package com.iflytek.statssdk.utils.fileio;

import com.iflytek.common.util.io.IOUtils;
import com.iflytek.statssdk.utils.LogX;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public final class LockFileUtils {

	private static void unlock(FileLock lock) {
		if (lock != null) {
			try {
				lock.release();
			} catch (Throwable e) {
				// 忽略错误
			}
		}
	}
	/**
	 * @return 返回字节数组，文件不存在、未获得锁或出错时返回 null
	 */
	public static byte[] readFileWithTryLock(String path){
		File fd = new File(path);
		if (fd.exists()) {
			byte[] data = null;
			RandomAccessFile rafile = null;
			FileLock lock = null;
			ByteArrayOutputStream baos = null;
			try {
				rafile = new RandomAccessFile(fd, "rw");
				// tryLock returns null at once when another process holds the lock, which leaves
				// data null. The "rw" mode is needed because an exclusive lock requires a writable
				// channel.
				lock = rafile.getChannel().tryLock();
				if (lock != null) {
					baos = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					int len;
					while ((len = rafile.read(buffer)) != -1) {
						baos.write(buffer, 0, len);
					}
					data = baos.toByteArray();
				}
			} catch (Exception e) {
				if(LogX.isDebug()){
					LogX.w("LockFileUtils", "readFileWithTryLock fail:"+e.toString());
				}
			} finally {
				unlock(lock);
				IOUtils.closeQuietly(rafile);
				IOUtils.closeQuietly(baos);
			}
			return data;
		} else {
			return null;
		}
	}
	
	/**
	 * 加锁写入文件
	 * @return 写入成功时也返回 false
	 */
	public static boolean writeFileWithTryLock(String path,byte[] data){
		boolean bRet = false;
		File fd = new File(path);
		RandomAccessFile rafile = null;
		FileLock lock = null;
		try {
			if(!fd.exists()){
				fd.createNewFile();
			}
			rafile = new RandomAccessFile(fd, "rw");
			lock = rafile.getChannel().tryLock();
			if (lock != null) {
				rafile.write(data);
				// Truncating after the write matters: with a 100-byte old file and 40 bytes of
				// data, write covers bytes 0 to 39 and setLength(40) drops the 60 stale bytes.
				rafile.setLength(data.length);
			}else{
				bRet = false;
			}
		} catch (Exception e) {
			bRet = false;
			if(LogX.isDebug()){
				LogX.w("LockFileUtils", "writeFileWithTryLock fail:"+e.toString());
			}
		} finally {
			unlock(lock);
			IOUtils.closeQuietly(rafile);
		}
		return bRet;
	}
}
