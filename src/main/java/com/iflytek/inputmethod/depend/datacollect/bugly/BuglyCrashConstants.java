package com.iflytek.inputmethod.depend.datacollect.bugly;

import android.os.Build;

import com.iflytek.inputmethod.depend.datacollect.crash.CrashCollectorHelper;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashLogCollection;

/**
 * 随崩溃一起上报的现场信息：ROM、输入法管理器初始化时间、当前皮肤
 */
public class BuglyCrashConstants {

    public static final String KEY_ROM_INFO = "rom_info";

    public static final String KEY_IME_MANAGER_INIT = "ime_manager_init";

    public static final String KEY_SKIN_ID = "skin_id";

    public static final String KEY_SKIN_ID_LOADING = "skin_id_loading";

    public static void recordRomInfo() {
        // Example shape: manufacturer, model and display joined by '|'.
        put(KEY_ROM_INFO, Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DISPLAY);
    }

    public static void recordImeManagerInit() {
        put(KEY_IME_MANAGER_INIT, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * @param loading true 表示皮肤正在加载，false 表示已加载完成
     */
    public static void recordSkinID(String skinId, boolean loading) {
        // Separate keys keep the skin being loaded and the loaded skin side by side.
        put(loading ? KEY_SKIN_ID_LOADING : KEY_SKIN_ID, skinId);
    }

    /**
     * Values are dropped, not queued, while the crash SDK is not started.
     */
    private static void put(String key, String value) {
        if (CrashLogCollection.isCrashSdkRealOpen()) {
            CrashCollectorHelper.putUserData(key, value);
        }
    }
}
