/*
 * A RelativeLayout that holds up to three children in a SparseArray under keys 1, 2 and 3, filled
 * during construction from createHeaderView, createFooterView and the abstract createListView. It
 * acts as the presenter's view. The show methods go through switchTo to record which key is
 * current, and the card-change calls are forwarded to the list's CardListAdapter. Paging runs in a
 * loop: the MultiCardView reports the scroll bottom here, and this class asks the presenter for
 * the next page or shows a retry state. Clicks and page loads use the presenter without a null
 * check, so setPresenter must come first.
 */
package com.iflytek.widget.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import app.CardItem;
import app.CardLayoutInfo;
import app.CardListAdapter;
import app.CardListView;
import app.CardLoadResult;
import app.CardPresenter;
import app.CardRetryListener;
import app.OnCardClickListener;
import app.ScrollBottomListener;
import app.ScrollRunnable;

import java.util.List;

public abstract class BaseCardView extends RelativeLayout implements CardListView, CardRetryListener, OnCardClickListener, ScrollBottomListener {

    /**
     * Maps key to child: 1 from createHeaderView, 2 from createFooterView, 3 the card list. A key
     * is absent when its factory returned null. SparseArray keeps keys sorted, so iteration runs
     * 1, 2, 3.
     */
    private SparseArray<View> views;
    private CardPresenter presenter;

    /**
     * Starts at 0, which matches no key, so the first show call of any type always passes
     * switchTo.
     */
    private int currentType = 0;

    private boolean supportPageLoad;
    /**
     * Set only by setLoadFinished and never cleared here. Once set, it stops onScrollBottom and
     * resetLoadState from touching the adapter.
     */
    private boolean loadFinished;

    public BaseCardView(Context context) {
        super(context);
        initViews(context);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Runs inside the superclass constructor, so the factory methods execute before any subclass
     * field initializers have run.
     */
    private void initViews(Context context) {
        views = new SparseArray<>(3);
        addChildView(1, createHeaderView(context));
        addChildView(2, createFooterView(context));

        MultiCardView listView = createListView(context);
        // The adapter is null if createListView did not set one. In that case no click or retry
        // listeners are wired, and a later showCards throws.
        CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
        if (adapter != null) {
            adapter.setClickListener((OnCardClickListener) this);
            adapter.setRetryListener((CardRetryListener) this);
        }
        // Added last, so the list is drawn above the header and footer.
        addChildView(3, listView);
    }

    private void addChildView(int type, View view) {
        if (view != null) {
            views.put(type, view);
            addView(view);
        }
    }

    protected abstract MultiCardView createListView(Context context);

    protected View createFooterView(Context context) {
        return null;
    }

    protected View createHeaderView(Context context) {
        return null;
    }

    public void setSupportPageLoad(boolean supportPageLoad) {
        this.supportPageLoad = supportPageLoad;
        // Registering the listener is what makes MultiCardView call onScrollBottom and
        // resetLoadState on this view.
        MultiCardView listView = (MultiCardView) getView(3);
        if (supportPageLoad) {
            listView.setOnScrollBottomListener(this);
        } else {
            listView.setOnScrollBottomListener(null);
        }
    }

    @Override
    public void setPresenter(CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showHeader(boolean show) {
        if (switchTo(1, show)) {
            onShowView(getView(1), show);
        }
    }

    @Override
    public void showFooter(int duration, boolean show) {
        if (switchTo(2, show)) {
            onShowViewAt(getView(2), duration, show);
        }
    }

    @Override
    public void showCards(CardLoadResult cardGroup, boolean show) {
        // If the list is already the current type, switchTo returns false and the new cards never
        // reach the adapter.
        if (switchTo(3, show)) {
            MultiCardView listView = (MultiCardView) getView(3);
            CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
            if (adapter == null) {
                throw new NullPointerException("Need set adapter first!");
            }
            adapter.setCards(cardGroup);
            onShowList(listView, show);
        }
    }

    @Override
    public void onPageLoaded(int total) {
        // The total argument is unused; the whole adapter is refreshed.
        if (supportPageLoad) {
            MultiCardView listView = (MultiCardView) getView(3);
            CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadFinished() {
        this.loadFinished = true;
        MultiCardView listView = (MultiCardView) getView(3);
        CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
        adapter.setLoadingVisible(false);
        adapter.showEndState(0);
    }

    @Override
    public void insertCards(int insertCount, int totalCount, int start, int size, List<CardLayoutInfo> cards) {
        MultiCardView listView = (MultiCardView) getView(3);
        CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
        if (adapter != null) {
            boolean add = adapter.notifyRangeRemoved(insertCount, totalCount, start, size, cards);
            if (add) {
                // Scrolls only when the adapter reports that cards were added. The ScrollRunnable
                // is posted with a 200 ms delay.
                postDelayed(new ScrollRunnable(this, listView), 200);
            }
        }
    }

    @Override
    public void notifyRangeChanged(int insert, int total, int start, int size) {
        MultiCardView listView = (MultiCardView) getView(3);
        CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
        if (adapter != null) {
            adapter.notifyRangeChanged(insert, total, start, size);
        }
    }

    @Override
    public void notifyCardMoved(CardItem card, int from, CardItem yieldCard, int to) {
        MultiCardView listView = (MultiCardView) getView(3);
        CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
        if (adapter != null) {
            adapter.notifyRangeChangedBetween(card, from, yieldCard, to);
        }
    }

    @Override
    public void notifyCardChanged(CardItem card, int position) {
        MultiCardView listView = (MultiCardView) getView(3);
        CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
        if (adapter != null) {
            adapter.bindBanner(card, position);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Does not call super, so RelativeLayout rules are ignored and each child is placed by
        // layoutChild in key order.
        for (int i = 0, size = views.size(); i < size; i++) {
            int type = views.keyAt(i);
            layoutChild(views.valueAt(i), type);
        }
    }

    @Override
    public void onCardClick(View view, int eventType, CardItem card, Object data, int subType) {
        presenter.onCardAction(eventType, card, data, subType);
    }

    @Override
    public int[] getTouchCoordinates() {
        return null;
    }

    @Override
    public void onScrollBottom(View view, int lastPosition) {
        // When paging is on and loading is not finished, each idle stop at the bottom resets the
        // end state and then either loads or shows retry.
        if (supportPageLoad && !loadFinished) {
            MultiCardView listView = (MultiCardView) getView(3);
            CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
            adapter.showEndState(0);
            // The base isBottomReached always returns false, so without an override this branch
            // only shows the retry item and never loads.
            if (isBottomReached()) {
                presenter.loadNextPage();
                adapter.setRetryVisible(false);
            } else {
                adapter.setRetryVisible(true);
            }
        }
    }

    @Override
    public void onRetry() {
        MultiCardView listView = (MultiCardView) getView(3);
        CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
        // Makes the same decision as onScrollBottom, but without the supportPageLoad and
        // loadFinished guard.
        if (isBottomReached()) {
            presenter.loadNextPage();
            adapter.setRetryVisible(false);
        } else {
            adapter.setRetryVisible(true);
        }
    }

    @Override
    public void resetLoadState() {
        if (supportPageLoad && !loadFinished) {
            MultiCardView listView = (MultiCardView) getView(3);
            CardListAdapter adapter = (CardListAdapter) listView.getAdapter();
            adapter.showEndState(0);
        }
    }

    protected boolean isBottomReached() {
        return false;
    }

    protected void onShowView(View view, boolean show) {}

    protected void onShowViewAt(View view, int total, boolean show) {}

    protected void onShowList(MultiCardView listView, boolean show) {}

    public CardPresenter getPresenter() {
        return presenter;
    }

    private void layoutChild(View childView, int viewType) {
        // Children that are GONE or INVISIBLE are skipped and keep their previous bounds.
        if (childView.getVisibility() != VISIBLE) {
            return;
        }

        int areaWidth = getWidth();
        int areaHeight = getHeight();

        int left;
        int right;
        int top;
        int bottom;

        // the list fills the padded area, the other views are centered
        if (viewType == 3) {
            left = getPaddingLeft();
            right = areaWidth - getPaddingRight();
            top = getPaddingTop();
            bottom = areaHeight - getPaddingBottom();
        } else {
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();

            // Centers the child within the padded area. Example: width 1080, padding 20 on each
            // side, child width 400 gives (1080-400-40)/2+20 = 340, so right is 740 and the center
            // is 540.
            left = (areaWidth - width - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
            right = left + width;
            top = (areaHeight - height - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
            bottom = top + height;
        }

        childView.layout(left, top, right, bottom);
    }

    private View getView(int viewType) {
        return views.get(viewType);
    }

    /**
     * Returns false, changing nothing, when viewType is already current. Otherwise it records
     * viewType. Only when show is false does it set that child VISIBLE and every other child GONE;
     * with show true, visibility is left alone. Example: after showHeader(true), showCards(r,
     * false) moves the type from 1 to 3 and hides the header and footer.
     */
    private boolean switchTo(int viewType, boolean show) {
        boolean success = true;
        if (viewType == currentType) {
            success = false;
        } else {
            currentType = viewType;
            if (!show) {
                for (int i = 0, size = views.size();i < size; i++) {
                    int type = views.keyAt(i);
                    View view = views.valueAt(i);
                    if (type == viewType) {
                        view.setVisibility(VISIBLE);
                    } else {
                        view.setVisibility(GONE);
                    }
                }
            }
        }
        return success;
    }
}
