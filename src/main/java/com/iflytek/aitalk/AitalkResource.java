/*
 * Reads a packed resource file: checkResourceFile parses its header and item table, keeps the file
 * open and returns the package sub-version, and then openFile maps an item name to an id and
 * readFile reads bytes inside that item. The layout is a 16-byte header of four little-endian ints
 * (id, count, version, data size), count entries of 64 bytes, the item data back to back, and a
 * 32-byte tail. mFile, mResList and mReadBuffer are shared by every call, so checkResourceFile
 * must run first.
 */
package com.iflytek.aitalk;

import com.iflytek.common.util.log.Logging;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * 语法引擎资源文件.
 */
public class AitalkResource {
	private static final String TAG = "SPEECH_AitalkResource";
	
	public static final int READ_BUFF_LEN = 1024;
	
    // 资源文件头信息长度
    private static final int HEAD_LEN = 16;

    // 文件中MD5长度
    private static final int MD5_LEN = 32;

    // 但个资源描述信息长度
    private static final int ITEM_LEN = 64;

	private String mResourceFile;
	private RandomAccessFile mFile;
	private int mResVersion;
	private int mResSubVersion;
	
	private byte[] mReadBuffer;

	/** 资源文件列表 */
	private ArrayList<ResourceItem> mResList;
	
	public AitalkResource() {
	}

	/** 检查资源文件,会关闭收打开的文件 */
	public int checkResourceFile(String file, int version) {
		mResourceFile = file;
		mResVersion = version;
		mReadBuffer = new byte[READ_BUFF_LEN];

		// Each caught exception leaves the result at ERROR_AITALK_RES, so a missing file, a size
		// mismatch and a version mismatch all look the same to the caller.
		int resSubVersion = AitalkError.ERROR_AITALK_RES;
		try {
			init();
			resSubVersion = mResSubVersion;
		} catch (FileNotFoundException e) {
		} catch (ResourceVersionException e) {
		} catch (ResourceSizeException e) {
		} catch (IOException e) {
		}
		
		return resSubVersion;

	}
	
	/** 资源文件版本 */
	public int getSubVersion() {
		return mResSubVersion;
	}

	/** 关闭 */
	public void close() {
		if (null != mFile) {
			try {
				mFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mFile = null;
		}
	}

	/** 打开文件,ID从1开始 */
	public int openFile(String name) {
		int id = 0;
		// Ids are 1-based and the first matching name wins, so a duplicate name can't be reached;
		// 0 means not found or no table loaded.
		if (null != mResList && null != name) {
			for (int i = 0; i < mResList.size(); ++i) {
				ResourceItem res = mResList.get(i);
				if (name.equals(res.name)) {
					id = i + 1;
					break;
				}
			}
			Logging.i(TAG, "openFile " + name + " id=" + id);

		} else {
			Logging.e(TAG, "openFile NULL RES");
		}

		return id;
	}

	/** 读取文件 */
	public byte[] readFile(int fid, int pos, int len) throws IOException {
		byte[] buffer = null;
		// A 1024-byte request returns the shared mReadBuffer, so the next such call overwrites
		// bytes the caller may still hold; other lengths get a fresh array.
		if (len == READ_BUFF_LEN) {
			buffer = mReadBuffer;
		} else {
			buffer = new byte[len];
		}
		
		if (null == mFile) {
			Logging.e(TAG, "readFile ERROR RES");
            throw new FileNotFoundException();
        }
		
        ResourceItem cur_res;
        // fid must be an id from openFile; pos counts from the item's data start, e.g. offset 144
        // plus pos 10 seeks to byte 154.
        cur_res = mResList.get(fid - 1);

        int size = pos + cur_res.offset;
        mFile.seek(size);
        mFile.read(buffer);
        return buffer;
	}

	private void init() throws IOException {
		// Closing first releases a file left open by an earlier check before the new one is
		// opened.
		close();
		mResList = new ArrayList<ResourceItem>();
		mFile = new RandomAccessFile(mResourceFile, "r");
		int file_len = (int) mFile.length();

		// 文件ID
		int id = readInt(mFile);

        // 个数
        int num = readInt(mFile);

        // 版本号
        int ver = readInt(mFile);

        // 数据大小
        int sum = readInt(mFile);

        // sub_ver holds the expected total length here, not a version: 2 items and 1000 data bytes
        // give 2*64+1000+16+32 = 1176.
        int sub_ver = num * ITEM_LEN + sum + HEAD_LEN + MD5_LEN;
        if(file_len != sub_ver) {
        	Logging.e(TAG, "error size " + file_len + " sum " + sub_ver);
        	mFile.close();
        	mFile = null;
        	throw new ResourceSizeException(this);
        }
        Logging.i(TAG, "VER="+ver +" file_len " + file_len + " data_size " + sum);
		if(ver != mResVersion) {
			mFile.close();
			mFile = null;
			throw new ResourceVersionException(this);
			
		}

		/** 读取资源文件描述信息,资源文件的描述信息从第16字节开始，每独立的描述信息占64字节 其中文件名长度为60字节，文件大小4字节 */
		int cur_offset = num * ITEM_LEN + HEAD_LEN;
		// Data begins right after the item table, at count*64+16, and each offset adds the sizes
		// before it: items of 300 and 700 bytes in a 2-item file sit at 144 and 444.
		for (int i = 0; i < num; ++i) {
			ResourceItem res = new ResourceItem();

			// Each name fills 60 bytes; trim() later strips the NUL and space padding after
			// decoding with the platform default charset.
			byte[] desc = new byte[60];
			mFile.read(desc);

			// 文件大小
			res.size = readInt(mFile);

			// 文件名称
			res.name = new String(desc).trim();
			// 文件在包中偏移
			res.offset = cur_offset;

			cur_offset += res.size;
			mResList.add(res);
		}
		
		//取包里的子版本号
		mFile.seek(num * ITEM_LEN + HEAD_LEN + sum);
		
		// The sub-version is the first four bytes of the 32-byte tail after the data region.
		mResSubVersion = readInt(mFile);
		Logging.i(TAG, "mResSubVersion = " + mResSubVersion);
	}
	

	private final static int readInt(RandomAccessFile file) throws IOException {
		int ch1 = file.read();
		int ch2 = file.read();
		int ch3 = file.read();
		int ch4 = file.read();
		// read() returns -1 at end of file, so the OR is negative if any of the four reads fell
		// short.
		if ((ch1 | ch2 | ch3 | ch4) < 0)
			throw new EOFException();
		// Little-endian: bytes 0x10, 0x00, 0x00, 0x00 give 16.
		return ((ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24));
	}
}
