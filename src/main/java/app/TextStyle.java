/*
 * Supplies state drawables from three styles: the inherited background style, a highlight style
 * set by setTopStyle and a normal style set by setBottomStyle. loadStyles loads all three,
 * applyTheme builds their drawables and records the theme's offsets, and the DrawableStates
 * getters then return the drawables. It builds no grid.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

public class TextStyle extends StyledElement implements DrawableStates{

	private BaseStyleData highlightStyle;

	private BaseStyleData nomalStyle;
	
	private int[] themeOffset;
	
	/**
	 * 设置点中状态背景
	 * 
	 * @param tintStyle
	 *            点中状态风格
	 */
	public void setTopStyle(BaseStyleData tintStyle) {
		this.highlightStyle = tintStyle;
	}

	/**
	 * 设置默认状态背景
	 * 
	 * @param normalStyle
	 *            默认状态风格
	 */
	public void setBottomStyle(BaseStyleData normalStyle) {
		this.nomalStyle = normalStyle;
	}

	public void loadStyles(Context context, IDrawableLoader iDrawableLoader,
			boolean isPausing, ITheme iTheme, boolean themAvaliable,
			float scaleWidth) {
		// Loads the background first, then the highlight style, then the normal style, each with
		// the same loader and scale.
		loadBackgroundDrawable(context, iDrawableLoader, isPausing, iTheme);
		loadDrawable2(context, highlightStyle, iDrawableLoader, isPausing, iTheme, true, false, scaleWidth);
		loadDrawable2(context, nomalStyle, iDrawableLoader, isPausing, iTheme, false, false, scaleWidth);

	}

	@Override
	public Grid createGrid(Context context, float keyDistance,
			float keywidth, int type, float scaleHeight, float scaleHeightAdjust,
			float scaleWidth, boolean padViewAvaliable, ISkin iSkin) {
		return null;
	}

	public void applyTheme(float width, float height, float offsetX, float offsetY, float mulHeight,
			boolean ts , ITheme iTheme) {
		createDrawable(this.backgroundStyle, offsetX, offsetY, mulHeight, ts);
		createDrawable(this.highlightStyle, offsetX, offsetY, mulHeight, ts);
		createDrawable(this.nomalStyle, offsetX, offsetY, mulHeight, ts);
		
		if (iTheme != null) {
			// Offsets are read only when a theme is present; a null result keeps the previous
			// offsets.
			int[] offset = iTheme.getThemeOffset(-1, -1, 244, false);
			if (offset != null) {
				themeOffset = offset;
			}
		}
	}
	
	/**
	 * 默认状态背景
	 * 
	 * @param enable
	 */
	@Override
	public AbsDrawable getNormalDrawable(boolean enable) {
		// The normal state draws the background style, not nomalStyle, and is null when that style
		// is unset.
		return backgroundStyle != null ? backgroundStyle.getDrawable(-1, -1, enable) : null;
	}

	/**
	 * 点中状态背景
	 * 
	 * @param enable
	 */
	@Override
	public AbsDrawable getPressedDrawable(boolean enable) {
		// The pressed state uses the style given to setTopStyle.
		return this.highlightStyle != null ? this.highlightStyle.getDrawable(-1, -1, enable) : null;
	}

	@Override
	public AbsDrawable getSelectedDrawable(boolean enable) {
		// The selected state uses the style given to setBottomStyle.
		return nomalStyle != null ? nomalStyle.getDrawable(-1, -1, enable) : null;
	}
	
	@Override
	public int[] getThemeOffsets() {
		// Null until applyTheme has received non-null offsets.
		return themeOffset;
	}
	

}
