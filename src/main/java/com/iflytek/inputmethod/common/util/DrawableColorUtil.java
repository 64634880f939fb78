/*
 * Estimates the dominant color of a drawable's bitmap by sampling a rectangular block of pixels
 * and histogramming them in three passes that narrow the color range. Both sampling variants chain
 * findMainColor with range/bin sizes 256/16, 16/4 and 4/2. Each pass searches only inside the
 * winning bin of the pass before, and the last bin's lower corner becomes the ARGB result. A
 * drawable without a bitmap yields 0.
 */
package com.iflytek.inputmethod.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

public class DrawableColorUtil 
{

	/**
	 * Samples the full width and the top 16% of rows.
	 */
	public static int getMainColor(AbsDrawable drawable)
	{
		return getMainColor(drawable, 1f, 0.16f);
	}
	
	/**
	 * 获取主要色
	 * @param hratio [0, 1]
	 */
	public static int getMainColor(AbsDrawable drawable, float wradio, float hratio)
	{
		// Reads the top-left block of width*wradio by height*hratio pixels, truncated and raised
		// to at least 1; a 100x40 bitmap with the defaults samples 100x6 pixels.
		Bitmap bmp = drawable.getBitmap();
		if(bmp == null)
		{
			return 0;
		}
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		
		int width1 = (int)(((float)(width))*wradio);
		int height1 = (int)(((float)(height))*hratio);
		if(height1 <= 0)
		{
			height1 = 1;
		}
		if(width1 <= 0)
		{
			width1 = 1;
		}
		
		//图片的像素
		int pixels[] = new int[height1 * width1];
		bmp.getPixels(pixels, 0, width1, 0, 0, width1, height1);

		//图片中出现次数最多的ARGB
		int[] midrgb1 = new int[4];
		// Channel values are alpha, red, green, blue in that order. Red 200 lands in 16-wide bin
		// 12 (192), then in 4-wide bin 2 (192+8=200), then in 2-wide bin 0 (200).
		findMainColor(pixels,  0, 0, 0, 0, 256,16,  midrgb1);
		int[] midrgb2 = new int[4];
		findMainColor(pixels,  midrgb1[0], midrgb1[1], midrgb1[2], midrgb1[3], 16, 4, midrgb2);
		int[] midrgb3 = new int[4];
		findMainColor(pixels,  midrgb2[0], midrgb2[1], midrgb2[2], midrgb2[3], 4, 2, midrgb3);
		int argb = Color.argb(midrgb3[0], midrgb3[1], midrgb3[2], midrgb3[3]);
		return argb;
	}
	
	/**
	 * Caps the sample size at wradio by hratio pixels instead of scaling, and reads the bottom
	 * rows: a 300x200 bitmap with (100, 20) samples columns 0..99 of rows 180..199.
	 */
	public static int getMainColor(AbsDrawable drawable, int wradio, int hratio)
	{
		Bitmap bmp = drawable.getBitmap();
		if(bmp == null)
		{
			return 0;
		}
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		
		if(width > wradio)
		{
			width = wradio;
		}
		if(height > hratio)
		{
			height = hratio;
		}

		// A non-positive cap is raised to 1 so the pixel array is never empty.
		if(height <= 0)
		{
			height = 1;
		}
		if(width <= 0)
		{
			width = 1;
		}
		
		//图片的像素
		int pixels[] = new int[height * width];
		bmp.getPixels(pixels, 0, width, 0, bmp.getHeight() - height, width, height);

		//图片中出现次数最多的ARGB
		int[] midrgb1 = new int[4];
		findMainColor(pixels,  0, 0, 0, 0, 256,16,  midrgb1);
		int[] midrgb2 = new int[4];
		findMainColor(pixels,  midrgb1[0], midrgb1[1], midrgb1[2], midrgb1[3], 16, 4, midrgb2);
		int[] midrgb3 = new int[4];
		findMainColor(pixels,  midrgb2[0], midrgb2[1], midrgb2[2], midrgb2[3], 4, 2, midrgb3);
		int argb = Color.argb(midrgb3[0], midrgb3[1], midrgb3[2], midrgb3[3]);
		return argb;
	}

	/**
	 * 寻找主要ARGB,以一小段色值区间为单位计数，逐步缩小区间获取主要色值
	 * 
	 * @param pixels
	 *            图片像素
	 * @param a
	 *            当前最主要色的A，减少下次运算量
	 * @param r
	 *            当前最主要色的R，减少下次运算量
	 * @param g
	 *            当前最主要色的G，减少下次运算量
	 * @param b
	 *            当前最主要色的B，减少下次运算量
	 * @param zone
	 *            色值取值范围大小
	 * @param part
	 *            取值范围分割大小
	 * @param argb
	 *            在上次的取值范围中找到出现次数最多的色值
	 */
	public static void
			findMainColor(int[] pixels, int a, int r, int g, int b, int zone, int part, int[] argb) 
	{
		boolean zoneOnly = (zone == 255) ? true : false;

		int min = 0;
		int max = zone;
		// parts bins per channel, parts^4 cells in all: 16^4 = 65536 in the first pass, 4^4 = 256
		// and 2^4 = 16 after that.
		int parts = zone / part;

		int[][][][] argbBox = new int[parts][parts][parts][parts];

		for (int pixInt : pixels) {

			int aa = (Color.alpha(pixInt) - a);
			int ar = (Color.red(pixInt) - r);
			int ag = (Color.green(pixInt) - g);
			int ab = (Color.blue(pixInt) - b);

			if (zoneOnly) {
				argbBox[aa / part][ar / part][ag / part][ab / part]++;
				continue;
			}

			// Offsets outside [0, zone) belong to other bins of the previous pass and are not
			// counted.
			if (aa >= min && aa < max && ar >= min && ar < max && ag >= min && ag < max
					&& ab >= min && ab < max) {
				argbBox[aa / part][ar / part][ag / part][ab / part]++;
			}
		}

		// Strict > keeps the first maximum in loop order, so ties go to the lowest bin indices.
		int t = 0;
		for (int x = 0; x < parts; x++) {
			for (int y = 0; y < parts; y++) {
				for (int xy = 0; xy < parts; xy++) {

					for (int xya = 0; xya < parts; xya++) {
						if (argbBox[x][y][xy][xya] > t) {
							t = argbBox[x][y][xy][xya];
							argb[0] = x;
							argb[1] = y;
							argb[2] = xy;
							argb[3] = xya;
						}
					}
				}
			}
		}

		// Turns the winning bin indices back into channel values: the bin's lower edge, offset by
		// the previous origin.
		argb[0] = argb[0] * part + a;
		argb[1] = argb[1] * part + r;
		argb[2] = argb[2] * part + g;
		argb[3] = argb[3] * part + b;
	}
}
