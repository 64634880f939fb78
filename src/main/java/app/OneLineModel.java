/*
 * Extends the data source with per-position action and image lookups.
 */
package app;

/**
 * 单行实体的基础model
 */
public interface OneLineModel extends DataSourceFactory
{
    ActionInfo getAction(int pos);
    
    ItemHolder getImageInfo(int pos);
}
