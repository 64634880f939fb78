/*
 * Tracks application downloads from download status callbacks or handleDownloadEvent, and
 * remembers each finished download by package name in pendingInstalls. When installing starts, it
 * registers a package-added receiver and arms a 30-minute handler message that unregisters it
 * again. When a remembered package is installed, PackageAddedReceiver removes its entry and queues
 * PackageCheckTask on AsyncExecutor, which calls logInstall and then reportInstallSuccess. Report
 * URLs held in the download extra are split on semicolons, and each one is requested
 * asynchronously.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadOpLogUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.download.interfaces.OnDownloadTaskListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.HashMap;

/**
 * 监听软件安装过成，对安装日志打点
 */
public class DownloadInstallLogHelper implements OnDownloadTaskListener{

	private Context context;
	/**
	 * Keeps the receiver from being registered or unregistered twice; only registerReceiver and
	 * unregisterReceiver write it.
	 */
	private boolean receiverRegistered = false;

	/**
	 * Created lazily on the first registerReceiver call; its message 0 triggers
	 * unregisterReceiver.
	 */
	private InstallLogHandler handler;

	protected BroadcastReceiver receiver = new PackageAddedReceiver(this);
	IAppConfig appConfig;

	/**
	 * Maps a package name to the download waiting for its install. The map is created lazily, the
	 * first entry for a package is kept, and PackageAddedReceiver removes an entry when its
	 * package is added.
	 */
	volatile HashMap<String, PendingInstall> pendingInstalls;
	
	public DownloadInstallLogHelper(Context context){
		this.context = context;
	}
	
	public void setAppConfig(IAppConfig appConfig){
		this.appConfig = appConfig;
	}
	
	/**
	 * Synchronized so that concurrent PackageCheckTask runs build and send their logs one at a
	 * time. It reads the uid from appConfig, which PackageAddedReceiver checks is set before
	 * queuing the task, and does nothing for null data or when no base log map is built.
	 */
	final synchronized void logInstall(String pkgName, PendingInstall data){
        if(data != null){
			HashMap<String, String> addValue = DownloadOpLogUtils.getInstallFinishLogStr(data.type , null, 0, appConfig.getUid(), pkgName, data.extra);
			if (addValue != null) {
				String oplog = addValue.get("oplog");
				// Without an extra bundle, the base log is sent as is. Its oplog code picks the
				// channel: FT05103 goes to oplog_settle, and the four FT..009 codes go to
				// oplog_rt_sec_impt.
				if(data.extra == null){
		            if("FT05103".equalsIgnoreCase(oplog)){
						LogAgent.collectOpLog(addValue, "oplog_settle");
		            }else if("FT07009".equalsIgnoreCase(oplog) || "FT08009".equalsIgnoreCase(oplog) || "FT09009".equalsIgnoreCase(oplog) || "FT24009".equalsIgnoreCase(oplog)){
		            	LogAgent.collectOpLog(addValue, "oplog_rt_sec_impt");
		            }else{
		            	LogAgent.collectOpLog(addValue);
		            }
					if(Logging.isDebugLogging()){
						Logging.i("DownloadInstallLogHelper", "collect install oplog : "+addValue.toString());
					}
				}else{
		        	// Each non-empty extra value is copied under a d_ key. res_id is written after
		        	// app_id, so it replaces d_resid when both are present.
		        	String source = data.extra.getString("source");
		        	data.extra.getString("install_succ_url");
		        	if(!TextUtils.isEmpty(source)) {
		        		addValue.put("d_source", source);
		        	}
		        	String id = data.extra.getString("app_id");
		    		if(!TextUtils.isEmpty(id)) {
		    			addValue.put("d_resid", id);
		    		}
					String planid = data.extra.getString("plan_id");
					if(!TextUtils.isEmpty(planid)){
						addValue.put("d_planid", planid);
					}
					String pkg = data.extra.getString("package_name");
					if(!TextUtils.isEmpty(pkg)) {
						addValue.put("d_pkg", pkg);
					}
					String name = data.extra.getString("app_name");
					if(!TextUtils.isEmpty(name)) {
						addValue.put("d_appname", name);
					}
					String area = data.extra.getString("app_download_area");
					if(!TextUtils.isEmpty(area)){
						addValue.put("d_download_area", area);
					}
					String resId = data.extra.getString("res_id");
					if (!TextUtils.isEmpty(resId)) {
						addValue.put("d_resid",resId);
					}
					String gid = data.extra.getString("gid");
					if (!TextUtils.isEmpty(gid)) {
						addValue.put("d_gid",gid);
					}
					String cid = data.extra.getString("cid");
					if (!TextUtils.isEmpty(cid)) {
						addValue.put("d_cid",cid);
					}

            		// Computes the md5 of the installed APK from its sourceDir. Any failure, such
            		// as the package not being found, is swallowed and leaves md5 null.
            		String md5 = null;
            		try {
            			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            			if(packageInfo != null){
            				String  sourceDir = packageInfo.applicationInfo.sourceDir;
    						if(!TextUtils.isEmpty(sourceDir)){
    							md5 = Md5Utils.md5EncodeFile(new File(sourceDir));
    							if(Logging.isDebugLogging()){
    								Logging.i("DownloadInstallLogHelper", "apk path : " + sourceDir + ", intalled md5 = " + md5);
    							}
    						}
            			}
					} catch (Exception e) {
					}
		        	String resmd5 = data.extra.getString("res_md5");
		        	String realcheckmd5 = data.extra.getString("real_check_md5");
		        	String path = data.extra.getString("download_file_path");
		        	
		        	// d_hijack compares the installed APK md5 with the expected values. It is 3
		        	// when the installed md5 could not be computed. With no res_md5 and no
		        	// real_check_md5, it is 0 or 1 as the installed md5 equals or differs from the
		        	// downloaded file's md5, or 2 without a file path. Otherwise it is 1 if any
		        	// non-empty expected md5 differs, else 0. For example, resmd5 "a", an empty
		        	// realcheckmd5 and an installed md5 "a" give 0.
		        	String filemd5 = "";
		        	String hijack;
		        	if(TextUtils.isEmpty(md5)){
		        		hijack = "3";
		            }else{
		            	if((TextUtils.isEmpty(resmd5) && TextUtils.isEmpty(realcheckmd5))){
		            		if(!TextUtils.isEmpty(path)){
				            	filemd5 = Md5Utils.md5EncodeFile(new File(path));
				            	if(TextUtils.equals(md5, filemd5)){
    								hijack = "0";
				            	}else{
    								hijack = "1";
				            	}
		            		}else{
		            			hijack = "2";
			            	}
			            }else{
			            	if((!TextUtils.isEmpty(resmd5)&&!TextUtils.equals(md5, resmd5)) || (!TextUtils.isEmpty(realcheckmd5)&&!TextUtils.equals(md5, realcheckmd5))){
	    						hijack = "1";
			            	}else{
	    						hijack = "0";
			            	}
			            }
		            }
    				// All four md5 values are sent alongside the hijack code; filemd5 stays empty
    				// unless the downloaded file was hashed.
    				addValue.put("d_hijack", hijack);
    				addValue.put("md5_1", resmd5);
    				addValue.put("md5_2", realcheckmd5);
    				addValue.put("md5_3", filemd5);
    				addValue.put("md5_4", md5);			
    				addValue.put("d_brand", Build.BRAND);
		            // Same channel choice as the branch without an extra, except that other codes
		            // go out through collectLog under oplog to oplog_rt.
		            if("FT05103".equalsIgnoreCase(oplog)){
						LogAgent.collectOpLog(addValue, "oplog_settle");
		            }else if("FT07009".equalsIgnoreCase(oplog) || "FT08009".equalsIgnoreCase(oplog) || "FT09009".equalsIgnoreCase(oplog) || "FT24009".equalsIgnoreCase(oplog)){
		            	LogAgent.collectOpLog(addValue, "oplog_rt_sec_impt");
		            }else{
						LogAgent.collectLog("oplog", addValue, "oplog_rt");
		            }
					if(Logging.isDebugLogging()){
						Logging.i("DownloadInstallLogHelper", "collect install oplog : "+addValue.toString());
					}
		        }
			}
        }
	}

	/**
	 * Unregisters at most once per registration, thanks to receiverRegistered, and drops any
	 * pending timeout message.
	 */
	final void unregisterReceiver(){
		if (Logging.isDebugLogging()) {  
			Logging.d("DownloadInstallLogHelper", "unregesterAddReceiver()");
    	}
		if(receiverRegistered){
			context.unregisterReceiver(receiver);
			receiverRegistered = false;
		}
		handler.removeMessages(0);
	}

	/**
	 * Registers the package-added receiver at most once. Each call restarts the 30-minute timeout,
	 * so the receiver stays registered until 30 minutes after the latest install start.
	 */
	private void registerReceiver(){
		if (Logging.isDebugLogging()){
			Logging.d("DownloadInstallLogHelper", "regesterAddReceiver()");
		}
		if(!receiverRegistered){
			IntentFilter filter = new IntentFilter();
			// ACTION_PACKAGE_ADDED intents carry a package: URI, and a filter without a matching
			// data scheme would not match them.
			filter.addDataScheme("package");
			filter.addAction(android.content.Intent.ACTION_PACKAGE_ADDED);
			context.registerReceiver(receiver, filter);
			receiverRegistered = true;
		}
		
		if(handler == null){
			handler = new InstallLogHandler(this);
		}
		// Removing first keeps a single timeout message queued.
		handler.removeMessages(0);
		// unregister the receiver again after 30 minutes
		handler.sendEmptyMessageDelayed(0, 30 * 60 * 1000);
	}
	
	@Override
	public void onAdded(DownloadObserverInfo downloadObserverInfo) {
		
	}

	@Override
	public void onRemoved(DownloadObserverInfo downloadObserverInfo) {
		
	}

	@Override
	public void onStatusChanged(DownloadObserverInfo observerInfo) {
		if(observerInfo != null){
			int type = observerInfo.getType();
			// Only these download types are tracked. A plugin counts only when its extra carries
			// type TYPE_APPLICATION.
			if(type == ImeDownloadConstants.TYPE_MMP_APPLICATION || type == ImeDownloadConstants.TYPE_APPLICATION || type == ImeDownloadConstants.TYPE_SEARCH_SUG_APPLICATION || type == ImeDownloadConstants.TYPE_APP_UPDATE_APPLICATION || type == ImeDownloadConstants.TYPE_PLUGIN){
				if(type == ImeDownloadConstants.TYPE_PLUGIN){
					DownloadExtraBundle extra = observerInfo.getExtra();
					// A missing extra, or a missing type key read as -1, also rejects the plugin.
					if(extra == null || extra.getInt("type", -1) != 3){
						return;
					}
				}
				int status = observerInfo.getStatus();
				if(Logging.isDebugLogging()){
					Logging.d("DownloadInstallLogHelper", "onStatusChanged(), status is "+status);
				}
				switch (status) {
				// Installing starts listening for installs. Finished records the package as pending.
				case DownloadStatus.STATUS_INSTALLING:
					registerReceiver();
					break;
				case DownloadStatus.STATUS_FINISHED:
					DownloadExtraBundle extra = observerInfo.getExtra();
					// The package name is the pending key. A failing read or an empty name records
					// nothing, and an existing entry for the same package keeps its first data.
					if(extra != null){
						String pkgName = null;
						try {
							pkgName = extra.getString("package_name");
						} catch (Exception e) {
						}
						if(!TextUtils.isEmpty(pkgName)){
							if(pendingInstalls == null){
								pendingInstalls = new HashMap<String, PendingInstall>();
							}
							if(!pendingInstalls.containsKey(pkgName)){
								PendingInstall data = new PendingInstall(this);
								data.type = observerInfo.getType();
								data.extra = extra;
								pendingInstalls.put(pkgName, data);
							}
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onProgress(DownloadObserverInfo observerInfo) {
		
	}

	/**
	 * Event path parallel to onStatusChanged, keyed by a numeric download type and a processtype.
	 * Processtype 1 reports download start URLs, 9 reports download success URLs and records the
	 * pending install, and 10 registers the receiver and reports install start URLs. Type 14
	 * counts only when the extra's type is 3.
	 */
	public void handleDownloadEvent(int processtype, int type, String id, String str, final DownloadExtraBundle extra){
		if(type == 8 
				|| type == 3 
				|| type == 37
				|| type == 40
				|| (type == 14 && extra != null
				&& extra.getInt("type", -1) == 3)){
			if(Logging.isDebugLogging()){
				Logging.d("DownloadInstallLogHelper", "handleDownloadProgress(), processtype is "+processtype);
			}
			String pkgName = null;
			int reportType = 0;
        	String download_start_url = null;
        	String download_succ_url = null;
        	String install_start_url = null;
			if(extra != null){
				// A failing read leaves that value and the later ones at their defaults; with
				// reportType 0, no URL is reported.
				try {
					pkgName = extra.getString("package_name");
					reportType = extra.getInt("report_url_type", 0);
					download_start_url = extra.getString("download_start_url");
					download_succ_url = extra.getString("download_succ_url");
					install_start_url = extra.getString("install_start_url");
				} catch (Exception e) {
				}
			}
			switch (processtype) {
			case 1:
				// URLs are reported only when report_url_type is 1.
				if(reportType == 1 && !TextUtils.isEmpty(download_start_url)){
		    		reportUrls(download_start_url);
		    	}
				break;
			case 9:
				if(extra != null){
					if(reportType == 1 && !TextUtils.isEmpty(download_succ_url)){
						reportUrls(download_succ_url);
			    	}
					
					// Same pending-install rule as onStatusChanged: the first entry for a package
					// wins.
					if(!TextUtils.isEmpty(pkgName)){
						if(pendingInstalls == null){
							pendingInstalls = new HashMap<String, PendingInstall>();
						}
						if(!pendingInstalls.containsKey(pkgName)){
							PendingInstall data = new PendingInstall(this);
							data.type = type;
							data.extra = extra;
							pendingInstalls.put(pkgName, data);
						}
					}
				}
				break;
			case 10:
				registerReceiver();
				if(reportType == 1 && !TextUtils.isEmpty(install_start_url)){
		    		reportUrls(install_start_url);
		    	}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Splits the string on semicolons and requests each piece, so "u1;u2" queues two GET tasks.
	 * String.split drops trailing empty pieces, so "u1;" yields one.
	 */
	private void reportUrls(String url){
		if(!TextUtils.isEmpty(url)){
			String[] urls = url.split(";");
			if(urls != null && urls.length > 0){
				for (String url2 : urls) {
					requestUrl(url2);
				}
			}
		}
	}

	private void requestUrl(final String url){
		if(Logging.isDebugLogging()) {
			Logging.d("DownloadInstallLogHelper", "get url = " + url);
		}
		// Runs the GET on AsyncExecutor, so network work stays off the caller's thread.
		AsyncExecutor.execute(new UrlRequestTask2(this,url));
	}
	
	/**
	 * Called after logInstall for the same pending entry; reports the install_succ_url list, which
	 * reportUrls ignores when it is empty.
	 */
	void reportInstallSuccess(PendingInstall data) {
		if(data != null && data.extra != null){
			String install_succ_url = data.extra.getString("install_succ_url");
			reportUrls(install_succ_url);
		}
	}
	
}
