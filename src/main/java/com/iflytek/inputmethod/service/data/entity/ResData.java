/*
 * Holds the outcome of matching the screen against resource resolution directories: directory
 * names, scale ratios, the matched resolution and screen width, with ratios starting at
 * DEFAULT_SCALE.
 */
package com.iflytek.inputmethod.service.data.entity;

public class ResData {
	public static final float DEFAULT_SCALE = 1.0f;
	//分辨率默认路径
	public String default_dir;
	//分辨率最接近路径
	public String matched_dir;
	//程序分辨率与路径所代表分辨率变换比(宽)
	public float matched_ratio_x = DEFAULT_SCALE;
	//程序分辨率与路径所代表分辨率变换比(高)
	public float matched_ratio_y = DEFAULT_SCALE;
	//默认路径所代表分辨率与实际资源变换比
	public float default_ratio = DEFAULT_SCALE;
	//可以draw绘图的比例
	public float macthed_ratio_drawable = DEFAULT_SCALE;
	
	//匹配的资源path的分辨率
	public int[] matchedResolution;
	
	public int screen_width;
	//按给定比例缩放变换比，生成一个新的对象返回
	public ResData scale(float width, float height){
		// Only the three ratios are set, scaled per axis with drawable as their mean: 1.5 and 1.0
		// scaled by 1 and 2 give 1.5, 2.0 and 1.75.
		ResData res = new ResData();
		res.matched_ratio_x = matched_ratio_x * width;
		res.matched_ratio_y = matched_ratio_y * height;
		res.macthed_ratio_drawable = (res.matched_ratio_x + res.matched_ratio_y) / 2 ;
		return res;
	}

}
