package app;

/**
 * Base of the skin-side services kept by ServiceLocator (skin data, skin manager, float window):
 * an AppModelBase started on first use and stopped when the last user releases it.
 */
public abstract class SkinServiceBase extends AppModelBase {
}
