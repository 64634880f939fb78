/*
 * Flattens a list of cards into RecyclerView rows and answers layout questions about those rows.
 * updateLayout walks the cards once and records where each card's section starts and which
 * grouping index each row has. View types, binding and the section queries then find a row's card
 * by binary search over the section starts. Each section is a leading header-or-spacer row, its
 * content rows, then its footer rows. With the footer enabled, the list ends in one spacer row and
 * one load-more row whose look follows the loading, end, retry and error flags. A registered
 * DataChangeObserver rebuilds the maps after every notify call, and subclasses supply per-card
 * view types, holders and binding.
 */
package app;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.WeakHashMap;

public abstract class CardListAdapter<M extends CardItem> extends RecyclerView.Adapter implements SectionProvider,
        OnBannerShownListener {
    /**
     * Reserved subtypes for the load-more row and for spacer rows, combined with root types 0 and
     * 15.
     */
    private static final int VIEW_TYPE_LOAD = 65533;
    private static final int VIEW_TYPE_SPACER = 65534;

    /**
     * For each view type, a map from row position to the count encodeViewType assigned it.
     */
    private SparseArray<SparseIntArray> positionCounters = new SparseArray<>();

    /**
     * Set by notifyRangeRemoved and handed out unchanged by getDecorations.
     */
    List<CardLayoutInfo> decorations;
    private CardLoadResult<M> cards;
    /**
     * Maps a card index to the position of the card's leading row. Entries are appended in card
     * order, so the values ascend.
     */
    private SparseIntArray sectionStarts;
    /**
     * Maps a row position to its grouping index; isSameGroup treats rows with equal indexes as one
     * group.
     */
    private SparseIntArray itemIndexes;
    /**
     * Rows taken by the cards alone, excluding the trailing spacer and load-more rows at
     * layoutLength and layoutLength+1.
     */
    private int layoutLength;
    private int bannerDelay;

    CardRetryListener retryListener;
    private OnBannerShownListener eventListener;
    private DataChangeObserver dataObserver;
    /**
     * The latest banner holder created for each banner subtype, read back by bindBanner.
     */
    private WeakHashMap<Integer, CardViewHolder> bannerViews;

    boolean errorVisible;
    private boolean endVisible;
    boolean retryVisible;
    private boolean loadingVisible;
    private boolean footerEnabled;
    OnCardClickListener clickListener;

    protected Context context;

    public CardListAdapter(Context context) {
        this.context = context;
    }

    public void setEventListener(OnBannerShownListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CardViewHolder) holder, position);
    }

    public void setRetryListener(CardRetryListener listener) {
        this.retryListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    /**
     * Marks the error state and rebinds the load-more row at layoutLength+1. The row shows the
     * refresh prompt unless the loading, end or retry state takes priority.
     */
    public void showError(int errorType) {
        errorVisible = true;
        notifyItemChanged(layoutLength + 1);
    }

    public void setLoadingVisible(boolean visible) {
        // Passing false clears loadingVisible so the other footer states can show again.
        this.loadingVisible = visible;
        notifyItemChanged(layoutLength + 1);
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    /**
     * Showing retry also drops the end state, because end is checked before retry when the footer
     * row is bound.
     */
    public void setRetryVisible(boolean retry) {
        this.retryVisible = retry;
        if (retry) {
            this.endVisible = false;
        }

        notifyItemChanged(layoutLength + 1);
    }

    public void setCards(CardLoadResult<M> cards) {
        // This branch compares the stored layout against the incoming cards to find where the
        // change starts, then stores the incoming cards before updateLayout rebuilds. A shorter
        // list takes the full refresh path.
        if (this.cards != null && cards.size() >= sectionStarts.size()) {
            // If no card grew, the change range starts at the old layout end. Example: old starts
            // 0 and 4 with layoutLength 7; new card 0 still needs 4 rows and card 1 now needs 5,
            // which exceeds its old 3, so startPosition is 4+3 = 7.
            int startPosition = layoutLength;
            for (int i = 0; i < sectionStarts.size(); i++) {
                M card = cards.get(i);
                int oldCardLength;
                if (i < sectionStarts.size() - 1) {
                    oldCardLength = sectionStarts.get(i + 1) - sectionStarts.get(i);
                } else {
                    oldCardLength = layoutLength - sectionStarts.get(i);
                }
                if (oldCardLength < getCardSize(card)) {
                    startPosition = sectionStarts.get(i) + oldCardLength;
                    break;
                }
            }
            this.cards = cards;
            updateLayout();
            // layoutLength is the rebuilt value here, so the range runs from the first grown
            // section to the new end.
            notifyItemRangeChanged(startPosition, layoutLength - startPosition);
        } else {
            this.cards = cards;
            updateLayout();
            notifyDataSetChanged();
        }
    }

    /**
     * Both cards are found by indexOf. A card missing from the list gives -1, and the range call
     * then returns false.
     */
    public boolean notifyRangeChangedBetween(M card1, int index1, M card2, int index2) {
        int pos1 = cards.indexOf(card1);
        int pos2 = (card1 == card2) ? pos1 : cards.indexOf(card2);
        return notifyRangeChanged(pos1, index1, pos2, index2);
    }

    /**
     * Turns an inclusive card/row range into flat positions and notifies it; a toCardIndex past
     * the last card runs to the last card row. Example: with starts 0 and 5, card 0 row 2 through
     * card 1 row 1 notifies positions 2 through 6. Negative or out-of-range indexes, or an end
     * before the start, return false.
     */
    public boolean notifyRangeChanged(int fromCardIndex, int fromRowIndex, int toCardIndex, int toRowIndex) {
        boolean succ = false;
        if (fromCardIndex >= 0 && fromRowIndex >= 0 && toCardIndex >= 0 && toRowIndex >= 0) {
            if (fromCardIndex < cards.size() && fromRowIndex < getCardSize(cards.get(fromCardIndex))) {
                int fromPosition = sectionStarts.get(fromCardIndex) + fromRowIndex;
                int endPosition;
                if (toCardIndex >= cards.size()) {
                    endPosition = layoutLength - 1;
                } else {
                    if (toRowIndex >= getCardSize(cards.get(toCardIndex))) {
                        return succ;
                    }
                    endPosition = sectionStarts.get(toCardIndex) + toRowIndex;
                }
                if (endPosition >= fromPosition) {
                    notifyItemRangeChanged(fromPosition, endPosition - fromPosition + 1);
                    succ = true;
                }
            }
        }
        return succ;
    }

    /**
     * Works like notifyRangeChanged, but measures section sizes from sectionStarts and
     * layoutLength instead of from the cards. It also stores the given decorations for
     * getDecorations before notifying.
     */
    public boolean notifyRangeRemoved(int fromCardIndex, int fromRowIndex, int toCardIndex, int toRowIndex,
                                      List<CardLayoutInfo> decorations) {
        if (fromCardIndex < 0 || fromRowIndex < 0) {
            return false;
        }
        if (fromCardIndex >= sectionStarts.size()) {
            return false;
        }
        int sectionSize = fromCardIndex == sectionStarts.size() - 1 ? layoutLength - sectionStarts.get(fromCardIndex)
                : sectionStarts.get(fromCardIndex + 1) - sectionStarts.get(fromCardIndex);
        if (fromRowIndex >= sectionSize) {
            return false;
        }
        int fromPosition = sectionStarts.get(fromCardIndex) + fromRowIndex;
        int toSectionSize = toCardIndex == sectionStarts.size() - 1 ? layoutLength - sectionStarts.get(toCardIndex)
                : sectionStarts.get(toCardIndex + 1) - sectionStarts.get(toCardIndex);
        int endPosition;
        if (toCardIndex >= sectionStarts.size()) {
            endPosition = layoutLength - 1;
        } else {
            if (toRowIndex >= toSectionSize) {
                return false;
            }
            endPosition = sectionStarts.get(toCardIndex) + toRowIndex;
        }
        if (endPosition < fromPosition) {
            return false;
        }
        this.decorations = decorations;
        notifyItemRangeRemoved(fromPosition, endPosition - fromPosition + 1);
        return true;
    }

    /**
     * Rows a card needs by this count: one leading row, its content and its footer; null counts as
     * 0. setCards and notifyRangeChanged use it, while updateLayout sizes sections by its own
     * rules.
     */
    private int getCardSize(M oldCard) {
        return oldCard == null ? 0 : 1 + oldCard.getContentCount() + oldCard.getFooterCount();
    }

    /**
     * Hands out the card whose leading row is at position, once: the card is marked taken, and
     * later calls, or positions that are not a section start, return null.
     */
    public CardItem takeCard(int position) {
        CardItem takenItem = null;
        int index = getSectionIndex(position);
        if (position == sectionStarts.get(index) && cards != null && cards.get(index) != null) {
            M card = cards.get(index);
            if (!card.isTaken()) {
                card.setTaken(true);
                takenItem = card;
            }
        }
        return takenItem;
    }

    /**
     * Only position 0 shows the end state.
     */
    public void showEndState(int position) {
        if (position == 0) {
            this.endVisible = true;
            notifyItemChanged(layoutLength + 1);
        }
    }

    public void setClickListener(OnCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only pagers created after this call get the new delay, since getBannerHolder copies it when
     * it builds a pager.
     */
    public void setBannerDelay(int bannerDelay) {
        this.bannerDelay = bannerDelay;
    }

    public int getBannerDelay() {
        return bannerDelay;
    }

    /**
     * Subclasses get item type 1 for headers, 2 for content rows and 3 for footer rows, always
     * with the counter bits from encodeViewType removed.
     */
    public final CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        CardViewHolder holder;
        int subType = ViewTypeUtils.getLowBits(viewType);
        int rootType = ViewTypeUtils.getHighBits(viewType);
        // root type 15: section start, 1: banner, 14: items after the content, otherwise a content row
        if (rootType == 15) {
            if (subType == VIEW_TYPE_SPACER) {
                holder = createSpacerView();
            } else {
                holder = createSubtypeHolder(parent, 1, removeSubtype(subType));
            }
        } else if (rootType == 1) {
            holder = getBannerHolder(removeSubtype(subType));
        } else if (rootType == 14) {
            holder = createSubtypeHolder(parent, 3, removeSubtype(subType));
        } else {
            // Under any other root type, only the reserved load subtype builds the load-more view,
            // which retries on click.
            if (subType == VIEW_TYPE_LOAD) {
                LoadMoreFooterView cardView = new LoadMoreFooterView(context);
                cardView.setOnClickListener(new CardClickListener(this, cardView));
                holder = new CardViewHolder(cardView);
            } else {
                holder = createSubtypeHolder(parent, 2, removeSubtype(subType));
            }
        }
        return holder;
    }

    /**
     * Each call creates a new banner holder, and the latest one is remembered per key. The
     * WeakHashMap lets an entry drop once nothing else references its boxed key.
     */
    private CardViewHolder getBannerHolder(int viewType) {
        if (bannerViews == null) {
            bannerViews = new WeakHashMap<>();
        }
        BannerViewPager pager = new BannerViewPager(getContext());
        pager.setOnBannerShownListener(this);
        pager.setDelayTime(bannerDelay);
        CardViewHolder holder = new CardViewHolder(pager);
        bannerViews.put(viewType, holder);
        return holder;
    }

    /**
     * Refreshes one column of a banner that getBannerHolder created under the key getBannerKey
     * returns. Any card type other than 1 throws.
     */
    public void bindBanner(CardItem cardData, int col) {
        if (cardData.getCardType() == 1) {
            int bannerKey = getBannerKey(cardData, col);
            CardViewHolder parentHolder = bannerViews.get(bannerKey);
            BannerPagerAdapter adapter = (BannerPagerAdapter) ((BannerViewPager) parentHolder.itemView).getAdapter();
            adapter.refreshCurrent(col);
        } else {
            throw new RuntimeException("cardData is not banner card data");
        }
    }

    /**
     * Returns -1 unless overridden, so bindBanner finds a holder only if one was stored under that
     * key.
     */
    protected int getBannerKey(CardItem cardData, int column) {
        return -1;
    }

    /**
     * Positions resolve in order. The trailing spacer needs no binding, the load-more row shows
     * the first set state among loading, end, retry and error, and every other position is bound
     * through its card.
     */
    public final void bindViewHolder(CardViewHolder holder, int position) {
        if (position == layoutLength) {
            return;
        }
        if (position == layoutLength + 1) {
            if (loadingVisible) {
                ((LoadMoreFooterView) holder.itemView).showLoading();
            } else if (endVisible) {
                // The end state is shown once; clearing it here lets the next bind fall back to
                // retry, error or loading.
                this.endVisible = false;
                ((LoadMoreFooterView) holder.itemView).showEndOfList();
            } else if (retryVisible) {
                ((LoadMoreFooterView) holder.itemView).showNetworkError();
            } else if (errorVisible) {
                ((LoadMoreFooterView) holder.itemView).showRefreshPrompt();
            } else {
                ((LoadMoreFooterView) holder.itemView).showLoading();
            }
            return;
        }
        int cardIndex = getSectionIndex(position);
        M cardData = cards.get(cardIndex);
        int sectionStart = sectionStarts.get(cardIndex);
        int viewType = holder.getItemViewType();
        int subType = ViewTypeUtils.getLowBits(viewType);
        int rootType = ViewTypeUtils.getHighBits(viewType);
        if (rootType == 15) {
            if (subType != VIEW_TYPE_SPACER) {
                // Headers are bound with position -1; a spacer leading row has nothing to bind.
                bindSubtype(holder, cardData, removeSubtype(subType), -1);
            }
        } else if (rootType == 1) {
            setBannerCallback(holder, cardData, removeSubtype(subType));
        } else if (rootType == 14) {
            // Footer rows count from the first row after the content. Example: section start 10
            // with 3 content rows makes position 15 footer row 1.
            int rowIndex = position - sectionStart - 1 - cardData.getContentCount();
            bindSubtype(holder, cardData, removeSubtype(subType), rowIndex);
        } else {
            // Content rows count from the row after the leading row, so start+1 is row 0.
            int d = position - sectionStart - 1;
            bindSubtype(holder, cardData, removeSubtype(subType), d);
        }
    }

    private void setBannerCallback(CardViewHolder holder, M card, int subType) {
        ((BannerViewPager) holder.itemView).setBannerViewCallback(new BannerCallback(this, card,
                subType));
    }

    public int getSpanSize(int position) {
        return 0;
    }

    public int getCardCount() {
        return 0;
    }

    /**
     * The id of the card that owns the position, or null when the list holds null there.
     */
    public String getCardId(int position) {
        int index = getSectionIndex(position);
        M card = cards.get(index);
        return card != null ? card.getId() : null;
    }

    /**
     * True for start+1 through start+contentCount. Example: a section at 4 with 3 content rows
     * gives positions 5, 6 and 7.
     */
    public boolean isContentPosition(int position) {
        int cardIndex = getSectionIndex(position);
        int start = sectionStarts.get(cardIndex);
        int end = start + cards.get(cardIndex).getContentCount();
        return position > start && position <= end;
    }

    @Override
    public final int getItemViewType(int position) {
        int compositeViewType;
        if (position == layoutLength) {
            compositeViewType = ViewTypeUtils.combine(15, VIEW_TYPE_SPACER);
        } else if (position == layoutLength + 1) {
            compositeViewType = ViewTypeUtils.combine(0, VIEW_TYPE_LOAD);
        } else {
            int cardIndex = getSectionIndex(position);
            M cardData = cards.get(cardIndex);

            int start = sectionStarts.get(cardIndex);
            int end = start + cardData.getContentCount();
            if (start == position) {
                // section leading position
                int subType = VIEW_TYPE_SPACER;
                if (cardData.hasHeader()) {
                    subType = encodeViewType(
                            getCardViewType(cardData.getId(), cardData.getPageType(), 1, cardData.getCardType()),
                            position);
                    ViewTypeUtils.checkViewType(subType);
                }
                compositeViewType = ViewTypeUtils.combine(15, subType);
            } else if (position <= end) {
                int subType = encodeViewType(getCardViewType(cardData.getId(), cardData.getPageType(), 2,
                        cardData.getCardType()), position);
                ViewTypeUtils.checkViewType(subType);
                compositeViewType = ViewTypeUtils.combine(cardData.getCardType(), subType);
            } else {
                int subType = encodeViewType(getCardViewType(cardData.getId(), cardData.getPageType(), 3,
                        cardData.getCardType()), position);
                ViewTypeUtils.checkViewType(subType);
                compositeViewType = ViewTypeUtils.combine(14, subType);
            }
        }
        return compositeViewType;
    }

    /**
     * When the subclass says a type has subtypes, each new position gets the next count in bits 8
     * to 15, starting at 1 because a missing key reads as 0; a position seen before keeps its
     * count. Example: positions 5 then 9 get 1 and 2, and 5 asked again still gets 1. Only the low
     * eight bits of a count are kept.
     */
    private int encodeViewType(int viewType, int position) {
        if (hasSubtypes(viewType)) {
            SparseIntArray counter = positionCounters.get(viewType);
            if (counter != null) {
                int count = counter.get(position);
                if (count != 0) { // exists
                    viewType += (count << 0x8) & 0xff00;
                } else {
                    int newCount = counter.size() + 1; // start from 1
                    counter.put(position, newCount);
                    viewType += (newCount << 0x8) & 0xff00;
                }
            } else {
                SparseIntArray newCounter = new SparseIntArray();
                newCounter.put(position, 1); // start from 1
                positionCounters.put(viewType, newCounter);
                viewType += 1 << 0x8;
            }
        }
        return viewType;
    }

    /**
     * Clears the counter bits added by encodeViewType, so subclasses get the type without them.
     */
    private int removeSubtype(int subtype) {
        return subtype & ~0xff00;
    }

    @Override
    public int getSectionStart(int position) {
        int cardIndex = getSectionIndex(position);
        return sectionStarts.get(cardIndex);
    }

    @Override
    public int getSectionContentStart(int position) {
        int cardIndex = getSectionIndex(position);
        return sectionStarts.get(cardIndex) + 1;
    }


    @Override
    public int getSectionItemCount(int position) {
        int cardIndex = getSectionIndex(position);
        return cards.get(cardIndex).getContentCount();
    }

    @Override
    public int getSectionFooterCount(int position) {
        int cardIndex = getSectionIndex(position);
        return cards.get(cardIndex).getFooterCount();
    }

    /**
     * Returns the first row after the content, where footer rows begin, or -1 when the card has no
     * footer. Example: start 10 with 3 content rows gives 14.
     */
    @Override
    public int getSectionHeaderPosition(int position) {
        int cardIndex = getSectionIndex(position);
        M card = cards.get(cardIndex);
        if (!card.hasFooter()) {
            return -1;
        } else {
            return sectionStarts.get(cardIndex) + 1 + card.getContentCount();
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the trailing spacer and the load-more row.
        return layoutLength + (footerEnabled ? 2 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (dataObserver == null) {
            dataObserver = new DataChangeObserver(this);
            registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (dataObserver != null) {
            unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
    }

    /**
     * -1 when no layout has been built or the position lies outside 0..itemIndexes.size()-1;
     * otherwise the position is looked up as a key.
     */
    public int getItemIndex(int position) {
        return itemIndexes == null || position < 0 || position >= itemIndexes.size() ? -1 : itemIndexes.get(position);
    }

    /**
     * One more than the grouping index stored under key size()-1, which is the last row when every
     * row from 0 has an entry.
     */
    public int getTotalItemIndexCount() {
        return itemIndexes == null || itemIndexes.size() <= 0 ? 0 : itemIndexes.get(itemIndexes.size() - 1) + 1;
    }

    /**
     * Adjacent rows whose lower one has the spacer subtype are never grouped. Any other pair is
     * grouped exactly when getItemIndex matches for both.
     */
    public boolean isSameGroup(int position1, int position2) {
        if (position1 == position2) {
            return true;
        }
        int start;
        int end;
        if (position1 > position2) {
            start = position2;
            end = position1;
        } else {
            start = position1;
            end = position2;
        }
        return ViewTypeUtils.getLowBits(getItemViewType(start)) != VIEW_TYPE_SPACER || end != start + 1 ?
                getItemIndex(start) == getItemIndex(end) : false;
    }

    /**
     * Only cards with more than one column qualify. Their content rows always count, their footer
     * rows only when there is more than one, and their leading row never.
     */
    public boolean isMultiRowPosition(int position) {
        boolean multi = false;
        int cardIndex = getSectionIndex(position);
        M cardData = cards.get(cardIndex);
        if (cardData.getColumnCount() > 1) {
            int contentStart = getSectionContentStart(position);
            int contentEnd = contentStart + cardData.getContentCount() - 1;
            if (position >= contentStart) {
                if (position <= contentEnd) {
                    multi = true;
                } else {
                    if (cardData.getFooterCount() > 1) {
                        multi = true;
                    }
                }
            }
        }
        return multi;
    }

    public List<CardLayoutInfo> getDecorations() {
        return decorations;
    }

    protected abstract int getCardViewType(String uid, int pageType, int itemType, int defSubType);

    protected abstract CardViewHolder createSubtypeHolder(ViewGroup parent, int itemType, int subType);

    protected abstract void bindSubtype(CardViewHolder holder, M cardData, int viewType, int position);

    @Override
    public abstract int getSubtypeCount(int viewType);

    protected View.OnClickListener createClickListener(int position, CardItem cardData, Object itemData, int column) {
        return new CardItemClickListener(this, position, cardData, itemData, column);
    }

    protected Context getContext() {
        return context;
    }

    /**
     * No type has subtypes unless overridden, so by default encodeViewType leaves types unchanged.
     */
    public boolean hasSubtypes(int viewType) {
        return false;
    }

    /**
     * Binary search over the ascending section starts for the last section starting at or before
     * position; the layout is built first if none exists. Example: starts 0, 4, 7 and position 5
     * narrow to start 1 and end 2, then return 1. Keys are card indexes appended from 0, so
     * returning start or key gives the same index, and an empty map returns 0.
     */
    private int getSectionIndex(int position) {
        if (sectionStarts == null) {
            updateLayout();
        }
        int start = 0;
        int end = sectionStarts.size();
        int mid = 0;

        while (start < end) {
            mid = (start + end) / 2;
            if (mid == start) {
                return start;
            } else {
                int key = sectionStarts.keyAt(mid);
                int value = sectionStarts.valueAt(mid);
                if (value == position) {
                    return key;
                } else {
                    if (value < position) {
                        start = mid;
                    } else if (value > position) {
                        end = mid;
                    }
                }
            }
        }
        return mid;
    }

    /**
     * Rebuilds sectionStarts and itemIndexes from the cards and sets layoutLength. With no cards,
     * only sectionStarts is cleared and layoutLength becomes 0.
     */
    final void updateLayout() {
        if (cards == null || cards.size() == 0) {
            if (sectionStarts == null) {
                sectionStarts = new SparseIntArray();
            } else {
                sectionStarts.clear();
            }
            layoutLength = 0;
            return;
        }
        if (sectionStarts == null) {
            sectionStarts = new SparseIntArray(cards.size() * 2);
        } else {
            sectionStarts.clear();
        }
        if (itemIndexes == null) {
            itemIndexes = new SparseIntArray();
        } else {
            itemIndexes.clear();
        }
        int position = 0; // flat position
        int cardIndex = 0;
        int d = 0;
        for (M card : cards) {

            sectionStarts.append(cardIndex, position);
            int size;
            // A banner card (type 1) always takes two rows; other cards take a leading row, their
            // content rows and one row per footer item.
            if (card.getCardType() != 1) {
                size = card.getContentCount() + 1; // header and data
                if (card.hasFooter()) {
                    // footer
                    size += card.getFooterItems().size();
                }
            } else {
                size = 2;
            }

            // Type 3 cards get as many columns as the subclass reports subtypes for their content
            // view type; all other cards get one.
            if (card.getCardType() == 3) {
                int subSize = getSubtypeCount(
                        getCardViewType(card.getId(), card.getPageType(), 2, card.getCardType()));
                ViewTypeUtils.checkViewType(subSize);
                card.setColumnCount(subSize);
            } else {
                card.setColumnCount(1);
            }

            // The leading row takes the current grouping index, and the index advances only if the
            // card has a header. A card without a header therefore shares its leading row's index
            // with its first content group.
            itemIndexes.append(position, d);
            if (card.hasHeader()) {
                d++;
            }
            int itemPosition = position + 1;

            int childCounts;
            switch (card.getCardType()) {
                // Type 2 gives each content row its own grouping index.
                case 2:
                    for (int i = 0; i < card.getContentCount(); i++) {
                        itemIndexes.append(itemPosition, d);
                        itemPosition++;
                        d++;
                    }
                    break;
                // Types 0 and 1 record one content row under a single grouping index.
                case 0:
                case 1:
                    itemIndexes.append(itemPosition, d);
                    itemPosition++;
                    d++;
                    break;
                // Type 3 puts content rows into groups of subSize that share one index. Example: 5
                // items in 2 columns give childCounts 3 and indexes d, d, d+1, d+1, d+2.
                case 3:
                    int subSize = getSubtypeCount(
                            getCardViewType(card.getId(), card.getPageType(), 2, card.getCardType()));
                    childCounts = (card.getContentCount() + subSize - 1) / subSize;
                    int floor = itemPosition + card.getContentCount();
                    for (int floorIndex = 0; floorIndex < childCounts; floorIndex++) {
                        for (int colIndex = 0; colIndex < subSize; colIndex++) {
                            // floor is the first position after the content, so it is excluded.
                            if (itemPosition < floor) {
                                itemIndexes.append(itemPosition, d);
                                itemPosition++;
                            } else {
                                break;
                            }
                        }
                        d++;
                    }
                    break;
                default:
                    break;
            }
            // All footer rows of a card share one grouping index.
            if (card.hasFooter()) {
                for (int i = 0; i < card.getFooterItems().size(); i++) {
                    itemIndexes.append(itemPosition, d);
                    itemPosition++;
                }
                d++;
            }
            position += size;
            cardIndex++;
        }
        layoutLength = position;
    }

    private CardViewHolder createSpacerView() {
        SpacerView spacer = new SpacerView(context);
        return new CardViewHolder(spacer);
    }

    /**
     * Banner shown events from pagers are forwarded to the listener set by setEventListener, if
     * there is one.
     */
    @Override
    public void onBannerShown(int position) {
        if (eventListener != null) {
            eventListener.onBannerShown(position);
        }
    }

    /**
     * Every card counts as visible unless overridden.
     */
    public boolean isCardVisible(int cardPosition) {
        return true;
    }

}
