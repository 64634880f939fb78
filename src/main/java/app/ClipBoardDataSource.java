/*
 * Read-only access to clipboard items by position, for the list adapter.
 */
package app;

public interface ClipBoardDataSource
{
    public int  getCount() ;
    public String getItemText(int position) ;

}
