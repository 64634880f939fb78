/*
 * Caches Typeface objects in one synchronized Hashtable keyed by file path or asset name, so each
 * font is created once until clearCache(); a failed creation stores nothing and is tried again on
 * the next call.
 */
package com.iflytek.animation;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * 封装TypeFace的加载和创建并缓存字体.
 */
public final class TypeFaceCreator {
	
	private static Context defaultContext;
	
	private static final Hashtable typefaceCache = new Hashtable();
	
	/** 是否允许从assets中加载字库 */
	private static boolean assetLoadingEnabled = false;
	
	public static Typeface loadAssetTypeface(Context context, String resourcePath) {
		Typeface typeface = null;
		// A null name falls back to font.ttf, looked up under the assets font/ folder.
		if(null == resourcePath) {
			resourcePath = "font.ttf";
		}
		if(null == context) {
			context = defaultContext;
		}
		
		synchronized(typefaceCache) {
			
			if(false == typefaceCache.containsKey(resourcePath)) {
				// With assetLoadingEnabled false nothing is read, and the result is only what the
				// cache already holds for that key, or null.
				if (assetLoadingEnabled) {
					
					try {
						
						typeface = Typeface.createFromAsset(context.getAssets(), "font/" + resourcePath);
						typefaceCache.put(resourcePath, typeface);
						
					} catch(Exception any) {
						
						
					}
					
				}
			}			
			
			typeface = (Typeface)typefaceCache.get(resourcePath);
			
		}
		

		return typeface;
		
	}
	
	
	public static Typeface loadFileTypeface(String resourcePath) {
		
		Typeface typeface = null;
		
		if(null == resourcePath) {
			return typeface;
		}
		
		synchronized(typefaceCache) {
			
			if(false == typefaceCache.containsKey(resourcePath)) {
				
				try {
					
					typeface = Typeface.createFromFile(resourcePath);
					typefaceCache.put(resourcePath, typeface);
					
				} catch(Exception any) {
					
				}
				
			}			
			
			typeface = (Typeface)typefaceCache.get(resourcePath);
			
		}
		

		return typeface;
		
	}
	

	public static void clearCache() {

		if(typefaceCache != null)  {
			
			typefaceCache.clear();
			
		}

	}

}
