/*
 * Hands out shared Paint, ColorMatrix and font-metrics objects kept in static fields, creating
 * each on first use. setContext must run first: it sets the context for asset fonts and
 * supportsTypeface, without which no typeface is applied.
 */
package com.iflytek.animation;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;

import java.io.File;

/**
 * 创建并缓存Paint对象.
 */
public final class PaintCreator {
	private static Context appContext;

	private static boolean fontLoaded = false;

	private static Paint fontPaint;

	private static Paint antiAliasPaint;

	private static ColorMatrix colorMatrix;

	private static ColorMatrix secondColorMatrix;

	private static Paint.FontMetrics fontMetricsCache = new Paint.FontMetrics();

	private static Paint.FontMetricsInt fontMetricsIntCache = new Paint.FontMetricsInt();

	private static boolean supportsTypeface = false;

	public static void setContext(Context context) {

		appContext = context;
		// Build.VERSION.SDK is the API level as a string; levels above 4 enable typefaces.
		supportsTypeface = Integer.parseInt(Build.VERSION.SDK) > 4;

	}

	public static Paint getAntiAliasPaint() {

		// One Paint is shared, and each call resets it to anti-aliased defaults, wiping whatever
		// the previous caller set.
		if (antiAliasPaint == null) {

			antiAliasPaint = new Paint();
			antiAliasPaint.setAntiAlias(true);

		}
		else {

			antiAliasPaint.reset();
			antiAliasPaint.setAntiAlias(true);

		}

		return antiAliasPaint;

	}

	public static Paint.FontMetrics getFontMetrics(Paint paint) {

		// One metrics object is filled and returned, so a later call overwrites an earlier result.
		paint.getFontMetrics(fontMetricsCache);
		return fontMetricsCache;
	}

	public static Paint.FontMetricsInt getFontMetricsInt(Paint paint) {

		paint.getFontMetricsInt(fontMetricsIntCache);
		return fontMetricsIntCache;
	}

	public static ColorMatrix getColorMatrix() {

		if (colorMatrix == null) {
			colorMatrix = new ColorMatrix();
		}

		return colorMatrix;
	}

	public static ColorMatrix getSecondColorMatrix() {

		if (secondColorMatrix == null) {
			secondColorMatrix = new ColorMatrix();
		}

		return secondColorMatrix;

	}

	public static Paint getFontPaint(String aTTF) {

		// Only the first call after reset() uses aTTF; later calls return the cached paint
		// whatever path they pass.
		if (fontPaint == null) {
			fontPaint = new Paint();
			fontPaint.setAntiAlias(true);
			fontPaint.setDither(true);
			fontPaint.setStyle(Paint.Style.FILL);

			if (supportsTypeface) {
				
				// A non-null aTTF is a file path, applied even when the file is missing; null
				// selects the default asset font.
				if(aTTF != null) {
					File file = new File(aTTF);
					if(file.exists()) {
						fontLoaded = true;
					}
					
					
					fontPaint.setTypeface(TypeFaceCreator.loadFileTypeface(aTTF));
					
				} else {
					
					Typeface tf = TypeFaceCreator.loadAssetTypeface(appContext, aTTF);
					if(tf != null) {
						fontLoaded = true;
						fontPaint.setTypeface(tf);
					}
				}

			}

		}

		return fontPaint;

	}

	public static Typeface getTypeface(String aTTF) {
		if(supportsTypeface) {
			if(aTTF != null) {
				
				return TypeFaceCreator.loadFileTypeface(aTTF);
				
			} else {
				
				return TypeFaceCreator.loadAssetTypeface(appContext, aTTF);
			}
		}
		return null;
	}
	
	public static Paint createPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL);
		return paint;
	}

	/**
	 * The color matrices are kept, and the next getFontPaint builds a fresh paint and loads its
	 * typeface again.
	 */
	public static void reset() {
		
		fontPaint = null;
		antiAliasPaint = null;

		if (supportsTypeface) {
			
			TypeFaceCreator.clearCache();
			
		}

	}

	
}
