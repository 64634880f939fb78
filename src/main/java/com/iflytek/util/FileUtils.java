/*
 * Static helpers for local storage on Android: Java-serialized objects and raw bytes to and from
 * files, recursive delete, file and directory copies, copying and unzipping from the app's assets,
 * files holding an encrypted UTF-8 string, and file-name parsing. Every copy path ends in
 * writeStreamToFile: copyFile(String) walks directories and hands each file to copySingleFile,
 * which opens a stream for copyFile(InputStream); asset copies and unZip feed that same method,
 * and unZipFromAssets calls it directly. No state is shared between calls. Errors are swallowed
 * and reported only as null, false or 0.
 */
package com.iflytek.util;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.common.util.security.Md5Utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * 文件操作工具包
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class FileUtils {

	// Same block size as the literal used by writeStreamToFile; that method does not read this
	// field.
	public static final int BUFFER_SIZE = 20480;

	// Length of every key returned by createDesKey, and so the length of the key prefix that
	// encryptStringToFile writes.
	public static final int KEY_LEN = 8;// DES key length

	/**
	 * 保存一个可序列化的对象，该方法不会缓冲
	 * 
	 * @param path
	 */
	public static void saveObject(String path, Object persisObj) {

		ObjectOutputStream os = null;
		FileOutputStream fs = null;

		// Any existing file is removed first, so a failed write leaves no file or a partial one
		// rather than the old content.
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
			fs = new FileOutputStream(file);
			os = new ObjectOutputStream(fs);
			os.writeObject(persisObj);
			os.flush();
		} catch (FileNotFoundException e) {
		} catch (StreamCorruptedException e) {
		} catch (IOException e) {
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}

			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 读取一个可序列化的对象，该方法不会缓冲
	 * 
	 * @param path
	 * @return
	 */
	public static Object readObject(String path) {
		Object obj = null;

		ObjectInputStream is = null;
		FileInputStream fs = null;
		File file = new File(path);
		if (file.exists()) {
			try {
				fs = new FileInputStream(file);
				is = new ObjectInputStream(fs);
				// Returns null when the file is missing, unreadable, not a serialized stream, or
				// names a class this process cannot load.
				obj = is.readObject();
			} catch (FileNotFoundException e) {
			} catch (StreamCorruptedException e) {
			} catch (IOException e) {
			} catch (ClassNotFoundException e) {
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				if (fs != null) {
					try {
						fs.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return obj;
	}

	/**
	 * 读取一个文件中的byte数组，该方法不会缓冲
	 * 
	 * @param path
	 * @return
	 */
	public static byte[] readByteArray(String path) {
		byte[] array = null;
		FileInputStream fs = null;
		File file = new File(path);
		if (file.exists()) {
			try {
				fs = new FileInputStream(file);
				// Only a missing file is caught here; read errors inside the stream overload
				// already yield null.
				array = FileUtils.readByteArray(fs);
			} catch (FileNotFoundException e) {
			} finally {
				if (fs != null) {
					try {
						fs.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return array;
	}

	/**
	 * 将一个byte数组写入文件，该方法不会缓冲
	 * 
	 * @param path
	 */
	public static void writeByteArray(String path, byte[] array) {
		FileOutputStream fs = null;

		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
			fs = new FileOutputStream(file);
			fs.write(array);
			fs.flush();
		} catch (FileNotFoundException e) {
		} catch (StreamCorruptedException e) {
		} catch (IOException e) {
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 根据流转换成byte数组，该方法不会缓冲。
	 * 
	 * @param is
	 * @return
	 */
	public static byte[] readByteArray(InputStream is) {
		byte[] array = null;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int readLen;
		try {
			// Reads 1 KB at a time until end of stream; the caller's stream is not closed here.
			while ((readLen = is.read(buf)) != -1) {
				os.write(buf, 0, readLen);
			}
			// Not reached on an IOException, so a failed read returns null instead of the bytes
			// read so far.
			array = os.toByteArray();
		} catch (IOException e) {
		} finally {
			try {
				os.close();
			} catch (IOException e) {
			}
		}
		return array;
	}

	/**
	 * 根据流获取实例，该方法不会缓冲。
	 * 
	 * @param is
	 * @return
	 */
	public static Object readObject(InputStream is) {
		Object obj = null;

		ObjectInputStream ois = null;
		try {
			// Closing ois in the finally block also closes the caller's stream, so the stream
			// cannot be reused afterwards.
			ois = new ObjectInputStream(is);
			obj = ois.readObject();
		} catch (StreamCorruptedException e) {
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
				}
			}
		}

		return obj;
	}

	/**
	 * 删除路径对应的文件或目录
	 * 
	 * @param path
	 */
	public static void deleteFile(String path) {
		File file = new File(path);
		deleteFile(file);
	}

	/**
	 * 删除文件或目录
	 * 
	 * @param file
	 */
	public static boolean deleteFile(File file) {
		boolean success = false;
		if (file.exists()) {
			if (file.isDirectory()) {
				// Children are removed first because a directory must be empty before File.delete
				// can remove it; nested directories recurse.
				File[] files = file.listFiles();
				if (files != null) {
					for (File f : files) {
						if (f != null) {
							if (f.isDirectory()) {
								deleteFile(f);
							} else {
								f.delete();
							}
						}
					}
				}
			}
			file.delete();
			// Set whenever the path existed, whatever the delete calls returned, so true does not
			// prove the file is gone.
			success = true;
		}
		return success;
	}

	/**
	 * Combines the specified path and filename
	 * 
	 * @param path
	 * @param filename
	 * @return
	 */
	public static String createFilePath(String path, String filename, String extension) {
		// Example: ("/sdcard", "log", ".txt") gives "/sdcard/log.txt"; with a null path only
		// "log.txt" is returned.
		if (extension != null) {
			filename = filename.concat(extension);
		}
		if (path != null) {
			if (!path.endsWith(File.separator)) {
				path += File.separator;
			}
			path += filename;
			return path;
		}
		return filename;
	}

	/**
	 * Returns the name of the parent directory of the specified file path
	 * 
	 * @param path
	 * @return the parent directory name, or null if the specified path is
	 *         invalid
	 */
	public static String getParentDirNameFromPath(String path) {
		String parent = null;
		if (!TextUtils.isEmpty(path)) {
			// Example: "/a/b/c.txt" gives parent "/a/b" and then "b". "c.txt" has no separator and
			// "/c.txt" has it only at index 0, so both return null.
			int lastIndex = path.lastIndexOf(File.separator);
			if (lastIndex > 0) {
				parent = path.substring(0, lastIndex);
				if (parent != null) {
					lastIndex = parent.lastIndexOf(File.separator);
					if (lastIndex != -1) {
						parent = parent.substring(lastIndex+1);
					}
				}
			}
		}

		return parent;
	}

	/**
	 * 将程序assets下目录以及目录下的文件全部拷贝至指定 path路径
	 * 
	 * @param context
	 *            Context
	 * @param assetsFile
	 *            assets内相对路径
	 * @param destPath
	 *            目的目录,不能有文件同名 return true if operation completes.
	 * */
	public static boolean copyFileFromAssets(Context context, String assetsFile,
			String destPath, boolean isOverwrite) {
		boolean success = false;
		// Leading and trailing separators are trimmed next so the recursion can join pieces as
		// base + "/" + child without doubling separators.
		if (assetsFile == null || destPath == null) {
			return success;
		}
		if (assetsFile.startsWith(File.separator)) {
			assetsFile = assetsFile.substring(1);
		}
		if (assetsFile.endsWith(File.separator)) {
			assetsFile = assetsFile.substring(0, assetsFile.length() - 1);
		}
		if (destPath.endsWith(File.separator)) {
			destPath = destPath.substring(0, destPath.length() - 1);
		}
		success = copyAssetsRecursive(context, assetsFile, destPath,
				"", isOverwrite);
		return success;
	}

	/**
	 * 拷贝文件方法
	 * */
	private static boolean copyAssetsRecursive(Context context,
			String source, String dest, String relativePath, boolean isOverwrite) {
		boolean success = false;
		String[] files = null;
		// relativePath starts empty and grows one "/name" per level, e.g. source "data" and
		// relativePath "/a/b.txt" give asset path "data/a/b.txt" and target dest + "/a/b.txt".
		String tempPath = source + relativePath;
		try {
			// AssetManager.list returns an empty array for a plain file, which is how the branch
			// below tells files from directories.
			files = context.getAssets().list(tempPath);
		} catch (IOException e1) {
			return success;
		}
		if (files.length > 0) {
			for (String file : files) {
				String tempRelative = relativePath + File.separator + file;
				success = copyAssetsRecursive(context, source, dest, tempRelative,
						isOverwrite);
			}
			// A directory always reports true, even when a child copy failed, because the
			// children's results are overwritten.
			success = true;
		} else {
			String destPath = dest + relativePath;
			InputStream is = null;
			try {
				is = context.getAssets().open(tempPath);
				// copyFile closes the asset stream itself; the close in finally runs again as a
				// harmless second close.
				success = copyFile(is, destPath, isOverwrite);
			} catch (IOException e) {
				return success;
			} finally {
				try {
					if (is != null)
						is.close();
				} catch (IOException e) {

				}
			}
		}
		return success;
	}

	/**
	 * 将指定的文件(或目录)复制到目标文件(或目录)
	 * 
	 * 1.文件到文件，包括文件拷贝 2.文件到文件夹，目标文件为另一个文件夹下的文件，在该文件夹里将存在拷贝后的文件
	 * 3.文件到目录，目标文件为一个目录，此时因好先创建目录 4.文件夹到文件夹，包括文件夹拷贝
	 * 
	 * @param source
	 *            源文件或源文件夹
	 * @param dest
	 *            目标文件或目标文件夹
	 * @param overWrite
	 *            目标文件存在是否覆盖
	 * @return
	 */
	public static boolean copyFile(String source, String dest, boolean overWrite) {
		boolean success = false;
		if (TextUtils.isEmpty(source) || TextUtils.isEmpty(dest)) {
			return success;
		}
		File file = new File(source);
		if (file.exists()) {
			// 如果源文件是一个文件夹路径
			if (file.isDirectory()) {
				// 如果源文件不是以"/"结尾，则加上
				if (!source.endsWith(File.separator)) {
					source += File.separator;
				}
				// 如果目标文件不是以"/"结尾，则加上
				if (!dest.endsWith(File.separator)) {
					dest += File.separator;
				}
				// Target directories are not created here; writeStreamToFile creates each file's
				// missing parent directories, so an empty source directory produces nothing and
				// returns true.
				String[] files = file.list();
				success = true;
				for (String f : files) {
					// Once one entry fails, success stays false and the && skips copyFile for
					// every later entry, so the rest of the directory is not copied.
					if (success && copyFile(source + f, dest + f, overWrite)) {
						success = true;
					} else {
						success = false;
					}
				}
			} else {
				success = copySingleFile(source, dest, overWrite);
			}
		}
		return success;
	}

	/**
	 * 复制文件
	 * 
	 * @param from
	 *            源文件
	 * @param to
	 *            目标文件
	 * @param overWrite
	 *            目标文件存在是否覆盖
	 * @return return true if copy operation completes
	 */
	private static boolean copySingleFile(String from, String to,
			boolean overWrite) {
		boolean success = true;
		if (from != null && to != null) {
			File fromFile = new File(from);
			if (fromFile.exists() && fromFile.isFile()) {
				try {
					File toFile = new File(to);
					// When source and target resolve to the same path, ignoring case, it returns
					// true without copying, because opening the target for writing would truncate
					// the source.
					if (fromFile.getCanonicalPath().equalsIgnoreCase(
							toFile.getCanonicalPath())) {
						return success;
					}
				} catch (IOException e) {
					success = false;
				} catch (NoSuchElementException e) {
					return success;
				}

				try {
					FileInputStream fis = new FileInputStream(fromFile);
					// The input stream is closed by copyFile, since copyFile passes isCloseSource
					// as true.
					success = copyFile(fis, to, overWrite);
				} catch (FileNotFoundException e) {
					success = false;
				}
			} else {
				success = false;
			}
		} else {
			success = false;
		}
		return success;
	}

	/**
	 * 拷贝文件
	 * 
	 * @param source
	 *            源文件流
	 * @param destFile
	 *            目标文件
	 * @param isOverwrite
	 *            目的文件存在，是否覆盖
	 * @return return true if operation completes
	 */
	public static boolean copyFile(InputStream source, String destFile,
			boolean isOverwrite) {
		return writeStreamToFile(source, destFile, isOverwrite, true);
	}

	// Copies source into destFile through a 20480-byte buffer and reports whether the copy
	// finished; isCloseSource decides whether source is closed at the end.
	private static boolean writeStreamToFile(InputStream source,
			String destFile, boolean isOverwrite, boolean isCloseSource) {
		boolean success = true;
		if (source == null || destFile == null) {
			return false;
		}
		BufferedOutputStream bos = null;
		OutputStream os = null;
		File dest = new File(destFile);
		// An existing target with overwrite off counts as success; nothing is read from source and
		// the method returns before the finally block.
		if (dest.exists() && !isOverwrite) {
			return success;
		}

		// Creates all missing parent directories, which lets directory and asset copies write into
		// trees that do not exist yet.
		File parentDir = dest.getParentFile();
		if (parentDir != null && !parentDir.exists()) {
			parentDir.mkdirs();
		}

		int blockSize = 20480;
		byte[] buf = new byte[blockSize];
		int read = 0;
		try {
			os = new FileOutputStream(dest);
			bos = new BufferedOutputStream(os);
			while ((read = source.read(buf)) != -1) {
				bos.write(buf, 0, read);
			}
			bos.flush();
		} catch (IOException e) {
			// A partly written target is deleted so a failed copy leaves no truncated file behind.
			if (dest != null && dest.exists()) {
				dest.delete();
			}
			success = false;
		} finally {
			try {
				if (bos != null)
					bos.close();
			} catch (IOException e) {
			}
			try {
				if (os != null)
					os.close();
			} catch (IOException e) {
			}
			try {
				// unZipFromAssets passes false because its source is the shared ZipInputStream,
				// and closing it would end reading of the remaining entries.
				if (source != null && isCloseSource)
					source.close();
			} catch (IOException e) {
			}
		}
		return success;
	}

	/**
	 * 解压缩一个文件
	 * 
	 * @param zipPath
	 *            压缩文件
	 * @param targetPath
	 *            解压缩的目标目录
	 * @return 压缩包内第一项的顶层名称，出错时返回null
	 */
	public static String unZip(String zipPath, String targetPath, boolean isOdverwrite) {
		// Passing null for remove means no entry is skipped by name.
		return unZip(zipPath,targetPath,null,isOdverwrite);
	}
	
	/**
	 * 解压缩一个文件,跳过路径包含指定目录的项
	 * 
	 * @param zipPath
	 *            压缩文件
	 * @param targetPath
	 *            解压缩的目标目录
	 * @return 压缩包内第一项的顶层名称，出错时返回null
	 */
	public static String unZip(String zipPath, String targetPath, String remove, boolean isOdverwrite) {
		ZipFile zf = null;
		String folderName = null;
		// Adding the separator makes targetPath + entryName a path inside the target directory.
		if (!targetPath.endsWith(File.separator)) {
			targetPath += File.separator;
		}
		try {
			zf = new ZipFile(new File(zipPath));
			Enumeration en = zf.entries();
			boolean isFolderName = true;
			ZipEntry ze = null;
			while (en.hasMoreElements()) {
				ze = (ZipEntry) en.nextElement();
				String filePath = ze.getName();
				// The returned name comes from the first entry only, even when that entry is a
				// directory: "res/a.png" gives "res" and "top.txt" gives "top.txt".
				if (isFolderName) {
					int index = filePath.indexOf(File.separator);
					if (index >= 0) {
						folderName = filePath.substring(0, index);
					} else {
						folderName = filePath;
					}
					isFolderName = false;
				}
				
				// Directory entries are skipped; their folders appear through the parent creation
				// done for the files inside them.
				if (ze.isDirectory()) {// 判断是不是目录
					continue;
				}
				// Example: folderName "res" and remove "/tmp" skip every entry whose name contains
				// "res/tmp", such as "res/tmp/x.bin".
				if(remove != null && filePath.contains(folderName + remove)){
					continue;
				}
				String dstFileName = targetPath + filePath;
				// Entries whose canonical target falls outside targetPath, such as a name starting
				// with "../", are skipped rather than written.
				if (!isInsideDir(targetPath, dstFileName)) {
					continue;
				}
				InputStream is = zf.getInputStream(ze);// 得到输入流
				// The boolean result is ignored, so one failed entry does not change the returned
				// folder name; only an IOException from the archive makes it null.
				copyFile(is, dstFileName, isOdverwrite);

			}
		} catch (IOException e) {
			folderName = null;
		} finally {
			if (zf != null) {
				try {
					zf.close();
				} catch (IOException e) {

				}
			}
		}
		return folderName;
	}

	// Extracts a zip stored in the app's assets into targetPath, returning the top-level name of
	// the first file entry, or null on an IOException.
	public static String unZipFromAssets(Context context, String filename, String targetPath,
			boolean isOdverwrite) {
		String root = null;
		if (!targetPath.endsWith(File.separator)) {
			targetPath += File.separator;
		}
		ZipInputStream is = null;
		InputStream ris = null;
		try {
			ris = context.getAssets().open(filename);
			is = new ZipInputStream(ris);
			ZipEntry ze = null;
			boolean isRoot = true;
			while ((ze = is.getNextEntry()) != null) {
				if (ze.isDirectory()) {// 判断是不是目录
					continue;
				}
				String filePath = ze.getName();
				// Unlike unZip, directory entries are skipped before this point, so the root name
				// comes from the first file entry.
				if (isRoot) {
					int index = filePath.indexOf(File.separator);
					if (index >= 0) {
						root = filePath.substring(0, index);
					} else {
						root = filePath;
					}
					isRoot = false;
				}
				String dstFileName = targetPath + filePath;
				if (!isInsideDir(targetPath, dstFileName)) {
					continue;
				}
				// Reads only the current entry, because ZipInputStream returns -1 at the end of
				// each entry; getNextEntry then moves on.
				writeStreamToFile(is, dstFileName, isOdverwrite, false);
			}
		} catch (IOException e) {
			root = null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {

				}
			}
			if (ris != null) {
				try {
					ris.close();
				} catch (IOException e) {

				}
			}
		}
		return root;
	}

	// Canonical paths resolve "..", ".", and symbolic links before comparing, so the prefix test
	// below reflects the real location of the file.
	private static boolean isInsideDir(String dirPath, String filePath) throws IOException {
		String base = new File(dirPath).getCanonicalPath();
		String target = new File(filePath).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		// The trailing separator on base keeps a sibling such as "/data/outX/f" from matching base
		// "/data/out".
		return target.startsWith(base);
	}

	// The unit is chosen from total alone, so both numbers share it: total 2097152 and byteCount
	// 524288 give "0.50M/2.00M", and total 5 gives "5.00B/5.00B".
	public static String byteCountToDisplaySize(int byteCount, int total) {
		double count;
		char unit;
		if (total < 10) {
			count = 1;
			unit = 'B';
		} else if (total < 1048576) {
			count = 1024;
			unit = 'K';
		} else {
			count = 1048576;
			unit = 'M';
		}
		return String.format("%.2f" + unit + "/%.2f" + unit,
				(double) byteCount / count, (double) total / count);
	}

	
	/**
	 * 前8位为 加密所用key
	 * @param value
	 * @param targetFile
	 */
	public static int encryptStringToFile(String value, String targetFile){
		if(value == null || targetFile == null){
			return 0;
		}
		//crate key
		long timeStamp = System.currentTimeMillis();
		// The key is derived from the current time in milliseconds; a null key ends the call with
		// 0.
		byte[] key = FileUtils.createDesKey(timeStamp);
		if(key == null){
			return 0;
		}
		//encrypted value
		byte[] encryptedResult = null;
		try {
			encryptedResult = DESEncrypter.desEncrypt(value.getBytes("UTF-8")
					, key);
		} catch (UnsupportedEncodingException e) {
		}
		if(encryptedResult == null){
			return 0;
		}
		//organize destination array
		int keyLen = key.length;
		int srcLen = encryptedResult.length;
		int destLen = srcLen + keyLen;
		// File layout is the KEY_LEN key bytes followed by the ciphertext; dencryptFileToString
		// splits it at the same offset.
		byte[] finalResult = new byte[destLen];
		//organize
		System.arraycopy(key, 0, finalResult, 0, keyLen);
		System.arraycopy(encryptedResult, 0, finalResult, keyLen, srcLen);
		
		//write to file
		FileUtils.writeByteArray(targetFile, finalResult);
		// The returned key length is what a reader must pass as keyLen; a failure of the file
		// write itself is not reflected in this value.
		return keyLen;
	}
	
	/**
	 * 
	 * @param file
	 * @param keyLen
	 * @return null表示失败
	 */
	public static String dencryptFileToString(String file, int keyLen){
		// keyLen must match the length used when writing; the file must hold at least keyLen
		// bytes, or System.arraycopy throws.
		if(file == null || keyLen == 0){
			return null;
		}
		byte[] encryptedData = FileUtils.readByteArray(file);
		if(encryptedData == null){
			return null;
		}
		int totalLen = encryptedData.length;
		byte[] desKey = new byte[keyLen];
		System.arraycopy(encryptedData, 0, desKey, 0, keyLen);
		byte[] dataToDecrypt = new byte[totalLen - keyLen];
		System.arraycopy(encryptedData, keyLen, dataToDecrypt, 0, totalLen - keyLen);
		// A null result from the decrypt call, or a key length that does not match, makes the
		// method return null.
		byte[] decryptedData = DESEncrypter.desDecrypt(dataToDecrypt, desKey);
		if (decryptedData != null){
			try {
				return new String(decryptedData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
		}
		return null;
	}
	
	
	// Returns null instead of throwing when the asset cannot be opened; the caller must close a
	// non-null stream.
	public static InputStream getAssetsInputStream(Context context, String fileName){
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
		} catch (IOException e) {
		}
		return is;
	}
	
	
	/**
     * 以最快的速度查看指定路径(仅文件)下，是否存在指定 前缀(以"-"相连)及指定后缀的唯一文件。返回可用的前缀，可用于创建固定格式的文件。
     * @param prefix
     * @param suffix1
     * @param suffix2
     * @return 返回可用的前缀，找不到可用前缀时返回null。
     */
    public static String chooseUniqueFilename(String prefix, String suffix1, String suffix2) {
        File f1;
        File f2;
        
        // 首先对prefix进行测试
        f1 = new File(prefix + suffix1);
        f2 = new File(prefix + suffix2);
        // The bare prefix is tried first, so numbered names appear only once prefix + suffix1 or
        // prefix + suffix2 exists.
        if (!f1.exists() && !f2.exists()) {
            return prefix;
        }
        
        // 通过随机空间快速定位可用名称的方法
        String prefixInc = prefix + "-";
        long cur = SystemClock.uptimeMillis();
        Random rand = new Random(cur);
        int inc = 1;
        // 搜索1~1000000000的空间
        for (int exp = 1; exp < 1000000000; exp *= 10){
            for (int i = 0; i < 9; i++) {
                prefix = prefixInc + inc;
                f1 = new File(prefix + suffix1);
                f2 = new File(prefix + suffix2);
                if (!f1.exists() && !f2.exists()) {
                    return prefix;
                }
                // rand.nextInt(exp) + 1 grows the step with exp: while exp is 1 it is always 1, so
                // the first round tries "-1" through "-9" in order; later rounds jump up to 10,
                // 100, and so on ahead.
                inc += rand.nextInt(exp) + 1;
            }
        }
        return null;
    }
	
	// Same layout and rules as the path overload; this overload closes source after reading it,
	// whether or not decryption succeeds.
	public static String dencryptFileToString(InputStream source,int keyLen){
		if(source == null || keyLen == 0){
			return null;
		}
		byte[] encryptedData = FileUtils.readByteArray(source);
		try {
			source.close();
		} catch (IOException e) {
		}
		if(encryptedData == null){
			return null;
		}
		int totalLen = encryptedData.length;
		byte[] desKey = new byte[keyLen];
		System.arraycopy(encryptedData, 0, desKey, 0, keyLen);
		byte[] dataToDecrypt = new byte[totalLen - keyLen];
		System.arraycopy(encryptedData, keyLen, dataToDecrypt, 0, totalLen - keyLen);
		byte[] decryptedData = DESEncrypter.desDecrypt(dataToDecrypt, desKey);
		if (decryptedData != null){
			try {
				return new String(decryptedData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
		}
		return null;
	}
	
	/**
	 * 生成des密钥
	 * @param timeStamp
	 * @return
	 */
	public static byte[] createDesKey(long timeStamp){
		// The key is the first KEY_LEN bytes of the UTF-8 encoding of the string Md5Utils returns;
		// a shorter string leaves trailing zero bytes.
		String keyString = Md5Utils.md5Encode(String.valueOf(timeStamp));
		/** create des key */
		if (keyString != null) {
			byte[] keyOri = null;
			try {
				keyOri = keyString.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			if (keyOri != null) {
				byte[] key = new byte[KEY_LEN];
				System.arraycopy(keyOri, 0, key, 0,
						keyOri.length > KEY_LEN ? KEY_LEN : keyOri.length);
				return key;
			}
		}
		return null;
	}
	
	/**
	 * 将文本写入文件，前后各加一个换行
	 * @param info
	 * @param path
	 * @param append 是否追加到文件末尾
	 */
	public static void writeToFile(String info,String path, boolean append){
		if(TextUtils.isEmpty(info) || TextUtils.isEmpty(path)) {
			return ;
		}		
		FileOutputStream fos = null;
		try {
			// append false truncates an existing file; the file is opened at path without creating
			// missing parent directories.
			fos = new FileOutputStream(path,append);
			fos.write('\n');
			// getBytes() uses the platform default charset, unlike the explicit UTF-8 used by the
			// encryption helpers.
			fos.write(info.getBytes());
			fos.write('\n');
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
	}

	// Example: "a.txt" gives "txt" and ".bashrc" gives "bashrc"; "a" and "a." give null.
	public static String getExtendName(String name){
	    String pre = null;
	    int index = name.lastIndexOf('.');
	    if(-1 != index && index + 1 != name.length()){
	        pre = name.substring(index+1);
	    }
	    return pre;
	}
	
	// Same rule as getExtendName, keeping the part before the last dot: "a.b.txt" gives "a.b" and
	// ".bashrc" gives an empty string.
	public static String getMainName(String name){
        String pre = null;
        int index = name.lastIndexOf('.');
        if(-1 != index && index + 1 != name.length()){
            pre = name.substring(0,index);
        }
        return pre;
    }
	
	// Returns {main, extension} split at the last dot, or null when the name has no dot or ends
	// with one.
	public static String[] splitFileName(String name){
        String[] temp = null;
        int index = name.lastIndexOf('.');
        if(-1 != index && index + 1 != name.length()){
            temp = new String[]{name.substring(0,index),name.substring(index+1)};
        }
        return temp;
    }
	
	// Example: "/a/b.txt" gives "b.txt"; "/a/" ends with the separator and "b.txt" contains none,
	// so both give null.
	public static String getFileNameFromPath(String path){
	    String name = null;
	    int index = path.lastIndexOf(File.separator);
	    if(-1 != index && index + 1 != path.length()){
	        name = path.substring(index+1);
	    }
	    return name;
	}
	
}
