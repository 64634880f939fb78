/*
 * Base type whose subclasses supply an ActionItem through getActionItem.
 */
package app;

public abstract class AbstractDataProvider {
    public abstract ActionItem getActionItem();
}
