/*
 * Decides for each grid cell whether it is enabled; GridCell.checkCondition asks it.
 */
package app;

public interface CellChecker
{

    public abstract boolean isEnabledFor(GridCell gridcell);
}
