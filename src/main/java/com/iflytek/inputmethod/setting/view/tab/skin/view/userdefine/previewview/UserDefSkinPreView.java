/*
 * Paints a skin preview: a base bitmap, then background images, then text or icon glyphs, placed
 * by the bounds in each UserDefSkinData. Setters store state and invalidate, except
 * setBgDrawablesMap, whose drawables show at the next redraw. onDraw makes two passes over dataMap
 * so every image lies under all text. release recycles the bitmap and drops both maps, after which
 * onDraw draws nothing.
 */
package com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.UserDefSkinData;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.DrawingUtils;
import com.iflytek.inputmethod.common.util.FontUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserDefSkinPreView  extends View{

	private Bitmap previewBitmap;
	private int previewWidth;
	private int previewHeight;
	/**
	 * Entries with a null font path are images and the rest are text; getColors() holds the bounds
	 * as left, top, right, bottom.
	 */
	private HashMap<String,UserDefSkinData> dataMap;
	/**
	 * Keyed by image path. Must be set before drawing whenever dataMap has image entries, because
	 * onDraw looks drawables up in it directly.
	 */
	private HashMap<String, Drawable> drawablesMap;
	private Paint iconPaint=new Paint();
	private Paint abcPaint=new Paint();
	/**
	 * Passed to DrawingUtils.drawImage for each background image; the field starts at 0.
	 */
	private int userDefSkinAlpha;
	public UserDefSkinPreView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setUserDefSkinAlpha(int userDefSkinAlpha){
		this.userDefSkinAlpha=userDefSkinAlpha;
		invalidate();
	}
	
	public void setPreviewBitmap(Bitmap previewBitmap,int previewWidth,int previewHeight){
		this.previewBitmap=previewBitmap;
		this.previewWidth=previewWidth;
		this.previewHeight=previewHeight;
		invalidate();
	}
	
	public void setUserDefSkinIconPaintFontPath(String path){
		iconPaint.setDither(true);
		iconPaint.setStyle(Paint.Style.FILL);
		FontUtils.setAssetFont(getContext().getApplicationContext(),path,iconPaint);
		invalidate();
	}
	
	public void setUserDefSkinAbcPaint(String path){
		// A null path swaps in a fresh default Paint instead of keeping the previous font.
		if (path==null) {
			abcPaint=new Paint();
		}else{
			abcPaint.setDither(true);
			abcPaint.setStyle(Paint.Style.FILL);
			FontUtils.setAssetFont(getContext().getApplicationContext(),path,abcPaint);
		}
		invalidate();
	}
	
	public void setBgDrawablesMap(HashMap<String, Drawable> drawables){
		this.drawablesMap=drawables;
	}

	public void setUserDefSkinDataMap(HashMap<String,UserDefSkinData> dataMap){
		this.dataMap=dataMap;
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (previewBitmap==null) {
			return;
		}
		// Without a positive target size the bitmap is drawn at its own size from the top-left;
		// otherwise it is scaled into previewWidth by previewHeight.
		if (previewWidth<=0||previewHeight<=0) {
			DrawingUtils.drawBitmap(canvas,iconPaint,previewBitmap,0f,0f);
		}else{
			Rect source=new Rect(0,0,previewBitmap.getWidth(),previewBitmap.getHeight());
			Rect dest=new Rect(0,0,previewWidth,previewHeight);
			canvas.drawBitmap(previewBitmap,source,dest,iconPaint);
		}
		if (dataMap==null||dataMap.size()<=0) {
			return;
		}
		Set<String> layouts = dataMap.keySet();
		for (String layout: layouts) {
			if (dataMap.get(layout)==null||dataMap.get(layout).getFontPath()!=null||dataMap.get(layout)==null) {
				continue;
			}
			Drawable drawable=drawablesMap.get(dataMap.get(layout).getImageData().getImagePath());
			if (drawable==null) {
				continue;
			}
			int[] bounds2=dataMap.get(layout).getColors();
			Rect dest=new Rect();
			dest.left=bounds2[0];
			dest.top=bounds2[1];
			dest.right=bounds2[2];
			dest.bottom=bounds2[3];
			DrawingUtils.drawImage(canvas, drawable, dest,userDefSkinAlpha);
		}
		
		for (String layout: layouts) {
			if (dataMap.get(layout)==null) {
				continue;
			}
			String text=dataMap.get(layout).getFontPath();
			if (text==null) {
				continue;
			}
			int[] bounds2=dataMap.get(layout).getColors();
			RectF dest=new RectF();
			dest.left=bounds2[0];
			dest.top=bounds2[1];
			dest.right=bounds2[2];
			dest.bottom=bounds2[3];
			if (dataMap.get(layout).getKeyStyle()==null) {
				continue;
			}
			//判断图标还是字体
			if (dataMap.get(layout).getKeyStyle().getFontName()!=null) {
				// In icon fonts "LINE" draws from the top-left to the bottom-right corner of the
				// bounds, so a flat line needs equal top and bottom.
				if ("LINE".equals(text)) {
					canvas.drawLine(dest.left, dest.top, dest.right, dest.bottom, iconPaint);
				}else if("LINE_HIDE".equals(text)){
					// hidden line: nothing is drawn
				}else {
					iconPaint.setTextSize(ConvertUtils.convertDipOrPx(getContext(),dataMap.get(layout).getKeyStyle().getTextSize()));
					iconPaint.setColor(dataMap.get(layout).getKeyStyle().getTextColor());
					DrawingUtils.drawTextOneLine(canvas, iconPaint,text, dest);
				}
			}else{
				// abcPaint is shared by every entry, so size and color are reset from each key
				// style.
				abcPaint.setTextSize(ConvertUtils.convertDipOrPx(getContext(),dataMap.get(layout).getKeyStyle().getTextSize()));
				abcPaint.setColor(dataMap.get(layout).getKeyStyle().getTextColor());
				DrawingUtils.drawTextOneLine(canvas, abcPaint,text, dest);
			}
		}
	}
	
	/**
	 * Each step checks for null, so calling again does nothing.
	 */
	public void release() {
		if (previewBitmap != null) {
			previewBitmap.recycle();
			previewBitmap = null;
		}
		if(dataMap!=null){
			dataMap.clear();
			dataMap=null;
		}
		clearDrawables(drawablesMap);
		if (drawablesMap != null) {
			drawablesMap.clear();
			drawablesMap = null;
		}
	}
	private void clearDrawables(Map<String, Drawable> drawables) {
		if (drawables == null || drawables.size() <= 0) {
			return;
		}
		Set<Map.Entry<String, Drawable>> entrys = drawables.entrySet();
		for (Map.Entry<String, Drawable> entry : entrys) {
			Drawable drawable = entry.getValue();
		}
	}
}
