/*
 * Loads gray-release configuration from a fixed file on external storage and applies server URL
 * overrides from current configuration values. initialize builds one shared instance on its first
 * call. Through loadGrayConfig, resolveConfigFile, readLines and openReader, it reads the file as
 * UTF-8 lines and hands them, with the two caller maps, to BlcUtils.resolveGetConfigConfig. Later
 * initialize calls do nothing until reset clears the instance. applyServerUrl does not depend on
 * that state: it looks up one config id in BlcConfig and writes the value to UrlAddresses under a
 * matching server key.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class GrayLevelConfigLoader {
    private static final String graylevelFilePath = File.separator + "sdcard" + File.separator + "iFlyIME" +
            File.separator + "GraylevelControl.ini";

    /**
     * Marks whether loading has happened. It is set even when the file is absent, so a missing
     * file is not retried until reset.
     */
    private static GrayLevelConfigLoader instance;

    /**
     * The file is read at most once per instance. The two maps are used only when the instance is
     * created, so the arguments on later calls are ignored.
     */
    public static void initialize(TreeMap<String, Integer> configKeyMap, TreeMap<String, String> configKeyUrlMap) {
        if (instance == null) {
            instance = new GrayLevelConfigLoader();
            instance.loadGrayConfig(configKeyMap, configKeyUrlMap);
        }
    }

    /**
     * Dropping the instance lets the next initialize call read the file again with fresh maps.
     */
    public static void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Each known id is copied from BlcConfig into UrlAddresses under its own server key; for
     * example, "300003" goes to "login". Unknown ids fall through with no effect, and a null id
     * throws from the string switch. Most cases skip only a null value, so an empty string is
     * still written.
     */
    public static void applyServerUrl(String id) {
        switch (id) {
            case "300001":
                String configValueStringBase = BlcConfig.getConfigValueString("300001");
                if (configValueStringBase != null) {
                    UrlAddresses.setUrlForServer("base", configValueStringBase);
                }
                break;
            case "300002":
                String configValueStringUplog = BlcConfig.getConfigValueString("300002");
                if (configValueStringUplog != null) {
                    UrlAddresses.setUrlForServer("uplog", configValueStringUplog);
                }
                break;
            case "300003":
                String configValueStringLogin = BlcConfig.getConfigValueString("300003");
                if (configValueStringLogin != null) {
                    UrlAddresses.setUrlForServer("login", configValueStringLogin);
                }
                break;
            case "300004":
                String configValueStringRegister = BlcConfig.getConfigValueString("300004");
                if (configValueStringRegister != null) {
                    UrlAddresses.setUrlForServer("register", configValueStringRegister);
                }
                break;
            case "300005":
                String configValueStringPinyinCloud = BlcConfig.getConfigValueString("300005");
                if (configValueStringPinyinCloud != null) {
                    UrlAddresses.setUrlForServer("pinyincloud", configValueStringPinyinCloud);
                }
                break;
            case "300006":
                String configValueStringNoticie = BlcConfig.getConfigValueString("300006");
                if (configValueStringNoticie != null) {
                    UrlAddresses.setUrlForServer("notice", configValueStringNoticie);
                }
                break;
            case "300007":
                String configValueStringReportUpMD = BlcConfig.getConfigValueString("300007");
                if (configValueStringReportUpMD != null) {
                    UrlAddresses.setUrlForServer("upmd", configValueStringReportUpMD);
                }
                break;
            case "300008":
                String configValueStringRedirect = BlcConfig.getConfigValueString("300008");
                if (configValueStringRedirect != null) {
                    UrlAddresses.setUrlForServer("redirect", configValueStringRedirect);
                }
                break;
            case "300009":
                String configValueStringOperationBlc = BlcConfig.getConfigValueString("300009");
                if (configValueStringOperationBlc != null) {
                    UrlAddresses.setUrlForServer("operationblc", configValueStringOperationBlc);
                }
                break;
            case "300010":
                String configValueStringConfigSpeechDig = BlcConfig.getConfigValueString("300010");
                if (configValueStringConfigSpeechDig != null) {
                    UrlAddresses.setUrlForServer("speechdig", configValueStringConfigSpeechDig);
                }
                break;
            case "300011":
                String configValueStringMiddleSpeechAddr = BlcConfig.getConfigValueString("300011");
                if (configValueStringMiddleSpeechAddr != null) {
                    UrlAddresses.setUrlForServer("defmspaddr", configValueStringMiddleSpeechAddr);
                }
                break;
            case "300012":
                String configValueStringSpeechTutorialAddr = BlcConfig.getConfigValueString("300012");
                if (configValueStringSpeechTutorialAddr != null) {
                    UrlAddresses.setUrlForServer("speechtutorialaddr", configValueStringSpeechTutorialAddr);
                }
                break;
            case "410001":
                String configValueStringPersionalizespeech = BlcConfig.getConfigValueString("410001");
                if (configValueStringPersionalizespeech != null) {
                    UrlAddresses.setUrlForServer("persionalizespeechaddr", configValueStringPersionalizespeech);
                }
                break;
            case "300015":
                String configValueStringDefaultSpeechAddr = BlcConfig.getConfigValueString("300015");
                // From here on, an empty value is skipped as well as a null one, leaving the
                // existing URL in place.
                if (configValueStringDefaultSpeechAddr != null && !TextUtils.isEmpty(configValueStringDefaultSpeechAddr)) {
                    UrlAddresses.setUrlForServer("speechindependentaddr",
                            configValueStringDefaultSpeechAddr);
                }
                break;
            case "300016":
                String configValueStringSpeechVIPTestAddr = BlcConfig.getConfigValueString("300016");
                if (configValueStringSpeechVIPTestAddr != null && !TextUtils.isEmpty(configValueStringSpeechVIPTestAddr)) {
                    UrlAddresses.setUrlForServer("speechviptestaddr",
                            configValueStringSpeechVIPTestAddr);
                }
                break;
            case "300017":
                String configValueStringSpeechVIPSurveyAddr = BlcConfig.getConfigValueString("300017");
                // One value is written to three survey server keys at once.
                if (!TextUtils.isEmpty(configValueStringSpeechVIPSurveyAddr) &&
                        !TextUtils.isEmpty(configValueStringSpeechVIPSurveyAddr)) {
                    UrlAddresses.setUrlForServer("vipspeechsurvey1",
                            configValueStringSpeechVIPSurveyAddr);
                    UrlAddresses.setUrlForServer("vipspeechsurvey2",
                            configValueStringSpeechVIPSurveyAddr);
                    UrlAddresses.setUrlForServer("vipspeechsurvey3",
                            configValueStringSpeechVIPSurveyAddr);
                }
                break;
        }

    }
    /**
     * A missing file is only logged, and the caller's maps are then left as they were passed in.
     */
    private void loadGrayConfig(TreeMap<String, Integer> configKeyMap, TreeMap<String, String> configKeyUrlMap) {
        final File file = new File(graylevelFilePath);
        if (!file.exists()) {
            Logging.e("BlcConfigTestHelper", "FileNotFound  " + graylevelFilePath);
        } else {
            resolveConfigFile(file, configKeyMap, configKeyUrlMap);
        }
    }

    /**
     * Nothing is resolved when the file could not be read or has no lines, so an empty file also
     * leaves the maps untouched.
     */
    private void resolveConfigFile(
            final File file,
            TreeMap<String, Integer> configKeyMap, TreeMap<String, String> configKeyUrlMap) {
        List<String> fileLines = readLines(file);
        if (fileLines != null && fileLines.size() > 0) {
            BlcUtils.resolveGetConfigConfig("BlcConfigTestHelper", configKeyMap, configKeyUrlMap, fileLines);
        }
    }

    /**
     * Returns every line in file order, or an empty list for an empty file. Returns null when the
     * file cannot be opened or a read fails partway; in that case the lines already read are
     * discarded.
     */
    private List<String> readLines(final File file) {
        BufferedReader reader = openReader(file);

        if (reader != null) {
            try {
                List<String> result = new ArrayList<>();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    result.add(line);
                }
                return result;
            } catch (final IOException e) {
                return null;
            } finally {
                // Runs on both the return path and the failure path, so the stream is closed in
                // each case. A close failure is logged only when debug logging is on and does not
                // change the result.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (final IOException e) {
                    if (Logging.isDebugLogging()) {
                        Logging.d("BlcConfigTestHelper", "gray File readIOException", e);
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Decodes the file as UTF-8 regardless of the platform default charset. FileInputStream throws
     * FileNotFoundException when the file cannot be opened for reading, for instance if it
     * disappeared after the existence check or is a directory. The method then returns null
     * instead of throwing.
     */
    private BufferedReader openReader(final File file) {
        try {
            return new BufferedReader(new InputStreamReader(new FileInputStream(file), Charset.forName
                    ("utf-8")));
        } catch (final FileNotFoundException e) {
            if (Logging.isDebugLogging()) {
                Logging.d("BlcConfigTestHelper", "Create BufferedReader failed", e);
            }
        }
        return null;
    }
}
