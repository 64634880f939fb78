/*
 * Holds attribute key names, support error codes and identifiers for expression packages, and
 * builds the paths where those packages are stored. Each package is a folder named by its id under
 * an expression folder, and each folder holds an info.ini. Inner paths sit under the app's private
 * files directory and come back empty when the Context or id is missing. Sdcard paths hang off
 * Environment.getSdcardFlyImePath() and have no such checks.
 */
package com.iflytek.inputmethod.depend.input.emoji.constants;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.util.Environment;

import java.io.File;

public class EmojiConstants
{
  public static final String ATTR_AUTHOR = "AUTHOR";
  public static final String ATTR_BASE = "BASE";
  public static final String ATTR_CHILDREN = "CHILDREN";
  public static final String ATTR_CODE = "code";
  public static final String ATTR_COMMITTYPE = "COMMITTYPE";
  public static final String ATTR_CONTENT = "CONTENT";
  public static final String ATTR_DESCRIPTION = "DESCRIPTION";
  public static final String ATTR_DIR = "DIR";
  public static final String ATTR_EN_DESCRIPTION = "en_desc";
  public static final String ATTR_GROUPS = "GROUPS";
  public static final String ATTR_GROUPS_EN_DESC = "GROUPS_EN_DESC";
  public static final String ATTR_GROUPS_ZH_DESC = "GROUPS_ZH_DESC";
  public static final String ATTR_GROUP_PREVIEWS = "GROUP_PREVIEWS";
  public static final String ATTR_ID = "ID";
  public static final String ATTR_IMAGE = "IMAGE";
  public static final String ATTR_MAPPING = "MAPPING";
  public static final String ATTR_NAME = "NAME";
  public static final String ATTR_PLATFORM = "PLATFORM";
  public static final String ATTR_PREVIEW = "PREVIEW";
  public static final String ATTR_PREVIEW_IMAGE = "PREVIEW_IMAGE";
  public static final String ATTR_SBCODE = "softbank";
  public static final String ATTR_SIZE = "size";
  public static final String ATTR_SRC = "SRC";
  public static final String ATTR_SUPPORT = "SUPPORT";
  public static final String ATTR_SUPPORT_VERSION = "SUPPORT_VERSION_MIN";
  public static final String ATTR_TEXT = "text";
  public static final String ATTR_TITLE = "TITLE";
  public static final String ATTR_TYPE = "type";
  public static final String ATTR_VERSION = "VERSION";
  public static final String ATTR_ZH_DESCRIPTION = "zh_desc";
  /**
   * Id of the built-in package; the path builders that take no id use this folder.
   */
  public static final String DEFAULT_ASSERT_EMOJI_ID = "ae298850-5704-11e3-949a-0800200c9a66";
  /**
   * The builders below repeat this value, EMOJI_CONFIG_NAME and EXPRESSION_DOWNLOAD as literals
   * rather than referencing them, so changing one of these constants alone leaves the built paths
   * unchanged.
   */
  private static final String DEFAULT_EXPRESSION_PARENT_DIR = "expression";
  private static final String EMOJI_CONFIG_NAME = "info.ini";
  /**
   * The support codes 0 to 4 are all distinct, so a single int identifies the support case.
   */
  public static final int ERRORCODE_SUPPORT_CHAT = 4;
  public static final int ERRORCODE_SUPPORT_NO = 0;
  public static final int ERRORCODE_SUPPORT_QQ = 3;
  public static final int ERRORCODE_SUPPORT_WX = 2;
  public static final int ERRORCODE_SUPPORT_WX_QQ = 1;
  private static final String EXPRESSION_DOWNLOAD = "expression_download";
  public static final String PACKAGE_TIM = "com.tencent.tim";
  public static final String TYPE_SHOW_LOCAL = "local";

  public static String getInnerExpDir(Context context)
  {
    StringBuilder builder = new StringBuilder();
    if (context != null)
    {
      // getFilesDir() returns a File. append uses its toString, a path without a trailing
      // separator, which is why a separator is added next.
      builder.append(context.getFilesDir());
      builder.append(File.separator);
      builder.append("expression");
    }
    // With a null context nothing is appended and the result is an empty string, not null.
    return builder.toString();
  }

  public static String getInnerExpInfoDir(Context context)
  {
    StringBuilder builder = new StringBuilder();
    if (context != null)
    {
      builder.append(context.getFilesDir());
      builder.append(File.separator);
      builder.append("expression");
      builder.append(File.separator);
      // Example: a files dir of F gives F/expression/DEFAULT_ASSERT_EMOJI_ID/info.ini, the
      // built-in package's config.
      builder.append("ae298850-5704-11e3-949a-0800200c9a66");
      builder.append(File.separator);
      builder.append("info.ini");
    }
    return builder.toString();
  }

  public static String getInnerExpInfoDir(String emojiId, Context context)
  {
    StringBuilder builder = new StringBuilder();
    // Both a context and a non-empty id are required; if either is missing the result is empty, so
    // a blank id never resolves to a path inside the expression folder.
    if ((context != null) && (!TextUtils.isEmpty(emojiId)))
    {
      builder.append(context.getFilesDir());
      builder.append(File.separator);
      builder.append("expression");
      builder.append(File.separator);
      builder.append(emojiId);
      builder.append(File.separator);
      builder.append("info.ini");
    }
    return builder.toString();
  }

  public static String getQQImportPictureTempDir()
  {
    // Ends with a separator, so callers can append a file name directly.
    StringBuilder builder = new StringBuilder(Environment.getSdcardFlyImePath()).append("expression_download").append(File.separator).append("QQ_Favorite").append(File.separator);
    return builder.toString();
  }

  public static String getSdcardExpDir()
  {
    // No separator is put between the base path and the folder name, and none is added at the end,
    // unlike getSdcardExpDownloadDir.
    return Environment.getSdcardFlyImePath() + "expression";
  }

  public static String getSdcardExpDownloadDir()
  {
    return Environment.getSdcardFlyImePath() + "expression_download" + File.separator;
  }

  public static String getgetSdcardExpInfoDir()
  {
    return Environment.getSdcardFlyImePath() + "expression" + File.separator + "ae298850-5704-11e3-949a-0800200c9a66" + File.separator + "info.ini";
  }

  public static String getgetSdcardExpInfoDir(String emojiId)
  {
    // emojiId is not checked here. String concatenation writes a null id as the text null, and an
    // empty id leaves an empty segment between two separators.
    return Environment.getSdcardFlyImePath() + "expression" + File.separator + emojiId + File.separator + "info.ini";
  }
}
