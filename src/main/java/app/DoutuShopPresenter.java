package app;

/**
 * Abilities for presenting a shop on Doutu.
 */
public interface DoutuShopPresenter extends DoutuNetPresenter {
}
