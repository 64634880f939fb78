/*
 * Static helpers for Android display work. They reuse one Toast for successive messages and
 * convert between dip, px and sp using the display metrics' density or scaledDensity. They also
 * read the system bar heights from the platform's dimension resources and compute scale ratios for
 * an input layout. The methods share no state, but to reuse a toast the caller must keep the
 * returned instance and pass it back on the next call.
 */
package com.iflytek.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.widget.Toast;

/**
 * 
 *显示相关工具类
 */
@SuppressWarnings("deprecation")
public class DisplayUtils {
	
	
	/**
	 * 弹出提示信息
	 * @param resId
	 */
	public static Toast showToastTip(Context context, Toast toast, int resId) {
		// Resolves the string resource and delegates, so both overloads share the toast-reuse
		// logic.
		return showToastTip(context, toast, context.getString(resId));
	}
	
	/**
	 * 弹出提示信息
	 * @param text
	 */
	public static Toast showToastTip(Context context, Toast toast, String text) {
		// The first call creates a long-duration toast. Later calls with the returned instance
		// replace its text instead of creating another toast.
		if (toast == null) {
			toast = Toast.makeText(
					context, text, Toast.LENGTH_LONG);	
		} else {
			// Build.VERSION.SDK is the API level as a string. Below level 11 the existing toast is
			// cancelled before its text is changed and it is shown again.
			if (Integer.parseInt(Build.VERSION.SDK) < 11){
			    toast.cancel();
			}
			toast.setText(text);		
		}
		toast.show();
		return toast;
	}
	
	/**
	 * 
	 * Description: 单位转换
	 * 	@param context
	 * 	@param dip
	 * 	@return 
	 * int
	 */
	public static int convertDipOrPx(Context context, int dip){
	    float scale=context.getResources().getDisplayMetrics().density;
	    // The sign-dependent 0.5 makes the truncating cast round half away from zero. At density
	    // 1.5, dip 10 gives 15 + 0.5 = 15.5, which becomes 15, and dip -3 gives -4.5 - 0.5 = -5.0,
	    // which becomes -5.
	    return (int)((dip>=0?1:-1)*0.5f+dip*scale);
	}
	
	/**
	 * 
	 * Description: 单位转换
	 * 	@param context
	 * 	@param px
	 * 	@return 
	 * int
	 */
	public static int convertPxOrDip(Context context, int px){
		float scale=context.getResources().getDisplayMetrics().density;
		// Same rounding as convertDipOrPx but dividing by density: px 25 at density 2 gives 12.5 +
		// 0.5, which becomes 13.
		return (int)((px>=0?1:-1)*0.5f+px/scale);
		}
	/**
	 * 
	 * Description: 根据手机屏幕的分辨率从 像素 的单位 转成为  sp
	 * 	@param pxValue
	 * 	@param scaledDensity
	 * 	@return 
	 * int
	 * 
	 */
	public static int px2sp(float pxValue, float scaledDensity) {  
			    // Adding 0.5 before the cast rounds non-negative results to the nearest integer:
			    // 31 px at scaledDensity 2 gives 15.5 + 0.5, which becomes 16.
			    return (int) (pxValue / scaledDensity + 0.5f);
		}
	
	/**
	 * 
	 * Description: 根据手机的分辨率从 像素 的单位 转成为 sp
	 * 	@param context
	 * 	@param pxValue
	 * 	@return 
	 * int
	 */
	public static int px2sp(Context context, float pxValue) {  
	    // scaledDensity also reflects the user's font-size setting, unlike the density used by the
	    // dip conversions.
	    final float scale =context.getResources().getDisplayMetrics().scaledDensity;  
	    return (int) (pxValue / scale + 0.5f);
	}
	
	public static int px2spCeil(Context context, float pxValue) {  
	    final float scale =context.getResources().getDisplayMetrics().scaledDensity;  
	    // There is no 0.5 offset, so the cast truncates: 31 px at scaledDensity 2 gives 15, where
	    // px2sp gives 16.
	    return (int) (pxValue / scale);
	}
	
	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 像素 px
	 */
	public static int sp2px(float spValue, float scaledDensity) {
		 // For example, 14 sp at scaledDensity 1.5 gives 21.0 + 0.5, which becomes 21.
		 return (int) (spValue * scaledDensity + 0.5f);
	}
	
	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 像素 px
	 */
	public static int sp2px(Context context, float spValue) {
	    final float scale = context.getResources().getDisplayMetrics().scaledDensity;
	    return (int) (spValue * scale + 0.5f);
	}

	/**
	 * calculate scale ratio according to the input view standard
	 * 
	 * @param inputViewWidth
	 * @param inputViewHeight
	 * @param standardWidth
	 * @param standardHeight
	 * @return
	 */
	public static float getScaleRatio(float inputViewWidth, float inputViewHeight,
			float standardWidth, float standardHeight) {
		// A zero standard dimension gives a ratio of 1 for that axis, avoiding a float division
		// that would yield infinity or NaN.
		float widthRatio = standardWidth == 0 ? 1 : inputViewWidth / standardWidth;
		float heightRatio = standardHeight == 0 ? 1 : inputViewHeight / standardHeight;
		
		// Taking the smaller ratio makes the scaled view fit both ways: 720x400 against a 480x320
		// standard gives 1.5 and 1.25, so 1.25.
		float scaleRatio = Math.min(widthRatio, heightRatio);

		return scaleRatio;
	}	
	
	/**
	 * 
	 *Description: 获取屏幕状态栏高度
	 */
	public static int getStatusBarHeight(Context context){
		int statusBarHeight = 0; 
		Resources resource = context.getResources();
		// getIdentifier returns 0 when the platform has no such dimension, and the method then
		// returns 0.
		int rid = resource.getIdentifier("status_bar_height", "dimen", "android");
		if (rid > 0) {
			try {
				// Returns the size in pixels for the current display; a NotFoundException is
				// swallowed, leaving 0.
				statusBarHeight = resource.getDimensionPixelSize(rid);
			} catch (Resources.NotFoundException e) {			
				// Ignore bad devices.
			}
		}
		return statusBarHeight;
	}
	
	/**
	 * 
	 *Description: 获取屏幕导航栏高度
	 */
	public static int getNavigationBarHeight(Context context){
		int navigation = 0; 
		Resources resource = context.getResources();
		// Same lookup as getStatusBarHeight. It reads the resource's size only and does not check
		// whether a navigation bar is shown.
		int rid = resource.getIdentifier("navigation_bar_height", "dimen", "android");
		if (rid > 0) {
			try {
				navigation = resource.getDimensionPixelSize(rid);
			} catch (Resources.NotFoundException e) {			
				// Ignore bad devices.
			}
		}
		return navigation;
	}
	
	/**
	 * 是否支持单手
	 */
	public static boolean  getIsSupportSingleHand(int smallerSide,int biggerSide,double inch){
		// Only smallerSide decides the result; biggerSide and inch have no effect.
		if(smallerSide>=480){
			return true;
		}else {
			return false;
		}
	}
	

	public static float getInputLayoutRatio(int widthPixels, double inch) {
		float baseInch = 4.3f;
		
		// Screens under 4.3 inches count as 4.3, so the inch term below is never positive.
		double inchTemp = (inch < baseInch)?baseInch:inch;
		
		float inchInfluencedWeight = -0.12f;
		float baseRatio = 0.85f;
		
		//加入尺寸的影响权重-0.120000005， 0.85
		float scale = (widthPixels /480f - 1)*inchInfluencedWeight + baseRatio;
		
		//加入英寸的影响权重 比例
		float inchLayoutRatio = (float) (inchTemp - baseInch) * -0.041176476f;
		
		// For example, width 720 at 5.0 inches gives a scale of 0.85 - 0.06 = 0.79 plus an inch
		// term of about -0.0288, so about 0.761. Width 1080 at 6 inches gives about 0.63, which is
		// raised to 0.72.
		float ratio = inchLayoutRatio + scale;
				
		// The result is always clamped into the range 0.72 to 0.85.
		if(ratio > 0.85f)
			ratio = 0.85f;
		if(ratio < 0.72f)
			ratio = 0.72f;
		
		return ratio;
	}
}
