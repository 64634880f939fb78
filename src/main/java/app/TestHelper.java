/*
 * Debug test hook that replays the handling of server-pushed data on the device.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.impl.BlcResultHelper;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.notice.api.entity.NotifyInfo;

import java.util.TreeMap;

public class TestHelper {
    /**
     * Debug builds only: re-creates the ossp config reader, feeds a type-20 notify result to the handler, then
     * reloads and applies the BLC config maps.
     */
    public static void runOsspTest(AssistHandler2 handler) {
        if (Logging.isDebugLogging()) {
            OsspConfigReader.release();
            OsspConfigReader blcManager = OsspConfigReader.getInstance();
            int type = blcManager.getType();
            BasicInfo basicInfo = BlcResultHelper.obtain(type, blcManager.getResult());
            // Any other type, or a result that is not a NotifyInfo, is only logged and never
            // reaches the handler.
            if (type == 20 && basicInfo instanceof NotifyInfo) {
                NotifyInfo item = (NotifyInfo) basicInfo;
                handler.handleNotifyInfo(item);
            } else {
                Logging.d("TestHelper", "testOssp error| type = " + type);
            }

            TreeMap<String, Integer> treeMap = new TreeMap<>();
            TreeMap<String, String> urlMap = new TreeMap<>();
            GrayLevelConfigLoader.reset();
            // initialize fills the two empty maps passed in, and a map left empty is not applied.
            GrayLevelConfigLoader.initialize(treeMap, urlMap);
            if (treeMap != null && treeMap.size() > 0) {
                //应用新的值
                BlcConfig.setBlcConfig(treeMap);
            }

            if (urlMap != null && urlMap.size() > 0) {
                BlcConfig.setBlcConfigString(urlMap);

                // Each URL key is applied only after the whole map has been stored in BlcConfig.
                for (String key : urlMap.keySet()) {
                    GrayLevelConfigLoader.applyServerUrl(key);
                }
            }
        }
    }
}
