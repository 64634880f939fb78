/*
 * StyledElement that builds a MenuCellGrid and loads theme drawables for its two GridGroupStyle
 * renderers. createGrid delegates to createGrid2. applyThemeAndScale loads this element's
 * background first, then each renderer's drawables at the given scale.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;

/**
 * 渲染接点
 */
public class ThemeGridData extends StyledElement {
	/**
	 * Creates the group set as the grid's listener.
	 */
	private GridGroupStyle primaryRenderer;
	
	/**
	 * Creates the group set as the grid's pager.
	 */
	private GridGroupStyle secondaryRenderer;

	@Override
	public Grid createGrid(Context context, float width, float height,
			int gridGapX, float abscissa, float ordinate, float percentage,
			boolean portrait, ISkin skin) {
		// The gridGapX argument is passed on as createGrid2's itemWidth.
		return createGrid2(context, width, height, gridGapX, abscissa,
				ordinate, percentage, portrait, skin);
	}

	/**
	 * 更新渲染策略
	 */
	public void setPrimaryRenderer(GridGroupStyle renderer) {
		primaryRenderer = renderer;
	}

	/**
	 * 更新渲染策略
	 */
	public void setSecondaryRenderer(GridGroupStyle renderer) {
		secondaryRenderer = renderer;
	}

	public void applyThemeAndScale(Context context, IDrawableLoader loader,
			boolean create, ITheme theme, boolean isSkinChange, float scale) {
		// The element's own background loads before either renderer.
		loadBackgroundDrawable(context, loader, create, theme);
		if (primaryRenderer!=null) {
			primaryRenderer.loadDrawables(context, loader, create, theme, false, scale);
		}
		if (secondaryRenderer!=null) {
			secondaryRenderer.loadDrawables(context, loader, create, theme,
					false, scale);
		}
	}

	/**
	 * Builds the grid and applies its background before attaching children. The secondary style's
	 * group must be a MenuCellPager, or the cast throws ClassCastException; the primary style's
	 * group is a plain GridGroup.
	 */
	public MenuCellGrid createGrid2(Context context, float width, float height,
			int itemWidth, float abscissa, float ordinate, float percentage,
			boolean portrait, ISkin skin) {
		MenuCellGrid grid = new MenuCellGrid(context);
		applyBackground(grid, abscissa, ordinate, percentage, portrait);
		if (secondaryRenderer!=null) {
			MenuCellPager pager = (MenuCellPager) secondaryRenderer
					.createGroup(context, width, height, itemWidth, abscissa,
							ordinate, percentage, portrait);
			// Both groups receive the same size, item width, position and orientation arguments.
			grid.setPager(pager);
		}
		if (primaryRenderer!=null) {
			GridGroup l = primaryRenderer.createGroup(context,
					width, height, itemWidth, abscissa, ordinate, percentage,
					portrait);
			// Without a primary renderer no listener is set on the grid.
			grid.setGridListener(l);
		}
		return grid;
	}

}
