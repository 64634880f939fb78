/*
 * Holds a card header: a title and an optional "more" button, both of which OperationCardData
 * fills in.
 */
package app;

public class CardTitleData {
    ButtonData moreButton;
    String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ButtonData getMoreButton() {
        return this.moreButton;
    }
}
