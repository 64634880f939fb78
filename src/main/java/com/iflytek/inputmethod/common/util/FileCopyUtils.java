/*
 * Copies files or whole directory trees, and deletes them recursively. copyFile walks a directory
 * by recursing on each entry and hands plain files to copyRealFile. copyRealFile opens the source
 * and streams it into the target through saveStreamToFile. saveStreamToFile creates missing parent
 * folders, honours the overwrite and append flags, and deletes a partial target after a failed
 * non-append write. Failures are reported as false, and the I/O exceptions are caught inside.
 */
package com.iflytek.inputmethod.common.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Description:文件拷贝工具
 */
 public class FileCopyUtils {
     
     /**
      * 1024 * 8 = 8192 bytes moved per read/write in saveStreamToFile.
      */
     private static final int DEFAULT_BUFFER_SIZE = 1024 * 8;
     
     /**
      * 拷贝文件
      * @param sourcePath 源文件（或文件夹）路径
      * @param targetPath 目标文件（或文件夹）路径
      * @param overwrite 是否覆盖已有文件
      * @return true:成功，false:失败
      */
     public static boolean copyFile(String sourcePath, String targetPath, boolean overwrite){
         if(TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath))
             return false;
         File file = new File(sourcePath);
         if(!file.exists())
             return false;

         // for copy directory
         if(file.isDirectory()){
             // Both paths get a trailing separator so child names can be appended directly.
             if(!sourcePath.endsWith(File.separator))
                 sourcePath += File.separator;
             if(!targetPath.endsWith(File.separator))
                 targetPath += File.separator;
             // Once a child fails, successFlg is false and the && short-circuits, so the remaining
             // entries are skipped. An empty directory returns true without creating the target
             // directory; target folders for files come from saveStreamToFile's mkdirs.
             String[] files = file.list();
             if(files != null){
                 boolean successFlg = true;
                 for(String name : files){
                     if(successFlg && copyFile(sourcePath + name, targetPath + name, overwrite))
                         successFlg = true;
                     else
                         successFlg = false;
                 }
                 return successFlg;
             }
             // list() returns null when the directory cannot be read.
             return false;
         }
         // for copy file
         else{
             return copyRealFile(sourcePath, targetPath, overwrite);
         }

     }
     
     /**
      * 拷贝文件（不支持文件夹拷贝）
      * @param sourcePath 源文件路径
      * @param targetPath 目标文件，包括文件路径和文件名称, 需要和源文件一样类型的文件
      * @param overwrite 是否覆盖已有文件
      * @return true:成功，false:失败
      */
     public static boolean copyRealFile(String sourcePath, String targetPath, boolean overwrite){
         // Only existing regular files are accepted; a directory returns false here.
         if(sourcePath == null || targetPath == null)
             return false;
         File file = new File(sourcePath);
         if(!file.exists() || !file.isFile())
             return false;
         
         // check whether source file is equal to target file
         try {
             File desFile = new File(targetPath);
             // Source and target resolving to the same canonical path, compared ignoring case,
             // count as a finished copy and return true without writing.
             if(file.getCanonicalPath().equalsIgnoreCase(desFile.getCanonicalPath()))
                 return true;
         } catch (Exception e1) {
             return true;
         }
         
         InputStream is = null;
         try {
             is = new FileInputStream(file);
             // The write's result is returned directly; an exception while opening the source ends
             // in false.
             return FileCopyUtils.saveStreamToFile(targetPath, is, true, overwrite);
         } 
         catch (Exception e) {
             
         } finally {
             if(is != null)
                 try {
                     is.close();
                 } catch (Exception e) {
                 }
         }
         return false;

     }
     
     /**
      * 根据文件路径和文件名称将输入流存储为文件
      * 
      * @param filePath 文件路径和文件名称的字符串
      * @param in 输入流
      * @param isClose 是否在写成功后关闭输入流
      * @param isOverwrite 是否覆盖已经存在的文件
      * @return true:成功，false:失败
      */
     public static boolean saveStreamToFile(String filePath, InputStream in,
             boolean isClose, boolean isOverwrite) {
         // A null path or stream returns false without closing the stream; otherwise delegates
         // with append disabled.
         if (filePath != null && in != null) {
             File file = new File(filePath);
             return saveStreamToFile(file, in, isClose, isOverwrite, false);
         }
         return false;
     }

     /**
      * An existing file is written only when isOverwrite or isAppend is set, and is appended to
      * when isAppend is true. A missing file gets its parent folders created first. When isClose
      * is true the stream is closed on every exit path, success included.
      */
     public static boolean saveStreamToFile(File file, InputStream in,
             boolean isClose, boolean isOverwrite, boolean isAppend) {
         if (file != null && in != null) {
             if (file.exists()) {
                 if (!isOverwrite && !isAppend) {
                     if (isClose) {
                         try {
                             in.close();
                         } catch (Exception e) {
                         }
                     }
                     return false;
                 }
             } else {
                 String parent = file.getParent();
                 if (parent != null) {
                     File parentFolder = new File(parent);
                     if (!parentFolder.exists()) {
                         // The result of mkdirs is not checked; a still-missing folder makes
                         // FileOutputStream throw, and the method returns false.
                         parentFolder.mkdirs();
                     }
                 }
             }
             FileOutputStream out = null;
             try {
                 out = new FileOutputStream(file, isAppend);
                 byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
                 int read;
                 // read returns -1 at end of stream; each turn writes only the bytes actually
                 // read.
                 while ((read = in.read(buffer)) != -1) {
                     out.write(buffer, 0, read);// write
                 }
                 out.flush();
                 return true;
             } catch (Exception e) {
                 // On a write error the partial file is deleted, except in append mode, where this
                 // would also remove the content that was there before.
                 if (!isAppend) {
                     deleteFile(file); // 把不完整的文件删除
                 }
             } finally {
                 if (out != null) {
                     try {
                         out.close();
                     } catch (Exception e) {

                     }
                 }
                 if (isClose) { // close it
                     try {
                         in.close();
                     } catch (Exception e) {
                     }
                 }
             }
             return false;
         }
         if (in != null && isClose) {
             try {
                 in.close();
             } catch (Exception e) {
             }
         }
         return false;
     }

     /**
      * 删除磁盘中的文件（或文件夹）
      * 文件存在时删除并返回true，否则返回false
      * 
      */
    public static boolean deleteFile(File file) {
        // Returns true whenever the file existed, whether or not each delete call succeeded.
        if (file == null || !file.exists())
            return false;
        if (file.isDirectory()) {
            // Children go first, since File.delete cannot remove a non-empty directory; subfolders
            // recurse.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child != null) {
                        if (child.isDirectory()) {
                            deleteFile(child);
                        } else {
                            child.delete();
                        }
                    }
                }
            }
        }
        file.delete();
        return true;
    }
     
    /**
     * 删除磁盘中的文件（或文件夹）
     * 文件存在时删除并返回true，否则返回false
     * 
     */
     public static boolean deleteFile(String filePath){
         if(filePath == null)
             return false;
         return deleteFile(new File(filePath));
     }

}
