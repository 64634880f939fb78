/*
 * Declares per-position type and title lookups, a count and a source accessor.
 */
package app;

public interface ListModel
{
    int getItemType(int pos);
    
    String getTitle(int pos);
    
    int getCount();
    
    DataSourceFactory getSource();
}
