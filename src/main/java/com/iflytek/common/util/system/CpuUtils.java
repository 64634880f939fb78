package com.iflytek.common.util.system;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.regex.Pattern;

/**
 * CpuUtils
 * CPU 信息：核数、频率（kHz）、型号
 */
public final class CpuUtils {

    private static final String CPU_DIR = "/sys/devices/system/cpu/";

    private CpuUtils() {
    }

    /**
     * /proc/cpuinfo 中的处理器型号
     */
    public static class CpuInfo {
        private String mCpuModel;

        public CpuInfo(String cpuModel) {
            mCpuModel = cpuModel;
        }

        public String getmCpuModel() {
            return mCpuModel;
        }
    }

    public static int getCoresNum() {
        try {
            // Counts cpu0, cpu1 and so on under sysfs. Entries such as "cpufreq" or "cpuidle" do
            // not match the pattern.
            File[] files = new File(CPU_DIR).listFiles(
                    (dir, name) -> Pattern.matches("cpu[0-9]+", name));
            if (files != null && files.length > 0) {
                return files.length;
            }
        } catch (Exception e) {
            // ignore
        }
        // Fallback used when the directory cannot be listed or has no matching entries.
        return Runtime.getRuntime().availableProcessors();
    }

    private static int readFreq(String file) {
        // Only cpu0 is read. Values are in kHz, so "1804800" means about 1.8 GHz.
        String value = readFirstLine(CPU_DIR + "cpu0/cpufreq/" + file);
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        // 0 covers a missing file, an empty first line and a non-numeric value.
        return 0;
    }

    /**
     * 当前频率（kHz），读不到时为 0
     */
    public static int getCurCpuFreq() {
        return readFreq("scaling_cur_freq");
    }

    /**
     * 最大频率（kHz），读不到时为 0
     */
    public static int getMaxCpuFreq() {
        return readFreq("cpuinfo_max_freq");
    }

    public static String getCpuAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        // The first entry is the ABI the device prefers. Null only when the list is empty.
        return abis != null && abis.length > 0 ? abis[0] : null;
    }

    public static CpuInfo getCpuInfo() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf(':');
                if (index > 0) {
                    String key = line.substring(0, index).trim();
                    // Takes whichever of "Processor" or "model name" comes first. If neither is
                    // present, the result is null.
                    if ("Processor".equals(key) || "model name".equals(key)) {
                        return new CpuInfo(line.substring(index + 1).trim());
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return null;
    }

    /**
     * 屏幕自动关闭时间（毫秒）
     */
    public static long getWakeTimeout(Context context) {
        try {
            // An absent setting throws SettingNotFoundException. That case and a null context both
            // return 0.
            return Settings.System.getLong(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            // Returns the first line only. The result is null for an empty or unreadable file.
            return reader.readLine();
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
