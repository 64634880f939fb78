/*
 * Reads the INI-style file ossp.ini, located under the storage folder given by Environment, into a
 * section-to-key-to-value map. The map is held by a lazily created shared instance, which exposes
 * two values from its OSSP section. getInstance loads the file on first use, and release drops the
 * instance so the next getInstance reloads it.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.common.util.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class OsspConfigReader {

    private static final String filePath = Environment.getSdcardFlyImePath() + "ossp.ini";

    /**
     * Stays null when the file is missing or cannot be opened, and getValue then treats every key
     * as absent.
     */
    private HashMap<String, HashMap<String, String>> configMap;

    private static OsspConfigReader instance;

    public static OsspConfigReader getInstance() {
        if (instance == null) {
            instance = new OsspConfigReader();
            instance.load();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * A failed or skipped load leaves any previously read map in place rather than clearing it.
     */
    public void load() {
        final File file = new File(filePath);
        if (!file.exists()) {
            Logging.e("TestHelper", "FileNotFound  " + filePath);
        } else {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                IniPropFileReader reader = new IniPropFileReader();
                configMap = reader.readPropFile(inputStream);
                Logging.e("TestHelper", "onCreate file ok " + filePath);
            } catch (FileNotFoundException e) {
                Logging.e("TestHelper", "FileNotFoundException " + filePath);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        if (Logging.isDebugLogging()) {
                            Logging.d("TestHelper", "onCreate IOException", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * A missing or non-numeric TYPE yields 0, because Integer.valueOf throws NumberFormatException
     * for null as well as for text like "abc".
     */
    public int getType() {
        String type = getValue("OSSP", "TYPE");
        int typeInt = 0;
        try {
            typeInt = Integer.valueOf(type);
            Logging.d("TestHelper", "type = " +
                    typeInt);
        } catch (NumberFormatException e) {
            typeInt = 0;
        }
        return typeInt;
    }

    public String getResult() {
        return getValue("OSSP", "RESULT");
    }

    /**
     * Returns null when no map was loaded, when the section is absent or when the key is absent.
     */
    private String getValue(String header, String key) {
        return configMap == null || configMap.get(header) == null ? null : configMap.get(header)
                .get(key);
    }
}
