package com.iflytek.business.operation.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.iflytek.common.util.security.Md5Utils;

/**
 * 应用配置：创建时读取应用签名.
 */
public class AppConfig {

	private static String sSignature;

	public AppConfig(Context context) {
		if (sSignature == null && context != null) {
			sSignature = readSignature(context);
		}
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
				return Md5Utils.md5Encode(signatures[0].toByteArray());
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}
}
