/*
 * Degrades the plugin bundles that were enabled most recently when a FIGI-hosted process keeps
 * crashing. accept() requires three things: a crash count of at least 3, a process name that is a
 * FIGI service key, and at least one recently enabled bundle. repair() asks FIGI to degrade those
 * bundles, logs the state before and after, then calls FIGI.killForEnable(). It returns 1 only if
 * the degrade succeeded, and 0 otherwise.
 */
package com.iflytek.inputmethod.depend.recovery;

import app.BundleDegradeItemToString;
import app.BundleInfoToString;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BundleRepairer implements CrashRepairer
{

    @Override
    public int repair(int processId, Map<String, String> crashMsgExMap)
    {
        boolean result = false;
        List<String> names = getLastEnabledItems();
        if (names != null && !names.isEmpty())
        {
            // 获取所有最近一次开启的包信息，构造BundleDegradeItem对象
            List<BundleDegradeItem> degradeItems = new ArrayList<BundleDegradeItem>();
            for (String name : names)
            {
                BundleDegradeItem item = new BundleDegradeItem();
                item.mPackageName = name;
                // A start of 0 and an end of Integer.MAX_VALUE span the whole non-negative int
                // range of versions.
                item.mStartVersion = 0;
                item.mEndVersion = Integer.MAX_VALUE;
                degradeItems.add(item);
            }
            // FIGI获得各包详细信息
            List<BundleInfo> bundleInfos = new ArrayList<BundleInfo>();
            for (BundleDegradeItem item : degradeItems)
            {
                // Each package is looked up with start version 0, so the list has one entry per
                // name, in the same order.
                bundleInfos.add(FIGI.getBundleInfo(item.mStartVersion,
                        item.mPackageName));
            }
            // 构造写日志必需参数
            String oldBundle = StringUtils
                    .simpleJoin(bundleInfos, ",",
                            new BundleInfoToString(this));
            // Both lists are joined with commas for the log, using converters built on this
            // instance.
            String newBundle = StringUtils.simpleJoin(degradeItems, ",",
                    new BundleDegradeItemToString(this));
            // FIGI降级
            InstallResult installResult = FIGI.degradeBundle(degradeItems);
            // 写入日志
            Map<String, String> logInfo = new HashMap<String, String>();
            logInfo.put("opcode", "FT86006");
            logInfo.put("d_type", "crash");
            logInfo.put("d_before", oldBundle);
            logInfo.put("d_degrade", newBundle);
            logInfo.put("d_time",
                    String.valueOf(System.currentTimeMillis()));
            // The code, package and message fields come from the install result whether or not it
            // succeeded.
            logInfo.put("d_code",
                    String.valueOf(installResult.code()));
            logInfo.put("d_err_pkg", installResult.identity());
            logInfo.put("d_err_msg", installResult.message());
            LogAgent.collectLog("oplog",
                    "oplog_bundleanalyze", logInfo);
            // FIGI杀死插件进程
            FIGI.killForEnable();
            // 降级成功才算修复成功
            if (installResult.isSuccess())
            {
                // FIGI.killForEnable() has already run by this point, so it runs even when the
                // degrade failed.
                result = true;
            }
        }
        // Returns 1 only for a successful degrade. No recent bundles or a failed degrade both give
        // 0, unlike the -1 failure code of the aitalk repairer.
        return result ? 1 : 0;
    }

    @Override
    public boolean accept(int processId,
            Map<String, String> crashMsgExMap)
    {
        // 读取崩溃信息
        String progressId = crashMsgExMap.get("progressname");
        String crashType = crashMsgExMap.get("type");
        String crashCount = crashMsgExMap.get("count");
        // Counts of 0 to 2 stop at the next check, and 3 is the first count that passes.
        int count = ConvertUtils.getInt(crashCount);

        // 必须闪退三次以上，才进行降级逻辑
        if (count < 3)
        {
            return false;
        }
        // 当前进程不是FIGI包激活的进程不做降级
        if (!FIGI.getServiceNames().keySet().contains(progressId))
        {
            // Reached when the crashed process name is not one of FIGI's service keys, so crashes
            // in other processes are never degraded.
            return false;
        }
        // 获取所有最近一次开启的包信息
        List<String> items = getLastEnabledItems();
        if (items != null && !items.isEmpty())
        {
            return true;
        }
        return false;
    }

    /**
     * 获取上一次开启的插件信息
     */
    private static List<String> getLastEnabledItems()
    {
        // Finds the latest effective time across all bundles, then returns every package with
        // exactly that time. Example: times of 100, 250 and 250 give the two packages at 250.
        Map<String, BundleInfo> infos = FIGI.getBundleInfo();
        if (infos == null || infos.isEmpty())
        {
            return null;
        }
        // 找到最近一次开启包的开启时间
        long time = 0;
        for (BundleInfo info : infos.values())
        {
            time = (info.getEffectiveTime() > time ? info.getEffectiveTime()
                    : time);
        }
        // Returns null when no bundle has a positive effective time. In that case accept() returns
        // false and repair() degrades nothing.
        if (time <= 0)
        {
            return null;
        }
        // 符合最近一次开启包类型的所有包名
        List<String> names = new ArrayList<String>();
        for (BundleInfo info : infos.values())
        {
            if (info.getEffectiveTime() == time)
            {
                names.add(info.getPackageName());
            }
        }
        return names;
    }
}
