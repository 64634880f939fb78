package app;

import java.util.List;

/**
 * Card list view contract used by CardPresenter.
 */
public interface CardListView {

    public void addCard(CardItem obj, int position);

    void setVcUuid(int uuid);

    public void clearCards();

    public void setPresenter(CardPresenter presenter);

    public void setSlotVisible(CardLoadResult result, boolean visible);

    public void swapCards(CardItem obj, int position, CardItem obj2, int position2);

    public void setCardLayouts(int offset, int remain, int sc, int limit, List<CardLayoutInfo> layouts);

    public void setLoading(boolean loading);

    public void setCardBounds(int width, int height, int dx, int dy);

    public void setCardExpanded(int expand, boolean collapsed);


    public int[] getTouchCoordinates();

}
