package com.iflytek.inputmethod.smart.api.constants;

import com.iflytek.inputmethod.common.util.Environment;

import java.io.File;

/**
 * The path is built once, when this class is initialized, so a later change to the external
 * storage path is not picked up.
 */
public class ClassDictConstants {

    /**
     * Folder on external storage that holds the installed class dictionaries, ending with a
     * separator so a file name can be appended, e.g. "<external storage>/iFlyIME/dicts/".
     */
    public static final String SDCARD_CLASSDICT_PATH = Environment.getSdcardFlyImePath() + "dicts" + File.separator;
}
