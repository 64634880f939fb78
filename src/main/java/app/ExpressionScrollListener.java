/*
 * Watches the package list for the moment scrolling stops at the last row, then loads the next
 * page or, when there are no more pages, adds a spacer footer once.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

class ExpressionScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    final ExpressionClassifyPage page;
    private int lastFirstVisible;

    ExpressionScrollListener(ExpressionClassifyPage expressionclassifypage)
    {
        page = expressionclassifypage;
        // Starting at -1 makes the first stop count as a downward scroll, since any first visible
        // position is at least 0.
        lastFirstVisible = -1;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        byte scrolledDown;
        if (page.isDestroyed())
            return;
        int j = abslistview.getFirstVisiblePosition();
        if (j > lastFirstVisible)
            scrolledDown = 1;
        else
            scrolledDown = 0;
        lastFirstVisible = j;
        // State 0 is SCROLL_STATE_IDLE; getCount includes header and footer, so the last row is at
        // count - 1, for example 12 with 13 rows.
        if (i == 0 && abslistview.getLastVisiblePosition() == -1 + abslistview.getCount())
            if (page.hasMore)
            {
                page.loadMore();
                return;
            } else
            if (scrolledDown != 0 && page.footerView == null)
            {
                page.footerView = new ImageView(page.context);
                page.footerView.setBackgroundColor(page.context.getResources().getColor(ColorIds.setting_tab_background_color));
                page.footerView.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
                page.footerView.setVisibility(View.VISIBLE);
                page.listView.addFooterView(page.footerView);
                return;
            }
    }
}
