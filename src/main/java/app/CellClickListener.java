/*
 * Receives grid cell clicks; GridCell.performClick passes the cell and 0.
 */
package app;

public interface CellClickListener
{

    public abstract void onCellClick(GridCell gridcell, int i);
}
