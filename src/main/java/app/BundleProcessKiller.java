/*
 * Keeps the PIDs of bundle processes in a file so those processes can be killed after an install.
 * loadPids fills pidMap lazily and keeps only saved entries whose process still has the same PID.
 * updatePids adds or changes entries for running processes and rewrites the file. killProcesses
 * kills each recorded process whose PID still matches, clears the map, deletes the file and kills
 * its own process last.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.PackageUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 安装后，需要杀掉相应进程，Bundle更新后的下次启动会重新加载Bundle信息。
 */
public class BundleProcessKiller {
	private Context context;
	private Map<String,Integer> pidMap;

	public BundleProcessKiller(Context context){
		this.context = context;
		TaskDispatcher.post(new BundleKillerLoadTask(this), DispatchType.frameBundleInstall);
	}

	/**
	 * 更新进程对应的PID，一般在启动Bundle后被调用
	 * 
	 * @param packageNames
	 */
	public void updatePids(Collection<String> packageNames){
		loadPids();
		boolean changed = false;
		for(String packageName : packageNames){
			int newPid = PackageUtils.getPid(context, packageName);
			// A PID is recorded only if it is positive and new or different; for example, a stored
			// 1200 replaced by 1350 marks the map changed, and non-positive PIDs are ignored.
			if(newPid>0 && (!pidMap.containsKey(packageName) || pidMap.get(packageName).intValue()!=newPid)){
				pidMap.put(packageName, newPid);
				changed = true;
			}
		}
		
		if(changed){
			savePids();
		}
	}
	
	/**
	 * 杀死所有目标进程
	 */
	public void killProcesses(){
		loadPids();
		if(pidMap.isEmpty()){
			return;
		}
		
		boolean killSelf = false;
		Iterator<Entry<String, Integer>> iter = pidMap.entrySet().iterator();
		while(iter.hasNext()){
			Entry<String, Integer> entry = iter.next();
			if(entry.getKey().equals(FrameConstants.processName)){
				// 推迟到处理完毕后再杀死自身
				killSelf = true;
				continue;
			}
			
			// 判断进程是否有效
			int actualPid = PackageUtils.getPid(context, entry.getKey());
			// The process is killed only when its current PID equals the recorded one; on a
			// mismatch the entry is skipped.
			if(actualPid==entry.getValue().intValue()){
				if(Logger2.isLogEnabled()){
					Logger2.warn("BundleKiller", "Kill Process : " + entry.getKey());
				}
				android.os.Process.killProcess(actualPid);
			}
		}
		
		// The map and file are cleared before the self-kill, because the call below ends this
		// process.
		pidMap.clear();
		BundleFiles.getPidFile(context).delete();
		
		if(killSelf){
			if(Logger2.isLogEnabled()){
				Logger2.warn("BundleKiller", "Kill Process : " + FrameConstants.processName);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	private void savePids(){
		loadPids();
		File pidFile = BundleFiles.getPidFile(context);
		// Uses the same ':' and ',' separators that loadPids splits on when reading the file back.
		FileUtils.writeStringToFile(
				StringUtils.simpleJoin(pidMap, ":", ","), 
				pidFile.getAbsolutePath(),
				true, false);
	}
	
	final synchronized void loadPids(){
		// Runs only while pidMap is null, so the file is read once per instance and later calls
		// reuse the in-memory map.
		if(pidMap==null){
			pidMap = new HashMap<String, Integer>();
			
			File pidFile = BundleFiles.getPidFile(context);
			String fileContent = FileUtils.readStringFromFile(pidFile);
			Map<String, Integer> persistData = StringUtils.simpleSplit(fileContent, ":", ",");
			if(persistData != null){
				Iterator<Entry<String, Integer>> iter = persistData.entrySet().iterator();
				while(iter.hasNext()){
					Entry<String, Integer> entry = iter.next();
					int actualPid = PackageUtils.getPid(context, entry.getKey());
					if(actualPid==entry.getValue().intValue()){
						pidMap.put(entry.getKey(), entry.getValue());
					}
				}
			}
		}
	}
	
}
