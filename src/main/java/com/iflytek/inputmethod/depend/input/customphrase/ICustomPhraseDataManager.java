package com.iflytek.inputmethod.depend.input.customphrase;

import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;

import java.util.List;

/**
 * Store of the custom phrases: read them, replace them from imported groups, delete one, and move
 * them to and from the JSON files of backup and restore.
 */
public interface ICustomPhraseDataManager {

    /**
     * The phrases grouped, as in an imported phrase file.
     */
    List<CustomPhraseGroupData> getCustomPhraseGroupDataList();

    List<CustomPhraseData> getCustomPhraseDataList();

    /**
     * Returns the result code shown to the user.
     */
    int updataCustomPhrase(List<CustomPhraseGroupData> groups);

    /**
     * Removes this one phrase from the store.
     */
    void delCustomPhrase(CustomPhraseData data);

    /**
     * Exports to the default phrase file; returns the result code shown to the user.
     */
    int exportToFile();

    /**
     * Writes dataList to filePath; returns whether it succeeded.
     */
    boolean exportCustomPhraseToJsonFile(List<CustomPhraseData> dataList, String filePath);

    /**
     * Reads phrases from a JSON file; overwrite and enabled are passed through as given; returns
     * whether it succeeded.
     */
    boolean importCustomPhraseFromJsonFile(String filePath, boolean overwrite, boolean enabled);
}
