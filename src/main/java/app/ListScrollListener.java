/*
 * Drives paging for the recommendation list. When scrolling settles with the last row visible, it
 * either asks the owner to load more or, if everything is loaded, appends a small spacer footer
 * once. Scroll direction is inferred by comparing the first visible position between state
 * changes.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final ExpressionRecommendView owner;
    /**
     * Starts at -1 so the first comparison counts as upward, even at position 0.
     */
    private int lastFirstVisible;
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view,
                                     int scrollState) {
        if(owner.isDestroyed()){
            return;
        }
        boolean up = false;
        //是否上拉
        int firstVisible = view.getFirstVisiblePosition();
        // Upward means moving toward later rows, e.g. first visible going from 2 to 5. It is
        // recomputed on every state change, not only on idle.
        if(firstVisible > lastFirstVisible){
            up = true;
        }
        lastFirstVisible = firstVisible;

        // getCount includes header and footer rows, so this is the last view of the whole list.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            // 当滚动到最后一行
            if (owner.hasMore) {
                owner.loadMore();
            } else {
                //already loaded all items, up and new footerView
                if(up && owner.footerView == null){
                    owner.footerView = new ImageView(owner.context);
                    owner.footerView.setBackgroundColor(owner.context.getResources().getColor(
                            ColorRes3.setting_tab_background_color));
                    owner.footerView.setLayoutParams(
                            new AbsListView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, 30));
                    owner.footerView.setVisibility(View.VISIBLE);
                    owner.listView.addFooterView(owner.footerView);
                }
            }
        }
    }

    ListScrollListener(ExpressionRecommendView view) {
        this.owner = view;
        lastFirstVisible = -1;
    }
}
