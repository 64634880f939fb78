/*
 * Background task that builds the category tree and hands it to the finish callback. It reuses the
 * manager's already built categories unless the need-update flag is on; that flag is set after new
 * online data is installed, and in that case the task clears both the flag and the list. Otherwise
 * it reads biubiu.ini under FILE_LOCK and takes the comma-separated category list from the
 * "BiuBiu" section. For each name it lets the manager build a first-level category, passing the
 * stored badge records and the current version.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.parse.fileparse.IniFile;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuDataLoadFinish;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class BiuBiuDataLoadTask implements Runnable {
    final BiuBiuDataManager manager;
    final IBiuBiuDataLoadFinish callback;

    BiuBiuDataLoadTask(BiuBiuDataManager manager, IBiuBiuDataLoadFinish finish) {
        this.manager = manager;
        this.callback = finish;
    }

    @Override
    public void run() {
        // The flag is only consumed when a cached list exists. With an empty list the file is
        // reloaded anyway.
        if (manager.categories != null && manager.categories.size() > 0) {
            boolean isNeedUpdate = RunConfig.getIsBiuBiuNeedUpdate();
            if (isNeedUpdate) {
                RunConfig.setIsBiuBiuNeedUpdate(false);
                manager.categories = null;
            }
        }
        if (manager.categories == null || manager.categories.size() == 0) {
            IniFile file = null;
            // Held so the file is not opened while installOnlineData is copying a new one over it.
            synchronized (BiuBiuDataManager.FILE_LOCK) {
                File inifile = new File(manager.context.getFilesDir().getAbsolutePath() + File.separator + "biubiu/biubiu.ini");
                // A copy in the app's files directory wins. Otherwise the same relative path is
                // opened with the last flag set to true.
                if (inifile.exists()) {
                    file = new IniFile(manager.context, inifile.getAbsolutePath(), false);
                } else {
                    file = new IniFile(manager.context, "biubiu/biubiu.ini", true);
                }
            }

            // An unreadable or empty file, or a missing "BiuBiu" section, ends in onError and
            // leaves categories unchanged.
            if (file == null || file.isExp() || file.mPropertiesMap == null || file.mPropertiesMap.isEmpty()) {
                callback.onError();
                return;
            }
            HashMap<String, HashMap<String, String>> mSections = file.mPropertiesMap;
            HashMap<String, String> biubiuObj = mSections.get("BiuBiu");
            if (biubiuObj == null || biubiuObj.isEmpty()) {
                callback.onError();
                return;
            }
            // Rebuilt from scratch. buildFirstCategory appends each finished category to this
            // list.
            manager.categories = new ArrayList<>();
            String version = RunConfig.getBiuBiuVersion();
            String categoryStr = biubiuObj.get("category");
            if (!TextUtils.isEmpty(categoryStr)) {
                String[] categoryArray = categoryStr.split(",");
                if (categoryArray != null && categoryArray.length > 0) {
                    //获取缓存数据
                    List<BiuBiuCategoryItem> categoryItems = manager.lockCache.getCategoryList();
                    for (String name : categoryArray) {
                        manager.buildFirstCategory(name, mSections, categoryItems, version);
                    }
                }
            }

        }
        // If the file parsed but no category had any displayable entries, neither onFinish nor
        // onError is called.
        if (manager.categories.size() > 0) {
            callback.onFinish(manager.categories);
        }
    }
}
