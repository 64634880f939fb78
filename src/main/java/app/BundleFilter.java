/*
 * Selects the bundles that may run in one process and works out a load order from their declared
 * dependencies. preArbitrate turns the bundle map into a table from map key to the package names
 * of its in-process dependencies. arbitrate seeds the result with the bundles that have none, then
 * calls propagateResolved in rounds until every entry is placed or the round limit runs out. Each
 * round appends to the same list that is returned, so the list's order is the order in which
 * bundles were resolved.
 */
package app;

import android.text.TextUtils;

import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class BundleFilter {

    /**
     * Keeps only bundles whose process name is empty or equal to processName, and maps each to a
     * set of dependency package names. A dependency that FIGI cannot find, or that is bound to
     * another process, is left out of the set, so it never blocks the bundle. Example: bundle B in
     * the target process depends on A, which has no process, and on X, which is in another
     * process; B maps to a set holding only A's package name.
     */
    private static HashMap<String, Set<String>> preArbitrate(Map<String, BundleInfo> allBundleInfos, String processName) {
        if (Logger2.isLogEnabled()) {
            Logger2.info("DependencyArbitration", "preArbitrate begin，processName:" + processName);
        }

        HashMap<String, Set<String>> result = new HashMap();
        Set entrySet = allBundleInfos.entrySet();
        Iterator entryIterator = entrySet.iterator();
        while (entryIterator.hasNext()) {
            Entry<String, BundleInfo> me = (Entry) entryIterator.next();
            BundleInfo bundleInfo = (BundleInfo)me.getValue();
            String bp = bundleInfo.getProcessName();
            if (TextUtils.isEmpty(bp) || bp.equals(processName)) {
                List depends = bundleInfo.getDepends();
                Set depSet = new CopyOnWriteArraySet();
                if(depends != null && depends.size() > 0) {
                    Iterator dependIterator = depends.iterator();
                    while(dependIterator.hasNext()) {
                        String depend = (String)dependIterator.next();
                        BundleInfo depInfo = FIGI.getBundleInfo(2, depend);
                        if(depInfo == null) {
                            if (Logger2.isLogEnabled()) {
                                Logger2.info("DependencyArbitration", "getBundleInfoByAbility is null, depend is:" + depend);
                            }

                        } else {
                            String dp = depInfo.getProcessName();
                            if(processName.equals(dp)) {
                                depSet.add(depInfo.getPackageName());
                            } else if(TextUtils.isEmpty(dp)) {
                                depSet.add(depInfo.getPackageName());
                            }
                        }
                    }
                }
                // Stored under the map key while the sets hold package names, so a dependent
                // resolves only when its dependencies' keys equal their package names.
                result.put(me.getKey(), depSet);
            }
        }

        if (Logger2.isLogEnabled()) {
            Logger2.info("DependencyArbitration", "preArbitrate end，result:" + result);
        }

        return result;
    }

    /**
     * The returned list may be partial. It is empty when no bundle is free of dependencies, and on
     * failure it holds whatever was placed before the rounds ran out. Failures are only logged.
     */
    public static List<String> arbitrate(Map<String, BundleInfo> allBundleInfos, String processName) {
        if (Logger2.isLogEnabled()) {
            Logger2.info("DependencyArbitration", "arbitrate begin，processName:" + processName);
        }

        long start = System.currentTimeMillis();
        List<String> realResult = new ArrayList();
        HashMap preResult = preArbitrate(allBundleInfos, processName);
        Iterator entryIterator = preResult.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Entry entry = (Entry)entryIterator.next();
            Set dependsPackageNameSets = (Set)entry.getValue();
            // A bundle with nothing left to wait for is placed in this first pass; bundles placed
            // here keep HashMap order among themselves.
            if(dependsPackageNameSets == null || dependsPackageNameSets.size() == 0) {
                realResult.add((String) entry.getKey());
            }
        }

        if (Logger2.isLogEnabled()) {
            Logger2.debug("DependencyArbitration", "first arbitrate，temp result:" + formatList(realResult));
        }

        int total = preResult.size();
        if(realResult.size() == 0) {
            if (Logger2.isLogEnabled()) {
                Logger2.error("DependencyArbitration", "arbitrate fail, final result:" + formatList(realResult));
            }

            return realResult;
        } else if(realResult.size() == total) {
            long duration = System.currentTimeMillis() - start;
            if (Logger2.isLogEnabled()) {
                Logger2.info("DependencyArbitration", "arbitrate success, duration time:" + duration + " , final result:" + formatList(realResult));
            }

            return realResult;
        } else {
            // Each useful round places at least one bundle, so total minus the first-pass count
            // bounds the rounds needed when there is no cycle. Example: A is free, B needs A and C
            // needs B, which gives total 3 with one placed, so at most two rounds. A cycle between
            // B and C leaves both unplaced and ends with the failure log.
            int depths = total - realResult.size();
            int i = 0;

            while(i < depths) {
                if (Logger2.isLogEnabled()) {
                    Logger2.debug("DependencyArbitration", "realArbitrate count:" + i);
                }

                propagateResolved(realResult, preResult);
                if(realResult.size() == total) {
                    long stop = System.currentTimeMillis() - start;
                    if (Logger2.isLogEnabled()) {
                        Logger2.info("DependencyArbitration", "arbitrate success, duration time:" + stop + " , final result:" + formatList(realResult));
                    }

                    return realResult;
                }
                i++;
            }

            if (Logger2.isLogEnabled()) {
                Logger2.error("DependencyArbitration", "arbitrate fail, final result:" + formatList(realResult));
            }

            return realResult;
        }
    }

    /**
     * Walks every entry once, skipping those already listed and those with any dependency not yet
     * listed, and appends the rest. An append counts at once in later checks of the same walk, so
     * a whole chain can be placed in one round when HashMap order visits it dependency-first.
     */
    private static void propagateResolved(List<String> packageNames, HashMap<String, Set<String>> resultMap) {
        Iterator entryIterator = resultMap.entrySet().iterator();

        while(true) {
            Entry entry;
            Set dependsProjectNames;
            do {
                do {
                    if(!entryIterator.hasNext()) {
                        return;
                    }

                    entry = (Entry)entryIterator.next();
                    dependsProjectNames = (Set)entry.getValue();
                } while(packageNames.contains(entry.getKey()));
            } while(!packageNames.containsAll(dependsProjectNames));

            packageNames.add((String) entry.getKey());
        }
    }

    /**
     * Puts a newline before each name, because sb.append(pkg) runs in the loop's update step after
     * the newline; an empty list gives an empty string.
     */
    private static String formatList(List<String> packageNames) {
        StringBuffer sb = new StringBuffer();

        String pkg;
        for(Iterator iterator = packageNames.iterator(); iterator.hasNext(); sb.append(pkg)) {
            pkg = (String)iterator.next();
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * The package names of the bundles of processName (or of no process), each after the bundles
     * it depends on.
     */
    public static List<String> filterByProcess(Map<String, BundleInfo> allBundleInfos, String processName) {
        return arbitrate(allBundleInfos, processName);
    }
}
