/*
 * Reports the green plugin feature as unavailable. install and the one-argument deletePackage
 * return -1, and isGreenInstallByPackageName, hasInstalledPackage, isGpInitSuccess and
 * hasGpAbility return false. getPackageInfo, getAllPackageInfos and getCurrentProcessInfo return
 * null. The void methods, including the callback form of deletePackage, do nothing.
 */
package com.iflytek.inputmethod.depend.gp;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Map;

/**
 * 绿色插件相关能力的空实现，所有方法均返回不可用的结果。
 */
public class GreenPluginUtils
{

	/**
	 * 安装
	 */
	public static int install(String packageName)
	{
		return -1;
	}

	/**
	 * 卸载（传包名）
	 */
	public static int deletePackage(String packageName)
	{
		return -1;
	}

	/**
	 * 函数名： deletePackage 函数功能：卸载APK，该函数有callback
	 * @param packageName
	 *            被卸载apk的包名
	 * @param callback
	 *            卸载回调
	 */
	public static void deletePackage(String packageName, GpProcessListener callback)
	{

	}

	/**
	 * 根据包名判断是否已安装
	 * @return true为安装
	 */
	public static boolean isGreenInstallByPackageName(String packageName)
	{
		return false;
	}

	/**
	 * 根据包名取出包信息，有可能为null
	 */
	public static PackageInfo getPackageInfo(String packageName)
	{
		return null;
	}

	/**
	 * 打开插件应用
	 * @param packageName
	 *            包名
	 */
	public static void openPluginApp(String packageName)
	{

	}

	/**
	 * 根据包名打开应用
	 */
	public static void openApkByPkgName(String packageName)
	{

	}

	/**
	 * 判断是否安装过插件包，如果安装返回true，否则返回false
	 */
	public static boolean hasInstalledPackage(Context context)
	{
		return false;
	}

	/**
	 * 获取所有插件包信息
	 */
	public static List<PackageInfo> getAllPackageInfos(Context context)
	{
		// Returns null rather than an empty list, so a caller must null-check before iterating.
		return null;
	}

	/**
	 * 判断是否初始化成功
	 */
	public static boolean isGpInitSuccess()
	{
		// Stays false even after setGpInitSuccess, because that method records nothing.
		return false;
	}

	/**
	 * 设置已初始化成功
	 */
	public static void setGpInitSuccess()
	{

	}

	/**
	 * The listener passed here is never invoked, whatever isShouldCheckS is.
	 */
	public static void initGp(Context context, GpInitListener listener, boolean isShouldCheckS)
	{

	}

	public static Map<String, String> getCurrentProcessInfo(Context context)
	{
		return null;
	}

	public static boolean hasGpAbility(boolean isShouldCheckS)
	{
		return false;
	}

}
