/*
 * Serializes one process's view of bundle infos to and from a file. Loading starts from copies of
 * that process's base entries and overlays what the file holds. Saving writes only the entries
 * that differ in ways worth keeping.
 */
package app;

import com.iflytek.figi.osgi.BundleInfo;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class BundleInfoFileAdapter implements FileSerializer {
    
    private BundleInfoMap infoMap;
	private String processName;
	
	@Override
	public boolean save(Object obj, File file) {
		return saveFiltered((BundleInfoMap)obj, file);
	}
	@Override
	public Object load(File file) {
		return loadMerged(file);
	}
	
    public BundleInfoFileAdapter(BundleInfoMap infoMap, String processName) {
        this.infoMap = infoMap;
        this.processName = processName;
    }
    
    /**
     * A file entry whose package is not among this process's base entries is dropped.
     */
    public BundleInfoMap loadMerged(File file) {
        Map<String, BundleInfo> infoMap = new HashMap<String, BundleInfo>();
        Map<String, BundleInfo> amap = this.infoMap.getInfoMap();
        for(BundleInfo info : amap.values()) {
        	if(info.getProcessName().equals(processName)) {
            	infoMap.put(info.getPackageName(), new BundleInfo(info));
        	}
        }
        Map<String, BundleInfo> biMap = BundleInfoUtils.readBundleInfos(file);
        if(biMap != null) {
            for(BundleInfo filterInfo : biMap.values()) {
                BundleInfo info = infoMap.get(filterInfo.getPackageName());
                mergeInfo(info, filterInfo);
            }
        }
        return new BundleInfoMap(infoMap);
    }
    /**
     * 只保留当前进程中已安装或待升级的bundle信息
     */
    public boolean saveFiltered(BundleInfoMap infoMap, File file) {
        Map<String, BundleInfo> biMap = new HashMap<String, BundleInfo>();
        
        Collection<BundleInfo> nbis = infoMap.getInfoMap().values();
        for(BundleInfo bi : nbis) {
        	if(!bi.getProcessName().equals(processName)) {
        		continue;
        	}
        	// Keeps an entry that is installed and not whole, or that has a pending update; for
        	// example, a whole bundle with no pending update is left out.
        	if(bi.isWhole() || !bi.isInstalled()) {
        		if(!bi.isNeedUpdate()) {
        			continue;
        		}
        	}
        	biMap.put(bi.getPackageName(), bi);
        }
        return BundleInfoUtils.saveFile(file, BundleInfoUtils.serializeBundleInfos(biMap));
    }
    
    /**
     * The pending update and the install state are each taken from the file only when
     * BundleInfoUtils.canInstall accepts them against the base copy.
     */
    private void mergeInfo(BundleInfo info, BundleInfo filterInfo) {
        if(info != null) {
            if(filterInfo.isNeedUpdate() && 
                BundleInfoUtils.canInstall(info, filterInfo.getPendingUpdate())) {
            	info.setPendingUpdate(filterInfo.getPendingUpdate());
            }
            if(BundleInfoUtils.canInstall(info, filterInfo)) {
                info.setWhole(filterInfo.isWhole());
                info.setInstalled(filterInfo.isInstalled());
                info.setIsExtractApk(filterInfo.isExtractApk());
                info.setVersion(filterInfo.getVersion());
                info.setNeedDegrade(filterInfo.isNeedDegrade());
                info.setEffectiveTime(filterInfo.getEffectiveTime());
                info.setLastVersion(filterInfo.getLastVersion());
            }
        }
    }
}
