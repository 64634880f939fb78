/*
 * Receives notice when one candidate entry or a whole candidate list changes.
 */
package app;

public interface CandUpdateListener {
    abstract public void onCandChanged(CustomCandEntry entry);
    abstract public void onCandListChanged(CustomCandList candList);
}
