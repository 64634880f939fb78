package app;

/**
 * Abilities for showing a Doutu shop.
 */
public interface DoutuShopView extends BaseView<DoutuShopPresenter> {
}
