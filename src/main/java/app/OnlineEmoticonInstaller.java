/*
 * Installs an online emoticon list from a JSON file, then deletes the file. It reads "name" and
 * "content", builds a type-100 group from the content strings, and carries over each word's state
 * from records already stored. It then replaces the stored records, and posts the group so
 * EmoticonManager fits it into the cached tabs through message 4. The whole task runs on the
 * serial "emoticon" executor.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OnlineEmoticonInstaller implements Runnable {
    final EmoticonManager manager;
    final String path;

    OnlineEmoticonInstaller(EmoticonManager emoticonManager, String path) {
        this.manager = emoticonManager;
        this.path = path;
    }

    @Override
    public void run() {
        // The file is deleted whenever it existed, even after empty content or a parse error.
        if (manager.context != null && FileUtils.isExist(path)) {
            if (Logging.isDebugLogging()) {
                Logging.d(EmoticonManager.TAG, "install online emoticon " + path);
            }
            String readStringFromFile = FileUtils.readStringFromFile(new File(path));
            if (!TextUtils.isEmpty(readStringFromFile)) {
                try {
                    JSONObject jSONObject = new JSONObject(readStringFromFile);
                    // getString throws when "name" is missing. The catch below then drops the
                    // whole install silently.
                    String string = jSONObject.getString("name");
                    EmoticonGroup inputState = new EmoticonGroup();
                    // Type 100 marks the group as the one that case 4 of onMessage replaces.
                    inputState.setType((byte) 100);
                    if (!TextUtils.isEmpty(string)) {
                        inputState.setName(string);
                    } else {
                        inputState.setName(manager.context.getString(StringRes3.emoticon_online));
                    }
                    JSONArray jSONArray = jSONObject.getJSONArray("content");
                    if (jSONArray != null && jSONArray.length() > 0) {
                        List arrayList = new ArrayList();
                        // Empty strings are skipped, but i still counts them, so orders can have
                        // gaps.
                        for (int i = 0; i < jSONArray.length(); i++) {
                            String string2 = jSONArray.getString(i);
                            if (!TextUtils.isEmpty(string2)) {
                                ContentRecord candidateItem = new ContentRecord(string2, 0);
                                // The first word gets order 0 and each later word a more negative
                                // order, so entries sort in file order when highest comes first.
                                candidateItem.setOrder((long) (-i));
                                arrayList.add(candidateItem);
                            }
                        }

                        List<ContentRecord> dataList = manager.onlineStore.findAllOrdered();
                        // The old records are used only to copy states for matching words. They
                        // are then cleared synchronously, so the async insert below does not mix
                        // with them.
                        if (dataList != null) {
                            for (ContentRecord candidateItem : dataList) {
                                if (!TextUtils.isEmpty(candidateItem.getWord())) {
                                    Iterator it = arrayList.iterator();
                                    while (it.hasNext()) {
                                        ContentRecord data = (ContentRecord) it.next();
                                        if (candidateItem.getWord().equals(data.getWord())) {
                                            data.setState(candidateItem.getState());
                                            break;
                                        }
                                    }
                                }
                            }
                            manager.onlineStore.clearSync();
                        }
                        // When the store returned null, nothing is cleared and the new records are
                        // inserted next to whatever the store holds.
                        manager.onlineStore.insertAllAsync(arrayList);
                        inputState.setItems(arrayList);
                        // Nothing is stored or posted when the content array is empty.
                        manager.postUpdateLatestTab(inputState);
                    }
                } catch (Exception e) {
                }
            }
            FileUtils.deleteFile(path);
        }
    }
}
