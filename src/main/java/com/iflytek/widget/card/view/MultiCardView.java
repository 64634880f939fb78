/*
 * A RecyclerView that accepts only a CardListAdapter and a CardLayoutManager. setLayoutManager
 * creates a fresh CardAdapterWrapper and shares it with the layout manager. Each decoration added
 * later also gets that wrapper, and setAdapter hands the adapter to it as well. When scrolling
 * goes idle, checkScrollBottom checks whether the last item is laid out with its top inside the
 * padded area. If so, it notifies the ScrollBottomListener; once the user moves away, it calls
 * resetLoadState. Attached children whose adapter card is non-null are reported to the
 * CardActionListener.
 */
package com.iflytek.widget.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;

import app.BannerDivider;
import app.BottomDivider;
import app.CardActionListener;
import app.CardAdapterWrapper;
import app.CardItem;
import app.CardLayoutManager;
import app.CardListAdapter;
import app.GridDividerDecoration;
import app.ListDivider;
import app.ScrollBottomListener;
import app.SectionAwareDecoration;
import app.SectionEndDecoration;

public class MultiCardView extends RecyclerView {

    private CardLayoutManager layoutManager;
    /**
     * Replaced on every setLayoutManager call. Decorations added before such a call keep the
     * previous wrapper.
     */
    private CardAdapterWrapper cardManager;
    private ScrollBottomListener scrollBottomListener;
    private CardActionListener attachedListener;
    /**
     * Set when onScrollBottom fires. Cleared, with a resetLoadState call, once the last laid-out
     * item is no longer the last adapter item.
     */
    private boolean bottomNotified;

    public MultiCardView(Context context) {
        super(context);
        initView();
    }

    public MultiCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MultiCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setOnCardAttachedListener(CardActionListener listener) {
        this.attachedListener = listener;
    }

    private void initView() {
        // Calls the super method directly because the override casts getLayoutManager(), which is
        // still null until setLayoutManager runs below.
        super.setVerticalScrollBarEnabled(false);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        setLayoutManager(new CardLayoutManager());
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        CardLayoutManager layoutManager = (CardLayoutManager) getLayoutManager();
        layoutManager.setScrollBarEnabled(verticalScrollBarEnabled);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (!(adapter instanceof CardListAdapter)) {
            throw new IllegalArgumentException("MultiCardView must use MultiCardAdapter");
        }
        // A null adapter also fails the instanceof check and throws. The wrapper gets the adapter
        // before RecyclerView does.
        this.cardManager.setAdapter((CardListAdapter) adapter);
        CardListAdapter oldAdapter = (CardListAdapter) getAdapter();
        if (oldAdapter != null) {
            ((CardListAdapter)adapter).setBannerDelay(oldAdapter.getBannerDelay());
        }
        super.setAdapter(adapter);
    }

    @Override
    public final void setLayoutManager(LayoutManager layout) {
        if (!(layout instanceof CardLayoutManager)) {
            throw new IllegalArgumentException("MultiCardView must use MultiCardLayoutManager");
        }
        layoutManager = (CardLayoutManager) layout;
        cardManager = new CardAdapterWrapper();
        layoutManager.setCardManager(cardManager);
        super.setLayoutManager(layout);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        CardListAdapter adapter = (CardListAdapter) getAdapter();
        // Needs an adapter to be set. The listener is called only when takeCard returns a card.
        CardItem card = adapter.takeCard(getChildAdapterPosition(child));
        if (attachedListener != null && card != null) {
            attachedListener.onCardChanged(card);
        }
    }

    public void setOnScrollBottomListener(ScrollBottomListener listener) {
        this.scrollBottomListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkScrollBottom();
        }
    }

    public boolean checkScrollBottom() {
        if (scrollBottomListener == null) {
            // With no listener, it returns true without notifying anyone.
            return true;
        }
        LayoutManager layoutManager = getLayoutManager();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // With no children there is no last item to check.
        if (childCount == 0) {
            return false;
        }
        View lastChildView = layoutManager.getChildAt(childCount - 1);
        LayoutParams lp = (LayoutParams) lastChildView.getLayoutParams();
        int lastPosition = lp.getViewLayoutPosition();
        // Example: itemCount 20 with the last laid-out child at position 17 means the bottom is
        // not reached, and a previous notification is reset.
        if (lastPosition < itemCount - 1) {
            if (bottomNotified) {
                bottomNotified = false;
                scrollBottomListener.resetLoadState();
            }
            return false;
        }
        // The decorated top includes decoration insets. A top below the padded bottom means the
        // item is laid out but not yet visible.
        int top = layoutManager.getDecoratedTop(lastChildView);
        int bottom = getHeight() - getPaddingBottom();
        if (top > bottom) {
            return false;
        }
        // Fires on every idle check that finds the bottom, not just the first; bottomNotified only
        // controls when reset is sent.
        this.bottomNotified = true;
        scrollBottomListener.onScrollBottom(this, lastPosition);
        return true;
    }

    public void setCardDivider(SectionEndDecoration divider) {
        // The set variants pass mask 65535, while the add variants take a caller-chosen mask.
        addDecoration(divider, 65535);
    }

    public void setListCardItemDivider(ListDivider listItemDivider) {
        addListItemDivider(listItemDivider, 65535);
    }

    public void addListItemDivider(ListDivider listItemDivider, int areaType) {
        addDecoration(listItemDivider, areaType);
    }

    public void setGridCardItemDivider(GridDividerDecoration gridItemDivider) {
        addGridItemDivider(gridItemDivider, 65535);
    }

    public void addGridItemDivider(GridDividerDecoration gridItemDivider, int areaType) {
        addDecoration(gridItemDivider, areaType);
    }

    public void setCardBottomItemDivider(BottomDivider bottomDivider) {
        addBottomDivider(bottomDivider, 65535);
    }

    public void addBottomDivider(BottomDivider bottomDivider, int areaType) {
        addDecoration(bottomDivider, areaType);
    }

    public void setBannerCardIndicator(BannerDivider bannerDivider) {
        addBannerDivider(bannerDivider, 65535);
    }

    public void addBannerDivider(BannerDivider bannerDivider, int areaType) {
        addDecoration(bannerDivider, areaType);
    }

    private void addDecoration(SectionAwareDecoration decoration, int viewType) {
        // The mask and section provider are fixed when the decoration is added, using the current
        // cardManager.
        decoration.setTypeMask(viewType);
        decoration.setSectionProvider(cardManager);
        addItemDecoration(decoration);
    }

    public void setBannerAutoFlipInterval(int autoFlipInterval) {
        CardListAdapter adapter = (CardListAdapter) getAdapter();
        if (adapter == null) {
            throw new NullPointerException("setBannerAutoFlipInterval must call after setAdapter!");
        }
        adapter.setBannerDelay(autoFlipInterval);
    }

}
