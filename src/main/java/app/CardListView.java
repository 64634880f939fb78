/*
 * Lists what a card list screen must do for its presenter: show or insert cards, report moves and
 * range changes, toggle the header and footer, note page loads and the end of loading, and give
 * touch coordinates.
 */
package app;

import java.util.List;

public interface CardListView {

    public void notifyCardChanged(CardItem card, int position);

    void onPageLoaded(int total);

    public void setLoadFinished();

    public void setPresenter(CardPresenter presenter);

    public void showCards(CardLoadResult cardGroup, boolean show);

    public void notifyCardMoved(CardItem card, int from, CardItem yieldCard, int to);

    public void insertCards(int insertCount, int totalCount, int start, int size, List<CardLayoutInfo> cards);

    public void showHeader(boolean show);

    public void notifyRangeChanged(int insert, int total, int start, int size);

    public void showFooter(int duration, boolean show);


    public int[] getTouchCoordinates();

}
