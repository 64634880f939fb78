package app;

/**
 * The rows of a list: count, item, title and enabled state per position (see BaseItemAdapter).
 */
public interface DataSourceFactory
{
    int getCount();
    
    Object getItem(int pos);
    
    String getTitle(int pos);
    
    boolean isEnabled(int pos);
}
