package com.iflytek.common.util.system;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * MeMoryUtils
 * 内存信息（MB）
 */
public final class MeMoryUtils {

    private MeMoryUtils() {
    }

    /**
     * 可用内存（MB）
     */
    public static long getLeftRam(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            // availMem is in bytes, so dividing by 1 MB turns 1610612736 into 1536.
            return info.availMem / (1024 * 1024);
        } catch (Exception e) {
            // Falls back to /proc/meminfo, which reports kB. The result is 0 if the file cannot be
            // read.
            return readMemInfoKb("MemAvailable") / 1024;
        }
    }

    /**
     * 总内存（MB），读 /proc/meminfo
     */
    public static long getTotalRam() {
        return readMemInfoKb("MemTotal") / 1024;
    }

    /**
     * [0] 总内存, [1] 可用内存（带单位，如 "1024MB"）, [2] 总内存MB, [3] 可用内存MB, [4] 已用百分比
     */
    public static ArrayList<String> getSystemInfo() {
        long total = readMemInfoKb("MemTotal") / 1024;
        long avail = readMemInfoKb("MemAvailable") / 1024;
        // An unreadable file gives total 0, so null is returned and the percentage below never
        // divides by zero.
        if (total <= 0) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(total + "MB");
        list.add(avail + "MB");
        list.add(String.valueOf(total));
        list.add(String.valueOf(avail));
        // The used share is truncated. Total 4000 and avail 1500 give 62. If MemAvailable is
        // missing, avail is 0 and the result is 100.
        list.add(String.valueOf((int) ((total - avail) * 100 / total)));
        return list;
    }

    private static long readMemInfoKb(String key) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines look like "MemTotal:  3809412 kB". The colon in the match stops a key from
                // matching a longer key that starts with it.
                if (line.startsWith(key + ":")) {
                    String value = line.substring(key.length() + 1).replace("kB", "").trim();
                    return Long.parseLong(value);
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
        // 0 when the key is absent, the file cannot be read or the value does not parse.
        return 0;
    }
}
