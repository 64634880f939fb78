package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhraseDataManager;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;
import com.iflytek.inputmethod.depend.main.services.ICustomPhraseCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The custom phrase service the keyboard publishes: its status follows the plugin's enable state,
 * and the phrase groups are kept in a JSON file in the app's files and handed to the decode
 * engine through the callback.
 */
public class CustomPhraseService implements ICustomPhrase, ICustomPhraseDataManager {

    private static final String DATA_FILE = "customphrase.json";

    private Context context;
    private ICustomPhraseCallBack callBack;
    /**
     * When this is 1, updataCustomPhrase also loads the new phrases into the engine.
     */
    private int status;
    /**
     * Null until first read from the data file. Callers get this same list, so their changes are
     * written by the next save().
     */
    private List<CustomPhraseGroupData> groups;

    public CustomPhraseService(Context context, InputLayoutConfig inputSettings, ICustomPhraseCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        // Starts from the stored status. initCustomPhraseStatus replaces it with the plugin's
        // state when there is a callback.
        this.status = RunConfig.getCustomPhraseStatus();
    }

    public void initCustomPhraseStatus() {
        if (callBack != null) {
            status = callBack.getPluginState();
            RunConfig.setCustomPhraseStatus(status);
        }
    }

    /**
     * Loads every stored phrase into the decode engine.
     */
    public void addAllDataToEngin() {
        if (callBack == null) {
            return;
        }
        for (CustomPhraseData data : getCustomPhraseDataList()) {
            addToEngine(data);
        }
    }

    @Override
    public int getCustomPhraseStatus() {
        return status;
    }

    @Override
    public boolean isCustomPhraseFirstInstall() {
        return RunConfig.isCustomPhraseFirstInstall();
    }

    @Override
    public void setCustomPhraseFirstInstall(boolean firstInstall) {
        RunConfig.setIsCustomPhraseFirstInstall(firstInstall);
    }

    @Override
    public ICustomPhraseDataManager getCustomPhraseDataManager() {
        return this;
    }

    @Override
    public synchronized List<CustomPhraseGroupData> getCustomPhraseGroupDataList() {
        // A missing, empty or malformed file gives an empty list, and that list is kept.
        if (groups == null) {
            groups = readGroups(getDataFile().getPath());
        }
        return groups;
    }

    @Override
    public List<CustomPhraseData> getCustomPhraseDataList() {
        List<CustomPhraseData> list = new ArrayList<CustomPhraseData>();
        // Groups with null items are skipped. The result is a new flat list, so removing from it
        // leaves the groups unchanged.
        for (CustomPhraseGroupData group : getCustomPhraseGroupDataList()) {
            if (group.getItems() != null) {
                list.addAll(group.getItems());
            }
        }
        return list;
    }

    /**
     * Replaces the stored groups: the old phrases leave the engine and the new ones enter it.
     * Returns 0 when the groups were saved, -1 otherwise.
     */
    @Override
    public synchronized int updataCustomPhrase(List<CustomPhraseGroupData> newGroups) {
        if (newGroups == null) {
            return -1;
        }
        // Old phrases leave the engine before groups is replaced. After the swap they could no
        // longer be listed.
        for (CustomPhraseData data : getCustomPhraseDataList()) {
            delFromEngine(data);
        }
        groups = newGroups;
        // New phrases reach the engine only when status is 1; otherwise they are only saved.
        if (status == 1) {
            addAllDataToEngin();
        }
        // groups is replaced even when saving fails, so after -1 memory and file can differ.
        return save() ? 0 : -1;
    }

    @Override
    public synchronized void delCustomPhrase(CustomPhraseData data) {
        if (data == null) {
            return;
        }
        for (CustomPhraseGroupData group : getCustomPhraseGroupDataList()) {
            // Only the first group holding an equal phrase loses it. The phrase is also removed
            // from the engine and the file is saved.
            if (group.getItems() != null && group.getItems().remove(data)) {
                delFromEngine(data);
                save();
                return;
            }
        }
    }

    /**
     * Returns 0 when the phrases were written to the data file, -1 otherwise.
     */
    @Override
    public int exportToFile() {
        // This writes the in-memory groups to the app's own data file, not to a chosen path.
        return save() ? 0 : -1;
    }

    @Override
    public boolean exportCustomPhraseToJsonFile(List<CustomPhraseData> dataList, String filePath) {
        CustomPhraseGroupData group = new CustomPhraseGroupData();
        // The exported file holds a single unnamed group.
        group.setItems(dataList);
        List<CustomPhraseGroupData> list = new ArrayList<CustomPhraseGroupData>();
        list.add(group);
        return writeGroups(list, filePath);
    }

    @Override
    public synchronized boolean importCustomPhraseFromJsonFile(String filePath, boolean overwrite, boolean enabled) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return false;
        }
        List<CustomPhraseGroupData> imported = readGroups(filePath);
        // An empty, unreadable or malformed file is rejected before the current phrases are
        // touched.
        if (imported.isEmpty()) {
            return false;
        }
        if (overwrite) {
            // Overwrite first drops the current phrases from the engine. Otherwise the imported
            // groups are appended and duplicates are kept.
            for (CustomPhraseData data : getCustomPhraseDataList()) {
                delFromEngine(data);
            }
            groups = imported;
        } else {
            getCustomPhraseGroupDataList().addAll(imported);
        }
        // Only the imported phrases enter the engine, and the caller's enabled flag decides this,
        // not status.
        if (enabled) {
            for (CustomPhraseGroupData group : imported) {
                if (group.getItems() != null) {
                    for (CustomPhraseData data : group.getItems()) {
                        addToEngine(data);
                    }
                }
            }
        }
        return save();
    }

    private void addToEngine(CustomPhraseData data) {
        // A phrase missing its code or its text never reaches the engine, and it is never removed
        // from it either.
        if (callBack != null && data.getCustomPhrase() != null && data.getCustomMapPhrase() != null) {
            callBack.addToEngine(data.getCustomPhrase().toCharArray(), data.getCustomMapPhrase().toCharArray(), data.getPos());
        }
    }

    private void delFromEngine(CustomPhraseData data) {
        if (callBack != null && data.getCustomPhrase() != null && data.getCustomMapPhrase() != null) {
            callBack.delFromEngine(data.getCustomPhrase().toCharArray(), data.getCustomMapPhrase().toCharArray());
        }
    }

    private File getDataFile() {
        return new File(context.getFilesDir(), DATA_FILE);
    }

    private boolean save() {
        return writeGroups(getCustomPhraseGroupDataList(), getDataFile().getPath());
    }

    private static boolean writeGroups(List<CustomPhraseGroupData> list, String path) {
        JSONArray array = new JSONArray();
        try {
            for (CustomPhraseGroupData group : list) {
                JSONObject groupJson = new JSONObject();
                // The keys name, items, code, phrase and pos must match what readGroups looks for.
                groupJson.put("name", group.getName());
                JSONArray items = new JSONArray();
                if (group.getItems() != null) {
                    for (CustomPhraseData data : group.getItems()) {
                        JSONObject item = new JSONObject();
                        item.put("code", data.getCustomPhrase());
                        item.put("phrase", data.getCustomMapPhrase());
                        item.put("pos", data.getPos());
                        items.put(item);
                    }
                }
                groupJson.put("items", items);
                array.put(groupJson);
            }
        } catch (JSONException e) {
            return false;
        }
        return FileUtils.writeStringToFile(array.toString(), path, true);
    }

    private static List<CustomPhraseGroupData> readGroups(String path) {
        List<CustomPhraseGroupData> list = new ArrayList<CustomPhraseGroupData>();
        String content = new File(path).exists() ? FileUtils.readStringFromFile(path) : null;
        if (TextUtils.isEmpty(content)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject groupJson = array.getJSONObject(i);
                CustomPhraseGroupData group = new CustomPhraseGroupData();
                // With a null default, a group without a name keeps a null name.
                group.setName(groupJson.optString("name", null));
                group.setItems(new ArrayList<CustomPhraseData>());
                JSONArray items = groupJson.optJSONArray("items");
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    // A missing code or phrase becomes an empty string, and a missing pos becomes
                    // 0.
                    group.addItem(new CustomPhraseData(item.optString("code"), item.optString("phrase"), item.optInt("pos")));
                }
                list.add(group);
            }
        } catch (JSONException e) {
            // One malformed group discards every group, so the caller sees an empty list.
            list.clear();
        }
        return list;
    }
}
