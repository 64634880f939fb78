/*
 * Wraps a single BaseStyleData as a StyledElement. loadStyles loads its drawable through the
 * inherited loader, getDrawable builds a sized drawable from it, and resolveMultiColorStyle blends
 * it with the active theme.
 */
package app;

import android.content.Context;
import android.util.Pair;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiColorStyle;

public class ItemStyle extends StyledElement {

	private BaseStyleData style;

	/**
	 * 设置点中状态背景
	 * 
	 * @param style
	 */
	public void setStyle(BaseStyleData style) {
		this.style = style;
	}

	public void loadStyles(Context context, IDrawableLoader iDrawableLoader,
			boolean renew, ITheme iTheme, boolean themeAvaliable,
			float scale) {
		loadDrawable2(context, style, iDrawableLoader, renew, iTheme, true, false,
				scale);
	}

	@Override
	public Grid createGrid(Context context, float keyDistance,
			float columWidth, int rowCount, float bottomHeight,
			float columInterval, float rowInterval, boolean padViewAvaliable,
			ISkin iSkin) {
		// Always null; this element only supplies drawables and colors.
		return null;
	}

	public AbsDrawable getDrawable(float width, float height, float radius,
			boolean themeAvaliable) {
		return this.createDrawable(style, width, height, radius, themeAvaliable);
	}

	/**
	 * 返回的为数据类型
	 * 
	 * @param entity
	 * @return
	 */
	public MultiColorStyle resolveMultiColorStyle(ITheme entity) {
		MultiColorStyle multiColor = null;
		// Returns null unless the stored style is a MultiColorStyle and a theme entity is given.
		if (style != null && style instanceof MultiColorStyle) {
			if (entity != null) {
				BaseStyleData tpistyle = null;
				// The theme is queried by the local style's ID and theme type together with the
				// inherited styleType.
				Pair tpipair = entity.getThemeStyle(
						style.getStyleID(), -1, styleType, style.getThemeType(),
						false);
				if (tpipair != null) {
					// pair中的第一个参数表示style
					tpistyle = (BaseStyleData) tpipair.first;
				}

				// If the theme has no matching style, or merging yields something other than a
				// MultiColorStyle, the local style is returned unchanged.
				BaseStyleData mergeStyle = null;
				if (tpistyle != null) {
					mergeStyle = style.merge(tpistyle);// style为本地风格。
				}
				if (mergeStyle != null && mergeStyle instanceof MultiColorStyle) {// 有主题取主题
					multiColor = (MultiColorStyle) mergeStyle;
				} else {// 本地取
					multiColor = (MultiColorStyle) style;
				}

			}
		}
		return multiColor;
	}

}
