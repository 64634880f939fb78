/*
 * Grid group that stacks its child grids vertically and centers each one horizontally. Grids are
 * kept in a list sorted by their top at the time they are added. layoutGrids spreads them with
 * equal gaps, and it runs again whenever the group's bounds change.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OneHandGridGroup extends GridGroup {

    private List<Grid> grids = new ArrayList<>();
    private GridTopComparator comparator = new GridTopComparator();

    public OneHandGridGroup(Context context) {
        super(context);
    }

    @Override
    public void addGrid(Grid grid) {
        super.addGrid(grid);
        grids.add(grid);
        // Re-sorting after each add keeps the stack in initial-top order, whatever order the grids
        // arrive in.
        Collections.sort(grids, comparator);
    }

    @Override
    public void onBoundsChange(int oldLeft, int oldTop, int oldRight, int oldBottom) {
        layoutGrids();
    }

    private void placeGrid(Grid grid, int top) {
        // Centers the grid horizontally; e.g. a group 216 wide and a grid 90 wide gives an offset
        // of 63.
        int offsetX = (getWidth() - grid.getWidth())/2;
        int left = getLeft() + offsetX;
        int right = left + grid.getWidth();
        int bottom = getTop() + top + grid.getHeight();
        grid.setBounds(left,getTop() + top,right,bottom);
    }

    public void layoutGrids() {
        // Layout is skipped until the group is attached; the next bounds change or direct call
        // redoes it.
        if(getAttachInfo() == null) return;
        if(!grids.isEmpty()) {
            int height = 0;
            int size = grids.size();
            for(int i = 0; i < size; i++) {
                Grid grid = grids.get(i);
                height += grid.getHeight();
            }

            // The leftover height is split into size+1 equal gaps above, between and below the
            // grids. E.g. group height 480 with three 60-high grids gives (480-180)/4 = 75. A
            // negative result makes the grids overlap.
            int itemSpace = (getHeight() - height) / (size + 1);
            int nextLeft = 0;

            for(int i = 0; i < size; i++) {
                Grid grid = grids.get(i);
                nextLeft += itemSpace;
                placeGrid(grid, nextLeft);
                nextLeft += grid.getHeight();
            }
        }
    }
}
