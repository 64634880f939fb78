/*
 * Builds the grid container that a group style describes. createGroup picks the container class
 * from the inherited type and lets GridBuilder.fillGroup lay it out with the given sizes. For the
 * divided variant it also attaches a divider drawable with scaled height and margins.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

public class GridGroupStyle extends GridBuilder {

	public GridGroup createGroup(Context context, float keyDistance,
			float columWidth, int rowCount, float bottomHeight,
			float columInterval, float rowInterval, boolean padViewAvaliable) {
		GridGroup group = null;
		// Type 1 builds a divided grid, type 3 a MenuCellPager and type 2 a plain GridGroup. Any
		// other type returns null.
		if (type == 1) {
			DividedGridGroup dividedGroup = new DividedGridGroup(context);
			group = dividedGroup;
			super.fillGroup(context, group, keyDistance, columWidth, rowCount,
					bottomHeight, columInterval, rowInterval, padViewAvaliable,
					null);
			AbsDrawable div = createDrawable(this.dividerStyle, bottomHeight,
					columInterval, rowInterval, padViewAvaliable);
			// When there is no divider drawable, neither a divider nor margins are set.
			if (div != null) {
				// Divider height is a fraction of columWidth, truncated to int: dividerHeight 0.5
				// with columWidth 90 gives 45.
				dividedGroup.setDivider(div, (int) (dividerHeight * columWidth));
				if (dividerMargin != null) {
					// Horizontal margins scale by keyDistance and vertical ones by columWidth:
					// left 0.1 with keyDistance 55 gives 5.
					dividedGroup.setDividerMargin((int) (dividerMargin.left * keyDistance),
							(int) (dividerMargin.top * columWidth), (int) (dividerMargin.right * keyDistance),
							(int) (dividerMargin.bottom * columWidth));
				}
			}
		} else if (type == 3) {
			group = new MenuCellPager(context);
			super.fillGroup(context, group, keyDistance, columWidth, rowCount,
					bottomHeight, columInterval, rowInterval, padViewAvaliable,
					null);

		} else if(type == 2){
			group = new GridGroup(context);
			super.fillGroup(context, group, keyDistance, columWidth, rowCount,
					bottomHeight, columInterval, rowInterval, padViewAvaliable,
					null);
		}
		return group;
	}

}
