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
import app.Card;
import app.CardAdapter;
import app.CardAttachedListener;
import app.CardDecoration;
import app.CardDivider;
import app.CardLayoutManager;
import app.CardManager;
import app.GridDivider;
import app.ListDivider;
import app.ScrollBottomListener;

/**
 * RecyclerView that only accepts CardAdapter and CardLayoutManager and reports idle scrolling that
 * ends at the last item.
 */
public class MultiCardView extends RecyclerView {

    private CardLayoutManager layoutManager;
    private CardManager cardManager;
    private ScrollBottomListener scrollBottomListener;
    private CardAttachedListener attachedListener;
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

    public void setOnCardAttachedListener(CardAttachedListener listener) {
        this.attachedListener = listener;
    }

    private void initView() {
        super.setVerticalScrollBarEnabled(false);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            // Forces the list to fill its parent whether or not layout params were already set.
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
        if (!(adapter instanceof CardAdapter)) {
            throw new IllegalArgumentException("MultiCardView must use MultiCardAdapter");
        }
        // cardManager exists because initView set the layout manager before any adapter.
        this.cardManager.setAdapter((CardAdapter) adapter);
        CardAdapter oldAdapter = (CardAdapter) getAdapter();
        if (oldAdapter != null) {
            ((CardAdapter)adapter).setBannerAutoFlipInterval(oldAdapter.getBannerAutoFlipInterval());
        }
        super.setAdapter(adapter);
    }

    @Override
    public final void setLayoutManager(LayoutManager layout) {
        if (!(layout instanceof CardLayoutManager)) {
            throw new IllegalArgumentException("MultiCardView must use MultiCardLayoutManager");
        }
        layoutManager = (CardLayoutManager) layout;
        // Each new layout manager gets a fresh CardManager. Decorations added earlier keep the old
        // one.
        cardManager = new CardManager();
        layoutManager.setCardManager(cardManager);
        super.setLayoutManager(layout);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        CardAdapter adapter = (CardAdapter) getAdapter();
        // Assumes an adapter is set while children attach.
        Card card = adapter.getCard(getChildAdapterPosition(child));
        if (attachedListener != null && card != null) {
            attachedListener.onCardAttached(card);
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
            // Returns true when no listener is set, so callers see no reason to check again.
            return true;
        }
        LayoutManager layoutManager = getLayoutManager();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // Throws if there are no children: getChildAt(-1) gives null.
        View lastChildView = layoutManager.getChildAt(childCount - 1);
        LayoutParams lp = (LayoutParams) lastChildView.getLayoutParams();
        int lastPosition = lp.getViewLayoutPosition();
        if (lastPosition < itemCount - 1) {
            // bottomNotified makes resetLoadState fire only once after leaving the bottom.
            if (bottomNotified) {
                bottomNotified = false;
                scrollBottomListener.resetLoadState();
            }
            return false;
        }
        int top = layoutManager.getDecoratedTop(lastChildView);
        int bottom = getHeight() - getPaddingBottom();
        // The last item must begin at or above the padded bottom edge to count as reached.
        if (top > bottom) {
            return false;
        }
        this.bottomNotified = true;
        scrollBottomListener.onScrollBottom(this, lastPosition);
        return true;
    }

    public void setCardDivider(CardDivider divider) {
        // 65535 is passed as the area type for the set* variants; the add* variants take a
        // caller-chosen type.
        addDecoration(divider, 65535);
    }

    public void setListCardItemDivider(ListDivider listItemDivider) {
        addListItemDivider(listItemDivider, 65535);
    }

    public void addListItemDivider(ListDivider listItemDivider, int areaType) {
        addDecoration(listItemDivider, areaType);
    }

    public void setGridCardItemDivider(GridDivider gridItemDivider) {
        addGridItemDivider(gridItemDivider, 65535);
    }

    public void addGridItemDivider(GridDivider gridItemDivider, int areaType) {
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

    private void addDecoration(CardDecoration decoration, int viewType) {
        // The decoration shares this view's current cardManager, so add decorations after the
        // layout manager is final.
        decoration.setAreaType(viewType);
        decoration.setCardManager(cardManager);
        if (decoration instanceof CardDivider) {
            ((CardDivider) decoration).setDividerInfo(cardManager.getDividerInfo());
        }
        addItemDecoration(decoration);
    }

    public void setBannerAutoFlipInterval(int autoFlipInterval) {
        CardAdapter adapter = (CardAdapter) getAdapter();
        // The interval lives in the adapter, so setAdapter must come first.
        if (adapter == null) {
            throw new NullPointerException("setBannerAutoFlipInterval must call after setAdapter!");
        }
        adapter.setBannerAutoFlipInterval(autoFlipInterval);
    }

}
