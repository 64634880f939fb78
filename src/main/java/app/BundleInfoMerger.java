/*
 * With no target, the merge starts from copies of the base map inside an unmodifiable map; its
 * entries are still changed in place. Only source entries of this process whose package exists in
 * the target are copied in.
 */
package app;

import com.iflytek.figi.osgi.BundleInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 合并InfoMap中的信息
 */
public class BundleInfoMerger implements Merger<BundleInfoMap> {
	
	private String processName;
	private BundleInfoMap baseMap;
	
	public BundleInfoMerger(BundleInfoMap baseMap, String processName) {
		this.baseMap = baseMap;
		this.processName = processName;
	}

	@Override
	public BundleInfoMap merge(BundleInfoMap target, BundleInfoMap source) {
		if(target == null) {
			Map<String, BundleInfo> map = new HashMap<String, BundleInfo>();
			Map<String, BundleInfo> imap = baseMap.getInfoMap();
			for(BundleInfo bi : imap.values()) {
				map.put(bi.getPackageName(), new BundleInfo(bi));
			}
			target = new BundleInfoMap(Collections.unmodifiableMap(map));
		}
		Map<String, BundleInfo> simap = source.getInfoMap();
		Map<String, BundleInfo> timap = target.getInfoMap();
		for(BundleInfo si : simap.values()) {
			// 当前进程只处理以当前进程为主进程的bundle
			if(si.getProcessName().equals(processName)) {
				BundleInfo ti = timap.get(si.getPackageName());
				if(ti != null) { // 必须是基础info存在，对于升级包我们不认
					ti.copy(si);
				}
			}
		}
		return target;
	}

}
