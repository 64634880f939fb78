package com.iflytek.business.operation.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.config.settings.Settings;

/**
 * 应用配置：创建时读取应用签名.
 */
public class AppConfig {

	/**
	 * Static: read once per process and shared by every instance.
	 */
	private static String sSignature;

	private Context mContext;

	public AppConfig(Context context) {
		mContext = context;
		// A null context, or a failed read that returned null, leaves it unset. A later instance
		// then tries again.
		if (sSignature == null && context != null) {
			sSignature = readSignature(context);
		}
	}

	/** 设备与应用信息取自AppEnvironment */
	private AppEnvironment env() {
		// Looked up on each call with the context given at construction.
		return AppEnvironment.getInstance(mContext);
	}

	public String getAid() {
		return env().getAid();
	}

	public String getIMSI() {
		return env().getIMSI();
	}

	public String getIMEI() {
		return env().getIMEI();
	}

	public String getCaller() {
		return env().getCaller();
	}

	public String getOSID() {
		return env().getOSID();
	}

	public String getUserAgent() {
		return env().getUserAgent();
	}

	public String getVersion() {
		return env().getVersion();
	}

	public String getSid() {
		return env().getSid();
	}

	public String getUid() {
		return env().getUid();
	}

	public String getUserId() {
		return env().getUserId();
	}

	public String getUserName() {
		return env().getUserName();
	}

	public String getAllApnType() {
		return env().getAllApnType();
	}

	public String getApnType() {
		return env().getApnType();
	}

	public String getNetSubName() {
		return env().getNetSubName();
	}

	/** 是否开启个性化语音 */
	public boolean isPersonal() {
		return Settings.isOpenPersonalizeVoice();
	}

	/** 下载途径：渠道号 */
	public String getDownloadFromId() {
		return env().getChannelId();
	}

	/** 应用签名的MD5，未读取到时为null */
	public static String getSignature() {
		return sSignature;
	}

	private static String readSignature(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			if (signatures != null && signatures.length > 0) {
				// Only the first signature is hashed.
				return Md5Utils.md5Encode(signatures[0].toByteArray());
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Null when the package is not found or it has no signatures.
		return null;
	}
}
