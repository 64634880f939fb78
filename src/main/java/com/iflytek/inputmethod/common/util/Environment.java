/*
 * Holds shared constants for app folder names and messaging and social app package names, with
 * helpers that test a package against a fixed list, build paths under external storage and check
 * the SDK level. Paths are built by string concatenation and end with a separator, so callers can
 * append file names directly.
 */
package com.iflytek.inputmethod.common.util;

import android.os.Build;

import com.iflytek.common.util.system.SdCardUtils;

import java.io.File;

public final class Environment {

 public static final int MDPI_320 = 320;

 public static final String FLYIME_DIR = "iFlyIME";

 public static final String FLYIME_HIDEN_DIR = ".iFlyIME";

 /** 腾讯qq包名 */
 public static final String QQ_PACKAGE = "com.tencent.mobileqq";
 /** 微信 */
 public static final String WEIXIN_PACKAGE = "com.tencent.mm";
 public static final String WEIXIN_CLASS_NAME = "com.tencent.mm.ui.qrcode.GetQRCodeInfoUI";
 /** 百度贴吧 */
 public static final String TIEBA_PACKAGE = "com.baidu.tieba";
 /** 新浪微博 */
 public static final String WEIBO_PACKAGE = "com.sina.weibo";


 //微信和腾讯qq的包名
 public static final String[] QQ_AND_MM = {WEIXIN_PACKAGE, QQ_PACKAGE, "com.tencent.mobileqqi", "com.tencent.qqlite", "com.tencent.tim"};
 public static boolean isQQWx(String pkg){
     boolean ret = false;
     // Performs a case-insensitive linear scan that stops at the first match; a null pkg matches
     // nothing.
     for(String q : QQ_AND_MM){
         if(q.equalsIgnoreCase(pkg)){
             ret = true;
             break;
         }
     }
     return ret;
 }

 /**
  * 获取当前手机SD卡中ime的目录地址
  *
  * @return SD卡中ime的目录
  */
 public static String getSdcardFlyImePath() {
     // Yields the storage root followed by iFlyIME and a trailing separator.
     final String SDCARD_FLY_IME_PATH = SdCardUtils.getExternalStorageDirectory()
             + File.separator + FLYIME_DIR + File.separator;
     return SDCARD_FLY_IME_PATH;
 }

 /**
  * 获取当前SD卡中存放cache图片的目录
  */
 public static String getSdcardImageCachePath() {
     // Extends the app directory path into an imagecache subfolder, again ending with a separator.
     final String SDCARD_IMAGE_DIR_PATH = getSdcardFlyImePath()
             + "imagecache" + File.separator;
     return SDCARD_IMAGE_DIR_PATH;
 }

 public static boolean isAndroidR(){
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
 }
}
