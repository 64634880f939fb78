/*
 * Checks a server for a newer build of the running app and, when one exists, records its details
 * and alerts the user. A caller constructs the object, which gathers device and version facts and
 * clears leftover download state if the stored target version is already installed. The caller may
 * then override fields with the setters and calls checkUpgrade, which starts GetServerStatusTask.
 * Only when that task's status request reports status 0, or the status cannot be read, does it
 * start CheckUpgradeTask, which posts the device profile plus the installed APK's MD5 and stores
 * the reply in preferences. The outcome is a notification with an optional dialog, a
 * forced-upgrade screen, a maintenance screen, or a toast sent through checkHandler, and because
 * the context, product code and check type are static, the latest construction and checkUpgrade
 * call govern every running task.
 */
package com.oppo.upgrade.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.oppo.common.EnvConstants;
import com.oppo.statistics.open.MobileClickAgent;
import com.oppo.upgrade.activity.ForceUpgradeDialog;
import com.oppo.upgrade.activity.MaintainActivity;
import com.oppo.upgrade.activity.UpgradeDialog;
import com.oppo.upgrade.model.ForceUpgradeCancelCallBack;
import com.oppo.upgrade.model.SelfUpgradeInfo;
import com.oppo.upgrade.model.ServerStatusInfo;
import com.oppo.upgrade.task.OnlineUpgradeTask;
import com.oppo.upgrade.util.UpgradeState;
import com.oppo.upgrade.util.GetResource;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.UpgradeHttpClient;
import com.oppo.upgrade.util.http.UpgradeResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CheckUpgrade {
	
	public static final int CHECK_UPGRADE_SELF = 0;
	public static final int CHECK_UPGRADE_MANUAL = 1;
	/**
	 * Set by each checkUpgrade call and read by both tasks, notifyUpgrade and the handler, so a
	 * check started before an earlier one finishes changes how the earlier results are shown.
	 */
	private static int CHECK_UPGRADE_TYPE;
	/**
	 * Used as both the notification id and the PendingIntent request code, so each new upgrade
	 * notification replaces the last and FLAG_UPDATE_CURRENT refreshes its extras.
	 */
	public static final int NOTIFY_UPGRADE = 19191;
	public static final String BRAND_OPPO = "OPPO";
	public static final String BRAND_UNKNOWN = "unknown";
	
	/**
	 * Matched against EnvConstants.ENV in setStoreRoot to pick the upgrade-check endpoint.
	 */
	private static final int SERVER_NORMAL = 0;
	private static final int SERVER_TEST = 1;
	private static final int SERVER_DEV = 2;
	private static final int SERVER_GAMMA = 3;
	/**
	 * Assigned only in setStoreRoot; an ENV value outside 0 to 3 leaves whatever it held before,
	 * or null if it was never set.
	 */
	private static String Store_Root ;
	private static final String Store_Root_Release = "http://upgrade-release.example/MobileAPI/CheckInnerUpgrade.ashx";
	  private static final String Store_Root_Test="http://203.0.113.10:21211/MobileAPI/CheckInnerUpgrade.ashx";    
	  
	  private static final String Store_Root_Dev="http://203.0.113.20:8091/MobileAPI/CheckInnerUpgrade.ashx"; 
	  private static final String Store_Root_Gamma="http://upgrade-gamma.example/MobileAPI/CheckInnerUpgrade.ashx";
	 
	
	private static final String Official_server = "http://portal.example/index.php?q=index/store";
	/**
	 * Message codes for checkHandler, sent only for manual checks.
	 */
	private static final int MSG_WHAT_CHECK_MANUAL_LATEST = 11211;
	private static final int MSG_WHAT_CHECK_MANUAL_BAD_NET = 11312;

	/**
	 * Written by initInfo on every construction and by setProductCode, then read by both tasks
	 * when building their requests.
	 */
	public static String product_code;
	/**
	 * Request profile sent by CheckUpgradeTask; initInfo fills most of it, and checkUpgrade
	 * replaces system_type with its argument.
	 */
	String version_code, screen_size, platform,system_type = "0";
	String extSystem = "", extUser = "";
	String rom_version, mobile_name, brand = "unknow", rom_type;
	/**
	 * Tell checkUpgrade whether the caller supplied the ext values; when a flag is false the value
	 * is fetched from MobileClickAgent instead.
	 */
	boolean extSystemFlag = false, extUserFlag = false;
	boolean isCheckSdCard = true;
	/**
	 * remindTime is divided by 1000 before comparison with Util.getTimeInterval; remindInteralDay
	 * is the minimum day gap between dialogs (0 disables the gap), and remindTimes caps the dialog
	 * count kept in preferences.
	 */
	int remindTime = 0, remindInteralDay = 1, remindTimes = 3;
	/**
	 * Once setProductCode runs this stays true for every later instance and is passed to
	 * Util.getRightProduct during construction.
	 */
	public static boolean produtCodeFlag = false;
	static Context ctx;
	ProgressDialog progressDialog;
	/**
	 * Set only when the user cancels the manual progress dialog; both tasks then return early in
	 * onPostExecute, so no further task, screen or toast follows for this instance.
	 */
	boolean exitFlag = false;
	/**
	 * format stamps the last notice time to the second and formatDay the last dialog day; both
	 * strings go to PrefUtil.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
	SimpleDateFormat formatDay = new SimpleDateFormat("yyyyMMdd");
	

	/**
	 * The context is stored statically before initInfo runs because initInfo and every later step
	 * read ctx; setters called afterwards override what initInfo gathered.
	 */
	public CheckUpgrade(Context context) {
		ctx = context;
		initInfo(context, extSystem, extUser);
	}

	public void setScreenSize(String screen_size) {
		this.screen_size = screen_size;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setRomVersion(String rom_version) {
		this.rom_version = rom_version;
	}

	/**
	 * Marking the flag stops checkUpgrade from replacing this value with the MobileClickAgent one.
	 */
	public void setExtSystem(String ext_system) {
		extSystemFlag = true;
		this.extSystem = ext_system;
	}

	public void setExtUser(String ext_user) {
		extUserFlag = true;
		this.extUser = ext_user;
	}

	public void setRemindTime(int time) {
		remindTime = time;
	}

	public void setMoblieName(String mobile_name) {
		this.mobile_name = mobile_name;
	}

	public void setRemindIntervalDay(int day) {
		remindInteralDay = day;
	}

	public void setRemindTimes(int times) {
		remindTimes = times;
	}

	public void setIsCheckSdCard(boolean isCheckSdCard) {
		this.isCheckSdCard = isCheckSdCard;
	}

	/**
	 * Overrides the Build.BRAND value captured by initInfo with either BRAND_OPPO or a fixed
	 * fallback string.
	 */
	public void setIsOppoMobile(boolean isOppoMobile) {
		if (isOppoMobile) {
			brand = BRAND_OPPO;
		} else {
			brand = "unknow";
		}
	}

	/**
	 * initInfo has already run by the time this is called, so the code is assigned directly; the
	 * flag only affects product lookup in later constructions.
	 */
	public void setProductCode(String pCode) {
		produtCodeFlag = true;
		product_code = pCode;
	}

	/**
	 * upgradeType is CHECK_UPGRADE_SELF or CHECK_UPGRADE_MANUAL. The cancel callback and all other
	 * statics are set before the task starts so the dialogs and background work see them, and
	 * since AsyncTask.execute must be invoked on the main thread, so must this method.
	 */
	public void checkUpgrade(int upgradeType, String systemType, String installRootDir, ForceUpgradeCancelCallBack cancelCallBack) {
		ForceUpgradeDialog.cancelCallBack = cancelCallBack;
		MaintainActivity.cancelCallBack = cancelCallBack;
		OnlineUpgradeTask.cancelCallBack = cancelCallBack;

		system_type = systemType;
		PrefUtil.setAppDir(ctx, installRootDir);
		UpgradeState.PACKAGE_NAME=ctx.getPackageName();
		Util.debugMsg("packageName:"+UpgradeState.PACKAGE_NAME);
		CHECK_UPGRADE_TYPE = upgradeType;
		// If either lookup throws, the rest of this block is skipped and the static ext values on
		// UpgradeHttpClient are not updated.
		try {
			if (!extSystemFlag) {
				extSystem = MobileClickAgent.getExtSystem(ctx);
			}
			if (!extUserFlag) {
				extUser = MobileClickAgent.getExtUser(ctx);
			}
			UpgradeHttpClient.ExtSystem = extSystem;
			UpgradeHttpClient.ExtUser = extUser;
		} catch (Exception e) {
		}
		
		// A missing SD card only produces a toast; the check carries on regardless.
		if (isCheckSdCard){
			try {
				boolean sdCardExist   =   Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   
				if (!sdCardExist){
					Toast.makeText(ctx, ctx.getString(GetResource.getStringResource(ctx, "upgrade_no_sdcard")), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
			}
		}
	
		GetServerStatusTask statusTask = new GetServerStatusTask();
		statusTask.execute();

	}

	/**
	 * Returns true when the upgrade check should proceed and false when the server reports
	 * maintenance.
	 */
	private class GetServerStatusTask extends AsyncTask<Boolean, Integer, Boolean> {

		private ServerStatusInfo info;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Only manual checks show a progress dialog; cancelling it sets exitFlag rather than
			// stopping the task.
			if (CHECK_UPGRADE_TYPE == CHECK_UPGRADE_MANUAL) {
				progressDialog = ProgressDialog.show(ctx, null, ctx.getString(GetResource.getStringResource(ctx, "upgrade_update_checking")), true);
				progressDialog.setCancelable(true);
				progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						exitFlag = true;
					}
				});
			}
		}

		@Override
		public Boolean doInBackground(Boolean... params) {
			// Posts the product code and system language to the portal endpoint to learn whether
			// the service is up.
			String url = Official_server;
			StringBuilder buf = new StringBuilder();
			buf.append("<request version=\"1\">");
			buf.append("<product_code>").append(product_code).append("</product_code>");
			buf.append("<language>").append(Util.getSystemLanguage()).append("</language>");
			buf.append("</request>");

			boolean result = false;
			try {
				UpgradeResponse res;
				UpgradeHttpClient client = new UpgradeHttpClient(ctx);
				res = client.httpPost(url, buf.toString(), true);
				// result stays false only for a 200 reply with a parsable body whose server_status
				// is nonzero; for example status 1 leads to the maintenance screen, while a null
				// reply, another status code, an unparsable body or any exception gives true and
				// the upgrade check goes ahead.
				if (res != null) {
					if (res.statusCode == 200) {
						info = new ServerStatusInfo();
						Element root = Util.parseXmlStr(res.content);
						if (root != null) {
							Node server_status = Util.getChildNode(root, "server_status");
							Node maintain_msg = Util.getChildNode(root, "maintain_msg");
							if (server_status.getFirstChild() != null) {
								info.server_status = Util.parseInt(server_status.getFirstChild().getNodeValue());
							}
							if (maintain_msg.getFirstChild() != null) {
								info.maintain_msg = maintain_msg.getFirstChild().getNodeValue();
							}
							if (info.server_status == 0) {
								result = true;
							}
						} else {
							result = true;
						}
					} else {
						result = true;
					}
				} else {
					result = true;
				}
			} catch (Exception e) {
				result = true;
				e.printStackTrace();
			}
			return result;
		}

		@Override
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The user cancelled the manual dialog, so the second request is never sent.
			if (exitFlag) {
				return;
			}
			// The progress dialog is left open here; CheckUpgradeTask dismisses it when it
			// finishes.
			if (result) {
				CheckUpgradeTask checkTask = new CheckUpgradeTask();
				checkTask.execute();
			} else {
				if (CHECK_UPGRADE_TYPE == CHECK_UPGRADE_MANUAL) {
					if (progressDialog != null) {
						try {
							progressDialog.dismiss();
						} catch (Exception e) {
						}
					}
				}
				// info is non-null here because false is returned only after info was created from
				// a 200 reply.
				Intent intent = new Intent(ctx, MaintainActivity.class);
				intent.putExtra("maintain_msg", info.maintain_msg);
				ctx.startActivity(intent);
			}
		}
	}

	/**
	 * Builds and sends the full upgrade request, saves the reply to preferences, and reuses
	 * res.code as its own verdict: 304 for nothing to offer, 0 for an available upgrade.
	 */
	private class CheckUpgradeTask extends AsyncTask<Boolean, Integer, Boolean> {
		final SelfUpgradeInfo info = new SelfUpgradeInfo();
		UpgradeResponse res ;

		@Override
		public Boolean doInBackground(Boolean... params) {
			try{
			// The endpoint is resolved from the environment before the URL is read.
			setStoreRoot();
			String url = Store_Root;
			PackageInfo oldPackInfo = null;
			try {
				oldPackInfo = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// The installed APK's MD5 goes into checkMd5; getMD5 returns null on failure, and
			// StringBuilder appends a null String as the text "null", as it does for any null
			// profile field.
			File oldApkFile = new File(oldPackInfo.applicationInfo.sourceDir);
			String oldApkFileMd5 = getMD5(oldApkFile);

			StringBuilder buf = new StringBuilder();
			buf.append("<request version=\"1\">");
			buf.append("<product_code>").append(product_code).append("</product_code>");
			buf.append("<version_code>").append(version_code).append("</version_code>");
			buf.append("<screen_size>").append(screen_size).append("</screen_size>");
			buf.append("<platform>").append(platform).append("</platform>");
			buf.append("<system_type>").append(system_type).append("</system_type>");
			buf.append("<rom_version>").append(rom_version).append("</rom_version>");
			buf.append("<model>").append(mobile_name).append("</model>");
			buf.append("<brand>").append(brand).append("</brand>");
			buf.append("<rom_type>").append(rom_type).append("</rom_type>");
			buf.append("<language>").append(Util.getSystemLanguage2()).append("</language>");
			buf.append("<checkMd5>").append(oldApkFileMd5).append("</checkMd5>");
			buf.append("</request>");

			boolean result = false;
			UpgradeHttpClient client = new UpgradeHttpClient(ctx);
			res = client.httpPost(url, buf.toString(),true);
			// A null reply returns false, which in self mode may open the forced-upgrade screen
			// and in manual mode shows the network-error toast.
			if (res == null) {
				return false;
			}
			// A non-200 status leaves result false and takes the same failure path as a null
			// reply.
			if (res.statusCode == 200) {
				Element root = Util.parseXmlStr(res.content);
				Node node = Util.getChildNode(root, "product");
				info.versionCode = Util.parseInt(Util.getAttributeValue(node, "version_code"));
				info.versionName = Util.getAttributeValue(node, "version_name");
				info.downloadUrl = Util.getAttributeValue(node, "download_url");

				// The changelog is taken from the node's text, else from its upgrade_comment
				// attribute, else left empty.
				if (node.getFirstChild() != null) {
					info.upgradeComment = node.getFirstChild().getNodeValue();
				} else {
					String comment = Util.getAttributeValue(node, "upgrade_comment");
					if (comment != null) {
						info.upgradeComment = comment;
					} else {
						info.upgradeComment = "";
					}
				}
				info.upgradeFlag = Util.parseInt(Util.getAttributeValue(node, "upgrade_flag"));
				info.newApkFileSize = Util.parseLong(Util.getAttributeValue(node, "file_size"));
				info.patchSize = Util.parseInt(Util.getAttributeValue(node, "patch_size"));
				info.patchUrl = Util.getAttributeValue(node, "patch_url");
				String patchMD5 = Util.getAttributeValue(node, "patchMd5");
				if (TextUtils.isEmpty(patchMD5)) {
					patchMD5 = "";
				}
				info.patchMD5 = patchMD5;

				// An upgrade flag of 1 or a missing version name means there is nothing to offer,
				// so the reply is marked 304.
				if (info == null || info.versionName == null || info.upgradeFlag == 1) {
					res.code = 304;
				} else {
					res.code = 0;
				}

				String md5 = Util.getAttributeValue(node, "fileMD5");
				if (TextUtils.isEmpty(md5)) {
					md5 = "";
				}
				info.fileMD5 = md5;

				if (res.code == 0) {
					int oldVersionCode = PrefUtil.getNewVersionCode(ctx);
					// A different target version than the one stored means earlier partial
					// downloads, patch and assembled APK, with their preference entries, belong to
					// another build and are discarded; the remind count is reset so the new
					// version gets the full reminder quota. For the same version they are kept.
					if (oldVersionCode != info.versionCode) {
						File downloadFile = new File(Util.getDownloadPath(ctx));
						if (downloadFile.exists()) {
							downloadFile.delete();
						}

						File patchFile = new File(Util.getPatchFileDownloadPath(ctx));
						if (patchFile.exists()) {
							patchFile.delete();
						}

						File newApkFile = new File(Util.getNewApkFilePath(ctx));
						if (newApkFile.exists()) {
							newApkFile.delete();
						}

						PrefUtil.removeDownloadFileSize(ctx);
						PrefUtil.removeDownloadProgress(ctx);
						PrefUtil.removeDownloadStatus(ctx);
						PrefUtil.removeFileMD5(ctx);
						PrefUtil.removeNewApkFileSize(ctx);
						PrefUtil.removePatchFileUrl(ctx);
						PrefUtil.removePatchFileSize(ctx);
						PrefUtil.removePatchFileMD5(ctx);
						PrefUtil.removeRemindTimes(ctx);
					}

					// Written after the cleanup so preferences describe the new target; the
					// download URL is also shared through UpgradeState.
					PrefUtil.setUpgradeFlag(ctx, info.upgradeFlag);
					PrefUtil.setNewVersionCode(ctx, info.versionCode);
					PrefUtil.setNewVersionName(ctx, info.versionName);
					PrefUtil.setNewDownloadUrl(ctx, info.downloadUrl);
					PrefUtil.setFileMD5(ctx, info.fileMD5);
					PrefUtil.setPatchFileMD5(ctx, info.patchMD5);
					PrefUtil.setPatchFileSize(ctx, info.patchSize);
					PrefUtil.setPatchFileUrl(ctx, info.patchUrl);
					PrefUtil.setNewApkFileSize(ctx, info.newApkFileSize);

					UpgradeState.DOWNLOAD_NEW_URL = info.downloadUrl;
					PrefUtil.setUpgradeComment(ctx, info.upgradeComment);
				}
				// Any 200 reply that parses reaches here; a parse or missing-node exception is
				// caught below and returns false.
				result = true;
			}
			return result;
			}catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		public void onPostExecute(Boolean result) {
			if (exitFlag) {
				return;
			}
			// Any exception thrown by dismiss is ignored so the result is still handled.
			if (CHECK_UPGRADE_TYPE == CHECK_UPGRADE_MANUAL) {
				if (progressDialog != null) {
					try {
						progressDialog.dismiss();
					} catch (Exception e) {
					}
				}
			}

			if (result) {
				// In self mode a 304 shows nothing; only a manual check reports that the app is
				// current.
				if (res.code == 304) { // the same version
					if (CHECK_UPGRADE_TYPE == CHECK_UPGRADE_MANUAL) {
						checkHandler.sendEmptyMessage(MSG_WHAT_CHECK_MANUAL_LATEST);
					}
				} else if (res.code == 0) {
					if (info.upgradeFlag != 1) {
						if (null != info.downloadUrl) {
							if (info.upgradeFlag != 1) {
								notifyUpgrade(ctx, info.versionName, info.upgradeFlag);
							}
						}
					}
				}
			} else {
				// On failure a self check falls back to an earlier stored result: for example
				// stored flag 2 with target 120 and installed 110 opens ForceUpgradeDialog, while
				// installed 120 opens nothing.
				if (CHECK_UPGRADE_TYPE == CHECK_UPGRADE_SELF) {
					int upgradeFlag = PrefUtil.getUpgradeFlag(ctx);
					PackageInfo pi = null;
					try {
						pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					if (upgradeFlag == 2 && pi.versionCode != PrefUtil.getNewVersionCode(ctx)) {
						Intent intent = new Intent(ctx, ForceUpgradeDialog.class);
						ctx.startActivity(intent);
					}
				} else if (CHECK_UPGRADE_TYPE == CHECK_UPGRADE_MANUAL) {
					checkHandler.sendEmptyMessage(MSG_WHAT_CHECK_MANUAL_BAD_NET);
				}
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Collects the device and version profile for the request. If the stored target version equals
	 * the installed one, the upgrade has completed, so download progress, target version,
	 * checksums and files are cleared; for example stored 120 and installed 120 clears them,
	 * installed 110 keeps them. A NameNotFoundException skips the remaining steps, leaving fields
	 * set so far in place.
	 */
	private void initInfo(Context context, String extSystem, String extUser) {
		try {
			product_code = Util.getRightProduct(ctx,produtCodeFlag);
			version_code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
			screen_size = Util.getScreenSize(context);
			platform = Build.VERSION.SDK_INT + "";
			rom_version = Build.VERSION.RELEASE;
			mobile_name = Build.MODEL;

			// Build.BRAND is used only when non-empty; otherwise the default string stays.
			String temp = Build.BRAND;
			if (!TextUtils.isEmpty(temp)) {
				brand = temp;
			}
			rom_type = Util.getMobileRom(ctx) + "";
			int upgradeVersionCode = PrefUtil.getNewVersionCode(context);// 新应用版本号...
			int nowVersion = context.getPackageManager().getPackageInfo(Util.getPackageName(ctx), 0).versionCode;

			if (upgradeVersionCode == nowVersion) {
				PrefUtil.removeDownloadProgress(context);
				PrefUtil.removeDownloadFileSize(context);
				PrefUtil.removeNewVersionCode(context);
				PrefUtil.removeDownloadStatus(context);
				PrefUtil.removeFileMD5(context);
				PrefUtil.removeNewApkFileSize(ctx);
				PrefUtil.removePatchFileUrl(ctx);
				PrefUtil.removePatchFileSize(ctx);
				PrefUtil.removePatchFileMD5(ctx);

				File downloadFile = new File(Util.getDownloadPath(context));
				if (downloadFile.exists()) {
					downloadFile.delete();
				}

				File patchFile = new File(Util.getPatchFileDownloadPath(context));
				if (patchFile.exists()) {
					patchFile.delete();
				}

				File newApkFile = new File(Util.getNewApkFilePath(ctx));
				if (newApkFile.exists()) {
					newApkFile.delete();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Self checks with flag 2 always get a notification and dialog. Otherwise a notification
	 * appears when remindTime is 0, or when remindTime/1000 is below Util.getTimeInterval or that
	 * interval is 0; for example 3600000 gives 3600, shown if the interval is 5000. The dialog is
	 * gated separately by count and day gap, and manual checks always get both.
	 */
	private void notifyUpgrade(Context ctx, String newVersionName, int upgradeFlag) {
		ctx=ctx.getApplicationContext();
		if (CHECK_UPGRADE_TYPE == CHECK_UPGRADE_SELF) {
			if (upgradeFlag == 2) {
				startNotiDialog(ctx, newVersionName, upgradeFlag, true);
			} else {
				if (remindTime == 0) {
					startNotiDialog(ctx, newVersionName, upgradeFlag, false);
					// Records when this notice was shown, stamped to the second with format.
					String temp = format.format(Calendar.getInstance().getTime());
					PrefUtil.setLastNoticeTime(ctx, temp);
				} else {
					int lastTime = remindTime / 1000;
					int timeInterval = Util.getTimeInterval(ctx);
					if (lastTime < timeInterval || timeInterval == 0) {
						startNotiDialog(ctx, newVersionName, upgradeFlag, false);
						String temp = format.format(Calendar.getInstance().getTime());
						PrefUtil.setLastNoticeTime(ctx, temp);
					}
				}
				
					int times = PrefUtil.getRemindTimes(ctx);
					// For example with remindTimes 3, a stored count of 2 and a one-day gap met,
					// the dialog shows and the count becomes 3, so later checks show no more
					// dialogs for this version.
					if (times < remindTimes) { // 小于提醒次数限制
						if( remindInteralDay == 0
								|| Util.getRemindInervalDay(ctx) >= remindInteralDay) { // 间隔天数大于提醒间隔天数
							
							// Day and count are saved before the dialog opens, so a failed launch
							// still uses up one reminder.
							String temp = formatDay.format(Calendar.getInstance().getTime());
							PrefUtil.setLastShowDialogDay(ctx, temp);
							PrefUtil.setRemindTimes(ctx, times + 1);
							
							startNotiDialog(ctx, newVersionName, upgradeFlag, true);
						}
					}
				
			}
		} else {
			startNotiDialog(ctx, newVersionName, upgradeFlag, true);
		}
	}

	/**
	 * Posts an auto-cancelling notification whose tap opens ForceUpgradeDialog for flag 2 and
	 * UpgradeDialog otherwise, passing the flag as an extra. The same intent is started directly
	 * when dialog is true, and FLAG_ACTIVITY_NEW_TASK is required because the context may be the
	 * application context rather than an activity.
	 */
	private void startNotiDialog(Context ctx, String newVersionName, int upgradeFlag, boolean dialog) {
		NotificationManager mNotificationMgr = (NotificationManager) ctx.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = new Notification();
		n.icon = GetResource.getDrawableResource(ctx, "upgrade_notif_update");
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		String notifyTitle = ctx.getString(GetResource.getStringResource(ctx, "app_name")) + ctx.getString(GetResource.getStringResource(ctx, "upgrade_notify_upgrade_label"));
		String notifyContent = ctx.getString(GetResource.getStringResource(ctx, "upgrade_notify_upgrade_content"), newVersionName);
		final Intent intent;
		if (upgradeFlag == 2) {
			intent = new Intent(ctx, ForceUpgradeDialog.class);
		} else {
			intent = new Intent(ctx, UpgradeDialog.class);
		}
		intent.putExtra("upgradeFlag", upgradeFlag);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		n.setLatestEventInfo(ctx, notifyTitle, notifyContent, PendingIntent.getActivity(ctx, NOTIFY_UPGRADE, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		mNotificationMgr.notify(NOTIFY_UPGRADE, n);
		if(dialog ){
			ctx.startActivity(intent);
		}
	}

	/**
	 * Maps EnvConstants.ENV 0 to 3 onto the release, test, dev and gamma endpoints.
	 */
	private void setStoreRoot(){
		int server_code = EnvConstants.ENV;

		switch (server_code) {
		case SERVER_NORMAL:
			Store_Root = Store_Root_Release;
			break;
		case SERVER_TEST:
			Store_Root = Store_Root_Test;
			break;

		case SERVER_DEV:
			Store_Root = Store_Root_Dev;
			break;
		case SERVER_GAMMA:
			Store_Root = Store_Root_Gamma;
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the file in 1 KB chunks into an MD5 digest and returns it as 32 lowercase hex
	 * characters; any exception or OutOfMemoryError gives null, and the stream is closed in every
	 * case.
	 */
	public static String getMD5(File file) {
		InputStream fis = null;
		byte[] buffer = new byte[1024];
		int numRead = 0;
		String md5;
		try {
			fis = new FileInputStream(file);
			MessageDigest md5Factory = MessageDigest.getInstance("MD5");
			while ((numRead = fis.read(buffer)) > 0) {
				md5Factory.update(buffer, 0, numRead);
			}
			md5=toHexString(md5Factory.digest()); 
			return md5;  
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	private static final char[] HEXADECIMAL = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Each byte becomes two characters, high nibble first; masking before the unsigned shift keeps
	 * negative bytes in range, so 0xff gives "ff" and 0x0a gives "0a".
	 */
	public static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			sb.append(HEXADECIMAL[(b[i] & 0xf0) >>> 4]);
			sb.append(HEXADECIMAL[b[i] & 0x0f]);
		}
		return sb.toString();
	}

	
	/**
	 * Created with the instance, so it runs on the looper of the thread that constructed this
	 * object; it turns the two manual-check outcomes into short toasts.
	 */
	private Handler checkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_WHAT_CHECK_MANUAL_LATEST) {
				Toast.makeText(ctx, GetResource.getStringResource(ctx, "upgrade_update_already"), Toast.LENGTH_SHORT).show();
			} else if (msg.what == MSG_WHAT_CHECK_MANUAL_BAD_NET) {
				String message = ctx.getString(GetResource.getStringResource(ctx, "upgrade_network_error"));
				Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
			}
		}
	};
}
