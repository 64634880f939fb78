/*
 * Reads and writes per-process extension state for bundle infos as a FileSnapshotCodec.
 * loadBundles takes the snapshot's infos for this process into a new map and merges each file
 * entry into its matching info. verifyBundles writes back only those infos of this process that
 * carry state worth saving.
 */
package app;

import com.iflytek.figi.osgi.BundleInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 每一个进程对应的bundle信息读写实例，读取文件时同时合并扩展状态
 * 该对象不保证线程安全，每个进程中串行调用即可
 */
public class ProcessBundleInfoCache implements  FileSnapshotCodec<BundleInfoSnapshot>{
	private BundleInfoSnapshot snapshot;
	private String processName;
	public ProcessBundleInfoCache(BundleInfoSnapshot snapshot, String processName){
		this.snapshot = snapshot;
		this.processName = processName;
	}
 	
	/**
	 * 读取文件，和snapshot中当前进程的bundle信息合并
	 * 
	 * @param file 保存扩展状态的文件
	 * @return
	 */
	@Override
	public BundleInfoSnapshot loadBundles(File file){
		Map<String, BundleInfo> pkgMap = new HashMap<String, BundleInfo>();
		Map<String, BundleInfo> map = snapshot.getBundleInfos();
		for(BundleInfo info : map.values()) {
			if( info.getProcessName().equals(processName)){
				pkgMap.put(info.getPackageName(), new BundleInfo(info));
			}
		}

		Map<String, BundleInfo> fileMap = BundleInfoUtils.readBundleInfos(file);
		if(fileMap != null) {
			for(BundleInfo info : fileMap.values()) {
				// File entries for packages missing from this process's map have no target, and
				// mergeBundleInfo ignores them.
				mergeBundleInfo(pkgMap.get(info.getPackageName()), info);
			}
		}
		
		return new BundleInfoSnapshot(pkgMap);
	}

	/**
	 * 将扩展状态写入文件
	 * 
	 * @return
	 */
	@Override
	public boolean verifyBundles(BundleInfoSnapshot bundleInfoSnapshot, File file) {
		Map<String, BundleInfo> pkgMap = new HashMap<String, BundleInfo>();
		Map<String, BundleInfo> map = bundleInfoSnapshot.getBundleInfos();
		for(BundleInfo info : map.values()) {
			// An info is saved if it belongs to this process and is either an installed delta
			// bundle or has a pending update; since && binds tighter than ||, an installed whole
			// bundle without a pending update is not written.
			if ( info.getProcessName().equals(processName)
					&& (!info.isWhole() 
					&& info.isInstalled() 
					|| info.isNeedUpdate())) {
				// bundle分为完整包和差量包
				// 若是完整包，安装后就不需要写入文件，除非bundle已升级
				pkgMap.put(info.getPackageName(), info);
			}
		}
		return BundleInfoUtils.saveFile(file, BundleInfoUtils.serializeBundleInfos(pkgMap));
	}
	
	private void mergeBundleInfo(BundleInfo dst, BundleInfo src){
		if(dst!=null){
			// A pending update from the file is taken only if canInstall accepts it against the
			// target info.
			if(src.isNeedUpdate()){
					if(BundleInfoUtils.canInstall(dst, src.getPendingUpdate()))
					dst.setPendingUpdate(src.getPendingUpdate());
			}
            // Version and state fields are copied over only when canInstall accepts the file
            // entry; otherwise the snapshot values stay.
            if(BundleInfoUtils.canInstall(dst, src)){
                dst.setWhole(src.isWhole());
                dst.setInstalled(src.isInstalled());
                dst.setIsExtractApk(src.isExtractApk());
                dst.setVersion(src.getVersion());
                dst.setNeedDegrade(src.isNeedDegrade());
                dst.setEffectiveTime(src.getEffectiveTime());
                dst.setLastVersion(src.getLastVersion());
			}
		}
	}
}
