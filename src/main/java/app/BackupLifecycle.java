package app;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

import java.util.List;

/**
 * What the account backup page shows for one backup source (implemented through
 * AbstractBackupPresenter, e.g. AccountBackupItem): the title and status line, and for each data
 * type (user words, phrases, settings, skins, ...) its summary, the "local data" flag text, whether
 * local data exists and the row state; getSettingType tells which setting page the item belongs to.
 */
public interface BackupLifecycle {
    String getTitle();

    String getStatusText();

    /**
     * type is one of the page's data types; getSummary, getLocalFlagText, hasLocalData and
     * getItemState all take the same values.
     */
    String getSummary(int type);

    String getLocalFlagText(int type);

    boolean hasLocalData(int type);

    int getItemState(int type);

    int getSettingType();

    void setMainProcess(IMainProcess mainProcess);

    void setAssistProcess(AssistProcessService assistProcess);

    /** Loads the local and cloud state of every type. */
    void loadData();

    void release();

    /** Asks for storage permission before backing up or recovering the given types. */
    void checkStoragePermission(List<Integer> types);

    /**
     * The state of the whole item, as against getItemState, which is per data type.
     */
    int getState();

    boolean isCustomPhraseShown();
}
