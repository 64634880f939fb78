/*
 * Adds gutters to the two-column subscribe grid. The left column gets a right gap and the other
 * column a left gap, so adjacent cells sit two side spacings apart. Every cell also gets a bottom
 * gap.
 */
package app;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.CalculateUtils;

class SubscribeItemDecoration extends RecyclerView.ItemDecoration {
	private int sideSpacing;
	private int bottomSpacing;
	final SkinSubscribeView owner;

	SubscribeItemDecoration(SkinSubscribeView skinSubscribeView) {
		this.owner = skinSubscribeView;
		// Both spacings are computed once, from 10 and 13, through convertDipOrPx for the owner's
		// context.
		this.sideSpacing = CalculateUtils.convertDipOrPx(owner.context, 10);
		this.bottomSpacing = CalculateUtils.convertDipOrPx(owner.context, 13);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// The cast holds because setupGrid installs a GridLayoutManager.
		GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
		if (params.getSpanIndex() == 0) {
			outRect.set(0, 0, this.sideSpacing, this.bottomSpacing);
		} else {
			outRect.set(this.sideSpacing, 0, 0, this.bottomSpacing);
		}
	}
}
