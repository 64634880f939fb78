/*
 * Shared constants and helpers for DIY skins: relative resource paths built with the platform
 * separator, the output directory under the SD card skin directory, and two code lists used to
 * classify ids. Debug messages go out under the SkinDIY tag only when debug logging is on.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;

import java.io.File;

public class SkinDiyUtils {
    public static final String DIY_JSON_PATH = new StringBuilder("skindiy").append(File.separator).append("skin_diy.json").toString();
    public static final String THEME_DIR = new StringBuilder("custom").append(File.separator).append("skin").append(File.separator).append("theme").toString();
    public static final String BG_IMAGE_PATH = new StringBuilder("default").append(File.separator).append("res").append(File.separator).append("bg.png").toString();
    public static final String RES_DIR = new StringBuilder("1080").append(File.separator).append("res").toString();
    public static final String DIY_SKIN_DIR = new StringBuilder().append(SkinConstants.getSdcardSkinDir()).append(File.separator).append("skin_diy").toString();
    public static final String[] TEMPLATE_ID_CODES = new String[]{"605", "608", "606", "609", "610", "668", "6246", "6253", "6249", "6250", "6254", "6255", "6256", "6257", "6258", "6259", "6260", "6261", "6262", "6263"};
    public static final String[] SKIP_ID_CODES = new String[]{"641", "640", "639", "667", "643", "652"};

    public static void logDebug(String msg) {
        if (Logging.isDebugLogging()) {
            Logging.d("SkinDIY", msg);
        }
    }

    public static String getSkinFilePath(SkinStyleItem skin) {
        if (skin == null) {
            return null;
        }
        // The skin name is followed directly by its database id with no separator, so name "Blue"
        // and id 7 give DIY_SKIN_DIR/Blue7.it; a null skin gives null.
        return new StringBuilder().append(DIY_SKIN_DIR).append(File.separator).append(skin.getName()).append(skin.getDbId()).append(".it").toString();
    }

    /**
     * The id is trimmed before comparison, so " 605 " matches; null or empty gives false.
     */
    public static boolean isTemplateId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        for (int i = 0; i < TEMPLATE_ID_CODES.length; i++) {
            if (TEMPLATE_ID_CODES[i].equals(id.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a non-empty id that is not in SKIP_ID_CODES; "641" gives false and "700" gives
     * true. Null or empty also gives false, the same as a skipped id.
     */
    public static boolean isNotSkipId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        for (int i = 0; i < SKIP_ID_CODES.length; i++) {
            if (SKIP_ID_CODES[i].equals(id.trim())) {
                return false;
            }
        }
        return true;
    }
}
