// Stand-in for the operation card picture-ad loader (ads are not part of this build): loading shows the item's default content.
package app;

/**
 * Loads an operation card's picture ad into its item view. Ads are not shown in this build, so
 * loading shows the item's default content instead.
 */
public class AdImageController {

    private final OperationPresenter presenter;
    private final OperationItemView view;
    private final int layout;
    private AdCardItem adData;
    private OperationCardData cardData;

    /**
     * One controller per item view; layout stays fixed for its life.
     */
    public AdImageController(OperationPresenter presenter, OperationItemView view, int layout) {
        this.presenter = presenter;
        this.view = view;
        this.layout = layout;
    }

    public void bindAdData(AdCardItem adData) {
        this.adData = adData;
    }

    public void bindCardData(OperationCardData cardData) {
        this.cardData = cardData;
    }

    /**
     * Every url, null included, ends in showDefault. The bound ad and card data do not change the
     * result.
     */
    public void load(String url) {
        view.showDefault();
    }
}
